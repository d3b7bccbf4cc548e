/*
 * Tests the EditingUtils preconditions, the transaction check and the casts, using the project and
 * open transaction that EditorTestBase sets up before each test. Failures are asserted by the key
 * of the InvalidEditingException that is thrown, and where it matters by the message too, so these
 * tests fix the keys and messages that callers rely on. The transaction test ends the base class's
 * transaction itself and leaves the domain in states that the base class's cleanup must tolerate.
 */
package app.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IElement;
import com.change_vision.jude.api.inf.presentation.IPresentation;

import java.util.List;

import net.astah.golf.model.ModelDomain;
import net.astah.jmodel.*;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.impl.InternalTransaction;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Profile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import static app.editor.EditingUtils.*;
import static org.junit.jupiter.api.Assertions.*;

class EditingUtilsTest extends EditorTestBase {

    /**
     * PARAM and SET are the key and the default message that requireTrue uses, and BAD is the key
     * that checkTransaction uses for every transaction it refuses.
     */
    private static final String BAD = "badTransaction", PARAM = "parameterError", SET = "Parameter should be set correctly.";
    private final NotePresentation note = new NotePresentation();
    /**
     * shown wraps a bare NotePresentation, so the presentation casts have a known host object to
     * compare against.
     */
    private final IPresentation shown = (IPresentation) ElementConverter.getInstance().toPresentation(note);

    private static String failure(Executable call) {
        InvalidEditingException e = assertThrows(InvalidEditingException.class, call);
        // Joining key and message with "|" lets one assertEquals check both at once, as in "k|m".
        return e.getKey() + "|" + e.getMessage();
    }

    @Test
    void preconditionsPassOrThrowTheirKeyAndMessage() throws Exception {
        // requireNonNull returns its argument on success, so callers can use it inline.
        assertEquals("v", requireNonNull("v", "k", "m"));
        requireTrue(true, "x");
        check(true, "k", "m");
        // check and requireNonNull throw with exactly the key and message they are given.
        assertEquals("k|m", failure(() -> requireNonNull(null, "k", "m")));
        assertEquals("k|m", failure(() -> check(false, "k", "m")));
        // With a null argument name the message is SET alone; with "diagram" it becomes "diagram:
        // Parameter should be set correctly.".
        assertEquals(PARAM + "|" + SET, failure(() -> requireTrue(false, null)));
        assertEquals(PARAM + "|diagram: " + SET, failure(() -> requireTrue(false, "diagram")));
    }

    @Test
    void checkTransactionAcceptsOnlyAnOpenWritableOneOfThisThread() throws Exception {
        // The domain already has the transaction that the base class began, so the first check
        // passes.
        ModelDomain domain = project.session.getDomain();
        assertDoesNotThrow(() -> checkTransaction(domain));
        // The finished transaction is kept after it ends, so that a domain can report it as active
        // even though it is over.
        InternalTransaction finished = domain.getActiveTransaction();
        domain.end();
        // A null domain fails with PARAM, while a domain with no transaction at all fails with
        // BAD.
        assertFails(PARAM, () -> checkTransaction(null));
        assertFails(BAD, () -> checkTransaction(domain));
        assertFails(BAD, () -> checkTransaction(new ModelDomain() {
            public InternalTransaction getActiveTransaction() {
                return finished;
            }
        }));
        // A transaction begun with true is still refused, so being open is not enough on its own.
        domain.begin(true);
        assertFails(BAD, () -> checkTransaction(domain));
        // A transaction begun with false on another thread, and then waited for with join, is
        // refused when checked from the test thread.
        Thread thread = new Thread(() -> domain.begin(false));
        thread.start();
        thread.join();
        assertFails(BAD, () -> checkTransaction(domain));
        // A plain AdapterFactoryEditingDomain, built with no transaction of its own, is accepted.
        assertDoesNotThrow(() -> checkTransaction(new AdapterFactoryEditingDomain(null, null)));
    }

    @Test
    void castsGiveTheWrappedObjects() throws Exception {
        Package nested = project.getModel().createNestedPackage("P");
        IElement other = (IElement) ElementConverter.getInstance().convert(nested);
        // root wraps the project's model package, so the element list and the package list line up
        // in the same order.
        List<IElement> both = List.of(root, other);
        List<Package> packages = List.of(project.getModel(), nested);
        assertSame(nested, castElement(other, Package.class));
        assertEquals(packages, castElements(both, Package.class));
        // A range from 2 to 2 accepts exactly two elements.
        assertEquals(packages, castElementsInRange(both, Package.class, 2, 2));
        assertEquals(packages, castElementList(both, Package.class));
        assertSame(note, castPresentation(shown, NotePresentation.class));
    }

    @Test
    void castsRejectWrongTypesAndSizes() {
        // root wraps a Package that is not a Profile, so the cast fails with PARAM rather than
        // throwing ClassCastException.
        assertFails(PARAM, () -> castElement(root, Profile.class));
        assertFails(PARAM, () -> castElement(null, Package.class));
        // An empty list fails castElements.
        assertFails(PARAM, () -> castElements(List.of(), Package.class));
        // Two elements fail a range from 1 to 1, even though both of them are packages.
        assertFails(PARAM, () -> castElementsInRange(List.of(root, root), Package.class, 1, 1));
        assertFails(PARAM, () -> castElementList(List.of(root), Profile.class));
        assertFails(PARAM, () -> castPresentation(shown, RectPresentation.class));
        assertFails(PARAM, () -> castPresentation(null, NotePresentation.class));
    }
}
