// Stand-in for the host application's command creating a sequence diagram with its interaction.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UMLSequenceDiagram;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateSequenceDiagramFromPrjCommand extends CreateUMLDiagramFromPrjCommand {
    @Override
    protected UMLDiagram createDiagram(Element owner, String name) {
        return new UMLSequenceDiagram((Interaction) createBehavior(owner, name, UMLPackage.Literals.INTERACTION));
    }
}
