// Stand-in for the host application's UML item providers: the one adapter factory of the model.
package net.astah.uml2.umlx.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

public class c {
    private static final AdapterFactory factory = new ReflectiveItemProviderAdapterFactory();

    public static AdapterFactory gs() {
        return factory;
    }
}
