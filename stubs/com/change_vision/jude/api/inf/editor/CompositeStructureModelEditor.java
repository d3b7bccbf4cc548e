// Stand-in for the editing API's CompositeStructureModelEditor: only the members this project calls or implements.
package com.change_vision.jude.api.inf.editor;

public interface CompositeStructureModelEditor {}
