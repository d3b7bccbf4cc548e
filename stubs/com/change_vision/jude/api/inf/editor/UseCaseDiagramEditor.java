// Stand-in for the editing API's UseCaseDiagramEditor: only the members this project calls or implements.
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.IUseCaseDiagram;

public interface UseCaseDiagramEditor {
    IUseCaseDiagram createUseCaseDiagram(INamedElement owner, String name) throws InvalidEditingException;
}
