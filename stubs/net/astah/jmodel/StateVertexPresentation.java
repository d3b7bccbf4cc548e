// Stand-in for the host application's presentation of a state machine vertex.
package net.astah.jmodel;

import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Vertex;

public class StateVertexPresentation extends JomtPresentation {
    public StateVertexPresentation() {
        setSize(20, 20);
    }

    /** A vertex hangs on the presentation of the state whose region holds it. */
    @Override
    public Presentation cn(int index) {
        State state = ((Vertex) atC()).getContainer().getState();
        return index == 0 && state != null ? O.g(state, StatePresentation.class) : null;
    }
}
