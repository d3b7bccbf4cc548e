// Stand-in for the host application's listener of view updates.
package net.astah.jomt.jview;

public interface ViewUpdateListener {
    void refreshDiagrams();
}
