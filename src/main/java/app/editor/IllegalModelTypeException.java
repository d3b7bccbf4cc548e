/*
 * An unchecked exception, so methods that throw it need not declare it; it carries only a message.
 */
package app.editor;

/**
 * A model element of a type that the operation does not accept.
 */
public class IllegalModelTypeException extends RuntimeException {

    public IllegalModelTypeException(String message) {
        super(message);
    }
}
