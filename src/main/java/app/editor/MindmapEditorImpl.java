/*
 * An implementation of the API's MindmapEditor interface that declares no members of its own.
 */
package app.editor;

import com.change_vision.jude.api.inf.editor.MindmapEditor;

public class MindmapEditorImpl implements MindmapEditor {
}
