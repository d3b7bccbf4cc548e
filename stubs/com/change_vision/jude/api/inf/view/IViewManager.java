// Stand-in for the editing API's IViewManager: only the members this project calls or implements.
package com.change_vision.jude.api.inf.view;
import javax.swing.JFrame;
public interface IViewManager {
    IDiagramViewManager getDiagramViewManager();

    IProjectViewManager getProjectViewManager();

    IExtraViewManager getExtraViewManager();

    IIconManager getIconManager();

    ILookAndFeelManager getLookAndFeelManager();

    JFrame getMainFrame();

    void closeAllDiagrams();

    void closeProject();

    void refreshDiagrams();

    void setRestrainMessage(boolean on);

    boolean isRestrainMessage();
}
