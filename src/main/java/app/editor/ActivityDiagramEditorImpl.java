package app.editor;

import com.change_vision.jude.api.inf.editor.ActivityDiagramEditor;

/**
 * Draws the basic presentations on a diagram of this kind.
 */
public class ActivityDiagramEditorImpl extends PresentationEditor implements ActivityDiagramEditor {
}
