// Stand-in for the host application's qualifier box, drawn on the presentation it belongs to.
package net.astah.jmodel;

public class QualifierBoxPresentation extends JomtPresentation {
    public Presentation getParentPresentation() {
        return cn(0);
    }
}
