// Stand-in for the editing API's IDiagramViewManager: only the members this project calls or implements.
package com.change_vision.jude.api.inf.view;

public interface IDiagramViewManager {}
