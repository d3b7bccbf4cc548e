/*
 * Exposes a UML2 Message through the API and works out from its message sort whether the message
 * is asynchronous.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IMessage;

import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageSort;

public class MessageWrapper extends EmfElementWrapper implements IMessage {

    public MessageWrapper(Message message) {
        super(message);
    }

    public boolean isAsynchronous() {
        MessageSort sort = ((Message) getEmfElement()).getMessageSort();
        // Only the two asynchronous sorts give true, so synchronous calls, replies, create
        // messages and delete messages all give false.
        return sort == MessageSort.ASYNCH_CALL_LITERAL || sort == MessageSort.ASYNCH_SIGNAL_LITERAL;
    }
}
