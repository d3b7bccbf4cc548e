/*
 * Implements CompositeStructureModelEditor with an empty body and adds nothing of its own.
 */
package app.editor;

import com.change_vision.jude.api.inf.editor.CompositeStructureModelEditor;

public class CompositeStructureModelEditorImpl implements CompositeStructureModelEditor {
}
