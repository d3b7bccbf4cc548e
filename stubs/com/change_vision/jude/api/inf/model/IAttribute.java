// Stand-in for the editing API's IAttribute: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface IAttribute extends INamedElement {}
