// Stand-in for the host application's base of commands creating a pseudostate of one kind.
package net.astah.jomt.jcontrol;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

public abstract class CreatePseudostateCommand extends CreateVertexCommand {
    private final PseudostateKind kind;

    protected CreatePseudostateCommand(PseudostateKind kind) {
        this.kind = kind;
    }

    @Override
    protected EClass type() {
        return UMLPackage.Literals.PSEUDOSTATE;
    }

    @Override
    protected void created(Vertex vertex) {
        ((Pseudostate) vertex).setKind(kind);
    }
}
