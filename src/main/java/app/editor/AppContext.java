/*
 * Holds two static slots and one project. AbstractDiagramEditor's state check fails while current
 * is null, and DiagramViewManagerImpl does nothing while shell is null.
 */
package app.editor;

import net.astah.jmodel.ProjectModel;
import net.astah.jomt.jview.ViewShell;

/**
 * The host's state that the editors read: the view shell and the open project. Whoever starts the
 * host sets both.
 */
public class AppContext {

    public static ViewShell shell;

    public static AppContext current;

    private final ProjectModel project;

    public AppContext(ProjectModel project) {
        this.project = project;
    }

    public ProjectModel getProject() {
        return project;
    }
}
