// Stand-in for the host application's CreateIncludeCommand: the source use case includes the target.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UseCase;

public class CreateIncludeCommand extends CreateRelationCommand {
    @Override
    protected NamedElement create(NamedElement source, NamedElement target) {
        return ((UseCase) source).createInclude(null, (UseCase) target);
    }
}
