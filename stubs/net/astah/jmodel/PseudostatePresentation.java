// Stand-in for the host application's pseudostate presentation (initial, choice, junction, history).
package net.astah.jmodel;

public class PseudostatePresentation extends StateVertexPresentation {
}
