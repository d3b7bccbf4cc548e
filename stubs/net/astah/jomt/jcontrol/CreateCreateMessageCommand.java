// Stand-in for the host application's command creating a create message; the target lifeline
// starts at its receiving end.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.LifelinePresentation;
import net.astah.jmodel.SequenceMessageEndPresentation;

import org.eclipse.uml2.uml.MessageSort;

public class CreateCreateMessageCommand extends CreateMessageCommand {
    @Override
    protected MessageSort sort() {
        return MessageSort.CREATE_MESSAGE_LITERAL;
    }

    @Override
    protected void received(LifelinePresentation lifeline, SequenceMessageEndPresentation end) {
        lifeline.setCreated(end);
    }
}
