/*
 * Tests PresentationEditor's creation of notes, note anchors, text, images, rectangles and lines
 * on a use case diagram that holds one use case node. Each new presentation is unwrapped to its
 * host object through PresentationWrapper, and its type, diagram, depth, position and size are
 * checked there. The editor is also checked to reject null arguments, bad anchors and every call
 * made outside a transaction, without adding anything to the diagram.
 */
package app.editor;

import com.change_vision.jude.api.inf.model.IUseCase;
import com.change_vision.jude.api.inf.presentation.ILinkPresentation;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.presentation.IPresentation;

import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.astah.jmodel.LinePresentation;
import net.astah.jmodel.NoteAnchorPresentation;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.TextPresentation;

import org.eclipse.uml2.uml.Comment;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class PresentationEditorTest extends EditorTestBase {

    private final Point2D p = new Point2D.Double(30, 70);
    private PresentationEditor editor;
    private IUseCase order;
    private INodePresentation node;

    @BeforeEach
    void setUp() throws Exception {
        // The use case is created in root with a separate model editor and then drawn on a new
        // diagram, which the presentation editor is set to use.
        order = new UseCaseModelEditorImpl().createUseCase(root, "Order");
        UseCaseDiagramEditorImpl diagrams = new UseCaseDiagramEditorImpl();
        editor = new PresentationEditor();
        editor.setDiagram(diagrams.createUseCaseDiagram(root, "D"));
        node = diagrams.createNodePresentation(order, new Point2D.Double(200, 50));
        // The node is given depth -3, and the tests then expect -4 for new nodes and lines and -5
        // for the anchor.
        host(node).setDepth(-3);
    }

    private static Presentation host(IPresentation x) {
        // Unwraps to the host Presentation; any argument that is not a PresentationWrapper throws
        // ClassCastException.
        return ((PresentationWrapper) x).getPresentation();
    }

    /**
     * Checks what every created presentation shares, namely its type, its diagram and its depth,
     * and returns the host object for further checks.
     */
    private Presentation placed(IPresentation x, String type, int depth) {
        assertEquals(type, x.getType());
        assertSame(editor.getDiagram(), x.getDiagram());
        assertEquals(depth, host(x).getDepth());
        return host(x);
    }

    private void assertNode(INodePresentation x, String type, double width, double height) {
        // Every node checked this way is expected at depth -4 and at the point p, which is (30,
        // 70).
        placed(x, type, -4);
        assertEquals(p, x.getLocation());
        assertEquals(width, x.getWidth());
        assertEquals(height, x.getHeight());
    }

    private static BufferedImage image(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    private static File png(Path dir, int width, int height) throws Exception {
        File file = dir.resolve("i.png").toFile();
        ImageIO.write(image(width, height), "png", file);
        return file;
    }

    @Test
    void createNote() throws Exception {
        INodePresentation note = editor.createNote("remember", p);
        // A note with this text is expected to be 150 wide and 60 high.
        assertNode(note, "Note", 150, 60);
        assertEquals("remember", ((Comment) ((EmfElementWrapper) note.getModel()).getEmfElement()).getBody());
        // The note's comment is owned by root, the project's model package.
        assertSame(root, note.getModel().getOwner());
    }

    @Test
    void createNoteAnchor() throws Exception {
        INodePresentation note = editor.createNote("remember", p);
        ILinkPresentation anchor = editor.createNoteAnchor(note, node);
        NoteAnchorPresentation link = (NoteAnchorPresentation) placed(anchor, "NoteAnchor", -5);
        // The anchor's model is the element shown at its target end, here the use case Order.
        assertSame(order, anchor.getModel());
        assertSame(host(note), link.getSourceEnd());
        assertSame(host(node), link.getTargetEnd());
        // Drawing the anchor adds the use case to the comment's annotated elements, and the list
        // holds nothing else.
        assertEquals(List.of(((EmfElementWrapper) order).getEmfElement()),
                ((Comment) host(note).atC()).getAnnotatedElements());
    }

    @Test
    void createText() throws Exception {
        INodePresentation text = editor.createText("title", p);
        assertEquals("title", ((TextPresentation) placed(text, "Text", -4)).getText());
        assertEquals(p, text.getLocation());
    }

    @Test
    void createImageFromImage() throws Exception {
        // An image keeps its pixel size, here 32 by 16.
        assertNode(editor.createImage(image(32, 16), p), "Image", 32, 16);
    }

    @Test
    void createImageFromFile(@TempDir Path dir) throws Exception {
        // An image read from a PNG file takes its size from the file, here 24 by 12, just as an
        // in-memory image does.
        assertNode(editor.createImage(png(dir, 24, 12), p), "Image", 24, 12);
    }

    @Test
    void createRectRaisesSmallSizesTo20() throws Exception {
        // A width of 5 is raised to 20 while a height of 40 is kept, so each side is raised on its
        // own.
        assertNode(editor.createRect(p, 5, 40), "Rect", 20, 40);
    }

    @Test
    void createLine() throws Exception {
        Point2D b = new Point2D.Double(90, 10);
        ILinkPresentation line = editor.createLine(p, b);
        LinePresentation host = (LinePresentation) placed(line, "Line", -4);
        assertEquals(p, host.getLocation());
        // The line keeps p as its location and b as its end point, even though b lies above and to
        // the right of p.
        assertEquals(b, host.getEndPoint());
    }

    @Test
    void badAnchors() throws Exception {
        INodePresentation note = editor.createNote("remember", p);
        IUseCase pay = new UseCaseModelEditorImpl().createUseCase(root, "Pay");
        // A third argument of Pay, which is not the use case that node shows, fails with
        // parameterError.
        assertFails("parameterError", () -> editor.createNoteAnchor(note, node, pay));
        // Anchoring a note to itself fails with its own key, invalidNoteAnchor.
        assertFails("invalidNoteAnchor", () -> editor.createNoteAnchor(note, note));
    }

    @Test
    void nullArguments() throws Exception {
        INodePresentation note = editor.createNote("remember", p);
        assertFails("parameterError", () -> editor.createNote(null, p));
        assertFails("parameterError", () -> editor.createNoteAnchor(note, null));
        assertFails("parameterError", () -> editor.createNoteAnchor(null, node, order));
        assertFails("parameterError", () -> editor.createText("title", null));
        assertFails("parameterError", () -> editor.createImage((Image) null, p));
        assertFails("parameterError", () -> editor.createImage((File) null, p));
        assertFails("parameterError", () -> editor.createRect(null, 30, 30));
        assertFails("parameterError", () -> editor.createLine(p, null));
    }

    @Test
    void withoutTransaction(@TempDir Path dir) throws Exception {
        INodePresentation note = editor.createNote("remember", p);
        File file = png(dir, 4, 4);
        // The note and the file are made first, while the transaction is open, so every call below
        // fails only because no transaction is open.
        project.session.endTransaction();
        assertFails("badTransaction", () -> editor.createNote("remember", p));
        assertFails("badTransaction", () -> editor.createNoteAnchor(note, node));
        assertFails("badTransaction", () -> editor.createText("title", p));
        assertFails("badTransaction", () -> editor.createImage(image(4, 4), p));
        assertFails("badTransaction", () -> editor.createImage(file, p));
        assertFails("badTransaction", () -> editor.createRect(p, 30, 30));
        assertFails("badTransaction", () -> editor.createLine(p, p));
        // The failed calls must leave axw() at size 2.
        assertEquals(2, host(node).getDiagram().axw().size());
    }
}
