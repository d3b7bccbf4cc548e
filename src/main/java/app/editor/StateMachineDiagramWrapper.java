/*
 * Exposes a host state chart diagram through the API as a state machine diagram and adds nothing
 * to DiagramWrapper.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IStateMachineDiagram;

import net.astah.jmodel.UMLStateChartDiagram;

public class StateMachineDiagramWrapper extends DiagramWrapper implements IStateMachineDiagram {

    public StateMachineDiagramWrapper(UMLStateChartDiagram diagram) {
        super(diagram);
    }
}
