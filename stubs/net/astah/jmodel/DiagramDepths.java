// Stand-in for the host application's depth query: the smallest depth on a diagram, 0 if empty.
package net.astah.jmodel;

import net.astah.dd.di.Diagram;

public class DiagramDepths {
    public static int getMinDepth(Diagram diagram) {
        int min = 0;
        for (Presentation presentation : ((UMLDiagram) diagram).axw()) {
            min = Math.min(min, presentation.getDepth());
        }
        return min;
    }
}
