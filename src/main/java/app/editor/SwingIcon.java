/*
 * Adapts a Swing ImageIcon to the host's Icon interface and reads the width and height from the
 * image icon on every call, so nothing is cached.
 */
package app.editor;

import javax.swing.ImageIcon;

import net.astah.golf.widget.Icon;

/**
 * A host icon backed by a Swing ImageIcon.
 */
public class SwingIcon implements Icon {

    private final ImageIcon icon;

    public SwingIcon(ImageIcon icon) {
        this.icon = icon;
    }

    public int getIconWidth() {
        return icon.getIconWidth();
    }

    public int getIconHeight() {
        return icon.getIconHeight();
    }
}
