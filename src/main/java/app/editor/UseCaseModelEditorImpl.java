/*
 * Creates actors, use cases, extension points and extend and include relations inside the current
 * project session. Every method follows the same order: reject null arguments, check the element
 * types, normalize the name, require a write transaction, check the name where it applies, and
 * only then create the element inside a try that maps exception type c to badTransaction and
 * anything else to hasException. Actors and use cases are made through project commands, extension
 * points directly on the owning UML2 use case, and relations through command subclasses that
 * supply their two ends.
 */
package app.editor;

import com.change_vision.jude.api.inf.editor.UseCaseModelEditor;
import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IElement;
import com.change_vision.jude.api.inf.model.IExtend;
import com.change_vision.jude.api.inf.model.IExtentionPoint;
import com.change_vision.jude.api.inf.model.IInclude;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.model.IUseCase;

import net.astah.golf.model.c;
import net.astah.golf.model.x;
import net.astah.jomt.jcontrol.CreateActorFromPrjCommand;
import net.astah.jomt.jcontrol.CreateExtendCommand;
import net.astah.jomt.jcontrol.CreateIncludeCommand;
import net.astah.jomt.jcontrol.CreateUseCaseFromPrjCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.ExtensionPoint;
import org.eclipse.uml2.uml.UseCase;

public class UseCaseModelEditorImpl implements UseCaseModelEditor {
	public IClass createActor(IPackage pkg, String name)
			throws InvalidEditingException {
		// Validation runs outside the try, so its InvalidEditingExceptions reach the caller with
		// their own codes.
		if (pkg == null || name == null) {
			throw new InvalidEditingException("parameterError",
					"Parameter should be set correctly.");
		}
		checkModelType(pkg);

		String actorName = NameUtils.formatName(name, 1);
		x context = AppContext.current.getProject().session;
		// Must pass before any name check or creation below.
		EditingUtils.checkTransaction(context.getDomain());
		final org.eclipse.uml2.uml.Package umlPackage = ((PackageWrapper) pkg).getUmlPackage();

		NameUtils.checkActorName(umlPackage, actorName);

		// A throwaway Actor with the final name lets NameChecker test for a clash in the package;
		// it is destroyed before the result is acted on, so it never remains whether or not the
		// name is free.
		final Actor actor = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createActor();
		actor.setName(actorName);
		boolean result = NameChecker.isNameAvailable(context.getDomain(), umlPackage, actor);
		actor.destroy();
		if (!result) {
			throw new InvalidEditingException("nameDoubleError",
					"An element with the same name already exists.");
		}

		try {
			// Created only after every check passed; the command receives the name and the session
			// with the package, and the result of aUi() is what gets converted and returned.
			CreateActorFromPrjCommand command = new CreateActorFromPrjCommand();
			command.hj(actorName);
			command.l(context, umlPackage);
			return (IClass) ElementConverter.getInstance().convert(command.aUi());
		} catch (c e) {
			throw new InvalidEditingException("badTransaction",
					"Transaction should be set.");
		} catch (Exception e) {
			throw new InvalidEditingException("hasException", e.getMessage());
		}
	}

	/**
	 * Same steps as createActor, with the use case name check and a temporary UseCase for the
	 * clash test.
	 */
	public IUseCase createUseCase(IPackage pkg, String name)
			throws InvalidEditingException {
		if (pkg == null || name == null) {
			throw new InvalidEditingException("parameterError",
					"Parameter should be set correctly.");
		}
		checkModelType(pkg);

		String usecaseName = NameUtils.formatName(name, 1);
		x context = AppContext.current.getProject().session;
		EditingUtils.checkTransaction(context.getDomain());
		final org.eclipse.uml2.uml.Package umlPackage = ((PackageWrapper) pkg).getUmlPackage();

		NameUtils.checkUseCaseName(umlPackage, usecaseName);

		final UseCase usecase = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createUseCase();
		usecase.setName(usecaseName);
		boolean result = NameChecker.isNameAvailable(context.getDomain(), umlPackage, usecase);
		usecase.destroy();
		if (!result) {
			throw new InvalidEditingException("nameDoubleError",
					"An element with the same name already exists.");
		}

		try {
			CreateUseCaseFromPrjCommand command = new CreateUseCaseFromPrjCommand();
			command.hj(usecaseName);
			command.l(context, umlPackage);
			// The command's result is cast to IUseCase after conversion, so the converter must map
			// it to that type.
			return (IUseCase) ElementConverter.getInstance().convert(command.aUi());
		} catch (c e) {
			throw new InvalidEditingException("badTransaction",
					"Transaction should be set.");
		} catch (Exception e) {
			throw new InvalidEditingException("hasException", e.getMessage());
		}
	}

	/**
	 * Unlike the package methods, the target use case itself must not be read-only, and the clash
	 * test runs against the use case rather than a package.
	 */
	public IExtentionPoint createExtensionPoint(IUseCase useCase, String name)
			throws InvalidEditingException {
		if (useCase == null || name == null) {
			throw new InvalidEditingException("parameterError",
					"Parameter should be set correctly.");
		}
		checkModelType(useCase);
		if (useCase.isReadOnly()) {
			throw new InvalidEditingException("readOnly", "Target is read-only.");
		}

		String extensionPointName = NameUtils.formatName(name, 1);
		x context = AppContext.current.getProject().session;
		EditingUtils.checkTransaction(context.getDomain());

		// checkModelType only proves an EmfElementWrapper, but this line needs a UseCaseWrapper
		// holding a UML2 UseCase.
		final UseCase owner = (UseCase) ((UseCaseWrapper) useCase).getEmfElement();
		final ExtensionPoint extensionPoint = org.eclipse.uml2.uml.UMLFactory.eINSTANCE.createExtensionPoint();
		extensionPoint.setName(extensionPointName);
		boolean result = NameChecker.isNameAvailable(context.getDomain(), owner, extensionPoint);
		extensionPoint.destroy();
		if (!result) {
			throw new InvalidEditingException("nameDoubleError",
					"An element with the same name already exists.");
		}

		try {
			// Created directly on the owner through UML2 rather than through a command, inside the
			// transaction checked above.
			ExtensionPoint res = owner.createExtensionPoint(extensionPointName);
			return (IExtentionPoint) ElementConverter.getInstance().convert(res);
		} catch (c e) {
			throw new InvalidEditingException("badTransaction",
					"Transaction should be set.");
		} catch (Exception e) {
			throw new InvalidEditingException("hasException", e.getMessage());
		}
	}

	/**
	 * Both ends must be non-null, wrapped and writable; the name goes through formatRelationName
	 * and, unlike the element methods, no clash test is made.
	 */
	public IExtend createExtend(final IUseCase source, final IUseCase target, String name)
			throws InvalidEditingException {
		if (source == null || target == null || name == null) {
			throw new InvalidEditingException("parameterError",
					"Parameter should be set correctly.");
		}
		checkModelType(source);
		checkModelType(target);
		if (source.isReadOnly() || target.isReadOnly()) {
			throw new InvalidEditingException("readOnly", "Target is read-only.");
		}

		String extendName = NameUtils.formatRelationName(name, 1);
		x context = AppContext.current.getProject().session;
		EditingUtils.checkTransaction(context.getDomain());

		try {
			// The anonymous subclass answers bx() with the source's EMF element and by() with the
			// target's, so the command works on the given use cases.
			CreateExtendCommand command = new CreateExtendCommand() {
				@Override
				public EObject bx() {
					return ((UseCaseWrapper) source).getEmfElement();
				}

				@Override
				public EObject by() {
					return ((UseCaseWrapper) target).getEmfElement();
				}
			};
			command.setName(extendName);
			command.y(context);
			// aWn() is called after y(context) has received the session, and its result is
			// converted to the returned IExtend.
			return (IExtend) ElementConverter.getInstance().convert(command.aWn());
		} catch (c e) {
			throw new InvalidEditingException("badTransaction",
					"Transaction should be set.");
		} catch (Exception e) {
			throw new InvalidEditingException("hasException", e.getMessage());
		}
	}

	/**
	 * Mirrors createExtend with an include command; the ends are given the same way, bx() for the
	 * source and by() for the target.
	 */
	public IInclude createInclude(final IUseCase source, final IUseCase target, String name)
			throws InvalidEditingException {
		if (source == null || target == null || name == null) {
			throw new InvalidEditingException("parameterError",
					"Parameter should be set correctly.");
		}
		checkModelType(source);
		checkModelType(target);
		if (source.isReadOnly() || target.isReadOnly()) {
			throw new InvalidEditingException("readOnly", "Target is read-only.");
		}

		String includeName = NameUtils.formatRelationName(name, 1);
		x context = AppContext.current.getProject().session;
		EditingUtils.checkTransaction(context.getDomain());

		try {
			CreateIncludeCommand command = new CreateIncludeCommand() {
				@Override
				public EObject bx() {
					return ((UseCaseWrapper) source).getEmfElement();
				}

				@Override
				public EObject by() {
					return ((UseCaseWrapper) target).getEmfElement();
				}
			};
			command.setName(includeName);
			command.y(context);
			return (IInclude) ElementConverter.getInstance().convert(command.aWn());
		} catch (c e) {
			throw new InvalidEditingException("badTransaction",
					"Transaction should be set.");
		} catch (Exception e) {
			throw new InvalidEditingException("hasException", e.getMessage());
		}
	}

	/**
	 * The outer test is true for every non-null element, so null passes. Any non-null element that
	 * is not an EmfElementWrapper gives illegalModelType.
	 */
	private void checkModelType(IElement element) throws InvalidEditingException {
		if (element instanceof IElement) {
			if (!(element instanceof EmfElementWrapper)) {
				throw new InvalidEditingException("illegalModelType",
						"Please check the model type.");
			}
		}
	}
}
