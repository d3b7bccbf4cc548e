// Stand-in for the host application's Bounds, a rectangle.
package net.astah.golf.geom2D;

public class Bounds extends f {
    public Bounds(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
