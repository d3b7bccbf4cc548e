// Stand-in for the host application's final state presentation.
package net.astah.jmodel;

import net.astah.golf.geom2D.Position;

public class FinalStatePresentation extends StateVertexPresentation {
    public void setFinalStatePosition(Position position) {
        setLocation(position);
    }
}
