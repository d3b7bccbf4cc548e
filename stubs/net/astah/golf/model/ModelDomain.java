// Stand-in for the host application's transactional editing domain: an EMF editing domain whose
// transactions belong to the thread that began them.
package net.astah.golf.model;

import java.util.HashMap;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.impl.InternalTransaction;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;

public class ModelDomain extends AdapterFactoryEditingDomain implements InternalTransactionalEditingDomain {
    private Transaction active;

    public ModelDomain() {
        super(net.astah.uml2.umlx.provider.c.gs(), new BasicCommandStack(), new HashMap<Resource, Boolean>());
    }

    public InternalTransaction getActiveTransaction() {
        return active;
    }

    public void begin(boolean readOnly) {
        active = new Transaction(readOnly);
    }

    public void end() {
        active.active = false;
        active = null;
    }

    /**
     * Throws NoTransactionException unless the domain holding the object has an open, writable
     * transaction of the calling thread.
     */
    public static void check(EObject object) {
        Object domain = object == null ? null : getEditingDomainFor(object);
        InternalTransaction transaction = domain instanceof ModelDomain ? ((ModelDomain) domain).active : null;
        if (transaction == null || transaction.isReadOnly() || transaction.getOwner() != Thread.currentThread()) {
            throw new NoTransactionException();
        }
    }

    /**
     * Runs the edit on the object's model in a transaction of its own when ownTransaction is true,
     * else in the caller's, which must be open.
     */
    public static void edit(EObject object, boolean ownTransaction, Runnable edit) {
        ModelDomain domain = (ModelDomain) getEditingDomainFor(object);
        if (ownTransaction) {
            domain.begin(false);
        }
        try {
            check(object);
            edit.run();
        } finally {
            if (ownTransaction) {
                domain.end();
            }
        }
    }

    private static class Transaction implements InternalTransaction {
        private final Thread owner = Thread.currentThread();
        private final boolean readOnly;
        private boolean active = true;

        Transaction(boolean readOnly) {
            this.readOnly = readOnly;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isReadOnly() {
            return readOnly;
        }

        public Thread getOwner() {
            return owner;
        }
    }
}
