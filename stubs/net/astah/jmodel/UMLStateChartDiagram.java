// Stand-in for the host application's state machine diagram and the state machine it shows.
package net.astah.jmodel;

import org.eclipse.uml2.uml.StateMachine;

public class UMLStateChartDiagram extends UMLDiagram {
    private final StateMachine stateMachine;

    public UMLStateChartDiagram(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    public StateMachine getStateMachine() {
        return stateMachine;
    }
}
