// Stand-in for the host application's command creating a state.
package net.astah.jomt.jcontrol;

import net.astah.golf.model.x;
import net.astah.jmodel.ProjectModel;
import net.astah.jmodel.StatePresentation;
import net.astah.jmodel.UMLStateChartDiagram;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateCompositeStateCommand extends CreateVertexCommand {
    public void setStateDiagram(UMLStateChartDiagram diagram) {
        d(diagram);
    }

    public void setStatePresentation(StatePresentation presentation) {
        setPresentation(presentation);
    }

    public void setStateRegion(Region region) {
        setRegion(region);
    }

    public void perform(ProjectModel project, x session) {
        performIn(session);
    }

    public State getCreatedState() {
        return (State) presentation.atC();
    }

    @Override
    protected EClass type() {
        return UMLPackage.Literals.STATE;
    }
}
