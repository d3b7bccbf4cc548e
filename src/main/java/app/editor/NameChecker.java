/*
 * Checks a proposed element's name against the named children that the editing domain reports for
 * an owner, before the element is added anywhere. The candidate is compared only by its EMF class
 * and its name, so it needs no place in the model and the namespace's own membership rules are not
 * used. Callers create the candidate, test it here, and add it only if the result is true.
 */
package app.editor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Tests a name before an element is created, on a candidate element that is never added to the
 * owner.
 */
public class NameChecker {

    /**
     * False when a named child of the owner, as the domain lists them, could not be told apart from
     * the candidate: their kinds are related (one is a kind of the other) and their names are equal.
     * This is the rule of UML's isDistinguishableFrom, applied to a candidate that is not yet a
     * member, whose names the namespace does not know.
     */
    public static boolean isNameAvailable(EditingDomain domain, EObject owner, NamedElement element) {
        for (Object child : domain.getChildren(owner)) {
            // Skipping the candidate itself lets the check run even when the domain already lists
            // the candidate among the owner's children.
            if (child instanceof NamedElement && child != element) {
                NamedElement member = (NamedElement) child;
                // The test runs in both directions: a member Class named Order clashes with a
                // candidate Component named Order, because Component's EClass extends Class, while
                // an Actor and a Package with the same name do not clash.
                boolean related = member.eClass().isSuperTypeOf(element.eClass())
                        || element.eClass().isSuperTypeOf(member.eClass());
                // A member with a null name never clashes, even with a candidate whose name is
                // also null.
                if (related && member.getName() != null && member.getName().equals(element.getName())) {
                    return false;
                }
            }
        }
        return true;
    }
}
