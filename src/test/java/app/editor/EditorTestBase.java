/*
 * Gives each test a fresh project that is wired into the static AppContext, a root package already
 * converted, and an open transaction. Afterwards it clears that shared static state so that no
 * test sees another test's project. assertFails checks only the key of the InvalidEditingException
 * that a call throws.
 */
package app.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IPackage;

import net.astah.jmodel.ProjectModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.function.Executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Does the host's part for a test: a project opened in the host stand-in, AppContext set and a
 * transaction begun, ended after the test.
 */
abstract class EditorTestBase {

    protected ProjectModel project;

    protected IPackage root;

    @BeforeEach
    void openProject() {
        // Setting AppContext.current straight after creating the project means the converter and
        // the editors the tests use all see this project.
        project = new ProjectModel("Test");
        AppContext.current = new AppContext(project);
        root = (IPackage) ElementConverter.getInstance().convert(project.getModel());
        project.session.beginTransaction();
    }

    @AfterEach
    void closeProject() {
        // A test may end the transaction itself, so ending it again is guarded by this check.
        if (project.session.isInTransaction()) {
            project.session.endTransaction();
        }
        // Both static fields are reset, so no project or shell carries over into the next test.
        AppContext.current = null;
        AppContext.shell = null;
    }

    protected static void assertFails(String key, Executable call) {
        // Only the key is compared, so a message can change without breaking these tests.
        assertEquals(key, assertThrows(InvalidEditingException.class, call).getKey());
    }
}
