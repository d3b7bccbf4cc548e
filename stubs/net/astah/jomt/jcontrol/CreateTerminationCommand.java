// Stand-in for the host application's command ending a lifeline with a destruction occurrence.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.LifelinePresentation;
import net.astah.jmodel.SequenceDestructionPresentation;

import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateTerminationCommand extends DiagramCommand {
    private SequenceDestructionPresentation presentation;
    private LifelinePresentation lifeline;

    public void h(SequenceDestructionPresentation presentation) {
        this.presentation = presentation;
    }

    public void g(LifelinePresentation lifeline) {
        this.lifeline = lifeline;
    }

    @Override
    protected void run() {
        InteractionFragment occurrence = createFragment(null, UMLPackage.Literals.OCCURRENCE_SPECIFICATION);
        occurrence.getCovereds().add(lifeline.atR());
        presentation.addServer(lifeline);
        lifeline.setDestroyed(presentation);
        add(presentation, occurrence);
    }
}
