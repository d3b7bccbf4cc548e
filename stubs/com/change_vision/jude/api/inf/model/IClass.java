// Stand-in for the editing API's IClass: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface IClass extends INamedElement {}
