// Stand-in for the host application's CreateTextCommand: adds its presentation to the diagram.
package net.astah.jomt.jcontrol;

public class CreateTextCommand extends PresentationCommand {
}
