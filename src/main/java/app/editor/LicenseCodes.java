/*
 * Holds string constants that name licence features, of which EDITOR is the only one.
 */
package app.editor;

/**
 * The licence feature codes that the editors are gated by.
 */
public class LicenseCodes {

    public static final String EDITOR = "editor";
}
