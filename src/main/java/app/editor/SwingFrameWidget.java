/*
 * Adapts a Swing JFrame to the host's FrameWidget interface by holding the frame and handing it
 * back from getComponent.
 */
package app.editor;

import javax.swing.JFrame;

import net.astah.golf.widget.FrameWidget;

/**
 * The host frame widget around the Swing main frame.
 */
public class SwingFrameWidget implements FrameWidget {

    private final JFrame frame;

    public SwingFrameWidget(JFrame frame) {
        this.frame = frame;
    }

    public JFrame getComponent() {
        return frame;
    }
}
