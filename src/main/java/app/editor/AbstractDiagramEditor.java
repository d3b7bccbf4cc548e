/*
 * Gives the state machine and sequence diagram editors a shared frame for creating elements. Each
 * create step first calls ensureDiagram. If no diagram is set, it makes an unnamed one under the
 * project's model; it then checks the project, the diagram's kind, writability and the parent's
 * diagram. createPseudostate and createTransitionPresentation then build a host presentation, hand
 * it with the diagram to a host command and run it, turning a missing transaction into
 * badTransaction. Subclasses supply the diagram-creating command and say, through
 * isStateChartDiagram and isSequenceDiagram, which diagrams they accept; the diagram field is the
 * state all steps share.
 */
package app.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.IVertex;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.presentation.IPresentation;

import java.awt.geom.Point2D;
import java.util.concurrent.locks.ReentrantLock;

import net.astah.dd.di.Diagram;
import net.astah.golf.geom2D.Position;
import net.astah.golf.model.NoTransactionException;
import net.astah.jmodel.DiagramDepths;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.JomtPresentation;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.ProjectModel;
import net.astah.jmodel.PseudostatePresentation;
import net.astah.jmodel.TransitionPresentation;
import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UMLStateChartDiagram;
import net.astah.jomt.jcontrol.CreatePseudostateCommand;
import net.astah.jomt.jcontrol.CreateTransitionCommand;
import net.astah.jomt.jcontrol.CreateUMLDiagramFromPrjCommand;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;

/**
 * Base of the state machine and sequence diagram editors: the edited diagram and the checks and
 * steps that their create methods share.
 */
public abstract class AbstractDiagramEditor {

    /**
     * The diagram every create method acts on; it is null until setDiagram is called or the first
     * ensureDiagram fills it in.
     */
    private IDiagram diagram;

    /**
     * Taken only between lockDiagram and unlockDiagram. Being reentrant, it can be taken again by
     * the thread that holds it, and each lock needs a matching unlock.
     */
    private final ReentrantLock diagramLock = new ReentrantLock();

    public void setDiagram(IDiagram diagram) {
        this.diagram = diagram;
    }

    public IDiagram getDiagram() {
        return diagram;
    }

    /**
     * Both default to false, so validateDiagram rejects every diagram unless a subclass overrides
     * one of them to accept its kind.
     */
    protected boolean isStateChartDiagram(Diagram diagram) {
        return false;
    }

    protected boolean isSequenceDiagram(Diagram diagram) {
        return false;
    }

    /**
     * The command that creates this editor's kind of diagram, used by ensureDiagram.
     */
    protected abstract CreateUMLDiagramFromPrjCommand createUMLDiagramCommand();

    protected void validateName(String name) throws InvalidEditingException {
        // An empty name gives noNameError; name must not be null, since isEmpty is called on it.
        EditingUtils.check(!name.isEmpty(), "noNameError", "Name of the element should be input.");
    }

    /**
     * The element must be one of this project's wrappers, and still in the model.
     */
    protected void validateElement(INamedElement element) throws InvalidEditingException {
        // The type check runs first, so the cast on the next line only ever sees wrappers; an
        // element whose EMF object has no resource fails the second check.
        EditingUtils.check(element instanceof EmfElementWrapper, "illegalModelType", "Please check the model type.");
        EditingUtils.requireTrue(((EmfElementWrapper) element).getEmfElement().eResource() != null, null);
    }

    protected void checkEditable(INamedElement element) throws InvalidEditingException {
        EditingUtils.check(!element.isReadOnly(), "readOnly", "Target is read-only.");
    }

    /**
     * A diagram's behavior can be owned by a package or by a behaviored classifier.
     */
    protected boolean isValidOwner(INamedElement owner) {
        // The cast assumes owner is an EmfElementWrapper, as validateElement requires. Package
        // here is the UML2 type, not java.lang.Package.
        EModelElement element = ((EmfElementWrapper) owner).getEmfElement();
        return element instanceof Package || element instanceof BehavioredClassifier;
    }

    /**
     * Requires an open project and a diagram being edited.
     */
    protected void validateEditorState() throws InvalidEditingException {
        // Both parts are tested in one check, so a missing project and a missing or foreign
        // diagram give the same failure, tagged diagram.
        EditingUtils.requireTrue(AppContext.current != null && diagram instanceof DiagramWrapper, "diagram");
    }

    protected void validateDiagram(Diagram diagram) throws InvalidEditingException {
        EditingUtils.check(isStateChartDiagram(diagram) || isSequenceDiagram(diagram), "invalidDiagram",
                "A diagram of an element is not correct.");
    }

    /**
     * The presentation must be one of this project's wrappers and lie on the edited diagram.
     */
    protected IPresentation validatePresentation(IPresentation presentation) throws InvalidEditingException {
        EditingUtils.requireTrue(presentation instanceof PresentationWrapper, null);
        // Compared by reference, which works because ElementConverter hands out exactly one
        // wrapper per diagram.
        EditingUtils.check(presentation.getDiagram() == diagram, "invalidDiagram", "A diagram of an element is not correct.");
        return presentation;
    }

    /**
     * Returns the edited diagram, after the usual checks, and the presentation named as parent, if
     * any, must lie on it. With no diagram yet, an unnamed one is created under the project's model.
     */
    protected Diagram ensureDiagram(INodePresentation parentNode, Point2D location) throws InvalidEditingException {
        // Creation needs an open project; with neither a diagram nor a project,
        // validateEditorState below fails instead.
        if (diagram == null && AppContext.current != null) {
            ProjectModel project = AppContext.current.getProject();
            CreateUMLDiagramFromPrjCommand command = createUMLDiagramCommand();
            command.setOpenAfterCreation(false);
            command.setOwner(project.getModel());
            try {
                // Needs a transaction already begun on project.session; NoTransactionException is
                // reported as badTransaction.
                command.create(project.session);
            } catch (NoTransactionException e) {
                throw new InvalidEditingException("badTransaction", "Transaction should be set.");
            }
            // The created diagram goes through ElementConverter, so the field holds the same
            // wrapper that later lookups of that diagram return.
            setDiagram((IDiagram) ElementConverter.getInstance().convert(command.getCreatedDiagram()));
        }
        // These checks run even for a just-created diagram, in this order: project and wrapper,
        // diagram kind, writability of the diagram's owner, then the parent's diagram.
        validateEditorState();
        Diagram internal = ((DiagramWrapper) diagram).getInternalDiagram();
        validateDiagram(internal);
        checkEditable(diagram);
        if (parentNode != null) {
            validatePresentation(parentNode);
        }
        return internal;
    }

    /**
     * A presentation named as parent must show the resolved namespace: its model is that namespace
     * or owns it.
     */
    protected void attachToNamespace(INodePresentation parentNode, Namespace parent, Region fallback)
            throws InvalidEditingException {
        // With parentNode given, the namespace resolved under the point must be the node's model
        // or be owned directly by it, for example a region of the state the node shows. Deeper
        // nesting fails with invalidParent; with no parentNode, nothing is checked.
        if (parentNode != null) {
            EObject model = ((PresentationWrapper) parentNode).getPresentation().atC();
            EditingUtils.check(parent == model || parent.getOwner() == model, "invalidParent", "Parent is invalid.");
        }
    }

    /**
     * A new vertex is drawn above everything on the diagram, the state that holds it included.
     */
    protected void placeInRegion(Diagram diagram, Presentation presentation, Namespace parent, Region region) {
        // The depth is one less than the diagram's current minimum: with a minimum of 3, the new
        // node gets 2.
        presentation.setDepth(DiagramDepths.getMinDepth(diagram) - 1);
    }

    /**
     * Creates a pseudostate in the region under the location, the same way as a final state.
     */
    protected INodePresentation createPseudostate(INodePresentation parentNode, Point2D location,
            PseudostatePresentation node, CreatePseudostateCommand command) throws InvalidEditingException {
        // Checked before ensureDiagram, so a null location never causes a diagram to be created.
        if (location == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        Diagram diagram = ensureDiagram(parentNode, location);
        Position nodeLocation = new Position(location.getX(), location.getY());
        // The location is set on the node before the namespace is resolved, and the same Position
        // is used for the lookup.
        node.setLocation(nodeLocation);
        // Only a state machine diagram may reach this point, as the cast requires.
        UMLStateChartDiagram umlDiagram = (UMLStateChartDiagram) diagram;
        Namespace parent = NamespaceResolver.resolve(umlDiagram, nodeLocation);
        // Takes the machine's first region; get(0) requires the machine to have at least one.
        Region region = umlDiagram.getStateMachine().getRegions().get(0);
        attachToNamespace(parentNode, parent, region);
        placeInRegion(diagram, node, parent, region);
        try {
            command.d(umlDiagram);
            command.setPresentation(node);
            // A region under the point is used as it is. A state gets a new region named by the
            // bundle's uml.region.label with 0 appended, so a label L gives L0. Any other
            // namespace leaves the command's region unset.
            if (parent instanceof Region) {
                command.setRegion((Region) parent);
            } else if (parent instanceof State) {
                String label = MessageResources.getBundle().getString("uml.region.label");
                command.setRegion(((State) parent).createRegion(String.format("%s0", label)));
            }
            // Runs in the current project's session, so AppContext.current must still be set.
            command.performIn(AppContext.current.getProject().session);
        } catch (NoTransactionException e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        } catch (Exception e) {
            throw new InvalidEditingException("hasException", e.getMessage());
        }
        // The node is wrapped through ElementConverter, so later lookups of it return this same
        // wrapper.
        return (INodePresentation) ElementConverter.getInstance().toPresentation(node);
    }

    /**
     * A transition between two vertex presentations of the edited diagram, in the source's region.
     */
    protected TransitionPresentation createTransitionPresentation(INodePresentation source, INodePresentation target)
            throws InvalidEditingException {
        // Both ends are checked for null before source.getLocation is read on the next line.
        EditingUtils.requireTrue(source != null && target != null, null);
        // source is passed as the parent, so ensureDiagram checks that it lies on the edited
        // diagram; target gets the same check next.
        Diagram diagram = ensureDiagram(source, source.getLocation());
        validatePresentation(target);
        // Both ends must show vertices, such as states and pseudostates.
        EditingUtils.requireTrue(source.getModel() instanceof IVertex && target.getModel() instanceof IVertex, null);
        TransitionPresentation link = JmodelFactory.eINSTANCE.createTransitionPresentation();
        CreateTransitionCommand command = new CreateTransitionCommand();
        command.aM((JomtPresentation) ((PresentationWrapper) source).getPresentation());
        command.aN((JomtPresentation) ((PresentationWrapper) target).getPresentation());
        command.L(link);
        command.d((UMLDiagram) diagram);
        command.eJ(false);
        try {
            command.execute();
        } catch (NoTransactionException e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        }
        // Returns the host presentation itself, not an API wrapper.
        return link;
    }

    protected void lockDiagram() {
        diagramLock.lock();
    }

    protected void unlockDiagram() {
        diagramLock.unlock();
    }

    /**
     * A new parent must lie on the edited diagram and be writable.
     */
    protected void checkParent(INodePresentation parent) throws InvalidEditingException {
        // Checks the presentation's diagram first, then whether its model is writable; the cast
        // needs that model to be a named element.
        validatePresentation(parent);
        checkEditable((INamedElement) parent.getModel());
    }

    /**
     * The location must lie on the parent presentation.
     */
    protected void adjustToParent(INodePresentation parent, Point2D location) throws InvalidEditingException {
        // The parent's presentation supplies a shape, and location must pass its contains test or
        // the call fails with invalidParent.
        EditingUtils.check(((PresentationWrapper) parent).getPresentation().avE().contains(location), "invalidParent",
                "Parent is invalid.");
    }
}
