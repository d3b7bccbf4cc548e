/*
 * Hands out a new editor implementation for a requested editor interface, but only after the
 * license check for that editor passes. The static block runs once when the class is initialized,
 * before the first request is served. Each request creates a fresh instance, so no editor state is
 * shared between callers.
 */
package app.editor;

import com.change_vision.jude.api.imp.EditorFactory;
import com.change_vision.jude.api.inf.editor.ActivityDiagramEditor;
import com.change_vision.jude.api.inf.editor.BasicModelEditor;
import com.change_vision.jude.api.inf.editor.ClassDiagramEditor;
import com.change_vision.jude.api.inf.editor.CompositeStructureDiagramEditor;
import com.change_vision.jude.api.inf.editor.CompositeStructureModelEditor;
import com.change_vision.jude.api.inf.editor.MindmapEditor;
import com.change_vision.jude.api.inf.editor.SequenceDiagramEditor;
import com.change_vision.jude.api.inf.editor.StateMachineDiagramEditor;
import com.change_vision.jude.api.inf.editor.UseCaseDiagramEditor;
import com.change_vision.jude.api.inf.editor.UseCaseModelEditor;

import net.astah.core.product.LicenseManager;
import net.astah.notation.mindmap.b;
import net.astah.uml2.umlx.a;
import net.astah.uml2.umlx.provider.c;

public class ModelEditorFactory implements EditorFactory {

	static {
		// Load the UMLX model and provider classes before any editor is created.
		a.gs();
		c.gs();
	}

	/**
	 * Matches by exact Class identity, so only the listed interface objects are served; because
	 * the type test comes first in each condition, the license is confirmed only for the matching
	 * branch.
	 */
	@Override
	public <T> T a(Class<T> c) {
		if (c == BasicModelEditor.class && LicenseManager.confirm(LicenseCodes.EDITOR)) {
			return c.cast(new BasicModelEditorImpl());
		}
		if (c == ClassDiagramEditor.class && LicenseManager.confirm(LicenseCodes.EDITOR)) {
			return c.cast(new ClassDiagramEditorImpl());
		}
		if (c == UseCaseModelEditor.class && LicenseManager.confirm(LicenseCodes.EDITOR)) {
			return c.cast(new UseCaseModelEditorImpl());
		}
		if (c == UseCaseDiagramEditor.class && LicenseManager.confirm(LicenseCodes.EDITOR)) {
			return c.cast(new UseCaseDiagramEditorImpl());
		}
		if (c == StateMachineDiagramEditor.class && LicenseManager.confirm(LicenseCodes.EDITOR)) {
			return c.cast(new StateMachineDiagramEditorImpl());
		}
		if (c == SequenceDiagramEditor.class && LicenseManager.confirm(LicenseCodes.EDITOR)) {
			return c.cast(new SequenceDiagramEditorImpl());
		}
		if (c == ActivityDiagramEditor.class && LicenseManager.confirm(LicenseCodes.EDITOR)) {
			return c.cast(new ActivityDiagramEditorImpl());
		}
		if (c == CompositeStructureDiagramEditor.class && LicenseManager.confirm(LicenseCodes.EDITOR)) {
			return c.cast(new CompositeStructureDiagramEditorImpl());
		}
		if (c == CompositeStructureModelEditor.class && LicenseManager.confirm(LicenseCodes.EDITOR)) {
			return c.cast(new CompositeStructureModelEditorImpl());
		}
		// Mind map editors are gated by a different license constant from the nine other editors.
		if (c == MindmapEditor.class && LicenseManager.confirm(b.lpY)) {
			return c.cast(new MindmapEditorImpl());
		}
		// Reached for an unknown type and for a refused license alike, so a null result does not
		// tell the caller which happened.
		return null;
	}
}
