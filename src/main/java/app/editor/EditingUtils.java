/*
 * Guards for editor operations that turn bad arguments, bad element types and missing write
 * transactions into InvalidEditingException with a short error code. The cast helpers accept only
 * wrapper objects and unwrap them to the EMF model or diagram object of the requested class. The
 * list variants apply the single-element cast after an optional size check.
 */
package app.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IElement;
import com.change_vision.jude.api.inf.presentation.IPresentation;

import java.util.ArrayList;
import java.util.List;

import net.astah.dd.di.DiagramElement;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.impl.InternalTransaction;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;

public class EditingUtils {
    /**
     * Returns the value unchanged so callers can check and assign in one expression; null throws
     * with the caller's code and message.
     */
    public static <T> T requireNonNull(T value, String code, String message) throws InvalidEditingException {
        if (value == null) {
            throw new InvalidEditingException(code, message);
        }
        return value;
    }

    /**
     * Always uses code parameterError; a message of "domain" becomes "domain: Parameter should be
     * set correctly.", and a null message leaves only the fixed sentence.
     */
    public static void requireTrue(boolean value, Object message) throws InvalidEditingException {
        if (!value) {
            if (message != null) {
                message = message + ": " + "Parameter should be set correctly.";
            } else {
                message = "Parameter should be set correctly.";
            }
            // The cast holds because message was reassigned a String in both branches above.
            throw new InvalidEditingException("parameterError", (String) message);
        }
    }

    public static void check(boolean value, String code, String message) throws InvalidEditingException {
        if (!value) {
            throw new InvalidEditingException(code, message);
        }
    }

    /**
     * Requires an active, writable transaction owned by the current thread.
     */
    public static void checkTransaction(EditingDomain editingDomain) throws InvalidEditingException {
        EditingUtils.requireTrue((editingDomain != null), "domain");
        // Domains that are not InternalTransactionalEditingDomain are accepted without looking at
        // any transaction.
        if (editingDomain instanceof InternalTransactionalEditingDomain) {
            InternalTransaction transaction = ((InternalTransactionalEditingDomain) editingDomain).getActiveTransaction();
            if ((transaction == null) || !transaction.isActive()
                    || transaction.isReadOnly()
                    || (transaction.getOwner() != Thread.currentThread())) {
                throw new InvalidEditingException("badTransaction", //$NON-NLS-1$
                        "Transaction should be set.");
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends EModelElement> T castElement(IElement element, Class<T> target)
            throws InvalidEditingException {
        // A null element, one that is not an EmfElementWrapper, or one whose EMF object is not of
        // the target class falls through to the parameterError below.
        if (element instanceof EmfElementWrapper) {
            EModelElement modelElement = ((EmfElementWrapper) element).getEmfElement();
            if (target.isInstance(modelElement))
                return target.cast(modelElement);
        }

        throw new InvalidEditingException("parameterError",
                "Parameter should be set correctly.");
    }

    public static <T extends EModelElement> List<T> castElements(
            List<? extends IElement> elements, Class<T> target) throws InvalidEditingException {
        // min 1 and max -1 mean at least one element and no upper bound, so an empty list is
        // rejected.
        return castElementsInRange(elements, target, 1, -1);
    }

    public static <T extends EModelElement> List<T> castElementsInRange(
            List<? extends IElement> elements, Class<T> target, int min, int max) throws InvalidEditingException {
        // A negative max disables the upper bound; e.g. min 1, max 2 rejects sizes 0 and 3 but
        // accepts 1 or 2.
        if ((elements.size() < min) || ((max >= 0) && (elements.size() > max))) {
            throw new InvalidEditingException("parameterError",
                    "Parameter should be set correctly.");
        }
        return castElementList(elements, target);
    }

    public static <T extends EModelElement> List<T> castElementList(
            List<? extends IElement> elements, Class<T> target) throws InvalidEditingException {
        // No size check here, so an empty list yields an empty result; the first element that
        // fails the cast throws and no partial list is returned.
        List<T> results = new ArrayList<T>(elements.size());
        for (IElement element : elements) {
            results.add(EditingUtils.castElement(element, target));
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    public static <T extends DiagramElement> T castPresentation(IPresentation presentation,
                                                                Class<T> target) throws InvalidEditingException {
        // Unwraps the wrapper's presentation object and accepts it only if it is an instance of
        // the target class; null or other presentations give parameterError.
        if (presentation instanceof PresentationWrapper) {
            net.astah.notation.DiagramElement diagramElement = ((PresentationWrapper) presentation).getPresentation();
            if (target.isInstance(diagramElement)) {
                return target.cast(diagramElement);
            }
        }
        throw new InvalidEditingException("parameterError",
                "Parameter should be set correctly.");
    }
}
