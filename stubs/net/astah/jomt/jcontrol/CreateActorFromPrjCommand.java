// Stand-in for the host application's command creating an actor in a package.
package net.astah.jomt.jcontrol;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateActorFromPrjCommand extends CreateFromPrjCommand {
    @Override
    protected EClass type() {
        return UMLPackage.Literals.ACTOR;
    }
}
