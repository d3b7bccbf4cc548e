// Stand-in for the host application's message presentation: its two points, its sending end (Qw)
// and receiving end (Qx), and its label settings.
package net.astah.jmodel;

import java.util.List;

import net.astah.golf.geom2D.e;

import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageSort;

public class SequenceMessagePresentation extends BinaryRelationPresentation {
    private e[] points;
    private boolean stereotypeVisible;
    private boolean constraintVisible;
    private final double[] anchors = new double[4];
    private SequenceMessageEndPresentation sendEnd;
    private SequenceMessageEndPresentation receiveEnd;

    public void cn(boolean visible) {
        stereotypeVisible = visible;
    }

    public void bV(boolean visible) {
        constraintVisible = visible;
    }

    /** The source anchor, as fractions of the source's width and height. */
    public void s(double rx, double ry) {
        anchors[0] = rx;
        anchors[1] = ry;
    }

    /** The target anchor, as fractions of the target's width and height. */
    public void t(double rx, double ry) {
        anchors[2] = rx;
        anchors[3] = ry;
    }

    public void setPoints(List<e> points) {
        this.points = points.toArray(new e[0]);
        setLocation(this.points[0]);
    }

    public e[] awA() {
        return points;
    }

    public void setEnds(SequenceMessageEndPresentation sendEnd, SequenceMessageEndPresentation receiveEnd) {
        this.sendEnd = sendEnd;
        this.receiveEnd = receiveEnd;
        super.setEnds(sendEnd, receiveEnd);
    }

    public SequenceMessageEndPresentation Qw() {
        return sendEnd;
    }

    public SequenceMessageEndPresentation Qx() {
        return receiveEnd;
    }

    /** Whether the message is a reply. */
    public boolean awz() {
        return ((Message) atC()).getMessageSort() == MessageSort.REPLY_LITERAL;
    }

    /** Whether the message lacks a sender or a receiver (a found or lost message). */
    public boolean awy() {
        return sendEnd == null || receiveEnd == null;
    }
}
