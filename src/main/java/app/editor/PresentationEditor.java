/*
 * Adds free-standing presentations to the edited diagram: note anchors, notes, text, images,
 * rectangles and lines. Each method checks its arguments, builds a presentation through
 * JmodelFactory, gives it a depth one below the diagram's current minimum, then passes it to the
 * matching create command with undo turned off and executes it. After execution, a missing
 * transaction or an exception recorded by the command becomes an InvalidEditingException;
 * otherwise the new presentation is wrapped for the API by ElementConverter. Both image overloads
 * only prepare the command and share createImageAt for placement and execution.
 */
package app.editor;

import com.change_vision.jude.api.inf.editor.BasicDiagramEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IAttribute;
import com.change_vision.jude.api.inf.model.IElement;
import com.change_vision.jude.api.inf.model.IOperation;
import com.change_vision.jude.api.inf.model.ISlot;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.presentation.IPresentation;

import java.awt.Image;
import java.awt.geom.Point2D;
import java.io.File;

import javax.swing.ImageIcon;

import net.astah.dd.di.Diagram;
import net.astah.golf.geom2D.Pnt2d;
import net.astah.jmodel.DiagramDepths;
import net.astah.jmodel.ImagePresentation;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.JomtPresentation;
import net.astah.jmodel.LinePresentation;
import net.astah.jmodel.NoteAnchorPresentation;
import net.astah.jmodel.NotePresentation;
import net.astah.jmodel.PartPresentation;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.QualifierBoxPresentation;
import net.astah.jmodel.RectPresentation;
import net.astah.jmodel.TextPresentation;
import net.astah.jmodel.UMLDiagram;
import net.astah.jomt.jcontrol.CreateImageCommand;
import net.astah.jomt.jcontrol.CreateLineCommand;
import net.astah.jomt.jcontrol.CreateNoteAnchorCommand;
import net.astah.jomt.jcontrol.CreateNoteCommand;
import net.astah.jomt.jcontrol.CreateRectCommand;
import net.astah.jomt.jcontrol.CreateTextCommand;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Element;

public class PresentationEditor extends DiagramEditorBase implements BasicDiagramEditor {
    
    /**
     * Uses the target's own model element as the child, so a null target must be rejected here
     * before getModel is called on it; the overload below then validates that choice.
     */
    public ILinkPresentation createNoteAnchor(INodePresentation source, IPresentation target) throws InvalidEditingException {
        if (target == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        return createNoteAnchor(source, target, target.getModel());
    }

    /**
     * Anchors the note source to target, where child is the element the anchor refers to: either
     * the target's model or a member of it.
     */
    public ILinkPresentation createNoteAnchor(INodePresentation source, IPresentation target, IElement child) throws InvalidEditingException {
        if (source == null || target == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        // For an attribute on a target not drawn as a part, an operation or a slot, the child must
        // be owned by the target's model, e.g. an operation of the class the target shows; any
        // other child must be the target's model itself. The cast to PresentationWrapper here only
        // runs when the child is an attribute.
        if ((child instanceof IAttribute && !(((PresentationWrapper) target).getPresentation() instanceof PartPresentation))
                || child instanceof IOperation || child instanceof ISlot) {
            if (child.getOwner() != target.getModel()) {
                throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
            }
        } else {
            if (child != target.getModel()) {
                throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
            }
        }
        if (isReadOnly()) {
            throw new InvalidEditingException("readOnly", "Target is read-only.");
        }        
        Presentation targetPresentation = ((PresentationWrapper)target).getPresentation();
        Presentation notePresentation = ((PresentationWrapper)source).getPresentation();
        // a qualifier box is anchored through the presentation it belongs to
        if (targetPresentation instanceof QualifierBoxPresentation) {
            targetPresentation = ((QualifierBoxPresentation)targetPresentation).getParentPresentation();
        }
        // The anchor is created only when the resolved target has a semantic model and is not the
        // note itself, so anchoring a note to itself ends in invalidNoteAnchor.
        if (targetPresentation.getSemanticModel() != null && !targetPresentation.equals(notePresentation)) {
            NoteAnchorPresentation p = JmodelFactory.INSTANCE.createNoteAnchorPresentation();
            // Both the depth and the command's diagram are taken from targetDiagram, not from the
            // target presentation.
            UMLDiagram diagram = (UMLDiagram) ((DiagramWrapper) targetDiagram).getInternalDiagram();
            p.setDepth(DiagramDepths.getMinDepth(diagram) - 1);
            CreateNoteAnchorCommand command = new CreateNoteAnchorCommand();
            command.setRecordUndo(false);
            command.setSource((JomtPresentation) notePresentation);
            command.setTarget((JomtPresentation) targetPresentation);
            // child must be an EmfElementWrapper whose internal element is a UML Element.
            command.setModelElement((Element) ((EmfElementWrapper) child).getEmfElement());
            command.setPresentation(p);
            command.setDiagram(diagram);
            command.execute();
            // The transaction check comes first, so a command run without a transaction reports
            // badTransaction even if it also recorded an exception; the other create methods here
            // use the same order.
            if (command.hasNoTransaction()) {
                throw new InvalidEditingException("badTransaction", "Transaction should be set.");
            }
            if (command.isException()) {
                throw new InvalidEditingException("hasException", "An exception has occurred.");
            }
            return (ILinkPresentation) ElementConverter.getInstance().toPresentation(p);
        } else {
            throw new InvalidEditingException("invalidNoteAnchor", "Invalid NoteAnchor. Please add a NoteAnchor to a Note.");
        }
    }

    public INodePresentation createNote(String text, Point2D pt) throws InvalidEditingException {
        if (text == null || pt == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        // Only note creation calls prepareDiagram, and it does so before the read-only check and
        // before targetDiagram is read.
        prepareDiagram();
        if (isReadOnly()) {
            throw new InvalidEditingException("readOnly", "Target is read-only.");
        }
        NotePresentation n = JmodelFactory.INSTANCE.createNotePresentation();
        n.setLocation(new Pnt2d(pt.getX(), pt.getY()));
        // Every note starts at a fixed 150 by 60 size, whatever point it is placed at.
        n.setSize(150, 60);
        Diagram diagram = ((DiagramWrapper) targetDiagram).getInternalDiagram();
        n.setDepth(DiagramDepths.getMinDepth(diagram) - 1);
        CreateNoteCommand command = new CreateNoteCommand();
        command.setUndoable(false);
        command.setPresentation(n);
        command.setDiagram((UMLDiagram) diagram);
        command.setText(text);
        command.execute();
        if (command.hasNoTransaction()) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        }
        if (command.isException()) {
            throw new InvalidEditingException("hasException", "An exception has occurred.");
        }
        return (INodePresentation) ElementConverter.getInstance().toPresentation(n);
    }

    @Override
    public INodePresentation createText(String text, Point2D pt) throws InvalidEditingException {
        if (text == null || pt == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        // Text, images, rectangles and lines take their diagram from getDiagram() rather than
        // reading targetDiagram directly.
        Diagram diagram = ((DiagramWrapper) getDiagram()).getInternalDiagram();
        TextPresentation t = JmodelFactory.INSTANCE.createTextPresentation();
        t.setText(text);
        t.setLocation(new Pnt2d(pt.getX(), pt.getY()));
        t.setDepth(DiagramDepths.getMinDepth(diagram) - 1);
        CreateTextCommand command = new CreateTextCommand();
        command.setUndoable(false);
        command.setPresentation(t);
        command.setDiagram(diagram);
        command.execute();
        if (command.hasNoTransaction()) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        }
        if (command.isException()) {
            throw new InvalidEditingException("hasException", "An exception has occurred.");
        }
        return (INodePresentation) ElementConverter.getInstance().toPresentation(t);
    }

    @Override
    public INodePresentation createImage(Image img, Point2D point) throws InvalidEditingException {
        if (img == null || point == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        // The in-memory image reaches the command twice, as a SwingIcon and as the URI that
        // createImageUri derives from it, while the file overload passes only the file.
        SwingIcon icon = new SwingIcon(new ImageIcon(img));
        URI imagePath = createImageUri(img);
        CreateImageCommand command = new CreateImageCommand();
        command.setIcon(icon);
        command.setImageUri(imagePath);
        return createImageAt(command, point); 
    }

    @Override
    public INodePresentation createImage(File file, Point2D point) throws InvalidEditingException {
        if (file == null || point == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        // A file-based image needs no icon or URI here; the command is given the file itself.
        CreateImageCommand command = new CreateImageCommand();
        command.setImageFile(file);
        return createImageAt(command, point);
    }

    /**
     * Callers must already have set the image source on the command; this method adds the
     * presentation, the diagram and undo off, then executes. No size is set, and the presentation
     * is marked as not fixed-size.
     */
    protected INodePresentation createImageAt(CreateImageCommand command, Point2D point) throws InvalidEditingException {
        Diagram diagram = ((DiagramWrapper) getDiagram()).getInternalDiagram();
        ImagePresentation img = JmodelFactory.INSTANCE.createImagePresentation();
        img.setLocation(new Pnt2d(point.getX(), point.getY()));
        img.setFixedSize(false);
        img.setDepth(DiagramDepths.getMinDepth(diagram) - 1);
        command.setUndoable(false);
        command.setPresentation(img);
        command.setDiagram(diagram);
        command.execute();
        if (command.hasNoTransaction()) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        }
        if (command.isException()) {
            throw new InvalidEditingException("hasException", "An exception has occurred.");
        }
        return (INodePresentation) ElementConverter.getInstance().toPresentation(img);
    }
    
    @Override
    public INodePresentation createRect(Point2D point, double width, double height) throws InvalidEditingException {
        if (point == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        // Each side is raised to at least 20, so a request of 5 by 100 becomes a 20 by 100
        // rectangle, and a negative width also becomes 20.
        if (width <= 20) {
            width = 20;
        }
        if (height <= 20) {
            height = 20;
        }
        Diagram diagram = ((DiagramWrapper) getDiagram()).getInternalDiagram();
        CreateRectCommand command = new CreateRectCommand();
        RectPresentation r = JmodelFactory.INSTANCE.createRectPresentation();
        // initDefaults runs before the location and size calls, so those calls override any
        // defaults it assigns for them.
        r.initDefaults();
        r.setLocation(new Pnt2d(point.getX(), point.getY()));
        r.setWidth(width);
        r.setHeight(height);
        r.setDepth(DiagramDepths.getMinDepth(diagram) - 1);
        command.setUndoable(false);
        command.setPresentation(r);
        command.setDiagram(diagram);
        command.execute();
        if (command.hasNoTransaction()) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        }
        if (command.isException()) {
            throw new InvalidEditingException("hasException", "An exception has occurred.");
        }
        return (INodePresentation) ElementConverter.getInstance().toPresentation(r);
    }

    @Override
    public ILinkPresentation createLine(Point2D from, Point2D to) throws InvalidEditingException {
        if (from == null || to == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        Diagram diagram = ((DiagramWrapper) getDiagram()).getInternalDiagram();
        LinePresentation line = JmodelFactory.INSTANCE.createLinePresentation();
        // Only the two end points are set: unlike a note anchor, the line gets no source or target
        // presentation.
        line.setStartPoint(new Pnt2d(from.getX(), from.getY()));
        line.setEndPoint(new Pnt2d(to.getX(), to.getY()));
        line.setDepth(DiagramDepths.getMinDepth(diagram) - 1);
        CreateLineCommand command = new CreateLineCommand();
        command.setUndoable(false);
        command.setPresentation(line);
        command.setDiagram(diagram);
        command.execute();
        if (command.hasNoTransaction()) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        }
        if (command.isException()) {
            throw new InvalidEditingException("hasException", "An exception has occurred.");
        }
        return (ILinkPresentation) ElementConverter.getInstance().toPresentation(line);
    }
}
