/*
 * Exposes a UML2 UseCase through the API and reuses ClassWrapper for everything it shares with
 * classes.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IUseCase;

import org.eclipse.uml2.uml.UseCase;

public class UseCaseWrapper extends ClassWrapper implements IUseCase {

    public UseCaseWrapper(UseCase useCase) {
        super(useCase);
    }
}
