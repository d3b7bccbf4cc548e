// Stand-in for the host application's submachine state presentation.
package net.astah.jmodel;

import net.astah.golf.geom2D.Position;

public class SubmachineStatePresentation extends StatePresentation {
    public SubmachineStatePresentation() {
        setSize(80, 50);
    }

    public void setSubmachinePosition(Position position) {
        setLocation(position);
    }

    public void setSubmachineActionVisibility(String visibility) {
        setActionVisibility(visibility);
    }
}
