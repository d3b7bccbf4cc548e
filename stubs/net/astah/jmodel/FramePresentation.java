// Stand-in for the host application's sequence diagram frame presentation.
package net.astah.jmodel;

public class FramePresentation extends JomtPresentation {
}
