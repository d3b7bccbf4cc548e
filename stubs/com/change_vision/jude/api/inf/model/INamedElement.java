// Stand-in for the editing API's INamedElement: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface INamedElement extends IElement {
    String getName();

    boolean isReadOnly();
}
