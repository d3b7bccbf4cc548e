/*
 * Hands out the diagram, project, extra-view, icon and look-and-feel managers, creating each on
 * first request and keeping it for later calls, and reaches the Swing main window through the
 * shared AppContext shell. The diagram manager comes from an overridable factory method, while the
 * other four come from getInstance calls. The close and refresh methods only forward to managers
 * that a getter has already created, so calling them before any getter does nothing. Message
 * restraint is not stored here but read and written through MessageSettings.
 */
package app.editor;

import com.change_vision.jude.api.inf.view.IDiagramViewManager;
import com.change_vision.jude.api.inf.view.IExtraViewManager;
import com.change_vision.jude.api.inf.view.IIconManager;
import com.change_vision.jude.api.inf.view.ILookAndFeelManager;
import com.change_vision.jude.api.inf.view.IProjectViewManager;
import com.change_vision.jude.api.inf.view.IViewManager;

import javax.swing.JFrame;

import net.astah.golf.widget.FrameWidget;
import net.astah.jomt.jview.MainWindow;
import net.astah.jomt.jview.MessageSettings;
import net.astah.jomt.jview.ViewShell;
import net.astah.jomt.jview.ViewUpdateListener;

public class AstahViewManager implements IViewManager, ViewUpdateListener {

    private IDiagramViewManager diagramViewManager;
    
    private IProjectViewManager projectViewManager;
    
    private IExtraViewManager extraViewManager;
    
    private IIconManager iconManager;
    
    private ILookAndFeelManager lookAndFeelManager;
    
    /**
     * Registration happens only if the shell already exists when this object is built; an instance
     * created before the shell is set is never registered by this constructor.
     */
    public AstahViewManager() {
        if (AppContext.shell != null) {
            AppContext.shell.addViewUpdateListener(this);
        }
    }

    public IDiagramViewManager getDiagramViewManager() {
        if (diagramViewManager == null) {
            diagramViewManager = createDiagramViewManager();
        }
        return diagramViewManager;
    }
    
    /**
     * Subclasses can override this to supply another diagram manager, but closeAllDiagrams and
     * refreshDiagrams cast the cached result to DiagramViewManagerImpl, so a replacement has to
     * extend that class.
     */
    protected IDiagramViewManager createDiagramViewManager() {
        return new DiagramViewManagerImpl();
    }

    public IProjectViewManager getProjectViewManager() {
        if (projectViewManager == null) {
            projectViewManager = ProjectViewManagerImpl.getInstance();
        }
        return projectViewManager;
    }

    public IExtraViewManager getExtraViewManager() {
        if (extraViewManager == null) {
            extraViewManager = ExtraViewManagerImpl.getInstance();
        }
        return extraViewManager;
    }

    public IIconManager getIconManager() {
        if (iconManager == null) {
            iconManager = IconManagerImpl.getInstance();
        }
        return iconManager;
    }
    
    public ILookAndFeelManager getLookAndFeelManager() {
        if (lookAndFeelManager == null) {
            lookAndFeelManager = LookAndFeelManagerImpl.getInstance();
        }
        return lookAndFeelManager;
    }

    /**
     * Returns null as soon as the shell, its main window or that window's frame is absent;
     * otherwise the frame widget is cast to SwingFrameWidget and its Swing component is returned.
     */
    public JFrame getMainFrame() {
        ViewShell shell = AppContext.shell;
        if (shell == null) {
            return null;
        }
        MainWindow mainWindow = shell.getMainWindow();
        if (mainWindow == null) {
            return null;
        }
        FrameWidget mainFrame = mainWindow.getFrame();
        if (mainFrame == null) {
            return null;
        }
        return ((SwingFrameWidget) mainFrame).getComponent();
    }

    /**
     * The field stays null until getDiagramViewManager is first called, so before that this method
     * has nothing to close.
     */
    public void closeAllDiagrams() {
        if (diagramViewManager != null) {
            ((DiagramViewManagerImpl) diagramViewManager).closeAllDiagrams();
        }
    }

    public void closeProject() {
        if (projectViewManager != null) {
            ((ProjectViewManagerImpl) projectViewManager).closeProject();
        }
    }

    public void refreshDiagrams() {
        if (diagramViewManager != null) {
            ((DiagramViewManagerImpl) diagramViewManager).refreshDiagrams();
        }
    }    
    
    public void setRestrainMessage(boolean on) {
        MessageSettings.setRestrainMessage(on);
    }
    
    public boolean isRestrainMessage() {
        return MessageSettings.isRestrainMessage();
    }
}
