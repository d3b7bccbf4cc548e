// Stand-in for EMF Transaction's InternalTransactionalEditingDomain: only the members this project calls.
package org.eclipse.emf.transaction.impl;

import org.eclipse.emf.edit.domain.EditingDomain;

public interface InternalTransactionalEditingDomain extends EditingDomain {
    InternalTransaction getActiveTransaction();
}
