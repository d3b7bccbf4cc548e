// Stand-in for the editing API's ICombinedFragment: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
public interface ICombinedFragment extends INamedElement {
    void setInteractionOperator(String operator) throws InvalidEditingException;
}
