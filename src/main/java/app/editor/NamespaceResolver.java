/*
 * Works out which namespace a new state machine vertex should go into from where it is dropped on
 * the diagram. Both entry points pick a state presentation, either by searching the whole diagram
 * or within a container, and then namespaceOf turns that choice into either the state itself or
 * its first region. When no state is picked, the state machine's first region is used.
 */
package app.editor;

import java.awt.geom.Point2D;

import net.astah.jmodel.Presentation;
import net.astah.jmodel.StatePresentation;
import net.astah.jmodel.UMLStateChartDiagram;

import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.State;

/**
 * Finds the namespace that a vertex placed at a position on a state machine diagram belongs to.
 */
public class NamespaceResolver {

    /**
     * The innermost state presentation whose bounds hold the position gives the namespace; no state
     * gives the state machine's first region.
     */
    public static Namespace resolve(UMLStateChartDiagram diagram, Point2D position) {
        // Starting the search with null lets any state presentation that holds the position be the
        // first match.
        return namespaceOf(diagram, innermost(diagram, position, null), position);
    }

    /**
     * The same among the container and the states drawn inside it, or the container alone when
     * nested is false. No container gives the state machine's first region, the top level.
     */
    public static Namespace resolveWithin(UMLStateChartDiagram diagram, Point2D position, StatePresentation container,
            boolean nested) {
        // When nested is false, the container is used even if a state drawn inside it holds the
        // position. Starting the search from the container keeps the container as the answer when
        // no inner state qualifies, even if the position lies outside it.
        return namespaceOf(diagram, container == null || !nested ? container : innermost(diagram, position, container),
                position);
    }

    private static Presentation innermost(UMLStateChartDiagram diagram, Point2D position, Presentation found) {
        for (Presentation presentation : diagram.axw()) {
            // A later match replaces found only if it lies within found's avE(), so for nested
            // states A, B and C the deepest one, C, wins in any order. Of two overlapping states
            // where neither is inside the other, the first one in axw() order is kept.
            if (presentation instanceof StatePresentation && presentation.avE().contains(position)
                    && (found == null || found.avE().contains(presentation.avE()))) {
                found = presentation;
            }
        }
        return found;
    }

    /**
     * A state with regions gives its first region, unless the position is on the state's edge (its
     * location's x or y): that position belongs to the state itself.
     */
    private static Namespace namespaceOf(UMLStateChartDiagram diagram, Presentation state, Point2D position) {
        if (state == null) {
            // If the state machine has no region, get(0) throws IndexOutOfBoundsException.
            return diagram.getStateMachine().getRegions().get(0);
        }
        State model = (State) state.atC();
        // Coordinates are compared exactly, and only against avE()'s x and y. For a state whose
        // avE() has x 50, a position at (50, 75) gives the state, while (51, 75) gives its first
        // region.
        boolean onEdge = position.getX() == state.avE().getX() || position.getY() == state.avE().getY();
        // A state without regions is itself the namespace, wherever the position lies.
        return model.getRegions().isEmpty() || onEdge ? model : model.getRegions().get(0);
    }
}
