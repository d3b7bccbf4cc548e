// Stand-in for the host application's Icon, a toolkit-neutral image of a given size.
package net.astah.golf.widget;

public interface Icon {
    int getIconWidth();

    int getIconHeight();
}
