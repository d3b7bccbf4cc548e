// Stand-in for the host application's CreateRectCommand: adds its presentation to the diagram.
package net.astah.jomt.jcontrol;

public class CreateRectCommand extends PresentationCommand {
}
