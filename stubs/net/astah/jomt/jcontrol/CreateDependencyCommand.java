// Stand-in for the host application's CreateDependencyCommand: the source depends on the target.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.NamedElement;

public class CreateDependencyCommand extends CreateRelationCommand {
    @Override
    protected NamedElement create(NamedElement source, NamedElement target) {
        return source.createDependency(target);
    }
}
