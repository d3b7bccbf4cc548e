/*
 * Only a constructor is here; name, owner and read-only state come from EmfElementWrapper.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IClass;

import org.eclipse.uml2.uml.Classifier;

/**
 * The API form of a classifier such as an actor or a class.
 */
public class ClassWrapper extends EmfElementWrapper implements IClass {

    public ClassWrapper(Classifier classifier) {
        super(classifier);
    }
}
