// Stand-in for the host application's base of relation commands. y(session) creates the relation
// between bx() and by() in the model; execute() draws it between two presentations, creating it
// first when no relation was handed in with h().
package net.astah.jomt.jcontrol;

import net.astah.golf.model.ModelDomain;
import net.astah.golf.model.x;
import net.astah.jmodel.BinaryRelationPresentation;
import net.astah.jmodel.JomtPresentation;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.NamedElement;

public abstract class CreateRelationCommand extends DiagramCommand {
    private String name;
    private EObject relation;
    private JomtPresentation source;
    private JomtPresentation target;
    private BinaryRelationPresentation presentation;

    public EObject bx() {
        return source.atC();
    }

    public EObject by() {
        return target.atC();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void h(EObject relation) {
        this.relation = relation;
    }

    public void aM(JomtPresentation source) {
        this.source = source;
    }

    public void aN(JomtPresentation target) {
        this.target = target;
    }

    public void L(BinaryRelationPresentation presentation) {
        this.presentation = presentation;
    }

    public void y(x session) {
        ModelDomain.check(bx());
        relation = createRelation();
    }

    public EObject aWn() {
        return relation;
    }

    @Override
    protected void run() {
        if (relation == null) {
            relation = createRelation();
        }
        presentation.setEnds(source, target);
        add(presentation, relation);
    }

    private EObject createRelation() {
        NamedElement created = create((NamedElement) bx(), (NamedElement) by());
        created.setName(name);
        return created;
    }

    protected abstract NamedElement create(NamedElement source, NamedElement target);
}
