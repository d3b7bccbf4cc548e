/*
 * Checks UseCaseDiagramEditorImpl by placing model elements made with UseCaseModelEditorImpl on a
 * diagram and inspecting the wrapped presentations underneath. Setup makes two use cases, an actor
 * and the diagram Ordering under root; place and assertLink then verify that each new node or link
 * carries the given model, sits on that diagram and, for links, joins the expected source and
 * target presentations. The error test ends with a count showing the rejected calls added nothing
 * to the diagram.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IElement;
import com.change_vision.jude.api.inf.model.IUseCase;
import com.change_vision.jude.api.inf.model.IUseCaseDiagram;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.presentation.IPresentation;

import java.awt.geom.Point2D;

import net.astah.jmodel.BinaryRelationPresentation;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.UMLDiagram;

import org.eclipse.uml2.uml.NamedElement;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class UseCaseDiagramEditorTest extends EditorTestBase {

    private UseCaseModelEditorImpl models = new UseCaseModelEditorImpl();
    private UseCaseDiagramEditorImpl editor = new UseCaseDiagramEditorImpl();
    private IUseCaseDiagram diagram;
    private IUseCase order;
    private IUseCase pay;
    private IClass customer;

    @BeforeEach
    void setUp() throws Exception {
        order = models.createUseCase(root, "Order");
        pay = models.createUseCase(root, "Pay");
        customer = models.createActor(root, "Customer");
        diagram = editor.createUseCaseDiagram(root, "Ordering");
    }

    /**
     * Besides creating the node, confirms its model, its exact location and that the diagram
     * actually holds it.
     */
    private INodePresentation place(IElement model, double x, double y) throws Exception {
        INodePresentation node = editor.createNodePresentation(model, new Point2D.Double(x, y));
        assertSame(model, node.getModel());
        assertEquals(new Point2D.Double(x, y), node.getLocation());
        assertOnDiagram(node);
        return node;
    }

    /**
     * A presentation counts as on the diagram only if it reports this diagram and its underlying
     * Presentation is also found in the internal UMLDiagram's axw() result.
     */
    private void assertOnDiagram(IPresentation p) {
        assertSame(diagram, p.getDiagram());
        assertTrue(((UMLDiagram) ((DiagramWrapper) diagram).getInternalDiagram()).axw().contains(host(p)));
    }

    private static Presentation host(IPresentation p) {
        return ((PresentationWrapper) p).getPresentation();
    }

    private void assertLink(IElement model, INodePresentation source, INodePresentation target) throws Exception {
        ILinkPresentation link = editor.createLinkPresentation(model, source, target);
        assertSame(model, link.getModel());
        assertOnDiagram(link);
        // The cast only holds for links, whose ends are compared by identity with the nodes'
        // underlying presentations.
        BinaryRelationPresentation relation = (BinaryRelationPresentation) host(link);
        assertSame(host(source), relation.getSourceEnd());
        assertSame(host(target), relation.getTargetEnd());
    }

    @Test
    void createUseCaseDiagramOnPackageOrClass() throws Exception {
        assertEquals("Ordering", diagram.getName());
        assertSame(root, diagram.getOwner());
        assertSame(diagram, editor.getDiagram());
        // Cart is created directly on the UML model and wrapped through ElementConverter, giving
        // an IClass owner for the second diagram.
        IClass cart = (IClass) ElementConverter.getInstance().convert(project.getModel().createOwnedClass("Cart", false));
        // The name Ordering is accepted again because the owner differs, and the editor's current
        // diagram becomes this newest one.
        IUseCaseDiagram onClass = editor.createUseCaseDiagram(cart, "Ordering");
        assertEquals("Ordering", onClass.getName());
        assertSame(cart, onClass.getOwner());
        assertSame(onClass, editor.getDiagram());
    }

    @Test
    void placesUseCaseWithDefaultSize() throws Exception {
        INodePresentation node = place(order, 100, 50);
        // A use case node defaults to 100 by 50, while an actor is typed Classifier and defaults
        // to 40 by 60.
        assertEquals("UseCase", node.getType());
        assertEquals(100, node.getWidth());
        assertEquals(50, node.getHeight());
    }

    @Test
    void placesActorThroughBase() throws Exception {
        INodePresentation node = place(customer, 10, 20);
        assertEquals("Classifier", node.getType());
        assertEquals(40, node.getWidth());
        assertEquals(60, node.getHeight());
    }

    @Test
    void drawsExtendAndIncludeFromTheirEnds() throws Exception {
        INodePresentation orderNode = place(order, 100, 50);
        INodePresentation payNode = place(pay, 300, 50);
        // In createExtend the first use case is the extension, so this link runs from Pay to
        // Order; for the include the including case Order is the source.
        assertLink(models.createExtend(pay, order, "x"), payNode, orderNode);
        assertLink(models.createInclude(order, pay, "i"), orderNode, payNode);
    }

    @Test
    void drawsDependencyFromClientToSupplier() throws Exception {
        INodePresentation client = place(customer, 10, 50);
        INodePresentation supplier = place(order, 100, 50);
        NamedElement emf = (NamedElement) ((EmfElementWrapper) customer).getEmfElement();
        // The dependency is built on the EMF actor with Order as supplier and then converted, so
        // its link must run from client Customer to supplier Order.
        Object dependency = emf.createDependency((NamedElement) ((EmfElementWrapper) order).getEmfElement());
        assertLink((IElement) ElementConverter.getInstance().convert(dependency), client, supplier);
    }

    @Test
    void rejectsBadInput() throws Exception {
        // A use case cannot own a diagram, unlike the package and class above.
        assertFails("illegalModelType", () -> editor.createUseCaseDiagram(order, "Ordering"));
        assertFails("noNameError", () -> editor.createUseCaseDiagram(root, ""));
        assertFails("parameterError", () -> editor.createUseCaseDiagram(root, null));
        assertFails("parameterError", () -> editor.createUseCaseDiagram(null, "Ordering"));
        // A fresh editor has no diagram, so placing a node fails with parameterError instead of
        // making one.
        assertFails("parameterError", () -> new UseCaseDiagramEditorImpl().createNodePresentation(order, new Point2D.Double()));
        assertFails("parameterError", () -> editor.createNodePresentation(order, null));
        // The package root cannot be drawn as a node.
        assertFails("illegalModelType", () -> editor.createNodePresentation(root, new Point2D.Double()));
        INodePresentation orderNode = place(order, 100, 50);
        INodePresentation payNode = place(pay, 300, 50);
        IElement include = models.createInclude(order, pay, "i");
        // The include joins Order to Pay, so drawing it from Pay to Order mismatches its ends.
        assertFails("parameterError", () -> editor.createLinkPresentation(include, payNode, orderNode));
        // A use case is a node model and cannot be drawn as a link.
        assertFails("illegalModelType", () -> editor.createLinkPresentation(order, orderNode, payNode));
        // After the transaction ends, every create call fails, for use cases, actors, links and
        // diagrams alike.
        project.session.endTransaction();
        assertFails("badTransaction", () -> editor.createNodePresentation(pay, new Point2D.Double()));
        assertFails("badTransaction", () -> editor.createNodePresentation(customer, new Point2D.Double()));
        assertFails("badTransaction", () -> editor.createLinkPresentation(include, orderNode, payNode));
        assertFails("badTransaction", () -> editor.createUseCaseDiagram(root, "Ordering"));
        // Only the two nodes placed above are counted, so none of the failed calls left a
        // presentation behind.
        assertEquals(2, ((UMLDiagram) ((DiagramWrapper) diagram).getInternalDiagram()).axw().size());
    }
}
