// Stand-in for the host application's CreateExtendCommand: the source use case extends the target.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UseCase;

public class CreateExtendCommand extends CreateRelationCommand {
    @Override
    protected NamedElement create(NamedElement source, NamedElement target) {
        return ((UseCase) source).createExtend(null, (UseCase) target);
    }
}
