// Stand-in for the host application's editing context: the model's editing domain.
package net.astah.golf.model;

public class x {
    private final ModelDomain domain = new ModelDomain();

    public ModelDomain getDomain() {
        return domain;
    }
}
