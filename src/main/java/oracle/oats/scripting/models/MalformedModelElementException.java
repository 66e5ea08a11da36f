package oracle.oats.scripting.models;

/**
 * This generic exception is thrown when a ModelElement detects
 * that it contains bad data
 *
 */
public class MalformedModelElementException extends Exception
{

    /**
     * Set explicitly so that the serialized form does not depend on a computed version number.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Without a message, getMessage returns null.
     */
    public MalformedModelElementException() {}

    public MalformedModelElementException(String message) {
        super(message);
    }
}
