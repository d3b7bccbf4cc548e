/*
 * Exposes a UML2 Package through the API and hands the package back, typed, through getUmlPackage.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IPackage;

import org.eclipse.uml2.uml.Package;

public class PackageWrapper extends EmfElementWrapper implements IPackage {

    public PackageWrapper(Package umlPackage) {
        super(umlPackage);
    }

    public Package getUmlPackage() {
        return (Package) getEmfElement();
    }
}
