// Stand-in for the editing API's SequenceDiagramEditor: only the members this project calls or implements.
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.ISequenceDiagram;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;

import java.awt.geom.Point2D;

public interface SequenceDiagramEditor {
    ISequenceDiagram createSequenceDiagram(INamedElement owner, String name) throws InvalidEditingException;

    INodePresentation createLifeline(String name, double x) throws InvalidEditingException;

    INodePresentation createCombinedFragment(String name, String kind, Point2D location, double width, double height) throws InvalidEditingException;

    INodePresentation createInteractionUse(String name, String label, ISequenceDiagram sd, Point2D point, double width, double height) throws InvalidEditingException;

    INodePresentation createStateInvariant(INodePresentation lifeline, String label, double y) throws InvalidEditingException;

    INodePresentation createTermination(INodePresentation lifeline) throws InvalidEditingException;

    ILinkPresentation createMessage(String name, INodePresentation source, INodePresentation target, double y) throws InvalidEditingException;

    ILinkPresentation createCreateMessage(String name, INodePresentation source, INodePresentation target, double y) throws InvalidEditingException;

    ILinkPresentation createDestroyMessage(String name, INodePresentation source, INodePresentation target, double y) throws InvalidEditingException;

    ILinkPresentation createReturnMessage(String name, ILinkPresentation message) throws InvalidEditingException;

    ILinkPresentation createLostMessage(String name, INodePresentation source, Point2D point) throws InvalidEditingException;

    ILinkPresentation createFoundMessage(String name, Point2D point, INodePresentation target) throws InvalidEditingException;
}
