// Stand-in for the host application's note anchor presentation.
package net.astah.jmodel;

public class NoteAnchorPresentation extends BinaryRelationPresentation {
}
