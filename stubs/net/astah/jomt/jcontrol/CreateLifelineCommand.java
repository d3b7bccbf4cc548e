// Stand-in for the host application's command creating a lifeline in the diagram's interaction;
// the fragments and uses it is given come to cover it.
package net.astah.jomt.jcontrol;

import java.util.List;

import net.astah.jmodel.LabelPresentation;
import net.astah.jmodel.LifelinePresentation;
import net.astah.jmodel.UMLSequenceDiagram;

import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.Lifeline;

public class CreateLifelineCommand extends DiagramCommand {
    private String name;
    private LifelinePresentation presentation;
    private List<LabelPresentation> coveringLabels;

    public void hq(String name) {
        this.name = name;
    }

    public void L(LifelinePresentation presentation) {
        this.presentation = presentation;
    }

    public void cn(List<LabelPresentation> coveringLabels) {
        this.coveringLabels = coveringLabels;
    }

    @Override
    protected void run() {
        Lifeline lifeline = ((UMLSequenceDiagram) diagram).getInteraction().createLifeline(name);
        for (LabelPresentation label : coveringLabels) {
            ((InteractionFragment) label.atC()).getCovereds().add(lifeline);
        }
        add(presentation, lifeline);
    }
}
