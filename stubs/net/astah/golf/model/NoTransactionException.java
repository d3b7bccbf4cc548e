// Stand-in for the host application's failure of an edit made with no open transaction.
package net.astah.golf.model;

public class NoTransactionException extends c {
    public NoTransactionException() {
        super("No transaction is open.");
    }
}
