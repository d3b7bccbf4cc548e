/*
 * Exposes a UML2 Include through the API and turns both of its use cases into API objects through
 * ElementConverter.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IInclude;
import com.change_vision.jude.api.inf.model.IUseCase;

import org.eclipse.uml2.uml.Include;

public class IncludeWrapper extends EmfElementWrapper implements IInclude {

    public IncludeWrapper(Include include) {
        super(include);
    }

    public IUseCase getIncludingCase() {
        // The converted object is cast to IUseCase, so any other result from the converter throws
        // ClassCastException.
        return (IUseCase) ElementConverter.getInstance().convert(((Include) getEmfElement()).getIncludingCase());
    }

    public IUseCase getAddition() {
        return (IUseCase) ElementConverter.getInstance().convert(((Include) getEmfElement()).getAddition());
    }
}
