// Stand-in for the editing API's IDependency: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface IDependency extends INamedElement {
    INamedElement getSupplier();

    INamedElement getClient();
}
