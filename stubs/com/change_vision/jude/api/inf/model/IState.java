// Stand-in for the editing API's IState: only the members this project calls or implements.
package com.change_vision.jude.api.inf.model;

public interface IState extends IVertex {
    int getRegionSize();
}
