// Stand-in for the editing API's IMessage: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface IMessage extends INamedElement {
    boolean isAsynchronous();
}
