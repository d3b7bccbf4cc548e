/*
 * Tests SequenceDiagramEditorImpl on a diagram named Checkout with two lifelines, cart at x 100
 * and till at x 300, which are made fresh before each test. The tests read the UML2 objects behind
 * the API wrappers to check names, message sorts, the lifelines that message ends cover and the
 * operand that owns elements drawn inside a combined fragment. They also check the error keys for
 * bad names, lifelines from another diagram, bad positions and calls made with no transaction.
 * Positions are chosen so that elements land inside or outside fragments and lifelines as each
 * test needs.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.ISequenceDiagram;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;

import java.awt.geom.Point2D;
import java.util.List;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageEnd;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.StateInvariant;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SequenceDiagramEditorTest extends EditorTestBase {

    private final Point2D p = new Point2D.Double(120, 80);
    private SequenceDiagramEditorImpl editor;
    private ISequenceDiagram diagram;
    private INodePresentation cart;
    private INodePresentation till;

    @BeforeEach
    void setUp() throws Exception {
        editor = new SequenceDiagramEditorImpl();
        // Creating the diagram also makes it the editor's current diagram, so the lifelines
        // created next are added to it.
        diagram = editor.createSequenceDiagram(root, "Checkout");
        cart = editor.createLifeline("cart", 100);
        till = editor.createLifeline("till", 300);
    }

    private static EModelElement emf(Object wrapper) {
        return ((EmfElementWrapper) wrapper).getEmfElement();
    }

    private static Message message(ILinkPresentation link) {
        return (Message) emf(link.getModel());
    }

    private static Lifeline on(MessageEnd end) {
        // A message occurrence is both a message end and a fragment, so the cast holds, and its
        // first covered lifeline is the lifeline the end lies on.
        return ((InteractionFragment) end).getCovereds().get(0);
    }

    private static void assertNode(INodePresentation node, double x, double y, double w, double h) {
        assertEquals(new Point2D.Double(x, y), node.getLocation());
        assertEquals(w, node.getWidth());
        assertEquals(h, node.getHeight());
    }

    @Test
    void createSequenceDiagram() {
        assertEquals("Checkout", diagram.getName());
        assertSame(root, diagram.getInteraction().getOwner());
        assertSame(diagram, editor.getDiagram());
        // A second diagram with the same name under the same owner fails with nameDoubleError.
        assertFails("nameDoubleError", () -> editor.createSequenceDiagram(root, "Checkout"));
    }

    @Test
    void createLifeline() {
        // The lifeline keeps the given x and is placed at y 30.
        assertEquals(new Point2D.Double(100, 30), cart.getLocation());
        assertEquals("Lifeline", cart.getType());
        Lifeline lifeline = (Lifeline) emf(cart.getModel());
        assertEquals("cart", lifeline.getName());
        assertSame(emf(diagram.getInteraction()), lifeline.getInteraction());
    }

    @Test
    void createCombinedFragment() throws Exception {
        INodePresentation node = editor.createCombinedFragment("retry", "loop", p, 260, 20);
        CombinedFragment fragment = (CombinedFragment) emf(node.getModel());
        assertEquals("retry", fragment.getName());
        assertEquals(InteractionOperatorKind.LOOP_LITERAL, fragment.getInteractionOperator());
        // A fragment 260 wide, starting at x 120, covers both lifelines in left-to-right order.
        assertEquals(List.of(emf(cart.getModel()), emf(till.getModel())), fragment.getCovereds());
        // A height of 20 is raised to 36, while the location and the width are kept.
        assertNode(node, 120, 80, 260, 36);
        // At width 20, spanning x 120 to 140, the fragment covers neither lifeline, so it fails
        // with noLifelineCovered.
        assertFails("noLifelineCovered", () -> editor.createCombinedFragment("x", "loop", p, 20, 20));
        // "repeat" is refused with parameterError, while "loop" and "opt" are accepted.
        assertFails("parameterError", () -> editor.createCombinedFragment("x", "repeat", p, 260, 20));
    }

    @Test
    void elementsDrawnInsideAFragmentJoinIt() throws Exception {
        CombinedFragment loop = (CombinedFragment) emf(
                editor.createCombinedFragment("retry", "loop", p, 260, 200).getModel());
        Element operand = loop.getOperands().get(0);
        Element inner = (Element) emf(editor.createCombinedFragment("i", "opt", p, 260, 20).getModel());
        assertSame(operand, inner.getOwner());
        // A lifeline created later at x 200, inside both fragments' span, is covered by both of
        // them, outer one first.
        assertEquals(List.of(loop, inner), ((Lifeline) emf(editor.createLifeline("c", 200).getModel())).getCoveredBys());
        ILinkPresentation add = editor.createMessage("add", cart, till, 150);
        Message ok = message(editor.createReturnMessage("ok", add));
        Message drop = message(editor.createLostMessage("drop", cart, new Point2D.Double(300, 160)));
        // The send end, the reply's receive end and the lost message's send end are all owned by
        // the operand.
        for (MessageEnd end : List.of(message(add).getSendEvent(), ok.getReceiveEvent(), drop.getSendEvent())) {
            assertSame(operand, end.getOwner());
        }
    }

    @Test
    void createInteractionUse() throws Exception {
        ISequenceDiagram pay = new SequenceDiagramEditorImpl().createSequenceDiagram(root, "Pay");
        InteractionUse use = (InteractionUse) emf(
                editor.createInteractionUse("pay", "pay(total)", pay, p, 260, 60).getModel());
        assertEquals("pay", use.getName());
        assertSame(emf(pay.getInteraction()), use.getRefersTo());
        assertEquals("pay(total)", use.getOwnedComments().get(0).getBody());
        // A use that refers to its own diagram fails with sameDiagramError.
        assertFails("sameDiagramError", () -> editor.createInteractionUse("x", "x", diagram, p, 260, 60));
        // An empty name fails with noNameError, even when a label is given.
        assertFails("noNameError", () -> editor.createInteractionUse("", "x", pay, p, 260, 60));
    }

    @Test
    void createStateInvariantAndTermination() throws Exception {
        INodePresentation ready = editor.createStateInvariant(cart, "ready", 120);
        // Both the invariant and the termination below are centred on x 150: 120 + 60 / 2 and 140
        // + 20 / 2.
        assertNode(ready, 120, 120, 60, 10);
        StateInvariant invariant = (StateInvariant) emf(ready.getModel());
        assertEquals("ready", invariant.getName());
        assertSame(emf(cart.getModel()), invariant.getCovereds().get(0));
        INodePresentation end = editor.createTermination(cart);
        // The termination is placed at y 320, with the same centre as the invariant.
        assertNode(end, 140, 320, 20, 20);
        assertSame(emf(cart.getModel()), ((InteractionFragment) emf(end.getModel())).getCovereds().get(0));
    }

    @Test
    void createMessages() throws Exception {
        Message add = message(editor.createMessage("add", cart, till, 100));
        Message create = message(editor.createCreateMessage("new", cart, till, 120));
        Message destroy = message(editor.createDestroyMessage("del", cart, till, 140));
        assertEquals(List.of("add", "new", "del"), List.of(add.getName(), create.getName(), destroy.getName()));
        assertEquals(List.of(MessageSort.SYNCH_CALL_LITERAL, MessageSort.CREATE_MESSAGE_LITERAL,
                MessageSort.DELETE_MESSAGE_LITERAL),
                List.of(add.getMessageSort(), create.getMessageSort(), destroy.getMessageSort()));
        // The send end lies on cart and the receive end on till, in the order of the arguments.
        assertSame(emf(cart.getModel()), on(add.getSendEvent()));
        assertSame(emf(till.getModel()), on(add.getReceiveEvent()));
    }

    @Test
    void createReturnMessage() throws Exception {
        Message ok = message(editor.createReturnMessage("ok", editor.createMessage("add", cart, till, 100)));
        assertEquals("ok", ok.getName());
        assertEquals(MessageSort.REPLY_LITERAL, ok.getMessageSort());
        // The reply runs the opposite way to its call: it is sent from till and received by cart.
        assertSame(emf(till.getModel()), on(ok.getSendEvent()));
        assertSame(emf(cart.getModel()), on(ok.getReceiveEvent()));
    }

    @Test
    void createLostAndFoundMessages() throws Exception {
        Message drop = message(editor.createLostMessage("drop", cart, new Point2D.Double(250, 100)));
        assertEquals("drop", drop.getName());
        assertSame(emf(cart.getModel()), on(drop.getSendEvent()));
        // A lost message has no receive event and a found message has no send event, so only the
        // end that lies on a lifeline is created.
        assertNull(drop.getReceiveEvent());
        Message wake = message(editor.createFoundMessage("wake", new Point2D.Double(20, 120), till));
        assertEquals("wake", wake.getName());
        assertNull(wake.getSendEvent());
        assertSame(emf(till.getModel()), on(wake.getReceiveEvent()));
    }

    @Test
    void errors() throws Exception {
        SequenceDiagramEditorImpl other = new SequenceDiagramEditorImpl();
        other.createSequenceDiagram(root, "Other");
        INodePresentation stranger = other.createLifeline("x", 100);
        // A name that spans two lines fails with parameterError.
        assertFails("parameterError", () -> editor.createMessage("a\nb", cart, till, 100));
        // stranger belongs to another editor's diagram, so every call that mixes it with this
        // diagram fails with invalidDiagram.
        assertFails("invalidDiagram", () -> editor.createMessage("m", cart, stranger, 100));
        assertFails("invalidDiagram", () -> editor.createStateInvariant(stranger, "s", 100));
        assertFails("invalidDiagram", () -> editor.createTermination(stranger));
        // y 20 lies above the lifelines' top at y 30 and fails with parameterError.
        assertFails("parameterError", () -> editor.createMessage("m", cart, till, 20));
        editor.createCreateMessage("new", cart, till, 120);
        // Once a create message reaches till at y 120, a message to till at y 110, above that
        // point, fails.
        assertFails("parameterError", () -> editor.createMessage("m", cart, till, 110));
        // After the transaction ends, calls whose other arguments would pass now fail with
        // badTransaction.
        project.session.endTransaction();
        assertFails("badTransaction", () -> editor.createSequenceDiagram(root, "Late"));
        assertFails("badTransaction", () -> editor.createLifeline("late", 500));
        assertFails("badTransaction", () -> editor.createMessage("m", cart, till, 130));
    }
}
