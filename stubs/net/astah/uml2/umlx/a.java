// Stand-in for the host application's UML model package: loads and registers the UML metamodel.
package net.astah.uml2.umlx;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.uml2.uml.UMLPackage;

public class a {
    public static EPackage gs() {
        EPackage.Registry.INSTANCE.put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
        return UMLPackage.eINSTANCE;
    }
}
