// Stand-in for the host application's message end: a point on a lifeline (cn(0)) with its
// occurrence as model and the message presentation it ends (avS()).
package net.astah.jmodel;

public class SequenceMessageEndPresentation extends JomtPresentation {
    private SequenceMessagePresentation message;

    public SequenceMessagePresentation avS() {
        return message;
    }

    public void setMessage(SequenceMessagePresentation message) {
        this.message = message;
    }
}
