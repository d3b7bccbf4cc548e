// Stand-in for the host application's base of commands that create a named element in a package.
package net.astah.jomt.jcontrol;

import net.astah.golf.model.ModelDomain;
import net.astah.golf.model.x;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Package;

public abstract class CreateFromPrjCommand {
    private String name;
    private EObject created;

    public void hj(String name) {
        this.name = name;
    }

    public void l(x session, Package pkg) {
        ModelDomain.check(pkg);
        created = pkg.createPackagedElement(name, type());
    }

    public EObject aUi() {
        return created;
    }

    protected abstract EClass type();
}
