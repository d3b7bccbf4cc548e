// Stand-in for the host application's command creating a message between two presentations. A
// missing source or target makes a found or lost message. Each present end becomes a message
// occurrence on the end's lifeline, drawn as a message end presentation at the end's point.
package net.astah.jomt.jcontrol;

import java.util.List;

import net.astah.golf.geom2D.e;
import net.astah.jmodel.CombinedFragmentPresentation;
import net.astah.jmodel.LifelinePresentation;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.SequenceMessageEndPresentation;
import net.astah.jmodel.SequenceMessagePresentation;
import net.astah.jmodel.UMLSequenceDiagram;

import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.UMLPackage;

public class CreateMessageCommand extends DiagramCommand {
    private SequenceMessagePresentation presentation;
    private CombinedFragmentPresentation enclosing;
    private Presentation source;
    private Presentation target;
    private List<e> points;

    public void o(SequenceMessagePresentation presentation) {
        this.presentation = presentation;
    }

    public void g(CombinedFragmentPresentation enclosing) {
        this.enclosing = enclosing;
    }

    public void aM(Presentation source) {
        this.source = source;
    }

    public void aN(Presentation target) {
        this.target = target;
    }

    public void cp(List<e> points) {
        this.points = points;
    }

    protected MessageSort sort() {
        return MessageSort.SYNCH_CALL_LITERAL;
    }

    /** Marks the target lifeline, for messages that create or destroy it. */
    protected void received(LifelinePresentation lifeline, SequenceMessageEndPresentation end) {
    }

    @Override
    protected void run() {
        Interaction interaction = ((UMLSequenceDiagram) diagram).getInteraction();
        Message message = interaction.createMessage(null);
        message.setMessageSort(sort());
        presentation.setPoints(points);
        SequenceMessageEndPresentation sendEnd = end(source, message, points.get(0));
        SequenceMessageEndPresentation receiveEnd = end(target, message, points.get(1));
        if (sendEnd != null) {
            message.setSendEvent((MessageOccurrenceSpecification) sendEnd.atC());
        }
        if (receiveEnd != null) {
            message.setReceiveEvent((MessageOccurrenceSpecification) receiveEnd.atC());
            received(lifeline(target), receiveEnd);
        }
        presentation.setEnds(sendEnd, receiveEnd);
        add(presentation, message);
    }

    private SequenceMessageEndPresentation end(Presentation presentation, Message message, e point) {
        if (presentation == null) {
            return null;
        }
        MessageOccurrenceSpecification occurrence = (MessageOccurrenceSpecification) createFragment(enclosing,
                UMLPackage.Literals.MESSAGE_OCCURRENCE_SPECIFICATION);
        occurrence.setMessage(message);
        LifelinePresentation lifeline = lifeline(presentation);
        occurrence.getCovereds().add(lifeline.atR());
        SequenceMessageEndPresentation end = new SequenceMessageEndPresentation();
        end.setLocation(point);
        end.setMessage(this.presentation);
        end.addServer(lifeline);
        add(end, occurrence);
        return end;
    }

    /** The lifeline a presentation hangs on, through the presentations it hangs on. */
    private static LifelinePresentation lifeline(Presentation presentation) {
        while (!(presentation instanceof LifelinePresentation)) {
            presentation = presentation.cn(0);
        }
        return (LifelinePresentation) presentation;
    }
}
