/*
 * Holds the single ILookAndFeelManager instance, which is created eagerly when the class loads and
 * handed out by getInstance.
 */
package app.editor;

import com.change_vision.jude.api.inf.view.ILookAndFeelManager;

/**
 * One per application.
 */
public class LookAndFeelManagerImpl implements ILookAndFeelManager {

    private static final LookAndFeelManagerImpl instance = new LookAndFeelManagerImpl();

    public static LookAndFeelManagerImpl getInstance() {
        return instance;
    }
}
