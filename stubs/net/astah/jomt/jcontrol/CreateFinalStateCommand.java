// Stand-in for the host application's command creating a final state.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.FinalStatePresentation;
import net.astah.jmodel.UMLStateChartDiagram;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateFinalStateCommand extends CreateVertexCommand {
    public void setFinalStateDiagram(UMLStateChartDiagram diagram) {
        d(diagram);
    }

    public void setFinalStatePresentation(FinalStatePresentation presentation) {
        setPresentation(presentation);
    }

    public void setFinalStateRegion(Region region) {
        setRegion(region);
    }

    @Override
    protected EClass type() {
        return UMLPackage.Literals.FINAL_STATE;
    }
}
