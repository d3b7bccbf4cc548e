// Stand-in for the host application's submachine state command run from a diagram.
package net.astah.jomt.jcontrol;

public class CreateSubmachineStateFromDgmCommand extends CreateSubmachineStateCommand {
}
