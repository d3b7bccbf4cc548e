// Stand-in for the host application's FrameWidget, the toolkit-neutral main frame.
package net.astah.golf.widget;

public interface FrameWidget {
    Object getComponent();
}
