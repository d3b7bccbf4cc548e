package app.editor;

import com.change_vision.jude.api.inf.editor.ClassDiagramEditor;

/**
 * Draws the basic presentations on a diagram of this kind.
 */
public class ClassDiagramEditorImpl extends PresentationEditor implements ClassDiagramEditor {
}
