/*
 * Adapts any EMF model element to the API's named element. Owner lookups go back through
 * ElementConverter, so the owner returned is the same shared wrapper every other caller sees, and
 * a top-level element, having no container, gives null.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IElement;
import com.change_vision.jude.api.inf.model.INamedElement;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.NamedElement;

/**
 * The API form of a model element. ElementConverter makes one per element, so wrappers compare by
 * reference.
 */
public class EmfElementWrapper implements INamedElement {

    private final EModelElement element;

    public EmfElementWrapper(EModelElement element) {
        this.element = element;
    }

    public EModelElement getEmfElement() {
        return element;
    }

    public IElement getOwner() {
        return (IElement) ElementConverter.getInstance().convert(element.eContainer());
    }

    public String getName() {
        // UML elements are tested first because their names live on NamedElement, not
        // ENamedElement. An element of neither kind has no name, so getName and toString return
        // null.
        if (element instanceof NamedElement) {
            return ((NamedElement) element).getName();
        }
        return element instanceof ENamedElement ? ((ENamedElement) element).getName() : null;
    }

    /**
     * Read-only is the state of the element's resource in its editing domain. An element outside
     * any domain is writable.
     */
    public boolean isReadOnly() {
        // getEditingDomainFor returns null when no domain is found, which makes the element
        // writable. Otherwise the domain's answer for the element's resource is used.
        EditingDomain domain = AdapterFactoryEditingDomain.getEditingDomainFor(element);
        return domain != null && domain.isReadOnly(element.eResource());
    }

    @Override
    public String toString() {
        return getName();
    }
}
