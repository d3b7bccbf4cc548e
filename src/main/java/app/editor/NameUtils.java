/*
 * Tidies user-typed names into trimmed lines, up to a set number of lines, and rejects empty names
 * by throwing InvalidEditingException through EditingUtils.check. The actor and use case checks
 * share one emptiness rule, and neither of them looks at the package they are given.
 */
package app.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;

import org.eclipse.uml2.uml.Package;

/**
 * Normalises element names and checks them before an element is created.
 */
public class NameUtils {

    /**
     * Keeps at most maxLines lines of the name and trims each, so " Customer \n" with one line
     * gives "Customer".
     */
    public static String formatName(String name, int maxLines) {
        // The pattern treats CRLF, CR and LF alike, and the limit -1 keeps trailing empty lines,
        // so "a\r\nb\n" with maxLines 5 splits into "a", "b" and "" and gives "a\nb\n". A null
        // name throws NullPointerException.
        String[] lines = name.split("\r\n|\r|\n", -1);
        StringBuilder result = new StringBuilder();
        // A maxLines of zero or less gives an empty string.
        for (int i = 0; i < Math.min(maxLines, lines.length); i++) {
            result.append(i > 0 ? "\n" : "").append(lines[i].trim());
        }
        return result.toString();
    }

    /**
     * Relations are formatted like other names; an empty result is allowed for them.
     */
    public static String formatRelationName(String name, int maxLines) {
        return formatName(name, maxLines);
    }

    /**
     * Only emptiness is checked, so a name that duplicates another in pkg passes here.
     */
    public static void checkActorName(Package pkg, String name) throws InvalidEditingException {
        checkNotEmpty(name);
    }

    public static void checkUseCaseName(Package pkg, String name) throws InvalidEditingException {
        checkNotEmpty(name);
    }

    private static void checkNotEmpty(String name) throws InvalidEditingException {
        // Only an empty string fails, with the key noNameError, so "  " passes unless it was
        // trimmed first, as formatName does.
        EditingUtils.check(!name.isEmpty(), "noNameError", "Name of the element should be input.");
    }
}
