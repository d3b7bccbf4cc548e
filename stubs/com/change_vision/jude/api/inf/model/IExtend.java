// Stand-in for the editing API's IExtend: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface IExtend extends INamedElement {
    IUseCase getExtension();

    IUseCase getExtendedCase();
}
