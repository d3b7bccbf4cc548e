// Stand-in for the host application's lookup of a model element's presentation.
package net.astah.jmodel;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EObject;

public class O {
    /** The first presentation of the given type that shows the element, or null. */
    public static <T extends Presentation> T g(EObject element, Class<T> type) {
        for (Adapter adapter : element.eAdapters()) {
            if (type.isInstance(adapter)) {
                return type.cast(adapter);
            }
        }
        return null;
    }
}
