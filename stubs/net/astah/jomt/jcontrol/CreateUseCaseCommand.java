// Stand-in for the host application's CreateUseCaseCommand, a classifier command for use cases.
package net.astah.jomt.jcontrol;

public class CreateUseCaseCommand extends CreateClassifierCommand {
}
