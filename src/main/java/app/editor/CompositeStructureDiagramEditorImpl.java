package app.editor;

import com.change_vision.jude.api.inf.editor.CompositeStructureDiagramEditor;

/**
 * Draws the basic presentations on a diagram of this kind.
 */
public class CompositeStructureDiagramEditorImpl extends PresentationEditor implements CompositeStructureDiagramEditor {
}
