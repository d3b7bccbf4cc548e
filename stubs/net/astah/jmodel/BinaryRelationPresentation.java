// Stand-in for the host application's link between two presentations.
package net.astah.jmodel;

public class BinaryRelationPresentation extends JomtPresentation {
    private Presentation source;
    private Presentation target;

    public void setEnds(Presentation source, Presentation target) {
        this.source = source;
        this.target = target;
    }

    public Presentation getSourceEnd() {
        return source;
    }

    public Presentation getTargetEnd() {
        return target;
    }
}
