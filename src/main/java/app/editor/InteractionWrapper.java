/*
 * Exposes a UML2 Interaction through the API and adds nothing to what EmfElementWrapper gives.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IInteraction;

import org.eclipse.uml2.uml.Interaction;

public class InteractionWrapper extends EmfElementWrapper implements IInteraction {

    public InteractionWrapper(Interaction interaction) {
        super(interaction);
    }
}
