/*
 * Passes the vertex to EmfElementWrapper and adds no members, so every kind of vertex shares the
 * same base behaviour.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IVertex;

import org.eclipse.uml2.uml.Vertex;

/**
 * The API form of a state machine vertex: a pseudostate, a final state or, through StateWrapper, a
 * state.
 */
public class VertexWrapper extends EmfElementWrapper implements IVertex {

    public VertexWrapper(Vertex vertex) {
        super(vertex);
    }
}
