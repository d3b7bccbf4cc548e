// Stand-in for the host application's base of commands that create a state machine vertex in a
// region and draw it.
package net.astah.jomt.jcontrol;

import net.astah.golf.model.x;
import net.astah.jmodel.StateVertexPresentation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.Vertex;

public abstract class CreateVertexCommand extends DiagramCommand {
    protected StateVertexPresentation presentation;
    private Region region;

    public void setPresentation(StateVertexPresentation presentation) {
        this.presentation = presentation;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void performIn(x session) {
        execute();
    }

    @Override
    protected void run() {
        Vertex vertex = region.createSubvertex(null, type());
        add(presentation, vertex);
        created(vertex);
    }

    protected abstract EClass type();

    protected void created(Vertex vertex) {
    }
}
