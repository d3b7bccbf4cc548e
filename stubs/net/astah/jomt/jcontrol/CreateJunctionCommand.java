// Stand-in for the host application's command creating a junction pseudostate.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.PseudostateKind;

public class CreateJunctionCommand extends CreatePseudostateCommand {
    public CreateJunctionCommand() {
        super(PseudostateKind.JUNCTION_LITERAL);
    }
}
