// Stand-in for the host application's CreateNoteAnchorCommand: the note's comment annotates the
// element, and the anchor links the note to the target presentation.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.JomtPresentation;
import net.astah.jmodel.NoteAnchorPresentation;

import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Element;

public class CreateNoteAnchorCommand extends PresentationCommand {
    private JomtPresentation source;
    private JomtPresentation target;
    private Element element;

    public void setSource(JomtPresentation source) {
        this.source = source;
    }

    public void setTarget(JomtPresentation target) {
        this.target = target;
    }

    public void setModelElement(Element element) {
        this.element = element;
    }

    @Override
    protected void run() {
        ((Comment) source.atC()).getAnnotatedElements().add(element);
        ((NoteAnchorPresentation) presentation).setEnds(source, target);
        add(presentation, element);
    }
}
