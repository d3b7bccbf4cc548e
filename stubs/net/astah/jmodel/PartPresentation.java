// Stand-in for the host application's part presentation.
package net.astah.jmodel;

public class PartPresentation extends JomtPresentation {
}
