/*
 * Implements two view actions on the main window reached through AppContext.shell: clearing the
 * window's list of open diagrams, and asking the window to refresh each diagram in that list in
 * turn.
 */
package app.editor;

import com.change_vision.jude.api.inf.view.IDiagramViewManager;

import net.astah.dd.di.Diagram;
import net.astah.jomt.jview.MainWindow;

/**
 * Acts on the diagrams open in the host's main window; without a shell or window it does nothing.
 */
public class DiagramViewManagerImpl implements IDiagramViewManager {

    public void closeAllDiagrams() {
        MainWindow window = getMainWindow();
        if (window != null) {
            window.getOpenDiagrams().clear();
        }
    }

    public void refreshDiagrams() {
        MainWindow window = getMainWindow();
        if (window != null) {
            for (Diagram diagram : window.getOpenDiagrams()) {
                window.refresh(diagram);
            }
        }
    }

    private static MainWindow getMainWindow() {
        // Null when no shell is set; both actions check for null before touching the window.
        return AppContext.shell == null ? null : AppContext.shell.getMainWindow();
    }
}
