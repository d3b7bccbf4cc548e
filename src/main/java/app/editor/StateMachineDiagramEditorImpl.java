/*
 * Builds and edits state machine diagrams: it creates the diagram under an owner element, then
 * adds states, final states, pseudostates, submachine states, transitions and regions, and moves a
 * state under a new parent. Each public method checks its arguments, unwraps the API wrappers into
 * internal EMF and jmodel objects, sets up an editing command and runs it in the current project
 * session. Failures become InvalidEditingException with a short key. createState and
 * createFinalState follow the same steps: ensureDiagram, resolve the namespace under the location,
 * attachToNamespace and placeInRegion, then choose or create the region handed to the command. The
 * result is converted back through ElementConverter.
 */
package app.editor;

import com.change_vision.jude.api.inf.editor.StateMachineDiagramEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.IState;
import com.change_vision.jude.api.inf.model.IStateMachineDiagram;
import com.change_vision.jude.api.inf.model.IVertex;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.astah.dd.di.Diagram;
import net.astah.dd.di.DiagramElement;
import net.astah.golf.geom2D.Bounds;
import net.astah.golf.geom2D.Offset;
import net.astah.golf.geom2D.Position;
import net.astah.golf.model.ModelSession;
import net.astah.golf.model.NoTransactionException;
import net.astah.jmodel.FinalStatePresentation;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.ProjectModel;
import net.astah.jmodel.ProjectSession;
import net.astah.jmodel.StatePresentation;
import net.astah.jmodel.StateVertexPresentation;
import net.astah.jmodel.SubmachineStatePresentation;
import net.astah.jmodel.TransitionPresentation;
import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UMLStateChartDiagram;
import net.astah.jomt.jcontrol.AddHorizontalRegionCommand;
import net.astah.jomt.jcontrol.AddRegionCommand;
import net.astah.jomt.jcontrol.AddVerticalRegionCommand;
import net.astah.jomt.jcontrol.CreateChoiceCommand;
import net.astah.jomt.jcontrol.CreateCompositeStateCommand;
import net.astah.jomt.jcontrol.CreateDeepHistoryCommand;
import net.astah.jomt.jcontrol.CreateFinalStateCommand;
import net.astah.jomt.jcontrol.CreateInitialStateCommand;
import net.astah.jomt.jcontrol.CreateJunctionCommand;
import net.astah.jomt.jcontrol.CreateShallowHistoryCommand;
import net.astah.jomt.jcontrol.CreateStateChartDiagramFromPrjCommand;
import net.astah.jomt.jcontrol.CreateSubmachineStateCommand;
import net.astah.jomt.jcontrol.CreateSubmachineStateFromDgmCommand;
import net.astah.jomt.jcontrol.CreateUMLDiagramFromPrjCommand;
import net.astah.jomt.jcontrol.DeleteRegionCommand;
import net.astah.jomt.jcontrol.MoveStateCommand;
import net.astah.jomt.jcontrol.mode.StateMoveValidator;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * State Machine diagram editor.
 */
public class StateMachineDiagramEditorImpl extends AbstractDiagramEditor implements StateMachineDiagramEditor {

    /**
     * Checks run in this order: null arguments, the name, whether the owner is editable and valid,
     * and whether it is a legal owner. Only then is a command built, so a rejected call creates
     * nothing. The new diagram is converted to its API form and stored with setDiagram. Later
     * calls that use getDiagram, such as createSubmachineState and changeParentOfState, then work
     * on this diagram.
     */
    @Override
    public IStateMachineDiagram createStatemachineDiagram(INamedElement owner, String name) throws InvalidEditingException {
        if (owner == null || name == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        validateName(name);
        checkEditable(owner);
        validateElement(owner);

        if (!isValidOwner(owner)) {
            throw new InvalidEditingException("invalidOwner", "Owner is invalid.");
        }
        CreateStateChartDiagramFromPrjCommand c = createStateChartDiagramCommand();
        ModelSession context = AppContext.current.getProject().session;
        EModelElement umlOwner = ((EmfElementWrapper) owner).getEmfElement();
        // Builds a throwaway StateMachine with the requested name only so NameChecker can test it
        // against the owner's other members. It is destroyed at once, before the result is acted
        // on, so it is dropped whether or not the name is free.
        StateMachine sm = UMLFactory.eINSTANCE.createStateMachine();
        sm.setName(name);
        boolean validName = NameChecker.isNameAvailable(context.getDomain(), umlOwner, sm);
        sm.destroy();
        if (!validName) {
            throw new InvalidEditingException("nameDoubleError", "An element with the same name already exists.");
        }
        // The catch clauses go from specific to general. IllegalModelTypeException maps to
        // illegalModelType and NoTransactionException to badTransaction. Any other exception
        // becomes hasException and carries its own message.
        try {
            c.setOpenAfterCreation(false);
            c.setOwner(umlOwner);
            c.setDiagramName(name);
            c.create(context);
        } catch (IllegalModelTypeException e) {
            throw new InvalidEditingException("illegalModelType", "Please check the model type.");
        } catch (NoTransactionException e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        } catch (Exception e) {
            throw new InvalidEditingException("hasException", e.getMessage());
        }

        Diagram diagram = c.getCreatedDiagram();

        IStateMachineDiagram newDiagram = (IStateMachineDiagram) ElementConverter.getInstance().convert(diagram);
        setDiagram(newDiagram);
        return newDiagram;
    }

    /**
     * Makes the command used to create the diagram. createUMLDiagramCommand returns this same
     * command, so the base class also gets a state chart command, and a subclass can override this
     * one method to change both.
     */
    protected CreateStateChartDiagramFromPrjCommand createStateChartDiagramCommand() {
        return new CreateStateChartDiagramFromPrjCommand();
    }

    /**
     * True only when the internal diagram is a UMLStateChartDiagram. Any other diagram type gives
     * false.
     */
    @Override
    protected boolean isStateChartDiagram(Diagram diagram) {
        return diagram instanceof UMLStateChartDiagram;
    }

    @Override
    protected CreateUMLDiagramFromPrjCommand createUMLDiagramCommand() {
        return createStateChartDiagramCommand();
    }

    /**
     * Builds a 50 by 50 state presentation at the given absolute location, with its action
     * visibility read from the uml.state.action_visibility property. It then works out where the
     * state belongs from the namespace found under that location. parentNode may be null, but name
     * and location may not.
     */
    @Override
    public INodePresentation createState(String name, INodePresentation parentNode, Point2D location)
            throws InvalidEditingException {
        if (name == null || location == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        validateName(name);
        Diagram diagram = ensureDiagram(parentNode, location);
        StatePresentation state = JmodelFactory.eINSTANCE.createStatePresentation();
        Position stateLocation = new Position(location.getX(), location.getY());
        state.setStatePosition(stateLocation);
        state.setWidth(50.0);
        state.setHeight(50.0);
        state.setActionVisibility(ResourceBundleHolder.instance.getProperty("uml.state.action_visibility"));

        UMLStateChartDiagram umlDiagram = (UMLStateChartDiagram) diagram;
        CreateCompositeStateCommand command = new CreateCompositeStateCommand();
        // The namespace under the location decides the state's owner. The first region of the
        // diagram's state machine is passed along as the default region, so the machine must have
        // at least one region.
        Namespace parent = NamespaceResolver.resolve(umlDiagram, stateLocation);
        Region region = umlDiagram.getStateMachine().getRegions().get(0);
        attachToNamespace(parentNode, parent, region);
        placeInRegion(diagram, state, parent, region);
        ProjectModel project = AppContext.current.getProject();
        ProjectSession context = project.session;
        try {
            command.setStateDiagram(umlDiagram);
            command.setStatePresentation(state);
            // If the location resolves to a Region, the state goes straight into it. If it
            // resolves to a State, a new region is created on that state, named by the region
            // label followed by 0: a label L gives L0. If it resolves to anything else, no region
            // is set on the command.
            if (parent instanceof Region) {
                command.setStateRegion((Region) parent);
            } else if (parent instanceof State) {
                String label = MessageResources.getBundle().getString("uml.region.label");
                command.setStateRegion(((State) parent).createRegion(String.format("%s0", label)));
            }
            // The name can only be set after perform, because getCreatedState returns the state
            // only once the command has run.
            command.perform(project, context);
            command.getCreatedState().setName(name);
        } catch (NoTransactionException e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        } catch (Exception e) {
            throw new InvalidEditingException("hasException", e.getMessage());
        }
        // Returns the wrapper for the presentation built here, which the command was given, rather
        // than an object read back from the command.
        return (INodePresentation) ElementConverter.getInstance().toPresentation(state);
    }

    /**
     * Adds a region to the state that lies under the given node's location. The command is
     * horizontal by default and is replaced with a vertical one when isHorizontalMode is false.
     */
    @Override
    public void addRegion(INodePresentation state, boolean isHorizontalMode) throws InvalidEditingException {
        if (state == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        Diagram diagram = ensureDiagram(state, state.getLocation());
        Position stateLocation = new Position(state.getLocation().getX(), state.getLocation().getY());
        UMLStateChartDiagram umlDiagram = (UMLStateChartDiagram) diagram;
        AddRegionCommand command = new AddHorizontalRegionCommand();
        if (!isHorizontalMode) {
            command = new AddVerticalRegionCommand();
        }

        Namespace parent = NamespaceResolver.resolve(umlDiagram, stateLocation);
        Region region = umlDiagram.getStateMachine().getRegions().get(0);
        attachToNamespace(state, parent, region);
        try {
            // A target state is set only when the location resolves to a State. For a Region or
            // any other namespace, the command runs without a target.
            if (parent instanceof State) {
                command.setTargetState((State) parent);
            }
            // Transaction use is turned off on the command, as setWrapTransaction(false) is in
            // deleteRegion.
            command.setUseTransaction(false);
            command.execute();
        } catch (NoTransactionException e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        } catch (Exception e) {
            throw new InvalidEditingException("hasException", e.getMessage());
        }
    }

    /**
     * Valid region ids run from 0 to getRegionSize() - 1. For a state with 2 regions, ids 0 and 1
     * pass and 2 is rejected. A state with no regions rejects every id, because any id of 0 or
     * more is greater than -1.
     */
    @Override
    public void deleteRegion(INodePresentation presentation, int regionId) throws InvalidEditingException {

        if (presentation == null || regionId < 0) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        // The model must be an IState. The same model is unwrapped again below to reach its EMF
        // State, which owns the region.
        IState state = (IState) presentation.getModel();
        if (regionId > state.getRegionSize() - 1) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }

        DeleteRegionCommand c = new DeleteRegionCommand();
        State parent = (State) ((EmfElementWrapper) presentation.getModel()).getEmfElement();
        try {
            c.setRegionOwner(parent);
            c.setWrapTransaction(false);
            // The command takes the index as text, so id 1 is passed as "1".
            c.setRegionIndex(Integer.toString(regionId));
            c.execute();
        } catch (NoTransactionException e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        } catch (Exception e) {
            throw new InvalidEditingException("hasException", e.getMessage());
        }
    }

    /**
     * This and the next four methods each pair a fresh presentation of one pseudostate kind with
     * the matching create command. They then hand both to createPseudostate with the parent node
     * and location.
     */
    @Override
    public INodePresentation createInitialPseudostate(INodePresentation parentNode, Point2D location)
            throws InvalidEditingException {
        return createPseudostate(parentNode, location, JmodelFactory.eINSTANCE.createInitialPseudostatePresentation(), new CreateInitialStateCommand());
    }

    @Override
    public INodePresentation createChoicePseudostate(INodePresentation parentNode, Point2D location) throws InvalidEditingException {
        return createPseudostate(parentNode, location, JmodelFactory.eINSTANCE.createChoicePresentation(), new CreateChoiceCommand());
    }

    @Override
    public INodePresentation createJunctionPseudostate(INodePresentation parentNode, Point2D location)
            throws InvalidEditingException {
        return createPseudostate(parentNode, location, JmodelFactory.eINSTANCE.createJunctionPresentation(), new CreateJunctionCommand());
    }

    @Override
    public INodePresentation createShallowHistoryPseudostate(INodePresentation parentNode, Point2D location)
            throws InvalidEditingException {
        return createPseudostate(parentNode, location, JmodelFactory.eINSTANCE.createShallowHistoryPresentation(), new CreateShallowHistoryCommand());
    }

    @Override
    public INodePresentation createDeepHistoryPseudostate(INodePresentation parentNode, Point2D location)
            throws InvalidEditingException {
        return createPseudostate(parentNode, location, JmodelFactory.eINSTANCE.createDeepHistoryPresentation(), new CreateDeepHistoryCommand());
    }

    /**
     * Follows the same steps as createState but takes no name and sets no size. It runs the
     * command through performIn with the project session.
     */
    @Override
    public INodePresentation createFinalState(INodePresentation parentNode, Point2D location) throws InvalidEditingException {
        if (location == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        Diagram diagram = ensureDiagram(parentNode, location);
        FinalStatePresentation node = JmodelFactory.eINSTANCE.createFinalStatePresentation();
        Position nodeLocation = new Position(location.getX(), location.getY());
        node.setFinalStatePosition(nodeLocation);
        UMLStateChartDiagram umlDiagram = (UMLStateChartDiagram) diagram;
        CreateFinalStateCommand command = new CreateFinalStateCommand();
        Namespace parent = NamespaceResolver.resolve(umlDiagram, nodeLocation);
        Region region = umlDiagram.getStateMachine().getRegions().get(0);
        attachToNamespace(parentNode, parent, region);
        placeInRegion(diagram, node, parent, region);
        ProjectSession context = AppContext.current.getProject().session;
        try {
            command.setFinalStateDiagram(umlDiagram);
            command.setFinalStatePresentation(node);
            if (parent instanceof Region) {
                command.setFinalStateRegion((Region) parent);
            } else if (parent instanceof State) {
                String label = MessageResources.getBundle().getString("uml.region.label");
                command.setFinalStateRegion(((State) parent).createRegion(String.format("%s0", label)));
            }
            command.performIn(context);
        } catch (NoTransactionException e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        } catch (Exception e) {
            throw new InvalidEditingException("hasException", e.getMessage());
        }
        return (INodePresentation) ElementConverter.getInstance().toPresentation(node);
    }

    /**
     * Creates a state that refers to another state machine diagram. It is refused when submachine
     * is the diagram this editor currently holds, which is compared with equals. Unlike the other
     * node methods, the command here builds the presentations itself. The method returns the first
     * presentation the command reports.
     */
    @Override
    public INodePresentation createSubmachineState(INodePresentation parentNode, IStateMachineDiagram submachine, Point2D location)
            throws InvalidEditingException {
        if (location == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        IDiagram current = getDiagram();
        if (current != null && current.equals(submachine)) {
            throw new InvalidEditingException("sameDiagramError", "A SubmachineState cannot be created on the same diagram.");
        }

        Diagram diagram = ensureDiagram(parentNode, location);
        SubmachineStatePresentation state = JmodelFactory.eINSTANCE.createSubmachineStatePresentation();
        Position stateLocation = new Position(location.getX(), location.getY());
        state.setSubmachinePosition(stateLocation);
        state.setSubmachineActionVisibility(ResourceBundleHolder.instance.getProperty("uml.state.action_visibility"));

        CreateSubmachineStateCommand c = new CreateSubmachineStateFromDgmCommand();
        // A raw set holding one new UML State. It is given both to setStates and to createStates,
        // so the command knows which states to create presentations for.
        Set states = new HashSet<>();
        states.add(UMLFactory.eINSTANCE.createState());

        Namespace parent = NamespaceResolver.resolve((UMLStateChartDiagram) diagram, stateLocation);
        Region region = ((UMLStateChartDiagram) diagram).getStateMachine().getRegions().get(0);
        attachToNamespace(parentNode, parent, region);
        List<DiagramElement> submachineStates = new ArrayList<DiagramElement>();
        ProjectSession context = AppContext.current.getProject().session;
        try {
            c.setSubmachineDiagram((UMLDiagram) diagram);
            c.setSubmachinePresentation(state);
            c.setStates(states);
            c.setCreatePosition(stateLocation);
            // The created state refers to the given diagram's state machine; no diagram gives none.
            c.setSubmachine(submachine == null ? null : ((UMLStateChartDiagram) ((DiagramWrapper) submachine).getInternalDiagram()).getStateMachine());
            if (parent instanceof Region) {
                c.setSubmachineRegion((Region) parent);
            } else if (parent instanceof State) {
                String label = MessageResources.getBundle().getString("uml.region.label");
                c.setSubmachineRegion(((State) parent).createRegion(String.format("%s0", label)));
            }
            c.createStates(context, states);
            submachineStates = c.getCreatedPresentations();
        } catch (NoTransactionException e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        } catch (Exception e) {
            throw new InvalidEditingException("hasException", e.getMessage());
        }
        // Converts the first entry of the command's created presentations, not the locally built
        // state object.
        return (INodePresentation) ElementConverter.getInstance().toPresentation(submachineStates.get(0));
    }

    /**
     * Building and checking the transition is done by createTransitionPresentation. This method
     * only wraps the result as a link presentation.
     */
    @Override
    public ILinkPresentation createTransition(INodePresentation source, INodePresentation target)
            throws InvalidEditingException {
        TransitionPresentation tp = createTransitionPresentation(source, target);
        return (ILinkPresentation) ElementConverter.getInstance().toPresentation(tp);
    }

    /**
     * The vertex must be non-null, pass validatePresentation, and have an IVertex model.
     */
    private void validateVertexPresentation(INodePresentation p) throws InvalidEditingException {
        if (p == null) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        validatePresentation(p);
        // Checked after validatePresentation, so a presentation that fails the general checks is
        // reported by that method first.
        if (!(p.getModel() instanceof IVertex)) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
    }

    // Returns 0 if `node` is `ancestor`, the nesting depth if `ancestor` is a recursive parent of `node`.
    // Otherwise, returns -1.
    private static int getNestingDepth(INodePresentation node, INodePresentation ancestor) {
        // Nodes are compared by reference, so two different wrapper objects for the same element
        // are not treated as the same node.
        if (node == ancestor) {
            return 0;
        }
        INodePresentation[] parents = node.getParents();
        if (parents == null || parents.length <= 0) {
            return -1;
        }
        // Every parent is searched in turn, and the first path that reaches the ancestor decides
        // the depth. If node's parent P has ancestor as its parent, the call on P returns 1 and
        // this call returns 2.
        for (INodePresentation parent : parents) {
            if (parent == null) {
                continue;
            }
            if (parent == ancestor) {
                return 1;
            }
            int depth = getNestingDepth(parent, ancestor);
            // The recursive result can only be -1 or at least 1 here. A 0 would mean parent ==
            // ancestor, which already returned 1 above.
            if (depth > 0) {
                return depth + 1;
            }
        }
        return -1;
    }

    // Clamps the relative location into the container's bounds before resolving the namespace.
    private Namespace findNamespaceAt(final UMLStateChartDiagram umlDiagram, Presentation container, final double x, final double y) {
        // When container is null, the point stays at (0, 0) and resolveWithin is called with a
        // null container. A non-null container is always a StatePresentation, because the caller
        // checks this before calling.
        Position location = new Position(0, 0);
        StatePresentation compositeState = (StatePresentation) container;
        if (compositeState != null) {
            Bounds compositeStateBounds = compositeState.getBounds();
            // Each coordinate is clamped to the container's bounds. With bounds x = 100 and width
            // = 80: x = -5 gives 100, x = 30 gives 130, and x = 80 gives the largest double below
            // 180. The point then stays inside the right edge instead of landing on it.
            if (x <= 0) {
                location.x = compositeStateBounds.x;
            } else if (x >= compositeStateBounds.width) {
                location.x = Math.nextAfter(compositeStateBounds.x + compositeStateBounds.width, Double.NEGATIVE_INFINITY);
            } else {
                location.x = compositeStateBounds.x + x;
            }
            if (y <= 0) {
                location.y = compositeStateBounds.y;
            } else if (y >= compositeStateBounds.height) {
                location.y = Math.nextAfter(compositeStateBounds.y + compositeStateBounds.height, Double.NEGATIVE_INFINITY);
            } else {
                location.y = compositeStateBounds.y + y;
            }
        }
        return NamespaceResolver.resolveWithin(umlDiagram, location, compositeState, true);
    }

    /**
     * Moves a state vertex under another composite state, or to the diagram's top level when
     * parentNode is null. Checks come first: wrapper types, the current diagram, the vertex, then
     * the parent's kind and nesting. The move command runs only if all of them pass.
     */
    @Override
    public void changeParentOfState(INodePresentation state, INodePresentation parentNode) throws InvalidEditingException {
        if (state == null || !(state instanceof PresentationWrapper)) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }
        if (parentNode != null && !(parentNode instanceof PresentationWrapper)) {
            throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
        }

        try {
            // The diagram is read and validated while it is locked. The finally block unlocks it
            // even when validateDiagram throws.
            lockDiagram();
            Diagram diagram;
            try {
                diagram = ((DiagramWrapper) getDiagram()).getInternalDiagram();
                validateDiagram(diagram);
            } finally {
                unlockDiagram();
            }

            validateVertexPresentation(state);

            if (parentNode != null) {
                checkParent(parentNode);
                adjustToParent(parentNode, parentNode.getLocation());
            }

            Presentation p = ((PresentationWrapper) state).getPresentation();
            Presentation cp = null;

            if (parentNode != null) {
                cp = ((PresentationWrapper) parentNode).getPresentation();
            }

            if (parentNode != null && cp == null) {
                throw new InvalidEditingException("invalidParent", "Parent is invalid.");
            }

            if (!(p instanceof StateVertexPresentation)) {
                throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
            }
            if (cp != null) {
                // The new parent must be a plain or composite state presentation. A submachine
                // state is refused as a parent.
                if (!(cp instanceof StatePresentation) || (cp instanceof SubmachineStatePresentation)) {
                    throw new InvalidEditingException("invalidParent", "Parent is invalid.");
                }
            }

            // A result of 0 or more means the proposed parent is the state itself or lies inside
            // it, which would make the state contain itself.
            if (parentNode != null && getNestingDepth(parentNode, state) >= 0) {
                throw new InvalidEditingException("invalidParent", "Parent is invalid.");
            }

            // Location of the state relative to the new parent.
            Point2D nodePos = state.getLocation();
            double nodeX = nodePos.getX();
            double nodeY = nodePos.getY();
            // A state at (150, 120) with a parent at (100, 100) gives the relative point (50, 20).
            // With no parent, the absolute coordinates are kept.
            if (parentNode != null) {
                Point2D parentPos = parentNode.getLocation();
                nodeX = nodeX - parentPos.getX();
                nodeY = nodeY - parentPos.getY();
            }

            Namespace namespace = findNamespaceAt((UMLStateChartDiagram) diagram, cp, nodeX, nodeY);
            if (namespace == null) {
                throw new InvalidEditingException("invalidParent", "Parent is invalid.");
            }

            // Even when the namespace resolves, the validator can refuse the move for this vertex
            // and namespace. That refusal is reported as an invalid parent.
            if (!StateMoveValidator.canMoveTo((StateVertexPresentation) p, namespace, true)) {
                throw new InvalidEditingException("invalidParent", "Parent is invalid.");
            }

            ModelSession session = AppContext.current.getProject().session;
            // The move command below runs with auto transaction off, so the caller must already
            // hold an open transaction on the session.
            if (!session.isInTransaction()) {
                throw new InvalidEditingException("badTransaction", "Transaction should be set.");
            }

            // The base position is the state's current absolute location, and the offset is zero,
            // so no movement is requested. The change asked of the command is the target
            // namespace.
            Position point = new Position(nodePos.getX(), nodePos.getY());
            Offset delta = new Offset(0, 0);
            List pres = new ArrayList<>(1);
            pres.add(p);
            MoveStateCommand moveStateC = new MoveStateCommand();
            moveStateC.initialize();
            moveStateC.setAutoTransaction(false);
            moveStateC.setMovedPresentations(pres);
            moveStateC.setTargetNamespace(namespace);
            moveStateC.setBasePosition(point);
            moveStateC.setOffset(delta);
            moveStateC.execute();
            // execute reports problems through state instead of throwing. An Error is rethrown as
            // it is and escapes the catch clauses below. An Exception is rethrown and then mapped
            // by them. A cancelled move becomes parameterError.
            boolean ret = moveStateC.isCanceled();
            Exception ex = moveStateC.getException();
            Error err = moveStateC.getError();
            if (err != null) {
                throw err;
            }
            if (ex != null) {
                throw ex;
            }
            if (ret) {
                throw new InvalidEditingException("parameterError", "Parameter should be set correctly.");
            }
        } catch (InvalidEditingException e) {
            throw e;
        } catch (NoTransactionException e) {
            throw new InvalidEditingException("badTransaction", "Transaction should be set.");
        } catch (Exception e) {
            throw new InvalidEditingException("hasException", e.getMessage());
        }
    }
}
