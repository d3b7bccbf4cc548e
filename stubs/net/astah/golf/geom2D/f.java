// Stand-in for the host application's rectangle: a Rectangle2D with public x, y, width, height.
package net.astah.golf.geom2D;

import java.awt.geom.Rectangle2D;

public class f extends Rectangle2D.Double {
    public f(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
