// Stand-in for the host application's base of the basic presentation commands, which report a
// failure through flags instead of throwing.
package net.astah.jomt.jcontrol;

import net.astah.dd.di.Diagram;
import net.astah.golf.model.NoTransactionException;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.UMLDiagram;

public abstract class PresentationCommand extends DiagramCommand {
    protected Presentation presentation;
    private boolean noTransaction;
    private boolean exception;

    public void setDiagram(Diagram diagram) {
        d((UMLDiagram) diagram);
    }

    public void setPresentation(Presentation presentation) {
        this.presentation = presentation;
    }

    public void setUndoable(boolean undoable) {
        N(undoable);
    }

    public void setRecordUndo(boolean undoable) {
        N(undoable);
    }

    @Override
    public void execute() {
        try {
            super.execute();
        } catch (NoTransactionException e) {
            noTransaction = true;
        } catch (RuntimeException e) {
            exception = true;
        }
    }

    @Override
    protected void run() {
        add(presentation, null);
    }

    public boolean hasNoTransaction() {
        return noTransaction;
    }

    public boolean isException() {
        return exception;
    }
}
