/*
 * Loads the app.editor.settings bundle once, when the shared instance is built as the class loads,
 * and reads string and boolean settings from it.
 */
package app.editor;

import java.util.ResourceBundle;

/**
 * The editors' default settings, read from settings.properties.
 */
public class ResourceBundleHolder {

    public static final ResourceBundleHolder instance = new ResourceBundleHolder();

    private final ResourceBundle bundle = ResourceBundle.getBundle("app.editor.settings");

    public String getProperty(String key) {
        // A missing key throws MissingResourceException.
        return bundle.getString(key);
    }

    public boolean getBoolean(String key) {
        // Any value other than "true", in any letter case, reads as false.
        return Boolean.parseBoolean(getProperty(key));
    }
}
