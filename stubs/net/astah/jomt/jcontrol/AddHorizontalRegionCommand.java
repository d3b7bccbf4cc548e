// Stand-in for the host application's command adding a region laid out horizontally.
package net.astah.jomt.jcontrol;

public class AddHorizontalRegionCommand extends AddRegionCommand {
}
