/*
 * Adapts one host Presentation to both the node and the link presentation interfaces, so one class
 * serves either kind. Lookups of the model, diagram and parent go back through ElementConverter,
 * while location and size are read straight from the wrapped presentation on every call and are
 * never cached. Because getType is derived from the wrapped object's runtime class, renaming a
 * host presentation class changes the type string that callers see.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IElement;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;

import java.awt.geom.Point2D;

import net.astah.jmodel.Presentation;

/**
 * The API form of a host presentation, node or link. ElementConverter makes one per presentation.
 */
public class PresentationWrapper implements INodePresentation, ILinkPresentation {

    private final Presentation presentation;

    public PresentationWrapper(Presentation presentation) {
        this.presentation = presentation;
    }

    public Presentation getPresentation() {
        return presentation;
    }

    public IElement getModel() {
        // The converted object is cast to IElement, so any other result from the converter throws
        // ClassCastException.
        return (IElement) ElementConverter.getInstance().convert(presentation.atC());
    }

    /**
     * The type is the presentation class's name without "Presentation", for example "Lifeline";
     * activations and messages keep their API names.
     */
    public String getType() {
        // Only a trailing "Presentation" is removed, so NoteAnchorPresentation gives "NoteAnchor".
        // The runtime class's own simple name is used, not the name of its superclass.
        String type = presentation.getClass().getSimpleName().replaceFirst("Presentation$", "");
        // ExecutionSpecificationPresentation becomes "ExecutionSpecification" after the strip and
        // is then renamed; SequenceMessagePresentation is handled the same way just below.
        if (type.equals("ExecutionSpecification")) {
            return "Activation";
        }
        return type.equals("SequenceMessage") ? "Message" : type;
    }

    public IDiagram getDiagram() {
        return (IDiagram) ElementConverter.getInstance().convert(presentation.getDiagram());
    }

    public Point2D getLocation() {
        return presentation.getLocation();
    }

    public double getWidth() {
        return presentation.getWidth();
    }

    public double getHeight() {
        return presentation.getHeight();
    }

    /**
     * The presentation this one is nested in, such as the state holding a state; none for a
     * top-level presentation.
     */
    public INodePresentation[] getParents() {
        Presentation parent = presentation.cn(0);
        // A null from cn(0) gives an empty array rather than null.
        if (parent == null) {
            return new INodePresentation[0];
        }
        // The cast throws ClassCastException if toPresentation returns something that is not an
        // INodePresentation.
        return new INodePresentation[] { (INodePresentation) ElementConverter.getInstance().toPresentation(parent) };
    }
}
