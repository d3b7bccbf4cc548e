// Stand-in for the editing API's IInclude: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface IInclude extends INamedElement {
    IUseCase getIncludingCase();

    IUseCase getAddition();
}
