// Stand-in for the host application's CreateNoteCommand: a comment in the diagram's owner, shown
// by the note presentation.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;

public class CreateNoteCommand extends PresentationCommand {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void run() {
        Comment comment = ((Element) diagram.getOwner()).createOwnedComment();
        comment.setBody(text);
        add(presentation, comment);
    }
}
