/*
 * Holds the single IExtraViewManager instance, which is created eagerly when the class loads and
 * handed out by getInstance.
 */
package app.editor;

import com.change_vision.jude.api.inf.view.IExtraViewManager;

/**
 * One per application.
 */
public class ExtraViewManagerImpl implements IExtraViewManager {

    private static final ExtraViewManagerImpl instance = new ExtraViewManagerImpl();

    public static ExtraViewManagerImpl getInstance() {
        return instance;
    }
}
