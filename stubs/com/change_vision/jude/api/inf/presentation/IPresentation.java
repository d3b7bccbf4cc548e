// Stand-in for the editing API's IPresentation: only the members this project calls or implements.
package com.change_vision.jude.api.inf.presentation;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IElement;
public interface IPresentation {
    IElement getModel();

    String getType();

    IDiagram getDiagram();
}
