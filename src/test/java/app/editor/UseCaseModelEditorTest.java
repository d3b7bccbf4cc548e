/*
 * Covers UseCaseModelEditorImpl, which creates actors, use cases, extension points, extends and
 * includes in the UML2 model behind the API wrappers. Two use cases, Order and Pay, are made under
 * root before each test; uml unwraps an API element to its EMF object and members snapshots the
 * model's packaged elements so failed calls can be shown to leave the package unchanged. The tests
 * trace how names are cleaned, which inputs are refused with which error, and that refusals for a
 * missing transaction, a read-only resource or a foreign element create nothing.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IDependency;
import com.change_vision.jude.api.inf.model.IExtend;
import com.change_vision.jude.api.inf.model.IExtentionPoint;
import com.change_vision.jude.api.inf.model.IInclude;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.model.IUseCase;

import java.lang.reflect.Proxy;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.UseCase;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class UseCaseModelEditorTest extends EditorTestBase {

    private UseCaseModelEditorImpl editor;
    private IUseCase order;
    private IUseCase pay;

    @BeforeEach
    void makeEditor() throws Exception {
        editor = new UseCaseModelEditorImpl();
        order = editor.createUseCase(root, "Order");
        pay = editor.createUseCase(root, "Pay");
    }

    /**
     * List.copyOf takes a snapshot, so a later comparison is against the package as it was at that
     * moment rather than the live list.
     */
    private List<?> members() {
        return List.copyOf(project.getModel().getPackagedElements());
    }

    private static EObject uml(Object element) {
        return ((EmfElementWrapper) element).getEmfElement();
    }

    @Test
    void createActorAddsNamedActorToPackage() throws Exception {
        IClass actor = editor.createActor(root, "Customer");
        assertInstanceOf(Actor.class, uml(actor));
        assertEquals("Customer", actor.getName());
        assertSame(root, actor.getOwner());
    }

    @Test
    void createUseCaseAddsNamedUseCaseToPackage() throws Exception {
        // Only the first line is kept and then trimmed: " Ship \nlater" becomes Ship.
        IUseCase useCase = editor.createUseCase(root, " Ship \nlater");
        assertInstanceOf(UseCase.class, uml(useCase));
        assertEquals("Ship", useCase.getName());
        assertSame(root, useCase.getOwner());
    }

    @Test
    void createExtensionPointIsOwnedByUseCase() throws Exception {
        IExtentionPoint point = editor.createExtensionPoint(order, "discount");
        assertEquals("discount", point.getName());
        assertSame(order, point.getOwner());
    }

    @Test
    void createExtendJoinsExtensionToExtendedCase() throws Exception {
        IExtend extend = editor.createExtend(order, pay, "e1");
        assertEquals("e1", extend.getName());
        // The first argument becomes the extension and the second the extended case.
        assertSame(order, extend.getExtension());
        assertSame(pay, extend.getExtendedCase());
    }

    @Test
    void createIncludeJoinsIncludingCaseToAddition() throws Exception {
        IInclude include = editor.createInclude(order, pay, "i1");
        assertEquals("i1", include.getName());
        // For include the first argument is the including case and the second the addition.
        assertSame(order, include.getIncludingCase());
        assertSame(pay, include.getAddition());
    }

    @Test
    void dependencyAnswersWrappedSupplierAndClient() {
        // The dependency is made straight on the EMF use cases and then converted, checking that
        // the wrapper maps supplier and client back to the same API objects.
        Dependency dependency = ((UseCase) uml(order)).createDependency((UseCase) uml(pay));
        IDependency converted = (IDependency) ElementConverter.getInstance().convert(dependency);
        assertSame(pay, converted.getSupplier());
        assertSame(order, converted.getClient());
    }

    @Test
    void nullAndEmptyArgumentsAreRejected() {
        assertFails("parameterError", () -> editor.createActor(null, "A"));
        assertFails("parameterError", () -> editor.createUseCase(root, null));
        assertFails("parameterError", () -> editor.createExtensionPoint(null, "p"));
        assertFails("parameterError", () -> editor.createExtend(order, null, "e"));
        assertFails("parameterError", () -> editor.createInclude(null, pay, "i"));
        assertFails("noNameError", () -> editor.createActor(root, ""));
        // The first line here is blank, so the name is empty even though Order follows the line
        // break.
        assertFails("noNameError", () -> editor.createUseCase(root, " \nOrder"));
    }

    @Test
    void duplicateNamesInPackageAreRejectedWithoutStrayElement() throws Exception {
        editor.createActor(root, "Customer");
        List<?> before = members();
        // " Customer " trims to the actor name already in root, so it counts as a duplicate.
        assertFails("nameDoubleError", () -> editor.createActor(root, " Customer "));
        assertFails("nameDoubleError", () -> editor.createUseCase(root, "Order"));
        assertEquals(before, members());
        // An actor named Customer does not block a use case with that name, so the duplicate check
        // here does not span the two kinds.
        assertEquals("Customer", editor.createUseCase(root, "Customer").getName());
    }

    @Test
    void noTransactionCreatesNothing() {
        project.session.endTransaction();
        List<?> before = members();
        assertFails("badTransaction", () -> editor.createActor(root, "A"));
        assertFails("badTransaction", () -> editor.createUseCase(root, "U"));
        assertFails("badTransaction", () -> editor.createExtensionPoint(order, "p"));
        assertFails("badTransaction", () -> editor.createExtend(order, pay, "e"));
        assertFails("badTransaction", () -> editor.createInclude(order, pay, "i"));
        assertEquals(before, members());
        // The refused extension point must not have been added to Order.
        assertTrue(((UseCase) uml(order)).getExtensionPoints().isEmpty());
    }

    @Test
    void readOnlyAndForeignElementsAreRejected() {
        // A proxy that is both IUseCase and IPackage and answers null to every method; it is not
        // an EmfElementWrapper, and each call given it must fail with illegalModelType.
        IUseCase foreign = (IUseCase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IUseCase.class, IPackage.class}, (p, m, a) -> null);
        assertFails("illegalModelType", () -> editor.createActor((IPackage) foreign, "A"));
        assertFails("illegalModelType", () -> editor.createExtensionPoint(foreign, "p"));
        assertFails("illegalModelType", () -> editor.createExtend(order, foreign, "e"));
        // Marking the model's resource read-only in the session's editing domain makes the
        // otherwise valid calls below fail with readOnly.
        project.session.getDomain().getResourceToReadOnlyMap().put(project.getModel().eResource(), true);
        assertFails("readOnly", () -> editor.createExtensionPoint(order, "p"));
        assertFails("readOnly", () -> editor.createExtend(order, pay, "e"));
        assertFails("readOnly", () -> editor.createInclude(order, pay, "i"));
        assertTrue(((UseCase) uml(order)).getExtensionPoints().isEmpty());
    }
}
