// Stand-in for the host application's check of a state move.
package net.astah.jomt.jcontrol.mode;

import net.astah.jmodel.StateVertexPresentation;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Vertex;

public class StateMoveValidator {
    /**
     * False when the namespace is the vertex itself or lies inside it, and, unless allowSame, when it
     * is the vertex's present container.
     */
    public static boolean canMoveTo(StateVertexPresentation presentation, Namespace namespace, boolean allowSame) {
        Vertex vertex = (Vertex) presentation.atC();
        if (!allowSame && namespace == vertex.getContainer()) {
            return false;
        }
        for (EObject owner = namespace; owner != null; owner = owner.eContainer()) {
            if (owner == vertex) {
                return false;
            }
        }
        return true;
    }
}
