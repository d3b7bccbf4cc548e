// Stand-in for the host application's CreateTransitionCommand: a transition between two vertices,
// in the region of the source vertex.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Vertex;

public class CreateTransitionCommand extends CreateRelationCommand {
    @Override
    protected NamedElement create(NamedElement source, NamedElement target) {
        Transition transition = ((Vertex) source).getContainer().createTransition(null);
        transition.setSource((Vertex) source);
        transition.setTarget((Vertex) target);
        return transition;
    }
}
