/*
 * Exposes a host diagram through the API as a use case diagram and adds nothing to DiagramWrapper.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IUseCaseDiagram;

import net.astah.jmodel.UMLDiagram;

public class UseCaseDiagramWrapper extends DiagramWrapper implements IUseCaseDiagram {

    public UseCaseDiagramWrapper(UMLDiagram diagram) {
        super(diagram);
    }
}
