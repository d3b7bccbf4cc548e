// Stand-in for the editing API's INodePresentation: only the members this project calls or implements.
package com.change_vision.jude.api.inf.presentation;
import java.awt.geom.Point2D;
public interface INodePresentation extends IPresentation {
    Point2D getLocation();

    double getWidth();

    double getHeight();

    INodePresentation[] getParents();
}
