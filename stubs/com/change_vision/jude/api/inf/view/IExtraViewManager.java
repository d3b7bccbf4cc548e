// Stand-in for the editing API's IExtraViewManager: only the members this project calls or implements.
package com.change_vision.jude.api.inf.view;

public interface IExtraViewManager {}
