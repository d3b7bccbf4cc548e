// Stand-in for the host application's view shell: the main window and the view update listeners.
package net.astah.jomt.jview;

import java.util.ArrayList;
import java.util.List;

public class ViewShell {
    private final MainWindow mainWindow;
    private final List<ViewUpdateListener> listeners = new ArrayList<ViewUpdateListener>();

    public ViewShell(MainWindow mainWindow) {
        this.mainWindow = mainWindow;
    }

    public MainWindow getMainWindow() {
        return mainWindow;
    }

    public void addViewUpdateListener(ViewUpdateListener listener) {
        listeners.add(listener);
    }

    /** Tells every listener that the views changed. */
    public void updateViews() {
        for (ViewUpdateListener listener : listeners) {
            listener.refreshDiagrams();
        }
    }
}
