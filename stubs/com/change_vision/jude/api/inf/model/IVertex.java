// Stand-in for the editing API's IVertex: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface IVertex extends INamedElement {}
