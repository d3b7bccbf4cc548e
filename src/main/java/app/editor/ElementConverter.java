/*
 * Maps host objects to API wrappers through one process-wide instance and one map. convert picks
 * the wrapper class from the element's type, and toPresentation always makes a
 * PresentationWrapper. Both are synchronized on the instance, so two threads asking for the same
 * object still get one wrapper. Editors and wrappers call back into it whenever they return an
 * owner, end or presentation, which is what lets them compare wrappers by reference.
 */
package app.editor;

import java.util.HashMap;
import java.util.Map;

import net.astah.jmodel.Presentation;
import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UMLSequenceDiagram;
import net.astah.jmodel.UMLStateChartDiagram;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.ExtensionPoint;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.UseCase;
import org.eclipse.uml2.uml.Vertex;

/**
 * Turns model elements, host diagrams and host presentations into their API wrappers. Each object
 * keeps one wrapper, so callers may compare wrappers by reference. Null gives null.
 */
public class ElementConverter {

    private static final ElementConverter instance = new ElementConverter();

    /**
     * Shared by convert and toPresentation and keyed by the host object, so the first call for an
     * object decides the wrapper that later calls return. Entries are never removed, which keeps
     * each wrapper's identity stable.
     */
    private final Map<Object, Object> wrappers = new HashMap<Object, Object>();

    public static ElementConverter getInstance() {
        return instance;
    }

    public synchronized Object convert(Object element) {
        // A non-null element must be an EModelElement, since wrap receives it through a cast.
        return element == null ? null : wrappers.computeIfAbsent(element, e -> wrap((EModelElement) e));
    }

    public synchronized Object toPresentation(Object presentation) {
        return presentation == null ? null
                : wrappers.computeIfAbsent(presentation, p -> new PresentationWrapper((Presentation) p));
    }

    /**
     * The order of checks matters: in UML2 a UseCase and an Interaction are also Classifiers, and
     * a State is also a Vertex. Moving the Classifier or Vertex check earlier would give them the
     * wrong wrapper. Anything unmatched gets a plain EmfElementWrapper.
     */
    private static Object wrap(EModelElement element) {
        // Diagram kinds are tested before UMLDiagram, so only a diagram of neither specific kind
        // becomes a UseCaseDiagramWrapper.
        if (element instanceof UMLStateChartDiagram) {
            return new StateMachineDiagramWrapper((UMLStateChartDiagram) element);
        }
        if (element instanceof UMLSequenceDiagram) {
            return new SequenceDiagramWrapper((UMLSequenceDiagram) element);
        }
        if (element instanceof UMLDiagram) {
            return new UseCaseDiagramWrapper((UMLDiagram) element);
        }
        if (element instanceof UseCase) {
            return new UseCaseWrapper((UseCase) element);
        }
        if (element instanceof Interaction) {
            return new InteractionWrapper((Interaction) element);
        }
        if (element instanceof Package) {
            return new PackageWrapper((Package) element);
        }
        if (element instanceof Classifier) {
            return new ClassWrapper((Classifier) element);
        }
        if (element instanceof Extend) {
            return new ExtendWrapper((Extend) element);
        }
        if (element instanceof Include) {
            return new IncludeWrapper((Include) element);
        }
        if (element instanceof ExtensionPoint) {
            return new ExtensionPointWrapper((ExtensionPoint) element);
        }
        if (element instanceof Dependency) {
            return new DependencyElement((Dependency) element);
        }
        if (element instanceof State) {
            return new StateWrapper((State) element);
        }
        if (element instanceof Vertex) {
            return new VertexWrapper((Vertex) element);
        }
        if (element instanceof Message) {
            return new MessageWrapper((Message) element);
        }
        if (element instanceof CombinedFragment) {
            return new CombinedFragmentWrapper((CombinedFragment) element);
        }
        return new EmfElementWrapper(element);
    }
}
