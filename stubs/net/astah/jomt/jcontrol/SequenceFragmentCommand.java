// Stand-in for the host application's base of commands creating an interaction fragment that
// covers lifelines, inside the first operand of an enclosing combined fragment when one is given.
package net.astah.jomt.jcontrol;

import java.util.List;

import net.astah.jmodel.CombinedFragmentPresentation;
import net.astah.jmodel.LifelinePresentation;
import net.astah.jmodel.Presentation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.InteractionFragment;

public abstract class SequenceFragmentCommand extends DiagramCommand {
    protected List<? extends Presentation> covered;
    private double y;
    private CombinedFragmentPresentation enclosing;

    public void cl(List<? extends Presentation> covered) {
        this.covered = covered;
    }

    public void aS(double y) {
        this.y = y;
    }

    public void f(CombinedFragmentPresentation enclosing) {
        this.enclosing = enclosing;
    }

    protected InteractionFragment createFragment(EClass type) {
        InteractionFragment fragment = createFragment(enclosing, type);
        for (Presentation presentation : covered) {
            if (presentation instanceof LifelinePresentation) {
                fragment.getCovereds().add(((LifelinePresentation) presentation).atR());
            }
        }
        return fragment;
    }
}
