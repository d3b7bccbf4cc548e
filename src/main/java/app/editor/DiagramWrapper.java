/*
 * Adapts a host UML diagram to the API. getInternalDiagram hands the same object back to the
 * editors, and read-only state follows the owner that getOwner finds.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IElement;

import net.astah.dd.di.Diagram;
import net.astah.jmodel.UMLDiagram;

/**
 * The API form of a host diagram. A diagram is not contained in the model, so its owner is the
 * element it was created under.
 */
public class DiagramWrapper extends EmfElementWrapper implements IDiagram {

    public DiagramWrapper(UMLDiagram diagram) {
        super(diagram);
    }

    public Diagram getInternalDiagram() {
        return (Diagram) getEmfElement();
    }

    @Override
    public IElement getOwner() {
        return (IElement) ElementConverter.getInstance().convert(((UMLDiagram) getEmfElement()).getOwner());
    }

    @Override
    public boolean isReadOnly() {
        // A diagram with no owner counts as writable; otherwise it is read-only exactly when its
        // owner is, for example a diagram under a read-only package.
        return getOwner() != null && ((EmfElementWrapper) getOwner()).isReadOnly();
    }
}
