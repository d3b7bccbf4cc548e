// Stand-in for the host application's CreateLineCommand: adds its presentation to the diagram.
package net.astah.jomt.jcontrol;

public class CreateLineCommand extends PresentationCommand {
}
