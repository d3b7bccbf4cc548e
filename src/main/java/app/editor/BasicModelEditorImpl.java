/*
 * Implements BasicModelEditor with an empty body and adds nothing of its own.
 */
package app.editor;

import com.change_vision.jude.api.inf.editor.BasicModelEditor;

public class BasicModelEditorImpl implements BasicModelEditor {
}
