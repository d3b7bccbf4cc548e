// Stand-in for the host application's Pnt2d, a point.
package net.astah.golf.geom2D;

public class Pnt2d extends e {
    public Pnt2d(double x, double y) {
        super(x, y);
    }
}
