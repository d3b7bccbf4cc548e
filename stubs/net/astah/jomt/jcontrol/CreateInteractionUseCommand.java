// Stand-in for the host application's command creating an interaction use.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.InteractionUsePresentation;

import org.eclipse.uml2.uml.UMLPackage;

public class CreateInteractionUseCommand extends SequenceFragmentCommand {
    private InteractionUsePresentation presentation;

    public void d(InteractionUsePresentation presentation) {
        this.presentation = presentation;
    }

    @Override
    protected void run() {
        add(presentation, createFragment(UMLPackage.Literals.INTERACTION_USE));
    }
}
