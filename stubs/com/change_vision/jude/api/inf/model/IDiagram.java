// Stand-in for the editing API's IDiagram: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface IDiagram extends INamedElement {}
