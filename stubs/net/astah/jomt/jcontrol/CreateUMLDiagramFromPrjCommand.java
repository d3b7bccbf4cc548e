// Stand-in for the host application's base of diagram commands run from the project: creates a
// named diagram under its owner. The short and long member names are the same members.
package net.astah.jomt.jcontrol;

import net.astah.dd.di.Diagram;
import net.astah.golf.model.ModelDomain;
import net.astah.golf.model.x;
import net.astah.jmodel.UMLDiagram;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Package;

public abstract class CreateUMLDiagramFromPrjCommand {
    private boolean openAfterCreation = true;
    private EModelElement owner;
    private String name;
    private UMLDiagram created;

    public void eM(boolean open) {
        setOpenAfterCreation(open);
    }

    public void setOpenAfterCreation(boolean open) {
        openAfterCreation = open;
    }

    public void bG(EModelElement owner) {
        setOwner(owner);
    }

    public void setOwner(EModelElement owner) {
        this.owner = owner;
    }

    public void hn(String name) {
        setDiagramName(name);
    }

    public void setDiagramName(String name) {
        this.name = name;
    }

    public void o(x session) {
        create(session);
    }

    public void create(x session) {
        ModelDomain.check(owner);
        created = createDiagram((Element) owner, name);
        created.setName(name);
        created.setOwner(owner);
    }

    public Diagram bS() {
        return getCreatedDiagram();
    }

    public UMLDiagram getCreatedDiagram() {
        return created;
    }

    protected abstract UMLDiagram createDiagram(Element owner, String name);

    /** A behavior owned by a package or a behaviored classifier. */
    protected Behavior createBehavior(Element owner, String name, EClass type) {
        if (owner instanceof Package) {
            return (Behavior) ((Package) owner).createPackagedElement(name, type);
        }
        return ((BehavioredClassifier) owner).createOwnedBehavior(name, type);
    }
}
