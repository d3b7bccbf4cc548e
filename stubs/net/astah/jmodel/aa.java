// Stand-in for the host application's diagram attribute helper: the diagram a presentation belongs to.
package net.astah.jmodel;

public class aa {
    public static UMLDiagram h(UMLDiagram diagram) {
        return diagram;
    }
}
