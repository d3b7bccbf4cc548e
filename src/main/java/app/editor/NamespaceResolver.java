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

    public static Namespace resolve(UMLStateChartDiagram diagram, Point2D position) {
        return resolveWithin(diagram, position, null, true);
    }

    /**
     * The innermost state presentation whose bounds hold the position, searched among the container
     * and the states drawn inside it (the whole diagram when the container is null), or only the
     * container when nested is false. A state with regions gives its first region; no state gives
     * the state machine's first region.
     */
    public static Namespace resolveWithin(UMLStateChartDiagram diagram, Point2D position, StatePresentation container,
            boolean nested) {
        Presentation found = container;
        for (Presentation presentation : diagram.axw()) {
            if (nested && presentation instanceof StatePresentation && presentation.avE().contains(position)
                    && (found == null || found.avE().contains(presentation.avE()))) {
                found = presentation;
            }
        }
        if (found == null) {
            return diagram.getStateMachine().getRegions().get(0);
        }
        State state = (State) found.atC();
        return state.getRegions().isEmpty() ? state : state.getRegions().get(0);
    }
}
