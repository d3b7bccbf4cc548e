// Stand-in for the editing API's ILinkPresentation: only the members this project calls or implements.
package com.change_vision.jude.api.inf.presentation;

public interface ILinkPresentation extends IPresentation {}
