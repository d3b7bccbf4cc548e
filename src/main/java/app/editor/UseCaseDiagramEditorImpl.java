/*
 * Creates use case diagrams and fills in the use-case-specific parts of the base diagram editor.
 * createUseCaseDiagram validates its arguments, requires a write transaction on the current
 * project session, runs a diagram creation command and records the converted diagram with
 * setDiagram. The protected overrides supply the presentation, command and end points for use
 * cases, extends and includes, and pass every other element type on to DiagramEditorBase.
 */
package app.editor;

import com.change_vision.jude.api.inf.editor.UseCaseDiagramEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IElement;
import com.change_vision.jude.api.inf.model.IExtend;
import com.change_vision.jude.api.inf.model.IInclude;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.model.IUseCase;
import com.change_vision.jude.api.inf.model.IUseCaseDiagram;
import com.change_vision.jude.api.inf.presentation.INodePresentation;

import java.awt.geom.Point2D;

import net.astah.dd.di.Diagram;
import net.astah.golf.geom2D.e;
import net.astah.golf.model.c;
import net.astah.golf.model.x;
import net.astah.jmodel.BinaryRelationPresentation;
import net.astah.jmodel.JmodelFactory;
import net.astah.jmodel.JomtPresentation;
import net.astah.jmodel.UMLDiagram;
import net.astah.jmodel.UseCasePresentation;
import net.astah.jomt.jcontrol.CreateClassifierCommand;
import net.astah.jomt.jcontrol.CreateExtendCommand;
import net.astah.jomt.jcontrol.CreateIncludeCommand;
import net.astah.jomt.jcontrol.CreateRelationCommand;
import net.astah.jomt.jcontrol.CreateUseCaseCommand;
import net.astah.jomt.jcontrol.CreateUseCaseDiagramFromPrjCommand;

import org.eclipse.uml2.uml.NamedElement;

public class UseCaseDiagramEditorImpl extends DiagramEditorBase implements
		UseCaseDiagramEditor {

	/**
	 * Checks run in a fixed order: null arguments give parameterError, an empty name gives
	 * noNameError, then the owner type, then the transaction. A name of only spaces is not empty
	 * and passes.
	 */
	public IUseCaseDiagram createUseCaseDiagram(INamedElement owner, String name)
			throws InvalidEditingException {
		if (owner == null || name == null) {
			throw new InvalidEditingException("parameterError",
					"Parameter should be set correctly.");
		}
		if (name.isEmpty()) {
			throw new InvalidEditingException("noNameError",
					"Name of the element should be input.");
		}
		checkElementType(owner);
		CreateUseCaseDiagramFromPrjCommand command = newDiagramCommand();
		x editingContext = AppContext.current.getProject().session;
		NamedElement umlOwner = (NamedElement) ((EmfElementWrapper) owner)
				.getEmfElement();

		EditingUtils.checkTransaction(editingContext.getDomain());
		try {
			command.eM(false);
			command.bG(umlOwner);
			command.hn(name);
			command.o(editingContext);
			Diagram diagram = command.bS();
			IUseCaseDiagram result = (IUseCaseDiagram) ElementConverter.getInstance().convert(
					diagram);
			// Stores the new diagram as this editor's current one, which createNodePresentation
			// later reads through getDiagram.
			setDiagram(result);
			return result;
		} catch (c e) {
			throw new InvalidEditingException("badTransaction", "Transaction should be set.");
		} catch (Exception e) {
			throw new InvalidEditingException("hasException", e.getMessage());
		}
	}

	/**
	 * Protected so a subclass can supply a different command; it is created before the transaction
	 * check and discarded if that check fails.
	 */
	protected CreateUseCaseDiagramFromPrjCommand newDiagramCommand() {
		return new CreateUseCaseDiagramFromPrjCommand();
	}

	private void checkElementType(INamedElement owner)
			throws InvalidEditingException {
		// An IUseCase is refused even if it is also an IClass; e.g. a plain IClass or IPackage
		// passes, an IUseCase or any other element fails, and null passes.
		if (((owner != null) && !(owner instanceof IClass) && !(owner instanceof IPackage))
				|| (owner instanceof IUseCase)) {
			throw new InvalidEditingException("illegalModelType",
					"Please check the model type.");
		}
	}

	@Override
	protected JomtPresentation createNodePresentation(
			IElement modelElement, INodePresentation parent, Point2D point)
			throws InvalidEditingException {
		// Only use cases are built here; the presentation is placed at the given point with the
		// width and height its own SY and SZ report.
		if (modelElement instanceof IUseCase) {
			UseCasePresentation presentation = JmodelFactory.bfa.WC();
			presentation.v(new e(point.getX(), point.getY()));
			presentation.setWidth(presentation.SY());
			presentation.setHeight(presentation.SZ());
			CreateClassifierCommand cmd = new CreateUseCaseCommand();
			net.astah.jomt.jcontrol.e.t(presentation);

			// A null parent sends null to the command; otherwise the parent must be a
			// PresentationWrapper holding a JomtPresentation.
			if (parent != null) {
				cmd.D((JomtPresentation) ((PresentationWrapper) parent)
						.getPresentation());
			} else {
				cmd.D(null);
			}
			cmd.L(presentation);
			// Needs a current diagram already set, for example by createUseCaseDiagram, and that
			// diagram must be a DiagramWrapper.
			cmd.d((UMLDiagram) ((DiagramWrapper) this.getDiagram())
					.getInternalDiagram());
			cmd.h(((EmfElementWrapper) modelElement).getEmfElement());
			cmd.eJ(false);

			cmd.execute();
			return presentation;
		}
		return super.createNodePresentation(modelElement, parent, point);
	}

	@Override
	protected BinaryRelationPresentation createRelationPresentation(IElement modelElement) {
		if (modelElement instanceof IExtend) {
			return JmodelFactory.bfa.Vh();
		}
		if (modelElement instanceof IInclude) {
			return JmodelFactory.bfa.Vu();
		}
		return super.createRelationPresentation(modelElement);
	}

	@Override
	protected CreateRelationCommand createRelationCommand(IElement modelElement) {
		if (modelElement instanceof IExtend) {
			return new CreateExtendCommand();
		}
		if (modelElement instanceof IInclude) {
			return new CreateIncludeCommand();
		}
		return super.createRelationCommand(modelElement);
	}

	/**
	 * For an extend the source is the extension and the target, below, is the extended case; for
	 * an include the source is the including case and the target the addition.
	 */
	@Override
	protected IElement getRelationSource(IElement modelElement) {
		if (modelElement instanceof IExtend) {
			return ((IExtend) modelElement).getExtension();
		}
		if (modelElement instanceof IInclude) {
			return ((IInclude) modelElement).getIncludingCase();
		}
		return super.getRelationSource(modelElement);
	}

	@Override
	protected IElement getRelationTarget(IElement modelElement) {
		if (modelElement instanceof IExtend) {
			return ((IExtend) modelElement).getExtendedCase();
		}
		if (modelElement instanceof IInclude) {
			return ((IInclude) modelElement).getAddition();
		}
		return super.getRelationTarget(modelElement);
	}
}
