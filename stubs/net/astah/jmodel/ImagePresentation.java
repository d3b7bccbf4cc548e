// Stand-in for the host application's image presentation.
package net.astah.jmodel;

public class ImagePresentation extends JomtPresentation {
}
