// Stand-in for the host application's command creating a state invariant on a lifeline.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.StateInvariantPresentation;

import org.eclipse.uml2.uml.UMLPackage;

public class CreateStateInvariantCommand extends SequenceFragmentCommand {
    private StateInvariantPresentation presentation;

    public void ay(StateInvariantPresentation presentation) {
        this.presentation = presentation;
    }

    @Override
    protected void run() {
        add(presentation, createFragment(UMLPackage.Literals.STATE_INVARIANT));
    }
}
