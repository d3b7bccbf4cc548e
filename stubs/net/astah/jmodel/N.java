// Stand-in for the host application's depth helper, the same query as DiagramDepths.getMinDepth.
package net.astah.jmodel;

import net.astah.dd.di.Diagram;

public class N {
    public static int m(Diagram diagram) {
        return DiagramDepths.getMinDepth(diagram);
    }
}
