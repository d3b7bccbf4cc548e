// Stand-in for the host application's activation presentation and the messages it sends.
package net.astah.jmodel;

import java.util.ArrayList;
import java.util.List;

public class ExecutionSpecificationPresentation extends JomtPresentation {
    private final List<Presentation> sent = new ArrayList<Presentation>();

    public List<Presentation> avY() {
        return sent;
    }
}
