// Stand-in for the host application's model session: begins and ends the domain's transactions.
package net.astah.golf.model;

public class ModelSession extends x {
    public void beginTransaction() {
        getDomain().begin(false);
    }

    public void endTransaction() {
        getDomain().end();
    }

    public boolean isInTransaction() {
        return getDomain().getActiveTransaction() != null;
    }
}
