// Stand-in for the host application's model failure: an edit the model refused.
package net.astah.golf.model;

public class c extends RuntimeException {
    public c(String message) {
        super(message);
    }
}
