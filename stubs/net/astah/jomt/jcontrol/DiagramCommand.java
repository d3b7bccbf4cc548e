// Stand-in for the host application's base of commands that draw on a diagram. execute() throws
// NoTransactionException unless the diagram's model has an open transaction of this thread.
package net.astah.jomt.jcontrol;

import net.astah.golf.model.ModelDomain;
import net.astah.jmodel.CombinedFragmentPresentation;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UMLSequenceDiagram;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.InteractionFragment;

public abstract class DiagramCommand {
    protected UMLDiagram diagram;
    protected boolean undoable = true;

    public void d(UMLDiagram diagram) {
        this.diagram = diagram;
    }

    public void N(boolean undoable) {
        this.undoable = undoable;
    }

    public void eJ(boolean undoable) {
        this.undoable = undoable;
    }

    public void execute() {
        ModelDomain.check(diagram.getOwner());
        run();
    }

    protected abstract void run();

    protected void add(Presentation presentation, EObject model) {
        if (model != null) {
            presentation.setModel(model);
        }
        diagram.add(presentation);
    }

    /** A new fragment of a sequence diagram, in the first operand of the enclosing fragment if any. */
    protected InteractionFragment createFragment(CombinedFragmentPresentation enclosing, EClass type) {
        return enclosing == null ? ((UMLSequenceDiagram) diagram).getInteraction().createFragment(null, type)
                : ((CombinedFragment) enclosing.atC()).getOperands().get(0).createFragment(null, type);
    }
}
