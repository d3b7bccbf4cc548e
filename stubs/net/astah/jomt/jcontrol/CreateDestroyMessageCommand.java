// Stand-in for the host application's command creating a destroy message; the target lifeline
// ends at its receiving end.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.LifelinePresentation;
import net.astah.jmodel.SequenceMessageEndPresentation;

import org.eclipse.uml2.uml.MessageSort;

public class CreateDestroyMessageCommand extends CreateMessageCommand {
    @Override
    protected MessageSort sort() {
        return MessageSort.DELETE_MESSAGE_LITERAL;
    }

    @Override
    protected void received(LifelinePresentation lifeline, SequenceMessageEndPresentation end) {
        lifeline.setDestroyed(end);
    }
}
