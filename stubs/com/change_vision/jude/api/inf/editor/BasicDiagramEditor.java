// Stand-in for the editing API's BasicDiagramEditor: only the members this project calls or implements.
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IElement;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.presentation.IPresentation;

import java.awt.Image;
import java.awt.geom.Point2D;
import java.io.File;

public interface BasicDiagramEditor {
    ILinkPresentation createNoteAnchor(INodePresentation source, IPresentation target) throws InvalidEditingException;

    ILinkPresentation createNoteAnchor(INodePresentation source, IPresentation target, IElement child) throws InvalidEditingException;

    INodePresentation createNote(String text, Point2D pt) throws InvalidEditingException;

    INodePresentation createText(String text, Point2D pt) throws InvalidEditingException;

    INodePresentation createImage(Image img, Point2D point) throws InvalidEditingException;

    INodePresentation createImage(File file, Point2D point) throws InvalidEditingException;

    INodePresentation createRect(Point2D point, double width, double height) throws InvalidEditingException;

    ILinkPresentation createLine(Point2D from, Point2D to) throws InvalidEditingException;
}
