/*
 * Wraps a UML combined fragment; the only behavior it adds is setting the interaction operator
 * from a string.
 */
package app.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.ICombinedFragment;

import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.InteractionOperatorKind;

public class CombinedFragmentWrapper extends EmfElementWrapper implements ICombinedFragment {

    public CombinedFragmentWrapper(CombinedFragment fragment) {
        super(fragment);
    }

    /**
     * The operator is given by its UML name, such as "loop" or "alt"; an unknown name gives
     * parameterError.
     */
    public void setInteractionOperator(String operator) throws InvalidEditingException {
        // The EMF enum lookup returns null for a string that matches no literal, and the null
        // check then throws before the fragment is touched, so the old operator stays.
        InteractionOperatorKind kind = InteractionOperatorKind.get(operator);
        EditingUtils.requireNonNull(kind, "parameterError", "Parameter should be set correctly.");
        ((CombinedFragment) getEmfElement()).setInteractionOperator(kind);
    }
}
