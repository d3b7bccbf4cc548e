// Stand-in for the host application's command adding a region laid out vertically.
package net.astah.jomt.jcontrol;

public class AddVerticalRegionCommand extends AddRegionCommand {
}
