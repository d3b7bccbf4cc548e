package app.editor;

import com.change_vision.jude.api.inf.editor.SequenceDiagramEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.ICombinedFragment;
import com.change_vision.jude.api.inf.model.IMessage;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.ISequenceDiagram;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.presentation.IPresentation;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.astah.dd.di.Diagram;
import net.astah.golf.geom2D.e;
import net.astah.golf.geom2D.f;
import net.astah.golf.model.c;
import net.astah.golf.model.x;
import net.astah.jmodel.CombinedFragmentPresentation;
import net.astah.jmodel.ExecutionSpecificationPresentation;
import net.astah.jmodel.FramePresentation;
import net.astah.jmodel.InteractionUsePresentation;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.LabelPresentation;
import net.astah.jmodel.LifelinePresentation;
import net.astah.jmodel.N;
import net.astah.jmodel.O;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.RectPresentation;
import net.astah.jmodel.SequenceDestructionPresentation;
import net.astah.jmodel.SequenceMessageEndPresentation;
import net.astah.jmodel.SequenceMessagePresentation;
import net.astah.jmodel.StateInvariantPresentation;
import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UMLSequenceDiagram;
import net.astah.jomt.jcontrol.CreateCombinedFragmentCommand;
import net.astah.jomt.jcontrol.CreateCreateMessageCommand;
import net.astah.jomt.jcontrol.CreateDestroyMessageCommand;
import net.astah.jomt.jcontrol.CreateInteractionUseCommand;
import net.astah.jomt.jcontrol.CreateLifelineCommand;
import net.astah.jomt.jcontrol.CreateMessageCommand;
import net.astah.jomt.jcontrol.CreateReturnMessageCommand;
import net.astah.jomt.jcontrol.CreateSequenceDiagramFromPrjCommand;
import net.astah.jomt.jcontrol.CreateStateInvariantCommand;
import net.astah.jomt.jcontrol.CreateTerminationCommand;
import net.astah.jomt.jcontrol.CreateUMLDiagramFromPrjCommand;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Gate;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.InteractionFragment;
import org.eclipse.uml2.uml.InteractionOperatorKind;
import org.eclipse.uml2.uml.InteractionUse;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.UMLFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation class of SequenceDiagramEditor.
 *
 */
public class SequenceDiagramEditorImpl extends AbstractDiagramEditor implements
	SequenceDiagramEditor {

    // for logging the error information
    private static final Logger logger = LoggerFactory
	    .getLogger(SequenceDiagramEditorImpl.class);

    /**
     * Creates ISequenceDiagram correspond to passed elements.
     * 
     * @param owner
     *            owner of the ISequenceDiagram
     * @param name
     *            name of the ISequenceDiagram (unique in owner)
     * @return ISequenceDiagram
     * @throws InvalidEditingException
     *             the exception that is thrown when this operation is failed
     */
    public ISequenceDiagram createSequenceDiagram(INamedElement owner,
	    String name) throws InvalidEditingException {
	if (owner == null || name == null) {
	    throw new InvalidEditingException("parameterError",
		    "Parameter should be set correctly.");
	}
	validateName(name);
	validateElement(owner);
	checkEditable(owner);
	if (!isValidOwner(owner)) {
	    throw new InvalidEditingException("invalidOwner",
		    "Owner is invalid.");
	}

	// create command
	CreateSequenceDiagramFromPrjCommand createSqCmd = createSequenceDiagramCommand();

	// append new diagram to the model
	x session = AppContext.current.getProject().session;
	EModelElement ownerElem = ((EmfElementWrapper) owner).getEmfElement();

	// A temporary Interaction is built only so the name check has an element to test. It is
	// destroyed before the result is examined, so it never stays behind, whether the check passes
	// or fails.
	Interaction interaction = UMLFactory.eINSTANCE.createInteraction();
	interaction.setName(name);
	boolean checkNameResult = NameChecker.isNameAvailable(session
		.getDomain(), ownerElem, interaction);
	interaction.destroy();
	if (!checkNameResult) {
	    // failed to check the validity of the name
	    // maybe same name is used.
	    throw new InvalidEditingException("nameDoubleError",
		    "An element with the same name already exists.");
	}

	// Each failure is turned into an InvalidEditingException with its own code. The specific
	// catches must stay ahead of the catch for Exception, or they would never be reached.
	try {
	    createSqCmd.eM(false);
	    createSqCmd.bG(ownerElem);
	    createSqCmd.hn(name);
	    createSqCmd.o(session);
	} catch (IllegalModelTypeException notOwned) {
	    throw new InvalidEditingException("illegalModelType",
		    "Please check the model type.");
	} catch (c badTransaction) {
	    throw new InvalidEditingException("badTransaction",
		    "Transaction should be set.");
	} catch (Exception ex) {
	    throw new InvalidEditingException("hasException", ex.getMessage());
        }

	// get the created UMLSequenceDiagram(astah*)
	Diagram sqd = createSqCmd.bS();
	// create UMLSequenceDiagram(astah* api)
	ISequenceDiagram iDiagram = (ISequenceDiagram) ElementConverter
		.getInstance().convert(sqd);

	// set the diagram as editting one
	setDiagram(iDiagram);

	// The new diagram is now the editing target, so later create calls act on it through
	// prepareDiagram.
	return iDiagram;
    }

    /**
     * Creates a lifeline at the given x. The caller cannot choose y, which is fixed below.
     */
    public INodePresentation createLifeline(String name, double x)
	    throws InvalidEditingException {
	// check parameters
	if (name == null) {
	    throw new InvalidEditingException("parameterError",
		    "Parameter should be set correctly.");
	}

	Diagram uml = prepareDiagram();

	// create presentation(jmodel)
	LifelinePresentation presentation = JmodelFactory
		.bfa.VI();
	// Every lifeline created here starts at y = 30.
	double y = 30;
	presentation.v(new e(x, y));
	net.astah.jomt.jcontrol.e.d(presentation);

	presentation.ag(N
		.m(uml) - 1);

	// astah* specific
	// when EdithingDiagram is UMLDiagram,set attribute
	if (uml instanceof UMLDiagram) {
	    // set diagram attribute
	    presentation
		    .an(net.astah.jmodel.aa.h((UMLDiagram) uml));
	}

	// create command
	CreateLifelineCommand createLifelineCmd = new CreateLifelineCommand();
	try {
	    if (uml instanceof UMLDiagram) {
		// astah*
		createLifelineCmd.d((UMLDiagram) uml);
	    }
	    createLifelineCmd.eJ(false);
	    createLifelineCmd.hq(name);
	    createLifelineCmd.L(presentation);
	    // The search is given the new lifeline's kU() value as its x. Fragments and uses count
	    // only when that x lies strictly between their zf() and zh() values.
	    createLifelineCmd.cn(findLabelsAt(uml, presentation.kU()));
	    createLifelineCmd
		    .execute();
	} catch (c badTransaction) {
	    throw new InvalidEditingException("badTransaction",
		    "Transaction should be set.");
	} catch (Exception ex) {
	    throw new InvalidEditingException("hasException", ex.getMessage());
        }

	// convert presentation(jmodel) to presentation(astahapi) and return it.
	return (INodePresentation) ElementConverter
		.getInstance().toPresentation(presentation);
    }

    /**
     * Validates that all required attributes are specified and exists and
     * prepares the environment for editing.
     */
    private Diagram prepareDiagram() throws InvalidEditingException {
	// The editor state is checked before getDiagram() is cast to DiagramWrapper.
	validateEditorState();

	// get sequence diagram model element
	Diagram sd = ((DiagramWrapper) getDiagram()).getInternalDiagram();
	validateDiagram(sd);
	checkEditable(getDiagram());
	return sd;
    }

    /**
     * Create a sequence diagram creating command.
     * 
     * @return CreateSequenceDiagramFromPrjCommand
     */
    protected CreateSequenceDiagramFromPrjCommand createSequenceDiagramCommand() {
	return new CreateSequenceDiagramFromPrjCommand();
    }

    /**
     * Check if the diagram is sequence diagram.
     * 
     * @param diagram
     *            Diagram
     * @return true if the diagram is sequence diagram.
     */
    @Override
    protected boolean isSequenceDiagram(Diagram diagram) {
	// Uses instanceof, so a null diagram gives false.
	return (diagram instanceof UMLSequenceDiagram);
    }
    

    /**
     * Creates CombinedFragment Presentation correspond to passed elements.
     * 
     * @param name
     *            name of the combined fragment presentation
     * @param kind
     *            the operator kind of combined fragment
     * @param location
     *            location of node. Needed to set coordinate of node 
     *            in the diagram.
     * @param width
     *            width of the combined fragment presentation
     * @param height
     *            height of the combined fragment presentation
     * @return INodePresentation
     * @throws InvalidEditingException
     *             the exception that is thrown when this operation is failed
     */
    @Override
    public INodePresentation createCombinedFragment(String name, String kind,
	    Point2D location, double width, double height)
	    throws InvalidEditingException {
	// check parameters
	if (name == null || InteractionOperatorKind.get(kind) == null || location == null) {
	    throw new InvalidEditingException("parameterError",
	            "Parameter should be set correctly.");
	}

	Diagram uml = prepareDiagram();
	
	// The coverage rectangle uses the size as requested. The minimum sizes applied below do not
	// change which lifelines or elements count as covered.
	Rectangle2D rect = new Rectangle2D.Double(location.getX(), location.getY(), width, height);
	List<Presentation> lifelines = findLifelinesCovered(uml, rect);
	
	// Rejecting here means nothing has been created yet, so the diagram stays unchanged when no
	// lifeline is covered.
	if(lifelines.isEmpty()){
	    throw new InvalidEditingException("noLifelineCovered",
		    "if it covers no Lifeline.");
	}

	// create presentation(jmodel)
	CombinedFragmentPresentation presentation = JmodelFactory
		.bfa.UN();
	presentation.v(new e(location.getX(), location.getY()));
	// Minimum size is 80 x 36. For example, a request for 50 x 20 becomes 80 x 36, while the
	// coverage search still used 50 x 20.
	width = Math.max(width, 80);
	height = Math.max(height, 36);
	presentation.bX(true);
	presentation.setWidth(width);
	presentation.setHeight(height);
	presentation.ag(N
		.m(uml) - 1);

	// create command
	CreateCombinedFragmentCommand createNodeCmd = new CreateCombinedFragmentCommand();
       
	try {
	    // The covered lifelines, the top-level fragments and uses, and the messages inside rect
	    // are all passed here, not only the lifelines.
	    createNodeCmd.cl(findPresentationsCovered(uml, rect));
	    createNodeCmd.aS(location.getY());
	    createNodeCmd.f(findCombinedFragmentAt(uml, rect));

	    createNodeCmd.e(presentation);

	    if (uml instanceof UMLDiagram) {
		// astah*
		createNodeCmd.d((UMLDiagram) uml);
	    }
	    createNodeCmd.N(false);
	    createNodeCmd.execute();
	    
	    // set name and operator
	    if (presentation.atC() instanceof CombinedFragment) {
	        ((CombinedFragment) presentation.atC()).setName(name);
	        ICombinedFragment combinedFragment = (ICombinedFragment) ElementConverter.getInstance().convert(presentation.atC());
	        combinedFragment.setInteractionOperator(kind);
	    }
	} catch (c badTransaction) {
	    throw new InvalidEditingException("badTransaction",
		    "Transaction should be set.");
	} catch (Exception ex) {
	    // error log is required to check other ill cases.
	    logger.error("error has occurred.", ex);
	    throw new InvalidEditingException("hasException", ex.getMessage());
        }
	return (INodePresentation) ElementConverter.getInstance().toPresentation(
		presentation);
    }

    /**
     * Find the presentaion of combined fragment which has an operand
     * containing the given bounds.
     * return null if not found
     * 
     * @param uml
     *            diagram
     * @param rect
     *            bound of presentation
     * @return presentation found
     */
    private CombinedFragmentPresentation findCombinedFragmentAt(Diagram uml,
    	Rectangle2D rect) {
    	
    List<Presentation> presentations = ((UMLSequenceDiagram) uml)
		.axw();
	for (Presentation presentation : presentations) {
	    if (presentation instanceof CombinedFragmentPresentation) {
	    	CombinedFragmentPresentation node = (CombinedFragmentPresentation) presentation;
	    	
	    	// check if this CombinedFragment is in bound
	    	// if no due to no intersection, continue
	    	if (node.zf() > rect.getX()
	    		|| node.zh() < rect.getMaxX()
	    		|| node.zg() > rect.getMaxY()
	    		|| node.zi() < rect.getY()) {
	    		continue;
	    	}
	    	
	    	// check if this operand is in bound
	    	double yn = node.zg();
	    	// There are RZ().size() + 1 segments, and the last one ends at zi(). For example, with
	    	// zg() = 100, bK(1) = 40, bK(2) = 30, zi() = 200 and two entries, the segments are
	    	// 100-140, 140-170 and 170-200. A rect from y 145 to 165 matches the second segment.
	    	for (int i = 1; i <= node.RZ().size() + 1; i++) {
	    		double y2 = node.zi();
	    		if (i < node.RZ().size()+1) {
	    			y2 = yn + node.bK(i);
	    		}
	    		// The bounds are inclusive, and the first segment that holds rect vertically wins.
	    		if (yn <= rect.getY() && y2 >= rect.getMaxY()) {
	    			return node;
	    		}
	    		yn = y2;
	    	}
	    }
	}
	// Null means no enclosing fragment was found. The callers pass this null straight to their
	// command.
	return null;
    }

	/**
	 * Finds presentations covered by modification rectangle.
	 * @param uml  uml diagram
	 * @param rect modification rectangule of presentations.
	 * @return presentations covered by rect
	 */
	private List<Presentation> findPresentationsCovered(Diagram uml, Rectangle2D rect) {
	    List<Presentation> result = new ArrayList<Presentation>();
	    result.addAll(findLifelinesCovered(uml, rect));
	
	    List<Presentation> presentations = ((UMLSequenceDiagram) uml).axw();
	    for (Presentation presentation : presentations) {
	    	if (presentation instanceof CombinedFragmentPresentation
	    			|| presentation instanceof InteractionUsePresentation) {
	    		RectPresentation node = (RectPresentation) presentation;
	    		
	    		// if it is in combined fragment, continue
	    		if (((InteractionFragment)node.atC()).getEnclosingOperand() != null) {
	    			continue;
	    		}
	    		
	    		// if it is not in bound, continue
	    		if (!rect.contains(node.avE())) {
	    			continue;
	    		}
	    		result.add(node);
	    	} else if (presentation instanceof SequenceMessagePresentation){
	    		SequenceMessagePresentation node = (SequenceMessagePresentation) presentation;
	    		
	    		// Only the first two entries of awA() are read, so at least two are expected.
	    		e[] ends = node.awA();
	    		e start = ends[0];
	    		e end = ends[1];
	    		// if the message is not in bound, continue
	    		if (!rect.contains(start) || !rect.contains(end)){
	    			continue;
	    		}
	    		
	    		result.add(node); 
	    	}
	    }
	    return result;
	}

	/**
     * Find CombinedFragments and InteractionUses spanning the given x coordinate.
     * @param uml  uml diagram
     * @param startX x coordinate to look at
     * @return CombinedFragments and InteractionUses which span startX
     */
    private List<LabelPresentation> findLabelsAt(Diagram uml, double startX) {
        List<LabelPresentation> result = new ArrayList<LabelPresentation>();
        List<Presentation> presentations = ((UMLSequenceDiagram) uml).axw();
        for (Presentation presentation : presentations) {
            if (presentation instanceof CombinedFragmentPresentation || presentation instanceof InteractionUsePresentation) {
                LabelPresentation node = (LabelPresentation) presentation;
                // The comparisons are strict, so an x exactly on zf() or zh() does not count.
                if (node.zf() < startX && node.zh() > startX) {
                    result.add(node);
                }
            }
        }
        return result;
    }
    
    /**
     * Finds Lifelines covered by modification rectangle
     * @param uml uml diagram
     * @param rect modification rectangle of Lifelines
     * @return Lifelines covered by rect
     */
    private List<Presentation> findLifelinesCovered(Diagram uml, Rectangle2D rect) {
	List<Presentation> result = new ArrayList<Presentation>();
	List<Presentation> presentations = ((UMLSequenceDiagram) uml).axw();
	for (Presentation presentation : presentations) {
	    if (presentation instanceof LifelinePresentation) {
		LifelinePresentation node = (LifelinePresentation) presentation;
		// A lifeline counts when kU() lies within rect's x range, ends included, and its vertical
		// extent, from nv().y to arH() + arF(), meets rect's y range.
		if (node.kU() < rect.getX() || node.kU() > rect.getMaxX() ||
			node.nv().y > rect.getMaxY() || node.arH() + node.arF() < rect.getY()) {
		    continue;
		}
		result.add(node);
	    }
	}
	return result;
    }

    public INodePresentation createInteractionUse(String name, String label,
	    ISequenceDiagram sd, Point2D point, double width, double height)
	    throws InvalidEditingException {
	// Validates parameters.
	if (name == null || label == null || point == null) {
	    throw new InvalidEditingException("parameterError",
		    "Parameter should be set correctly.");
	}

	// An empty name is rejected here. createMessageLink, by contrast, accepts an empty name.
	if (name.equals("")) {
	    throw new InvalidEditingException("noNameError",
		    "Name of the element should be input.");
	}

	Diagram uml = prepareDiagram();

	// This is a reference comparison with the edited diagram, so an interaction use cannot refer
	// to the diagram it sits on.
	if (sd != null && ((SequenceDiagramWrapper) sd).getInternalDiagram() == uml) {
	    // The referred diagram must not be the diagram being edited.
	    throw new InvalidEditingException("sameDiagramError",
		    "A SubmachineState cannot be created on "
			    + "the same diagram.");
	}
	
	Rectangle2D rect = new Rectangle2D.Double(point.getX(), point.getY(), width, height);
	List<Presentation> lifelines = findLifelinesCovered(uml, rect);
	
	if(lifelines.isEmpty()){
	    throw new InvalidEditingException("noLifelineCovered",
		    "if it covers no Lifeline.");
	}

	// create presentation(jmodel)
	InteractionUsePresentation presentation = JmodelFactory
		.bfa.VC();
	presentation.v(new e(point.getX(), point.getY()));
	// Minimum size is 80 x 60. As with combined fragments, the coverage search above used the
	// unclamped size.
	width = Math.max(width, 80);
	height = Math.max(height, 60);
	presentation.bX(true);
	presentation.setWidth(width);
	presentation.setHeight(height);
	presentation.ag(N
		.m(uml) - 1);

	// create command
	CreateInteractionUseCommand createNodeCmd = new CreateInteractionUseCommand();

	try {
		// Only the covered lifelines are passed here. createCombinedFragment instead passes every
		// covered presentation.
		createNodeCmd.cl(lifelines);
		createNodeCmd.aS(point.getY());
		createNodeCmd.f(findCombinedFragmentAt(uml, rect));
		createNodeCmd.d(presentation);

	    if (uml instanceof UMLDiagram) {
		// astah*
		createNodeCmd.d((UMLDiagram) uml);
	    }
	    createNodeCmd.N(false);
	    createNodeCmd.execute();
	    // If the command produced no model element, the name, label and reference are all left
	    // unset without error.
	    InteractionUse useD = (InteractionUse) presentation.atC(); 
	    if (useD != null) {
	    	useD.setName(name);
	    	InteractionUseUtil.setLabel(useD, label);
	    	// With a null sd, the use is created with no referred interaction.
	    	if (sd != null) {
		    useD.setRefersTo((Interaction) ((InteractionWrapper) sd
			    .getInteraction()).getEmfElement());
	    	}	
	    }
	} catch (c badTransaction) {
	    throw new InvalidEditingException("badTransaction",
		    "Transaction should be set.");
	} catch (Exception ex) {
	    throw new InvalidEditingException("hasException", ex.getMessage());
        }
	return (INodePresentation) ElementConverter.getInstance().toPresentation(
		presentation);
    }

    public INodePresentation createStateInvariant(
	    INodePresentation lifeline, 
	    String label, double y) throws InvalidEditingException {
	
    // check parameter
    if(lifeline == null) {
	    throw new InvalidEditingException("noLifelineCovered",
	        "if it covers no Lifeline.");
	}
    if (label == null) {
	    throw new InvalidEditingException("parameterError",
		    "Parameter should be set correctly.");
	}
	if (label.equals("")) {
	    throw new InvalidEditingException("noNameError",
		    "Name of the element should be input.");
	}
	
	Diagram uml = prepareDiagram();
	
	// check parameters
	if(lifeline.getDiagram() != getDiagram()) {
	    throw new InvalidEditingException("invalidDiagram",
		        "A diagram of an element is not correct.");		
	}	
	
	// The invariant is 60 x 10 and centered on kU(). For example, kU() = 200 gives a left edge of
	// 170, so the box spans 170 to 230 at the given y.
	double width = 60;
	double height = 10;
	LifelinePresentation lifelinePresentation
	    = (LifelinePresentation) ((PresentationWrapper) lifeline).getPresentation();
	double centerX = lifelinePresentation.kU();
    e point = new e(centerX - width / 2, y);
	// create StateInvariant presentation.
	StateInvariantPresentation presentation 
	    = JmodelFactory.bfa.Wj();
	presentation.v(width, height);
	presentation.v(point);
	presentation.bX(false);
	
	presentation.ag(N
		.m(uml) - 1);
	
	// create presentation command
	CreateStateInvariantCommand createNodeCmd = new CreateStateInvariantCommand();
	List<Presentation> lifelineList = new ArrayList<Presentation>();
	lifelineList.add(lifelinePresentation);
	
	try {
	    createNodeCmd.cl(lifelineList);
	    createNodeCmd.ay(presentation);
	    createNodeCmd.aS(y);
	    if (uml instanceof UMLDiagram) {
	    	// astah*
	    	createNodeCmd.d((UMLDiagram) uml);
	    }
	    createNodeCmd.N(false);	
	    createNodeCmd.execute();
	    
	    if (presentation.atC() instanceof org.eclipse.uml2.uml.StateInvariant) {
	        ((org.eclipse.uml2.uml.StateInvariant) presentation.atC()).setName(label);  
	    }
	} catch(c badTransaction) {
	    throw new InvalidEditingException("badTransaction",
		    "Transaction should be set.");		    
	} catch (Exception ex) {
	    logger.error("error has occurred.", ex);
		throw new InvalidEditingException("hasException", ex.getMessage());
        }
	return (INodePresentation) ElementConverter
	    .getInstance().toPresentation(presentation);
    }

    public INodePresentation createTermination(INodePresentation lifeline)
	    throws InvalidEditingException {
	// check parameters
	if (lifeline == null) {
	    throw new InvalidEditingException("noLifelineCovered",
		    "if it covers no Lifeline.");
	}

	// Here the diagram check comes before prepareDiagram, unlike in createStateInvariant.
	if (lifeline.getDiagram() != getDiagram()) {
	    throw new InvalidEditingException("invalidDiagram",
		    "A diagram of an element is not correct.");
	}

	Diagram uml = prepareDiagram();

	// create SequenceDestructin presentation.	
	double width = 20;
	double height = 20;

	LifelinePresentation lifelinePresentation = (LifelinePresentation) ((PresentationWrapper) lifeline)
		.getPresentation();
	
	double centerX = lifelinePresentation.kU();
    // The 20 x 20 marker is centered on kU() and on arI().getY() + arF(). For example, kU() = 200,
    // a y of 30 and arF() = 300 put the top-left corner at (190, 320).
    e point = new e(centerX - width / 2, lifelinePresentation.arI()
		.getY()
		+ lifelinePresentation.arF() - height / 2);

	SequenceDestructionPresentation presentation = JmodelFactory
		.bfa.Wf();
	presentation.v(width, height);
	presentation.v(point);

	// create presentation command
	CreateTerminationCommand createNodeCmd = new CreateTerminationCommand();
	
	try {
	    createNodeCmd.h(presentation);
	    if (uml instanceof UMLDiagram) {
	    	// astah*
	    	createNodeCmd.d((UMLDiagram) uml);
	    }		
	    // Execute
	    createNodeCmd.g(lifelinePresentation);
	    createNodeCmd.N(false);
	    createNodeCmd.execute();
	} catch(c badTransaction) {
	    throw new InvalidEditingException("badTransaction",
		    "Transaction should be set.");
	} catch (Exception ex) {
		logger.error("error has occurred.", ex);
		throw new InvalidEditingException("hasException", ex.getMessage());
        }
	return (INodePresentation) ElementConverter
		.getInstance().toPresentation(presentation);
    }

    public ILinkPresentation createMessage(String name,
	    INodePresentation source, INodePresentation target, double y)
	    throws InvalidEditingException {
	
	// check parameters
	validateMessagePoint(source, y);
	validateActivationTarget(target, y);
	
	// Source and target may be the same only for a Lifeline. This is a reference comparison of the
	// passed objects.
	if (source == target && !(source.getType().equals("Lifeline"))) {
	    throw new InvalidEditingException("parameterError",
		    "Parameter should be set correctly.");
	}
	
	Presentation sourceP = ((PresentationWrapper) source).getPresentation();
	Presentation targetP = ((PresentationWrapper) target).getPresentation();
	List<e> points = new ArrayList<e>();
	// Each end uses the other end's center to pick a side. For example, a source Frame with center
	// x 200 and width 400, messaging a target centered at 500, starts at its right edge, 400.
	double startX = getMessageX(source, getCenterX(target));
	points.add(new e(startX, y));
	double endX = getMessageXFromPoint(getCenterX(source), target);
	points.add(new e(endX, y));
	
	return createMessageLink(new CreateMessageCommand(),
		name, sourceP, targetP, points);
    }
    
    public ILinkPresentation createCreateMessage(String name,
        INodePresentation source, INodePresentation target, double y)
        throws InvalidEditingException {
        
        // check parameters
        validateMessagePoint(source, y);
        // A create message may target only a Lifeline or an Activation.
        validateActivationTarget(target, y, "Lifeline", "Activation");
        
        Presentation sourceP = ((PresentationWrapper) source).getPresentation();
        Presentation targetP = ((PresentationWrapper) target).getPresentation();
        List<e> points = new ArrayList<e>();
        double startX = getMessageX(source, getCenterX(target));
        points.add(new e(startX, y));
        double endX = getMessageXFromPoint(getCenterX(source), target);
        points.add(new e(endX, y));
        
        return createMessageLink(new CreateCreateMessageCommand(),
        	name, sourceP, targetP, points);
    }

    public ILinkPresentation createDestroyMessage(String name,
        INodePresentation source, INodePresentation target, double y)
        throws InvalidEditingException {
        
        // check parameters
        validateMessagePoint(source, y);
        // A destroy message may target only a Lifeline.
        validateActivationTarget(target, y, "Lifeline");
        
        Presentation sourceP = ((PresentationWrapper) source).getPresentation();
        Presentation targetP = ((PresentationWrapper) target).getPresentation();
        List<e> points = new ArrayList<e>();
        double startX = getMessageX(source, getCenterX(target));
        points.add(new e(startX, y));
        double endX = getMessageXFromPoint(getCenterX(source), target);
        points.add(new e(endX, y));
        
        return createMessageLink(new CreateDestroyMessageCommand(),
        	name, sourceP, targetP, points);
    }
    
    public ILinkPresentation createReturnMessage(String name, 
        ILinkPresentation node) throws InvalidEditingException {
        
        validateMessageEnd(node, "Message");
        IMessage message = (IMessage) node.getModel();
        SequenceMessagePresentation messageD = (SequenceMessagePresentation) ((PresentationWrapper) node).getPresentation();
        
        // A return is refused for asynchronous messages and whenever awz() or awy() is true on the
        // message presentation.
        if (message.isAsynchronous() || messageD.awz() || messageD.awy()) {
	    // If reply asynchrnouse message, creating return is not allowed.
	    throw new InvalidEditingException("parameterError",
		        "Parameter should be set correctly.");
        }
        
        // The return runs between the original message's Qx() and Qw() presentations, at their
        // points.
        Presentation sourceP = messageD.Qx();
        Presentation targetP = messageD.Qw();
        List<e> points = Arrays.asList(sourceP.getLocation(), targetP.getLocation());
        return createMessageLink(new CreateReturnMessageCommand(),
        	name, sourceP, targetP, points);
    }
    
    public ILinkPresentation createLostMessage(String name,
	    INodePresentation source, Point2D point) 
	    throws InvalidEditingException {
	
    // check parameters
	if (point == null) {
	    throw new InvalidEditingException("parameterError",
		    "Parameter should be set correctly.");
	}
	validateMessagePoint(source, point.getY());
	
	Presentation sourceP = ((PresentationWrapper) source).getPresentation();
	List<e> points = new ArrayList<e>();
	double startX = getMessageX(source, point.getX());
	points.add(new e(startX, point.getY()));
	// A lost message has no target. It ends exactly at the given point.
	points.add(new e(point.getX(), point.getY()));
	
	return createMessageLink(new CreateMessageCommand(),
		name, sourceP, null, points);
    }
    
    public ILinkPresentation createFoundMessage(String name, 
    	Point2D point, INodePresentation target)
    	throws InvalidEditingException {
    
	// check parameters
	if (point == null) {
	    throw new InvalidEditingException("parameterError",
		    "Parameter should be set correctly.");
	}
	validateActivationTarget(target, point.getY());
	
	Presentation targetP = ((PresentationWrapper) target).getPresentation();
	List<e> points = new ArrayList<e>();
	// A found message has no source. It starts exactly at the given point.
	points.add(new e(point.getX(), point.getY()));
	double endX = getMessageXFromPoint(point.getX(), target);
	points.add(new e(endX, point.getY()));
	
	return createMessageLink(new CreateMessageCommand(),
		name, null, targetP, points);
    }

    @Override
	protected IPresentation validatePresentation(
			IPresentation presentation) throws InvalidEditingException {
    	if (presentation != null) {
    		String type = presentation.getType();

        	// Activation and Frame are rejected here.
    		if ("Activation".equals(type) || "Frame".equals(type)) {
    			throw new InvalidEditingException("illegalModelType",
    					"Please check the model type.");
    		}
    	}
    	return super.validatePresentation(presentation);
	}
    
    /**
     * Gets X coordinate when message is applied to specified presentation.
     * If presentation is Frame, its left or right edge is used as startX or 
     * endX of the message. To decide whether to use left or right edge,
     * x of target is used.
     * 
     * @param presentation Target of INodePresentation.
     * @param x X coordinate of target presentation.
     * @return X coordinate when message is applied to specified presentation.
     */
    private double getMessageX(INodePresentation presentation, double x) {
    	double centerX = getCenterX(presentation);
    	// For a Frame, the edge facing x is used. When centerX equals x, the left edge is chosen.
    	if (presentation.getType().equals("Frame")) {
    		if (centerX >= x) {
    			centerX -=  presentation.getWidth() / 2;
    		} else {
    			centerX +=  presentation.getWidth() / 2;
    		}
    	}
    	return centerX;
    }
    
    /**
     * Gets X coordinate when message is applied to specified presentation.
     * If presentation is Frame, its left or right edge is used as startX or 
     * endX of the message. To decide whether to use left or right edge,
     * x of target is used.
     * 
     * @param x X coordinate of target presentation.
     * @param presentation Target of INodePresentation.
     * @return X coordinate when message is applied to specified presentation.
     */
    private double getMessageXFromPoint(double x, INodePresentation presentation) {
    	double centerX = getCenterX(presentation);
    	// This is the same rule as getMessageX with the parameters swapped. Keep the two in step.
    	if (presentation.getType().equals("Frame")) {
    		if (centerX >= x) {
    			centerX -=  presentation.getWidth() / 2;
    		} else {
    			centerX +=  presentation.getWidth() / 2;
    		}
    	}
    	return centerX;
    }
    
    private void validateMessageEnd(IPresentation node,
    	    String... types) throws InvalidEditingException {
    	String[] availablePresentationNames = types;
    	// With no types given, Lifeline, Activation, Frame and InteractionUse are accepted.
    	if (types.length == 0) {
    	    availablePresentationNames = new String[] {
	    	"Lifeline", "Activation", "Frame", "InteractionUse"};
    	}
    	if ((node == null) 
    		|| !Arrays.asList(availablePresentationNames).contains(node.getType())) {
    	    throw new InvalidEditingException("parameterError",
    		    "Parameter should be set correctly.");
    	}
    	if (((PresentationWrapper) node).getPresentation() instanceof SequenceMessageEndPresentation) {
    	    SequenceMessageEndPresentation p = (SequenceMessageEndPresentation) ((PresentationWrapper) node).getPresentation();
    	    // A message end whose avS() is null, or whose atC() is a Gate, cannot be used.
    	    if (p.avS() == null || p.atC() instanceof Gate) {
    	        throw new InvalidEditingException("parameterError",
    	        	"Parameter should be set correctly.");
    	    }
    	}
    	// The element must belong to the diagram currently being edited.
    	if (node.getDiagram() != getDiagram()) {
    	    throw new InvalidEditingException("invalidDiagram",
    		    "A diagram of an element is not correct.");
    	}
    }
        
    /**
     * Checks coordinate of y according to target type.
     * If types is not specified, check each target type when posible.
     * If Frame is specified explicitly, coordinate check is not performed.
     * @param presentation Target presentation.
     * @param y Target coordinate.
     * @param types Target types.
     * @throws InvalidEditingException
     */
    private void validateMessagePoint(
    	    IPresentation presentation, double y, String... types)
    		throws InvalidEditingException {

    	validateMessageEnd(presentation, types);
    	
    	Presentation node = ((PresentationWrapper) presentation).getPresentation();
    	if (node instanceof MessageOccurrenceSpecification) {
    		// No need to check y.
    	} else if (node instanceof LifelinePresentation) {
    		if (!isWithinLifeline((LifelinePresentation) node, y)) {
    			throw new InvalidEditingException("parameterError",
    			        "Parameter should be set correctly.");
    		}
    		
    	} else if (node instanceof InteractionUsePresentation) {
    		InteractionUsePresentation node2 = (InteractionUsePresentation) node;
    		if (y < node2.zg() || y > node2.zi()) {
    			throw new InvalidEditingException("parameterError",
    			        "Parameter should be set correctly.");    			
    		}
    	}
    }
    
    private boolean isWithinLifeline(LifelinePresentation node, double y) {
	// Equal values pass every test here. Only strictly outside values are rejected.
	if (y < node.arI().getY()) {
	    return false;
	}
	
	SequenceMessageEndPresentation before = node.ary();
	// When ary() is set, y must not be less than its zi().
	if (before != null && y < before.zi()) {
	      return false;
	  }
	
	SequenceMessageEndPresentation after= node.arz();
	// When arz() is set, y must not be greater than its zg().
	if (after != null && y > after.zg()) {
	    return false;
	}
	return true;
    }

    /**
     * Checks coordinate of y according to target type.
     * If types is not specified, check each target type when posible.
     * If Frame is specified explicitly, coordinate check is not performed.
     * @param target Target presentation.
     * @param y Target coordinate.
     * @param types Target types.
     * @throws InvalidEditingException
     */
    private void validateActivationTarget(IPresentation target, 
    	    double y, String... types)
    	    	throws InvalidEditingException {
    	
    	validateMessagePoint(target, y, types);
    	
    	Presentation node = ((PresentationWrapper) target).getPresentation();
    	// An Activation is accepted as target only while its avY() is empty. Any other entry makes
    	// it invalid.
    	if (target.getType().equals("Activation")) {
	    if (((ExecutionSpecificationPresentation) node).avY().isEmpty()) {
			return;
		}
		throw new InvalidEditingException("parameterError",
		        "Parameter should be set correctly.");
    	}
    }
    
    private ILinkPresentation createMessageLink(CreateMessageCommand cmd, String name,
    	    Presentation source, Presentation target, List<e> points) 
    	    throws InvalidEditingException {
	// check parameter
	if (name == null || hasLineBreak(name)) {
	    throw new InvalidEditingException("parameterError",
		    "Parameter should be set correctly.");
	}
	
	Diagram uml = prepareDiagram();
	
	SequenceMessagePresentation presentation
		= JmodelFactory.bfa.Wh();
	presentation.cn(ResourceBundleHolder.instance.getBoolean(
		"uml.message.stereotype_visibility"));
	presentation.bV(ResourceBundleHolder.instance.getBoolean(
		"uml.message.constraint_visibility"));
	presentation.s(0.5, 0.5);
	presentation.t(0.5, 0.5);
	
	presentation.ag(N
		.m(uml) - 1);
	
	try {
	    cmd.o(presentation);
	    // pass the combined fragment enclosing the message, if any
	    cmd.g(findEnclosingFragment(source, target, points));

	    cmd.aN(target);
	    cmd.aM(source);
	    if (uml instanceof UMLDiagram) {
	    	// astah*
	    	cmd.d((UMLDiagram) uml);
	    }
	    cmd.cp(points);
	    cmd.N(false);
	    cmd.execute();
	    
	    // set name
	    if (presentation == null) {
	    	// do nothing
	    } else if (presentation.atC() == null) {
	    	// do nothing
	    } else {
	        ((Message) presentation.atC()).setName(name);
	    }
	} catch (c badTransaction) {
	    throw new InvalidEditingException("badTransaction",
		    "Transaction should be set.");
	} catch (Exception ex) {
		logger.error("error has occurred.", ex);
		throw new InvalidEditingException("hasException", ex.getMessage());
        }
	return (ILinkPresentation) ElementConverter
		.getInstance().toPresentation(presentation);
    }

	/**
	 * Returns whether the given name has line break character or not.
	 *
	 * @param name name
	 * @return true if the given name has line break character
	 */
	private boolean hasLineBreak(String name) {
		if ((name.indexOf("\r") == -1) && (name.indexOf("\n") == -1)) {
			return false;
		}

		return true;
	}

    private CombinedFragmentPresentation findEnclosingFragment(Presentation source, 
    		Presentation target, List<e> points) {
	
    // A Frame at either end means the message is never placed inside a fragment.
    if ((source instanceof FramePresentation) || (target instanceof FramePresentation)) {
	return null;
    }
	
	LifelinePresentation sourcep = findLifeline(source);
	LifelinePresentation targetp = findLifeline(target);
	
	List<InteractionFragment> coveredBys = new ArrayList<InteractionFragment>();
	// Only fragments covering both lifelines are kept. With no source lifeline the list stays
	// empty, so the result is null. With no target lifeline, the source's fragments are kept as
	// they are.
	if (sourcep != null) {
	    coveredBys.addAll(sourcep.atR().getCoveredBys());
	}
	if (targetp != null) {
	    coveredBys.retainAll(targetp.atR().getCoveredBys());
	}
	
	for (InteractionFragment fragment : coveredBys) {
	    if (fragment instanceof CombinedFragment) {
			CombinedFragmentPresentation fp = (CombinedFragmentPresentation) O
				.g(fragment, CombinedFragmentPresentation.class);
			if (fp != null) {
		    	f bounds = fp.avE();
		    	
		    	// Both message points must lie inside the fragment's avE(). The first fragment
		    	// that holds them is returned.
		    	if (bounds.contains(points.get(0)) &&
		    		bounds.contains(points.get(1))) {
		    		return fp;
		    	}
			}
	    }
	}
	return null;
    }
    
    private LifelinePresentation findLifeline(Presentation p) {
    	if (p instanceof LifelinePresentation) {
    		return (LifelinePresentation) p;
    	}
    	if (p instanceof InteractionUsePresentation || p instanceof SequenceMessageEndPresentation) {
    		// This follows cn(0) repeatedly until it reaches a lifeline or null.
    		p = p.cn(0);
    		while (p != null) {
    			if (p instanceof LifelinePresentation) {
    				return (LifelinePresentation) p;
    			}
    			p = p.cn(0);
    		}
    	}
    	return null;
    }
    
    
    /**
     * Gets X coordinate of center of specified presentation.
     * 
     * @param presentation Target INodePresentation.
     * @return double X coordinate of center.
     */
    private double getCenterX(INodePresentation presentation) {
	// For example, a location x of 100 and a width of 60 give 130.
	return presentation.getLocation().getX() + presentation.getWidth() / 2;
    }

    @Override
	protected CreateUMLDiagramFromPrjCommand createUMLDiagramCommand() {
		// Both creation paths go through createSequenceDiagramCommand, so overriding that one
		// method changes both.
		return createSequenceDiagramCommand();
	}
    
}
