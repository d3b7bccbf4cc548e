// Stand-in for the host application's UML diagram: a named diagram with its owner in the model and
// the presentations drawn on it.
package net.astah.jmodel;

import java.util.ArrayList;
import java.util.List;

import net.astah.dd.di.Diagram;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;

public class UMLDiagram extends ENamedElementImpl implements Diagram {
    private EObject owner;
    private final List<Presentation> presentations = new ArrayList<Presentation>();

    public EObject getOwner() {
        return owner;
    }

    public void setOwner(EObject owner) {
        this.owner = owner;
    }

    public void add(Presentation presentation) {
        presentations.add(presentation);
        presentation.an(this);
    }

    /** The presentations on the diagram, in the order they were added. */
    public List<Presentation> axw() {
        return presentations;
    }
}
