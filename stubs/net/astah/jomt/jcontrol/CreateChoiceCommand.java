// Stand-in for the host application's command creating a choice pseudostate.
package net.astah.jomt.jcontrol;

import org.eclipse.uml2.uml.PseudostateKind;

public class CreateChoiceCommand extends CreatePseudostateCommand {
    public CreateChoiceCommand() {
        super(PseudostateKind.CHOICE_LITERAL);
    }
}
