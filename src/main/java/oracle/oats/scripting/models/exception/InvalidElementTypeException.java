/*
 * Unchecked exception with a message and an optional cause, so callers need not declare it.
 */
package oracle.oats.scripting.models.exception;

public class InvalidElementTypeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidElementTypeException(String msg) {
        super(msg);
    }

    public InvalidElementTypeException(String msg, Throwable t) {
        super(msg, t);
    }

}
