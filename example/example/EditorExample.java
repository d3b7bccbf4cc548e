/*
 * Runs the editors end to end in one process. It opens a project named Shop and publishes it and a
 * view shell through AppContext. Then, inside one transaction, it builds a use case model, a use
 * case diagram with a note and a rectangle, a state machine diagram and a sequence diagram,
 * printing each result. Nodes returned by earlier calls feed later ones: for example, orderNode
 * and payNode become the ends of the include link, so the calls must keep this order. The
 * transaction is ended in finally, so it closes even when a create call throws.
 */
package example;

import app.editor.AppContext;
import app.editor.ElementConverter;
import app.editor.ModelEditorFactory;
import app.editor.PresentationEditor;
import app.editor.SequenceDiagramEditorImpl;
import app.editor.StateMachineDiagramEditorImpl;
import app.editor.UseCaseDiagramEditorImpl;
import app.editor.UseCaseModelEditorImpl;

import com.change_vision.jude.api.inf.editor.UseCaseModelEditor;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IInclude;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.model.IUseCase;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;

import java.awt.geom.Point2D;

import net.astah.jmodel.ProjectModel;
import net.astah.jomt.jview.MainWindow;
import net.astah.jomt.jview.ViewShell;

/**
 * Does the host's part: opens a project in the host stand-in, sets AppContext, begins a
 * transaction, makes the editors and prints what they return.
 */
public class EditorExample {

    public static void main(String[] args) throws Exception {
        ProjectModel project = new ProjectModel("Shop");
        // The project must be published before any editor runs, since AbstractDiagramEditor reads
        // AppContext.current to find the session and to pass its state check.
        AppContext.current = new AppContext(project);
        AppContext.shell = new ViewShell(new MainWindow(null));
        System.out.println("factory, licence refused: " + new ModelEditorFactory().a(UseCaseModelEditor.class));

        // Every create call below runs inside this one transaction; without it the editors report
        // badTransaction.
        project.session.beginTransaction();
        try {
            // The root package comes from ElementConverter, so every editor given root works with
            // the same wrapper object.
            IPackage root = (IPackage) ElementConverter.getInstance().convert(project.getModel());
            UseCaseModelEditorImpl model = new UseCaseModelEditorImpl();
            IClass customer = model.createActor(root, "Customer");
            IUseCase order = model.createUseCase(root, "Order");
            IUseCase pay = model.createUseCase(root, "Pay");
            IInclude include = model.createInclude(order, pay, "pays");
            System.out.println("actor " + customer.getName() + ", use cases " + order.getName() + " and " + pay.getName()
                    + ", include " + include.getIncludingCase() + " -> " + include.getAddition());

            UseCaseDiagramEditorImpl useCases = new UseCaseDiagramEditorImpl();
            System.out.println("diagram " + useCases.createUseCaseDiagram(root, "Ordering").getName());
            // The Order node is kept because it serves later as the include's source end and as
            // the note anchor's target.
            INodePresentation orderNode = print(useCases.createNodePresentation(order, new Point2D.Double(100, 50)));
            INodePresentation payNode = print(useCases.createNodePresentation(pay, new Point2D.Double(300, 50)));
            print(useCases.createNodePresentation(customer, new Point2D.Double(10, 50)));
            // Both nodes were placed on this same diagram, which createLinkPresentation requires
            // of the ends it is given.
            print(useCases.createLinkPresentation(include, orderNode, payNode));

            PresentationEditor basic = new PresentationEditor();
            // The basic editor is pointed at the use case diagram, so the note, its anchor and the
            // rectangle land beside the use case nodes.
            basic.setDiagram(useCases.getDiagram());
            INodePresentation note = print(basic.createNote("remember", new Point2D.Double(100, 200)));
            print(basic.createNoteAnchor(note, orderNode));
            print(basic.createRect(new Point2D.Double(400, 200), 60, 40));

            StateMachineDiagramEditorImpl states = new StateMachineDiagramEditorImpl();
            System.out.println("diagram " + states.createStatemachineDiagram(root, "Door").getName());
            // No parent node is given for the initial pseudostate or for Closed, while Locked
            // below names Closed as its parent.
            INodePresentation start = print(states.createInitialPseudostate(null, new Point2D.Double(10, 10)));
            INodePresentation closed = print(states.createState("Closed", null, new Point2D.Double(40, 40)));
            print(states.createState("Locked", closed, new Point2D.Double(50, 50)));
            print(states.createTransition(start, closed));

            SequenceDiagramEditorImpl sequence = new SequenceDiagramEditorImpl();
            System.out.println("diagram " + sequence.createSequenceDiagram(root, "Checkout").getName());
            INodePresentation cart = print(sequence.createLifeline("cart", 100));
            INodePresentation till = print(sequence.createLifeline("till", 300));
            // The message is kept so that the return message can answer it.
            ILinkPresentation add = print(sequence.createMessage("add", cart, till, 100));
            print(sequence.createReturnMessage("ok", add));
        } finally {
            // Runs even if a create call throws, so the session never stays in an open
            // transaction.
            project.session.endTransaction();
        }
    }

    /**
     * Both print overloads return their argument, so a call can be wrapped in print and its result
     * still kept.
     */
    private static INodePresentation print(INodePresentation node) {
        System.out.println(node.getType() + " of " + node.getModel() + " at (" + node.getLocation().getX() + ", "
                + node.getLocation().getY() + "), " + node.getWidth() + " x " + node.getHeight());
        return node;
    }

    private static ILinkPresentation print(ILinkPresentation link) {
        System.out.println(link.getType() + " link of " + link.getModel());
        return link;
    }
}
