/*
 * Holds the single IProjectViewManager instance and closes a project by clearing the static
 * AppContext.current field that every caller shares.
 */
package app.editor;

import com.change_vision.jude.api.inf.view.IProjectViewManager;

/**
 * One per application: closing the project leaves no current project.
 */
public class ProjectViewManagerImpl implements IProjectViewManager {

    private static final ProjectViewManagerImpl instance = new ProjectViewManagerImpl();

    public static ProjectViewManagerImpl getInstance() {
        return instance;
    }

    public void closeProject() {
        // Nothing else is released here, and any code that reads AppContext.current afterwards
        // sees null.
        AppContext.current = null;
    }
}
