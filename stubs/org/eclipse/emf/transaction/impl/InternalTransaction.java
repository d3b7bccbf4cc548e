// Stand-in for EMF Transaction's InternalTransaction: only the members this project calls.
package org.eclipse.emf.transaction.impl;

public interface InternalTransaction {
    boolean isActive();

    boolean isReadOnly();

    Thread getOwner();
}
