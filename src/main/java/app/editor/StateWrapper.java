/*
 * Exposes a UML2 State through the API as a vertex and adds a count of the regions it owns, which
 * is zero for a simple state.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IState;

import org.eclipse.uml2.uml.State;

public class StateWrapper extends VertexWrapper implements IState {

    public StateWrapper(State state) {
        super(state);
    }

    public int getRegionSize() {
        return ((State) getEmfElement()).getRegions().size();
    }
}
