// Stand-in for the host application's Position, a point.
package net.astah.golf.geom2D;

public class Position extends e {
    public Position(double x, double y) {
        super(x, y);
    }
}
