// Stand-in for the host application's command placing states as submachine states: each given
// state joins the region, refers to the submachine and is drawn at the create position.
package net.astah.jomt.jcontrol;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.astah.dd.di.DiagramElement;
import net.astah.golf.geom2D.Position;
import net.astah.golf.model.x;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.SubmachineStatePresentation;
import net.astah.jmodel.UMLDiagram;

import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;

public class CreateSubmachineStateCommand extends DiagramCommand {
    private Set<?> states;
    private Position position;
    private StateMachine submachine;
    private Region region;
    private SubmachineStatePresentation presentation;
    private final List<DiagramElement> created = new ArrayList<DiagramElement>();

    public void setSubmachineDiagram(UMLDiagram diagram) {
        d(diagram);
    }

    public void setStates(Set<?> states) {
        this.states = states;
    }

    public void setCreatePosition(Position position) {
        this.position = position;
    }

    public void setSubmachine(StateMachine submachine) {
        this.submachine = submachine;
    }

    public void setSubmachineRegion(Region region) {
        this.region = region;
    }

    /** The presentation of the first state; the others get new ones. */
    public void setSubmachinePresentation(SubmachineStatePresentation presentation) {
        this.presentation = presentation;
    }

    public void createStates(x session, Set<?> states) {
        setStates(states);
        execute();
    }

    public List<DiagramElement> getCreatedPresentations() {
        return created;
    }

    @Override
    protected void run() {
        for (Object each : states) {
            State state = (State) each;
            region.getSubvertices().add(state);
            state.setSubmachine(submachine);
            SubmachineStatePresentation p = created.isEmpty() && presentation != null ? presentation
                    : JmodelFactory.INSTANCE.createSubmachineStatePresentation();
            p.setLocation(position);
            add(p, state);
            created.add(p);
        }
    }
}
