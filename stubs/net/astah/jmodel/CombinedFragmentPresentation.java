// Stand-in for the host application's combined fragment presentation and its operand separators.
package net.astah.jmodel;

import java.util.ArrayList;
import java.util.List;

public class CombinedFragmentPresentation extends LabelPresentation {
    private final List<Double> separators = new ArrayList<Double>();

    /** The separators between operands, as distances from the top. */
    public List<Double> RZ() {
        return separators;
    }

    /** The height of operand i, counted from 1, above the last separator. */
    public double bK(int i) {
        return separators.get(i - 1) - (i > 1 ? separators.get(i - 2) : 0);
    }
}
