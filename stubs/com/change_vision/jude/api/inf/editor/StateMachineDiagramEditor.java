// Stand-in for the editing API's StateMachineDiagramEditor: only the members this project calls or implements.
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.IStateMachineDiagram;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;

import java.awt.geom.Point2D;

public interface StateMachineDiagramEditor {
    IStateMachineDiagram createStatemachineDiagram(INamedElement owner, String name) throws InvalidEditingException;

    INodePresentation createState(String name, INodePresentation parent, Point2D location) throws InvalidEditingException;

    void addRegion(INodePresentation state, boolean isHorizontalMode) throws InvalidEditingException;

    void deleteRegion(INodePresentation state, int regionId) throws InvalidEditingException;

    INodePresentation createInitialPseudostate(INodePresentation parent, Point2D location) throws InvalidEditingException;

    INodePresentation createChoicePseudostate(INodePresentation parent, Point2D location) throws InvalidEditingException;

    INodePresentation createJunctionPseudostate(INodePresentation parent, Point2D location) throws InvalidEditingException;

    INodePresentation createShallowHistoryPseudostate(INodePresentation parent, Point2D location) throws InvalidEditingException;

    INodePresentation createDeepHistoryPseudostate(INodePresentation parent, Point2D location) throws InvalidEditingException;

    INodePresentation createFinalState(INodePresentation parent, Point2D location) throws InvalidEditingException;

    INodePresentation createSubmachineState(INodePresentation parent, IStateMachineDiagram submachine, Point2D location) throws InvalidEditingException;

    ILinkPresentation createTransition(INodePresentation source, INodePresentation target) throws InvalidEditingException;

    void changeParentOfState(INodePresentation state, INodePresentation parent) throws InvalidEditingException;
}
