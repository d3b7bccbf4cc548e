/*
 * Exercises StateMachineDiagramEditorImpl against the UML2 model behind the wrappers: each test
 * creates vertices through the editor, then unwraps the returned presentations to the EMF State,
 * Pseudostate, Transition or Region to check containment, names and kinds. A fresh editor and a
 * diagram named Door are made before every test, and top caches the first region of that diagram's
 * machine, which is where vertices with a null parent are expected to land. Several tests rely on
 * the 50 by 50 default size of a state to decide whether a point falls inside a parent, and the
 * failure cases also check that nothing moved.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IExtentionPoint;
import com.change_vision.jude.api.inf.model.IState;
import com.change_vision.jude.api.inf.model.IStateMachineDiagram;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;

import java.awt.geom.Point2D;
import java.time.Duration;
import java.util.List;

import net.astah.jmodel.UMLStateChartDiagram;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class StateMachineDiagramEditorTest extends EditorTestBase {

    private StateMachineDiagramEditorImpl editor;

    private IStateMachineDiagram diagram;

    /**
     * Read from the diagram's machine in createDiagram, so it is only valid after that setup has
     * run.
     */
    private Region top;

    @BeforeEach
    void createDiagram() throws Exception {
        editor = new StateMachineDiagramEditorImpl();
        diagram = editor.createStatemachineDiagram(root, "Door");
        top = machine(diagram).getRegions().get(0);
    }

    /**
     * Unwraps the API diagram down to its UMLStateChartDiagram and then its StateMachine; the
     * casts assume the diagram is this project's DiagramWrapper and throw ClassCastException
     * otherwise.
     */
    private static StateMachine machine(IDiagram d) {
        return ((UMLStateChartDiagram) ((DiagramWrapper) d).getInternalDiagram()).getStateMachine();
    }

    /**
     * Reaches the EMF object behind any presentation wrapper, node or link; callers cast the
     * result to the UML type they expect.
     */
    private static EObject emf(Object p) {
        return ((PresentationWrapper) p).getPresentation().atC();
    }

    /**
     * Region that owns the vertex behind a node presentation, used to check where created or moved
     * vertices ended up.
     */
    private static Region container(INodePresentation p) {
        return ((Vertex) emf(p)).getContainer();
    }

    private static Point2D pt(double x, double y) {
        return new Point2D.Double(x, y);
    }

    /**
     * Wraps createState with a point built from the coordinates; a null parent places the state in
     * the machine's own region.
     */
    private INodePresentation state(String name, INodePresentation parent, double x, double y) throws Exception {
        return editor.createState(name, parent, pt(x, y));
    }

    @Test
    void createStatemachineDiagramOwnsMachineWithOneRegion() {
        StateMachine m = machine(diagram);
        assertEquals("Door", diagram.getName());
        assertSame(diagram, editor.getDiagram());
        assertEquals("Door", m.getName());
        assertSame(project.getModel(), m.getOwner());
        // A new machine starts with exactly one region, the one cached in top.
        assertEquals(1, m.getRegions().size());
    }

    @Test
    void createStatePutsNamedStateInMachineRegion() throws Exception {
        INodePresentation closed = state("Closed", null, 40, 40);
        assertEquals(pt(40, 40), closed.getLocation());
        // A state without an explicit size is 50 by 50, so this one spans 40 to 90 on both axes;
        // later tests pick child points inside that square.
        assertEquals(50, closed.getWidth());
        assertEquals(50, closed.getHeight());
        assertInstanceOf(IState.class, closed.getModel());
        assertEquals("Closed", ((State) emf(closed)).getName());
        assertSame(top, container(closed));
    }

    @Test
    void createStateInsideStateNestsItInNewRegion() throws Exception {
        INodePresentation closed = state("Closed", null, 40, 40);
        INodePresentation locked = state("Locked", closed, 50, 50);
        // Both children lie inside the Closed square, at (50,50) and (45,45); the first creates
        // the region and the second reuses it, so only one region exists.
        INodePresentation jammed = state("Jammed", closed, 45, 45);
        List<Region> regions = ((State) emf(closed)).getRegions();
        assertEquals(1, regions.size());
        assertSame(regions.get(0), container(jammed));
        // The region made implicitly for the first child is named Region0.
        assertEquals("Region0", regions.get(0).getName());
        assertEquals("Locked", ((State) emf(locked)).getName());
        assertSame(regions.get(0), container(locked));
        // getParents reports the enclosing state's presentation, matching the model nesting.
        assertArrayEquals(new INodePresentation[] { closed }, locked.getParents());
    }

    @Test
    void addRegionAddsRegionInEitherMode() throws Exception {
        INodePresentation a = state("A", null, 40, 40);
        INodePresentation b = state("B", null, 140, 40);
        // The boolean argument makes no difference to the count here: a state with no regions gets
        // exactly one either way.
        editor.addRegion(a, true);
        editor.addRegion(b, false);
        assertEquals(1, ((IState) a.getModel()).getRegionSize());
        assertEquals(1, ((IState) b.getModel()).getRegionSize());
    }

    @Test
    void addRegionOnStateWithRegionAddsAnother() throws Exception {
        INodePresentation heating = state("Heating", null, 100, 100);
        // Creating Fan on inside Heating, which spans 100 to 150, already gives Heating its first
        // region, so the explicit addRegion makes the second.
        INodePresentation fan = state("Fan on", heating, 110, 120);
        editor.addRegion(heating, false);
        List<Region> regions = ((State) emf(heating)).getRegions();
        assertEquals(2, regions.size());
        assertSame(regions.get(0), container(fan));
        // A child placed after the second region exists still goes into region 0, and the count
        // stays at 2, so creating a child here adds no region to a state that already has one.
        assertSame(regions.get(0), container(state("Grill", heating, 120, 130)));
        assertEquals(2, regions.size());
    }

    @Test
    void deleteRegionRemovesRegionAtIndex() throws Exception {
        INodePresentation a = state("A", null, 40, 40);
        editor.addRegion(a, true);
        // Two calls give regions at indexes 0 and 1; removing index 0 must leave exactly the one
        // that was second, showing the index picks the region removed.
        editor.addRegion(a, true);
        State s = (State) emf(a);
        Region second = s.getRegions().get(1);
        editor.deleteRegion(a, 0);
        assertEquals(List.of(second), s.getRegions());
    }

    @Test
    void pseudostatesHaveTheirKindInRegionUnderPoint() throws Exception {
        INodePresentation closed = state("Closed", null, 40, 40);
        // (45,45) lies inside Closed, so the choice goes into Closed's region, which this call
        // creates; the initial pseudostate at (50,50) then reuses it.
        INodePresentation choice = editor.createChoicePseudostate(closed, pt(45, 45));
        Region inner = ((State) emf(closed)).getRegions().get(0);
        assertKind(PseudostateKind.CHOICE_LITERAL, choice, inner);
        assertKind(PseudostateKind.INITIAL_LITERAL, editor.createInitialPseudostate(closed, pt(50, 50)), inner);
        // Points at x 200 lie outside every state, so with a null parent these land in top.
        assertKind(PseudostateKind.JUNCTION_LITERAL, editor.createJunctionPseudostate(null, pt(200, 40)), top);
        assertKind(PseudostateKind.SHALLOW_HISTORY_LITERAL, editor.createShallowHistoryPseudostate(null, pt(200, 70)), top);
        assertKind(PseudostateKind.DEEP_HISTORY_LITERAL, editor.createDeepHistoryPseudostate(null, pt(200, 100)), top);
        assertEquals(pt(45, 45), choice.getLocation());
    }

    /**
     * Checks both the pseudostate kind and the owning region of the vertex behind a node.
     */
    private static void assertKind(PseudostateKind kind, INodePresentation node, Region region) {
        assertEquals(kind, ((Pseudostate) emf(node)).getKind());
        assertSame(region, container(node));
    }

    @Test
    void createFinalStateGivesFinalStateInRegion() throws Exception {
        INodePresentation a = state("A", null, 40, 40);
        // The final state goes into the region added explicitly here rather than one made on
        // demand.
        editor.addRegion(a, true);
        INodePresentation end = editor.createFinalState(a, pt(45, 45));
        assertInstanceOf(FinalState.class, emf(end));
        assertSame(((State) emf(a)).getRegions().get(0), container(end));
        assertEquals(pt(45, 45), end.getLocation());
    }

    @Test
    void createSubmachineStateDrawsStateAtPoint() throws Exception {
        // The submachine comes from a second diagram made by its own editor, since referring to
        // this editor's own diagram is rejected with sameDiagramError.
        IStateMachineDiagram other = new StateMachineDiagramEditorImpl().createStatemachineDiagram(root, "Lock");
        INodePresentation sub = editor.createSubmachineState(null, other, pt(100, 100));
        assertEquals("SubmachineState", sub.getType());
        assertEquals(pt(100, 100), sub.getLocation());
        assertSame(diagram, sub.getDiagram());
        assertSame(top, container(sub));
        assertSame(machine(other), ((State) emf(sub)).getSubmachine());
    }

    @Test
    void createTransitionLinksTheVertices() throws Exception {
        INodePresentation a = state("A", null, 40, 40);
        INodePresentation b = state("B", null, 140, 40);
        // The transition keeps the order of the arguments: the first node is its source, the
        // second its target.
        ILinkPresentation link = editor.createTransition(a, b);
        Transition t = (Transition) emf(link);
        assertSame(emf(a), t.getSource());
        assertSame(emf(b), t.getTarget());
    }

    @Test
    void changeParentOfStateMovesIntoCompositeAndBack() throws Exception {
        INodePresentation s = state("S", null, 200, 200);
        // at the origin: a null parent must still mean the machine's region
        INodePresentation comp = state("Comp", null, 0, 0);
        // S at (200,200) lies outside Comp's square from 0 to 50, yet the move succeeds and keeps
        // the location, so reparenting does not test the point against the new parent.
        editor.changeParentOfState(s, comp);
        // Comp had no region before, so the move itself gives Comp the region that now contains S.
        assertSame(emf(comp), container(s).getState());
        assertArrayEquals(new INodePresentation[] { comp }, s.getParents());
        assertEquals(pt(200, 200), s.getLocation());
        // Passing null moves the state back to the machine's region and leaves it with no parents.
        editor.changeParentOfState(s, null);
        assertSame(top, container(s));
        assertEquals(0, s.getParents().length);
    }

    @Test
    void createOnEditorWithoutDiagramMakesUnnamedDiagramUnderModel() throws Exception {
        StateMachineDiagramEditorImpl fresh = new StateMachineDiagramEditorImpl();
        // An editor with no diagram yet makes one when asked for a state, rather than failing.
        INodePresentation a = fresh.createState("A", null, pt(10, 10));
        IDiagram d = fresh.getDiagram();
        assertInstanceOf(IStateMachineDiagram.class, d);
        // That implicit diagram has no name; its owner is root and its machine belongs to the
        // project's model.
        assertNull(d.getName());
        assertSame(root, d.getOwner());
        assertSame(project.getModel(), machine(d).getOwner());
        assertSame(machine(d).getRegions().get(0), container(a));
    }

    @Test
    void createStatemachineDiagramRejectsBadNameAndOwner() throws Exception {
        UseCaseModelEditorImpl model = new UseCaseModelEditorImpl();
        IExtentionPoint point = model.createExtensionPoint(model.createUseCase(root, "Open"), "push");
        // Door already exists from setup, so reusing the name under the same owner fails; an
        // extension point cannot own the diagram, and an empty name is refused.
        assertFails("nameDoubleError", () -> editor.createStatemachineDiagram(root, "Door"));
        assertFails("invalidOwner", () -> editor.createStatemachineDiagram(point, "Lock"));
        assertFails("noNameError", () -> editor.createStatemachineDiagram(root, ""));
        // None of the failures replaced the editor's current diagram.
        assertSame(diagram, editor.getDiagram());
    }

    @Test
    void createAndRegionErrors() throws Exception {
        INodePresentation a = state("A", null, 40, 40);
        // (300,300) is far outside A, which spans 40 to 90, so A cannot be its parent.
        assertFails("invalidParent", () -> state("X", a, 300, 300));
        editor.addRegion(a, true);
        // With one region the only valid index is 0; both -1 and 1 are out of range.
        assertFails("parameterError", () -> editor.deleteRegion(a, -1));
        assertFails("parameterError", () -> editor.deleteRegion(a, 1));
        assertFails("sameDiagramError", () -> editor.createSubmachineState(null, diagram, pt(100, 100)));
    }

    @Test
    void changeParentOfStateRejectsCyclesAndMissingTransaction() throws Exception {
        INodePresentation closed = state("Closed", null, 40, 40);
        INodePresentation locked = state("Locked", closed, 50, 50);
        INodePresentation s = state("S", null, 200, 200);
        // A state cannot become its own parent, nor a child of a state nested inside it, since
        // either would make a cycle.
        assertFails("invalidParent", () -> editor.changeParentOfState(closed, closed));
        assertFails("invalidParent", () -> editor.changeParentOfState(closed, locked));
        // With the session's transaction ended, an otherwise valid move must fail and S must stay
        // in top.
        project.session.endTransaction();
        assertFails("badTransaction", () -> editor.changeParentOfState(s, closed));
        assertSame(top, container(s));
        // a failed diagram check must not leave the diagram locked for another thread
        StateMachineDiagramEditorImpl fresh = new StateMachineDiagramEditorImpl();
        assertFails("hasException", () -> fresh.changeParentOfState(s, null));
        // assertTimeoutPreemptively runs the second call on another thread and aborts it after
        // five seconds, so a lock left held by the first failure shows up as a timeout instead of
        // a hung run.
        assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> assertFails("hasException", () -> fresh.changeParentOfState(s, null)));
    }
}
