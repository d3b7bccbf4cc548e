// Stand-in for the host application's presentation defaults.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.JomtPresentation;
import net.astah.jmodel.LifelinePresentation;

public class e {
    /** A new node follows its contents' size. */
    public static void t(JomtPresentation presentation) {
        presentation.setFixedSize(false);
    }

    /** A new lifeline gets the default length of 300. */
    public static void d(LifelinePresentation lifeline) {
        lifeline.setLength(300);
    }
}
