/*
 * Exposes a UML2 extension point through the API's IExtentionPoint interface and adds nothing to
 * what EmfElementWrapper gives.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IExtentionPoint;

import org.eclipse.uml2.uml.ExtensionPoint;

public class ExtensionPointWrapper extends EmfElementWrapper implements IExtentionPoint {

    public ExtensionPointWrapper(ExtensionPoint extensionPoint) {
        super(extensionPoint);
    }
}
