/*
 * Places model elements and draws relations on the diagram held in targetDiagram. Both public
 * methods check their inputs, then prepareDiagram and the read-only state. They then build a host
 * presentation, hand it with the internal diagram and the model element to a host command, run it
 * and wrap the result through ElementConverter. Protected hooks choose the presentation, the
 * command and a relation's ends, so subclasses can change what is drawn while the order of checks
 * stays fixed. A transaction must already be open, or the command's failure is reported as
 * badTransaction.
 */
package app.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IDependency;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IElement;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;

import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.astah.golf.geom2D.Pnt2d;
import net.astah.golf.model.c;
import net.astah.jmodel.BinaryRelationPresentation;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.JomtPresentation;
import net.astah.jmodel.UMLDiagram;
import net.astah.jomt.jcontrol.CreateClassifierCommand;
import net.astah.jomt.jcontrol.CreateDependencyCommand;
import net.astah.jomt.jcontrol.CreateRelationCommand;

import org.eclipse.emf.common.util.URI;

/**
 * Base of the editors that draw on one diagram, set with setDiagram. The public methods place a
 * model element's node and draw a relation's link through hooks that subclasses override for the
 * element types they know; the defaults handle classifiers such as actors, and dependencies.
 */
public abstract class DiagramEditorBase {

    /**
     * Shared with subclasses; it is null until setDiagram, and prepareDiagram rejects anything
     * that is not a DiagramWrapper.
     */
    protected IDiagram targetDiagram;

    public void setDiagram(IDiagram diagram) {
        targetDiagram = diagram;
    }

    public IDiagram getDiagram() {
        return targetDiagram;
    }

    /**
     * Places the element's node at the location on the diagram and returns it.
     */
    public INodePresentation createNodePresentation(IElement model, Point2D location) throws InvalidEditingException {
        // location is checked here because the hook reads its coordinates without checking.
        EditingUtils.requireTrue(model instanceof EmfElementWrapper && location != null, null);
        prepareDiagram();
        // Read-only state comes from DiagramWrapper, which follows the diagram's owner.
        EditingUtils.check(!isReadOnly(), "readOnly", "Target is read-only.");
        try {
            // The public form always passes no parent, so the node is placed directly on the
            // diagram.
            JomtPresentation node = createNodePresentation(model, null, location);
            return (INodePresentation) ElementConverter.getInstance().toPresentation(node);
        } catch (c e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        }
    }

    /**
     * Draws the relation's link from the node of its source end to the node of its target end, as
     * getRelationSource and getRelationTarget name them. Both nodes must be on this diagram.
     */
    public ILinkPresentation createLinkPresentation(IElement model, INodePresentation source, INodePresentation target)
            throws InvalidEditingException {
        EditingUtils.requireTrue(model instanceof EmfElementWrapper && source instanceof PresentationWrapper
                && target instanceof PresentationWrapper, null);
        prepareDiagram();
        EditingUtils.check(!isReadOnly(), "readOnly", "Target is read-only.");
        // A relation the hooks don't know gives null ends and so illegalModelType. The given nodes
        // must then show exactly those ends, compared by reference through the converter's single
        // wrappers. For a dependency, source must show the client and target the supplier, so
        // swapped nodes fail.
        IElement from = getRelationSource(model);
        IElement to = getRelationTarget(model);
        EditingUtils.check(from != null && to != null, "illegalModelType", "Please check the model type.");
        EditingUtils.requireTrue(source.getModel() == from && target.getModel() == to, null);
        // Diagrams are compared by reference, so each node must come from this editor's diagram
        // wrapper.
        EditingUtils.check(source.getDiagram() == targetDiagram && target.getDiagram() == targetDiagram,
                "invalidDiagram", "A diagram of an element is not correct.");
        // Presentation and command both come from hooks keyed on the element; the defaults give a
        // dependency presentation and command.
        BinaryRelationPresentation link = createRelationPresentation(model);
        CreateRelationCommand command = createRelationCommand(model);
        command.aM((JomtPresentation) ((PresentationWrapper) source).getPresentation());
        command.aN((JomtPresentation) ((PresentationWrapper) target).getPresentation());
        command.L(link);
        command.h(((EmfElementWrapper) model).getEmfElement());
        command.d((UMLDiagram) ((DiagramWrapper) targetDiagram).getInternalDiagram());
        command.eJ(false);
        try {
            command.execute();
        } catch (c e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        }
        return (ILinkPresentation) ElementConverter.getInstance().toPresentation(link);
    }

    /**
     * Requires a diagram to draw on.
     */
    protected void prepareDiagram() throws InvalidEditingException {
        // Unlike AbstractDiagramEditor, this creates no diagram and never reads AppContext.
        EditingUtils.requireTrue(targetDiagram instanceof DiagramWrapper, "diagram");
    }

    protected boolean isReadOnly() {
        // Only valid after prepareDiagram has passed, since a null targetDiagram would throw here.
        return targetDiagram.isReadOnly();
    }

    /**
     * Writes the image as a PNG file in the temporary folder and returns that file's URI.
     */
    protected URI createImageUri(Image image) throws InvalidEditingException {
        // The buffer takes the image's reported size, so the image must already know it:
        // getWidth(null) returns -1 otherwise and the buffer cannot be made. ARGB keeps
        // transparency when the image is drawn in at the origin.
        BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        buffered.createGraphics().drawImage(image, 0, 0, null);
        try {
            // Each call makes a new uniquely named file whose name starts with image and ends in
            // .png; only an IOException from creating or writing it becomes hasException.
            File file = File.createTempFile("image", ".png");
            ImageIO.write(buffered, "png", file);
            return URI.createFileURI(file.getAbsolutePath());
        } catch (IOException e) {
            throw new InvalidEditingException("hasException", e.getMessage());
        }
    }

    /**
     * Places a classifier, such as an actor, at the point; a parent nests it in that node.
     */
    protected JomtPresentation createNodePresentation(IElement modelElement, INodePresentation parent, Point2D point)
            throws InvalidEditingException {
        // By default only IClass elements are accepted; a subclass overrides this to place other
        // element types.
        EditingUtils.check(modelElement instanceof IClass, "illegalModelType", "Please check the model type.");
        JomtPresentation node = JmodelFactory.INSTANCE.createClassifierPresentation();
        node.setLocation(new Pnt2d(point.getX(), point.getY()));
        CreateClassifierCommand command = new CreateClassifierCommand();
        // A null parent is passed on as null, so the command gets no enclosing node.
        command.D(parent == null ? null : (JomtPresentation) ((PresentationWrapper) parent).getPresentation());
        command.L(node);
        command.d((UMLDiagram) ((DiagramWrapper) getDiagram()).getInternalDiagram());
        command.h(((EmfElementWrapper) modelElement).getEmfElement());
        command.eJ(false);
        // No catch here: a transaction failure propagates to the public createNodePresentation,
        // which reports it as badTransaction.
        command.execute();
        return node;
    }

    protected BinaryRelationPresentation createRelationPresentation(IElement modelElement) {
        return JmodelFactory.INSTANCE.createDependencyPresentation();
    }

    protected CreateRelationCommand createRelationCommand(IElement modelElement) {
        return new CreateDependencyCommand();
    }

    /**
     * A dependency runs from its client to its supplier. Null means the element is no relation this
     * editor draws.
     */
    protected IElement getRelationSource(IElement modelElement) {
        // Null for anything that is not a dependency makes createLinkPresentation fail with
        // illegalModelType.
        return modelElement instanceof IDependency ? ((IDependency) modelElement).getClient() : null;
    }

    protected IElement getRelationTarget(IElement modelElement) {
        return modelElement instanceof IDependency ? ((IDependency) modelElement).getSupplier() : null;
    }
}
