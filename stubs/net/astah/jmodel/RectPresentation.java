// Stand-in for the host application's rectangular presentation.
package net.astah.jmodel;

public class RectPresentation extends JomtPresentation {
    /** Puts the rectangle at the origin with its default size of 100 by 60. */
    public void initDefaults() {
        x = 0;
        y = 0;
        width = 100;
        height = 60;
    }
}
