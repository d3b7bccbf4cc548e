// Stand-in for the host application's lifeline presentation: a head box at its location and a
// line of the given length below the head's top.
package net.astah.jmodel;

import net.astah.golf.geom2D.e;

import org.eclipse.uml2.uml.Lifeline;

public class LifelinePresentation extends JomtPresentation {
    private double length;
    private SequenceMessageEndPresentation created;
    private SequenceMessageEndPresentation destroyed;

    public LifelinePresentation() {
        setSize(100, 40);
    }

    public Lifeline atR() {
        return (Lifeline) atC();
    }

    /** The centre x of the lifeline. */
    public double kU() {
        return x + width / 2;
    }

    public e nv() {
        return new e(kU(), arH());
    }

    public e arI() {
        return nv();
    }

    public double arH() {
        return y;
    }

    public double arF() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    /** The end of the message that created this lifeline, or null. */
    public SequenceMessageEndPresentation ary() {
        return created;
    }

    public void setCreated(SequenceMessageEndPresentation end) {
        created = end;
    }

    /** The end that destroys this lifeline, or null. */
    public SequenceMessageEndPresentation arz() {
        return destroyed;
    }

    public void setDestroyed(SequenceMessageEndPresentation end) {
        destroyed = end;
    }
}
