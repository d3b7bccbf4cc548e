// Stand-in for the host application's command creating a shallow history pseudostate.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.PseudostateKind;

public class CreateShallowHistoryCommand extends CreatePseudostateCommand {
    public CreateShallowHistoryCommand() {
        super(PseudostateKind.SHALLOW_HISTORY_LITERAL);
    }
}
