// Stand-in for the host application's command creating a combined fragment with one operand; the
// covered fragments and uses move into that operand.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.CombinedFragmentPresentation;
import net.astah.jmodel.LifelinePresentation;
import net.astah.jmodel.Presentation;

import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.InteractionOperand;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateCombinedFragmentCommand extends SequenceFragmentCommand {
    private CombinedFragmentPresentation presentation;

    public void e(CombinedFragmentPresentation presentation) {
        this.presentation = presentation;
    }

    @Override
    protected void run() {
        CombinedFragment fragment = (CombinedFragment) createFragment(UMLPackage.Literals.COMBINED_FRAGMENT);
        InteractionOperand operand = fragment.createOperand(null);
        for (Presentation each : covered) {
            if (!(each instanceof LifelinePresentation) && each.atC() instanceof InteractionFragment) {
                operand.getFragments().add((InteractionFragment) each.atC());
            }
        }
        add(presentation, fragment);
    }
}
