// Stand-in for the host application's point: a Point2D with public coordinates.
package net.astah.golf.geom2D;

import java.awt.geom.Point2D;

public class e extends Point2D.Double {
    public e(double x, double y) {
        super(x, y);
    }
}
