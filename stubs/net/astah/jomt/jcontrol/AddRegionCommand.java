// Stand-in for the host application's base of commands adding a region to a state.
package net.astah.jomt.jcontrol;

import net.astah.golf.model.ModelDomain;

import org.eclipse.uml2.uml.State;

public abstract class AddRegionCommand {
    private State target;
    private boolean useTransaction = true;

    public void setTargetState(State target) {
        this.target = target;
    }

    /** False runs the command in the caller's transaction, which must be open. */
    public void setUseTransaction(boolean useTransaction) {
        this.useTransaction = useTransaction;
    }

    public void execute() {
        if (target == null) {
            throw new IllegalStateException("No state to add a region to.");
        }
        ModelDomain.edit(target, useTransaction, () -> target.createRegion(null));
    }
}
