/*
 * Holds the single IIconManager instance, which is created eagerly when the class loads and handed
 * out by getInstance.
 */
package app.editor;

import com.change_vision.jude.api.inf.view.IIconManager;

/**
 * One per application.
 */
public class IconManagerImpl implements IIconManager {

    private static final IconManagerImpl instance = new IconManagerImpl();

    public static IconManagerImpl getInstance() {
        return instance;
    }
}
