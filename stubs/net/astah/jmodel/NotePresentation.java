// Stand-in for the host application's note presentation.
package net.astah.jmodel;

public class NotePresentation extends JomtPresentation {
}
