/*
 * Exposes a host sequence diagram through the API and adds the interaction behind it, which is
 * converted through ElementConverter.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IInteraction;
import com.change_vision.jude.api.inf.model.ISequenceDiagram;

import net.astah.jmodel.UMLSequenceDiagram;

public class SequenceDiagramWrapper extends DiagramWrapper implements ISequenceDiagram {

    public SequenceDiagramWrapper(UMLSequenceDiagram diagram) {
        super(diagram);
    }

    public IInteraction getInteraction() {
        // A cast result that is not an IInteraction throws ClassCastException.
        return (IInteraction) ElementConverter.getInstance().convert(
                ((UMLSequenceDiagram) getEmfElement()).getInteraction());
    }
}
