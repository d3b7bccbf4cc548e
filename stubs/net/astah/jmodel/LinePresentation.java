// Stand-in for the host application's line presentation, from its start point to its end point.
package net.astah.jmodel;

import net.astah.golf.geom2D.e;

public class LinePresentation extends JomtPresentation {
    private e end;

    public void setStartPoint(e start) {
        setLocation(start);
    }

    public void setEndPoint(e end) {
        this.end = end;
    }

    public e getEndPoint() {
        return end;
    }
}
