// Stand-in for the host application's command creating an initial pseudostate.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.PseudostateKind;

public class CreateInitialStateCommand extends CreatePseudostateCommand {
    public CreateInitialStateCommand() {
        super(PseudostateKind.INITIAL_LITERAL);
    }
}
