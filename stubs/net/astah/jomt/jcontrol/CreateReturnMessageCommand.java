// Stand-in for the host application's command creating a reply message.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.MessageSort;

public class CreateReturnMessageCommand extends CreateMessageCommand {
    @Override
    protected MessageSort sort() {
        return MessageSort.REPLY_LITERAL;
    }
}
