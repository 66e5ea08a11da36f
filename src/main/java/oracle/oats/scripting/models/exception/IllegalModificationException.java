package oracle.oats.scripting.models.exception;

/**
 * Raised when a change would break the model tree, such as giving an element a second parent.
 */
public class IllegalModificationException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public IllegalModificationException(String message)
    {
        super(message);
    }
}
