/*
 * Wraps a UML extend relation. Both ends are looked up through ElementConverter, so a null end
 * gives null and a present end is the same use case wrapper callers see elsewhere.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IExtend;
import com.change_vision.jude.api.inf.model.IUseCase;

import org.eclipse.uml2.uml.Extend;

public class ExtendWrapper extends EmfElementWrapper implements IExtend {

    public ExtendWrapper(Extend extend) {
        super(extend);
    }

    public IUseCase getExtension() {
        return (IUseCase) ElementConverter.getInstance().convert(((Extend) getEmfElement()).getExtension());
    }

    public IUseCase getExtendedCase() {
        return (IUseCase) ElementConverter.getInstance().convert(((Extend) getEmfElement()).getExtendedCase());
    }
}
