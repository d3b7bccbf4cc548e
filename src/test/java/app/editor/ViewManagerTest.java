/*
 * Tests AstahViewManager against a MainWindow that wraps a plain JFrame and holds two open
 * diagrams, installed as the AppContext shell before each test. Several tests show one order rule:
 * closing diagrams, refreshing them or closing the project does nothing until the matching
 * sub-manager has been requested once through its getter. Others check the main frame lookup
 * through each level of the shell, and that loading ModelEditorFactory in a fresh class loader
 * registers the UML package with EMF.
 */
package app.editor;

import com.change_vision.jude.api.inf.editor.*;

import java.io.File;
import java.net.*;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Supplier;

import javax.swing.JFrame;

import net.astah.jmodel.UMLDiagram;
import net.astah.jomt.jview.*;

import org.eclipse.uml2.uml.UMLPackage;
import org.junit.jupiter.api.*;

import static org.junit.jupiter.api.Assertions.*;

class ViewManagerTest extends EditorTestBase {

    private final JFrame frame = new JFrame();
    private final MainWindow window = new MainWindow(new SwingFrameWidget(frame));
    private final UMLDiagram a = new UMLDiagram(), b = new UMLDiagram();
    /**
     * Value read from MessageSettings before each test and put back after it, so a test that
     * changes this static setting leaves the next test's starting value unchanged.
     */
    private boolean restrain;
    private AstahViewManager views;

    @BeforeEach
    void openWindow() {
        restrain = MessageSettings.isRestrainMessage();
        AppContext.shell = new ViewShell(window);
        window.getOpenDiagrams().addAll(List.of(a, b));
        views = new AstahViewManager();
    }

    @AfterEach
    void restore() {
        MessageSettings.setRestrainMessage(restrain);
    }

    @Test
    void gettersKeepTheirManager() {
        // Each getter must give a non-null manager and the very same instance on a second call.
        for (Supplier<?> getter : List.<Supplier<?>>of(views::getDiagramViewManager, views::getProjectViewManager,
                views::getExtraViewManager, views::getIconManager, views::getLookAndFeelManager)) {
            Object manager = getter.get();
            assertNotNull(manager);
            assertSame(manager, getter.get());
        }
    }

    @Test
    void mainFrameIsTheHostFrameOrNull() {
        assertSame(frame, views.getMainFrame());
        // A window without a frame widget, a shell without a window and no shell at all each give
        // null.
        AppContext.shell = new ViewShell(new MainWindow(null));
        assertNull(views.getMainFrame());
        AppContext.shell = new ViewShell(null);
        assertNull(views.getMainFrame());
        AppContext.shell = null;
        assertNull(views.getMainFrame());
    }

    @Test
    void closeAllDiagramsEmptiesTheWindowOnceManaged() {
        views.closeAllDiagrams();
        assertEquals(List.of(a, b), window.getOpenDiagrams());
        // Only after the diagram view manager has been obtained does closing empty the window's
        // list.
        views.getDiagramViewManager();
        views.closeAllDiagrams();
        assertEquals(List.of(), window.getOpenDiagrams());
    }

    @Test
    void refreshDiagramsRedrawsEachOpenOneOnceManaged() {
        views.refreshDiagrams();
        assertEquals(List.of(), window.getRefreshed());
        views.getDiagramViewManager();
        views.refreshDiagrams();
        // Refresh follows the window's order of open diagrams, a then b.
        assertEquals(List.of(a, b), window.getRefreshed());
    }

    @Test
    void closeProjectLeavesNoCurrentOneOnceManaged() {
        views.closeProject();
        assertNotNull(AppContext.current);
        views.getProjectViewManager();
        views.closeProject();
        assertNull(AppContext.current);
    }

    @Test
    void viewUpdatesOfTheShellRefreshTheDiagrams() {
        views.getDiagramViewManager();
        // An update started from the shell itself reaches the diagrams once the diagram view
        // manager exists.
        AppContext.shell.updateViews();
        assertEquals(List.of(a, b), window.getRefreshed());
    }

    @Test
    void restrainMessageIsKept() {
        views.setRestrainMessage(true);
        assertTrue(views.isRestrainMessage());
        views.setRestrainMessage(false);
        assertFalse(views.isRestrainMessage());
    }

    @Test
    void everyTypeGivesNullWithoutLicence() {
        for (Class<?> type : List.of(BasicModelEditor.class, ClassDiagramEditor.class, UseCaseModelEditor.class,
                UseCaseDiagramEditor.class, StateMachineDiagramEditor.class, SequenceDiagramEditor.class,
                ActivityDiagramEditor.class, CompositeStructureDiagramEditor.class,
                CompositeStructureModelEditor.class, MindmapEditor.class, Object.class)) {
            // Object is listed alongside the editor interfaces, so a type outside that set is
            // checked the same way.
            assertNull(new ModelEditorFactory().a(type));
        }
    }

    @Test
    void loadingTheFactoryRegistersTheUmlPackage() throws Exception {
        List<URL> urls = new ArrayList<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(Path.of(path).toUri().toURL());
        }
        // With the platform class loader as parent, this loader defines its own copies of the EMF
        // classes, so its registry starts apart from the one already filled in this JVM.
        ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        Map<?, ?> registry = (Map<?, ?>) loader.loadClass("org.eclipse.emf.ecore.EPackage$Registry").getField("INSTANCE").get(null);
        assertFalse(registry.containsKey(UMLPackage.eNS_URI));
        // Initializing the factory class inside that loader, with the true flag, is what must add
        // the UML namespace to the registry.
        Class.forName(ModelEditorFactory.class.getName(), true, loader);
        assertTrue(registry.containsKey(UMLPackage.eNS_URI));
    }
}
