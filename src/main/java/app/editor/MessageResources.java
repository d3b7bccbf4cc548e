/*
 * Looks up the app.editor.messages bundle on every call, and ResourceBundle's own cache keeps
 * repeated lookups cheap.
 */
package app.editor;

import java.util.ResourceBundle;

/**
 * The labels that the editors put into the model, read from messages.properties.
 */
public class MessageResources {

    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle("app.editor.messages");
    }
}
