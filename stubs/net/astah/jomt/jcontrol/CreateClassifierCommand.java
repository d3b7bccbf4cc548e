// Stand-in for the host application's CreateClassifierCommand: draws a classifier of the model on
// the diagram, nested in a parent presentation when one is given.
package net.astah.jomt.jcontrol;

import net.astah.jmodel.JomtPresentation;

import org.eclipse.emf.ecore.EObject;

public class CreateClassifierCommand extends DiagramCommand {
    private JomtPresentation parent;
    private JomtPresentation presentation;
    private EObject model;

    public void D(JomtPresentation parent) {
        this.parent = parent;
    }

    public void L(JomtPresentation presentation) {
        this.presentation = presentation;
    }

    public void h(EObject model) {
        this.model = model;
    }

    @Override
    protected void run() {
        if (parent != null) {
            presentation.addServer(parent);
        }
        add(presentation, model);
    }
}
