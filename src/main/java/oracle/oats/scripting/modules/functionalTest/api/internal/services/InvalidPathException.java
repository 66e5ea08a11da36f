package oracle.oats.scripting.modules.functionalTest.api.internal.services;

/**
 * Thrown when a path cannot be parsed or has an invalid shape, such as no segments, a trailing
 * slash segment, a missing namespace or no current enumeration service. Callers catching the
 * parent type also catch it.
 */
public class InvalidPathException extends ScriptEnumerationException {

	private static final long serialVersionUID = 1L;

	 /**
     * {@value}.
     */
    public static final String ERROR_CODE = "ERR_INVALID_PATH";
    
    /**
     * Constructor that takes in a message string.
     * 
     * @param localizedMessage
     *            localized message describing the error.
     */
    public InvalidPathException(String localizedMessage) {
        // Delegates to the parent, which supplies the component id and error code.
        super(localizedMessage);
    }

    /**
     * Constructor that takes in a message string and a root cause exception
     * 
     * @param localizedMessage
     *            localized message describing the error.
     * @param t 
     *            underlying root cause exception
     */
    public InvalidPathException(String localizedMessage, Throwable t) {
        super(localizedMessage, t);
    }

}
