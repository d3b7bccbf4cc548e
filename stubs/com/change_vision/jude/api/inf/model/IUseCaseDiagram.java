// Stand-in for the editing API's IUseCaseDiagram: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface IUseCaseDiagram extends IDiagram {}
