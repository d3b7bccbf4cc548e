// Stand-in for the host application's sequence diagram and the interaction it shows.
package net.astah.jmodel;

import org.eclipse.uml2.uml.Interaction;

public class UMLSequenceDiagram extends UMLDiagram {
    private final Interaction interaction;

    public UMLSequenceDiagram(Interaction interaction) {
        this.interaction = interaction;
    }

    public Interaction getInteraction() {
        return interaction;
    }
}
