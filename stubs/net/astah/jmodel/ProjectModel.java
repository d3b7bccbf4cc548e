// Stand-in for the host application's open project: the root UML model, kept in a resource of the
// session's editing domain.
package net.astah.jmodel;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;

public class ProjectModel {
    public final ProjectSession session = new ProjectSession();
    private final Model model = UMLFactory.eINSTANCE.createModel();

    public ProjectModel(String name) {
        Resource resource = new ResourceImpl(URI.createURI(name));
        session.getDomain().getResourceSet().getResources().add(resource);
        model.setName(name);
        resource.getContents().add(model);
    }

    public Model getModel() {
        return model;
    }
}
