// Stand-in for the host application's main window: its frame widget and the diagrams open in it.
package net.astah.jomt.jview;

import java.util.ArrayList;
import java.util.List;

import net.astah.dd.di.Diagram;
import net.astah.golf.widget.FrameWidget;

public class MainWindow {
    private final FrameWidget frame;
    private final List<Diagram> openDiagrams = new ArrayList<Diagram>();
    private final List<Diagram> refreshed = new ArrayList<Diagram>();

    public MainWindow(FrameWidget frame) {
        this.frame = frame;
    }

    public FrameWidget getFrame() {
        return frame;
    }

    public List<Diagram> getOpenDiagrams() {
        return openDiagrams;
    }

    /** Redraws one open diagram; the stand-in keeps the order in which diagrams were redrawn. */
    public void refresh(Diagram diagram) {
        refreshed.add(diagram);
    }

    public List<Diagram> getRefreshed() {
        return refreshed;
    }
}
