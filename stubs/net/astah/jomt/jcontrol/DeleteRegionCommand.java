// Stand-in for the host application's command deleting a state's region by its index.
package net.astah.jomt.jcontrol;

import net.astah.golf.model.ModelDomain;

import org.eclipse.uml2.uml.State;

public class DeleteRegionCommand {
    private State owner;
    private boolean wrapTransaction = true;
    private String index;

    public void setRegionOwner(State owner) {
        this.owner = owner;
    }

    public void setWrapTransaction(boolean wrapTransaction) {
        this.wrapTransaction = wrapTransaction;
    }

    public void setRegionIndex(String index) {
        this.index = index;
    }

    public void execute() {
        ModelDomain.edit(owner, wrapTransaction, () -> owner.getRegions().get(Integer.parseInt(index)).destroy());
    }
}
