// Stand-in for the host application's command creating a state machine diagram with its state
// machine, which has one region.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UMLStateChartDiagram;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateStateChartDiagramFromPrjCommand extends CreateUMLDiagramFromPrjCommand {
    @Override
    protected UMLDiagram createDiagram(Element owner, String name) {
        StateMachine machine = (StateMachine) createBehavior(owner, name, UMLPackage.Literals.STATE_MACHINE);
        machine.createRegion(null);
        return new UMLStateChartDiagram(machine);
    }
}
