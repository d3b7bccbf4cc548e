/*
 * Adapts a UML2 Dependency to the IDependency interface, converting its first supplier and first
 * client through ElementConverter.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IDependency;
import com.change_vision.jude.api.inf.model.INamedElement;

import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;

public class DependencyElement extends EmfElementWrapper implements IDependency {

	/**
	 * Same object given to the superclass, kept with its Dependency type so the getters need no
	 * cast.
	 */
	Dependency dependency = null;

	public DependencyElement(Dependency dependency) {
		super(dependency);
		this.dependency = dependency;
	}

	@Override
	public INamedElement getSupplier() {
		// Only index 0 is read; an empty supplier list makes get(0) throw.
		final NamedElement element = (NamedElement) dependency.getSuppliers().get(0);
		return (INamedElement) ElementConverter.getInstance().convert(element);
	}

	@Override
	public INamedElement getClient() {
		final NamedElement element = (NamedElement) dependency.getClients().get(0);
		return (INamedElement) ElementConverter.getInstance().convert(element);
	}

}
