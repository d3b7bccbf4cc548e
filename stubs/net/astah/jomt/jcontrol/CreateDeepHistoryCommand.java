// Stand-in for the host application's command creating a deep history pseudostate.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.PseudostateKind;

public class CreateDeepHistoryCommand extends CreatePseudostateCommand {
    public CreateDeepHistoryCommand() {
        super(PseudostateKind.DEEP_HISTORY_LITERAL);
    }
}
