// Stand-in for the host application's state presentation.
package net.astah.jmodel;

import net.astah.golf.geom2D.Position;

public class StatePresentation extends StateVertexPresentation {
    private String actionVisibility;

    public void setStatePosition(Position position) {
        setLocation(position);
    }

    public void setActionVisibility(String visibility) {
        actionVisibility = visibility;
    }
}
