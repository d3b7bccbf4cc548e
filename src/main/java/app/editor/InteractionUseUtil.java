/*
 * Stores an interaction use's label as the body of its first owned comment, and creates that
 * comment only when the use owns none.
 */
package app.editor;

import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.InteractionUse;

/**
 * The label of an interaction use, such as "pay(total)", is the body of its first owned comment.
 */
public class InteractionUseUtil {

    public static void setLabel(InteractionUse use, String label) {
        // Reusing the first comment means a second setLabel call overwrites the first label
        // instead of adding a comment.
        Comment comment = use.getOwnedComments().isEmpty() ? use.createOwnedComment() : use.getOwnedComments().get(0);
        comment.setBody(label);
    }
}
