// Stand-in for the editing API's ISequenceDiagram: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface ISequenceDiagram extends IDiagram {
    IInteraction getInteraction();
}
