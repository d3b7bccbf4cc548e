// Stand-in for the host application's command moving state vertices into another namespace. It
// reports its outcome through its fields instead of throwing.
package net.astah.jomt.jcontrol;

import java.util.List;

import net.astah.golf.geom2D.Offset;
import net.astah.golf.geom2D.Position;
import net.astah.golf.geom2D.e;
import net.astah.golf.model.ModelDomain;
import net.astah.jmodel.Presentation;

import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Vertex;

public class MoveStateCommand {
    private List<?> moved;
    private Namespace target;
    private Position base;
    private Offset offset;
    private boolean autoTransaction = true;
    private boolean canceled;
    private Exception exception;
    private Error error;

    public void initialize() {
        canceled = false;
        exception = null;
        error = null;
    }

    public void setAutoTransaction(boolean autoTransaction) {
        this.autoTransaction = autoTransaction;
    }

    public void setMovedPresentations(List<?> moved) {
        this.moved = moved;
    }

    public void setTargetNamespace(Namespace target) {
        this.target = target;
    }

    public void setBasePosition(Position base) {
        this.base = base;
    }

    public void setOffset(Offset offset) {
        this.offset = offset;
    }

    /** A state as target takes the vertices into its first region, made when it has none. */
    public void execute() {
        canceled = moved.isEmpty();
        try {
            ModelDomain.edit(target, autoTransaction, () -> {
                Region region = target instanceof Region ? (Region) target
                        : ((State) target).getRegions().isEmpty() ? ((State) target).createRegion(null)
                        : ((State) target).getRegions().get(0);
                for (Object each : moved) {
                    Presentation presentation = (Presentation) each;
                    region.getSubvertices().add((Vertex) presentation.atC());
                    presentation.setLocation(new e(base.x + offset.dx, base.y + offset.dy));
                }
            });
        } catch (Exception e) {
            exception = e;
        } catch (Error e) {
            error = e;
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Exception getException() {
        return exception;
    }

    public Error getError() {
        return error;
    }
}
