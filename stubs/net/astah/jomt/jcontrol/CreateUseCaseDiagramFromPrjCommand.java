// Stand-in for the host application's command creating a use case diagram.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UMLUseCaseDiagram;

import org.eclipse.uml2.uml.Element;

public class CreateUseCaseDiagramFromPrjCommand extends CreateUMLDiagramFromPrjCommand {
    @Override
    protected UMLDiagram createDiagram(Element owner, String name) {
        return new UMLUseCaseDiagram();
    }
}
