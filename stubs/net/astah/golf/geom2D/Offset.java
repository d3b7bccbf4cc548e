// Stand-in for the host application's Offset, a move by dx and dy.
package net.astah.golf.geom2D;

public class Offset {
    public final double dx;
    public final double dy;

    public Offset(double dx, double dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
