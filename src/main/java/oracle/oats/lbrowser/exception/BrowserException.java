package oracle.oats.lbrowser.exception;

import oracle.oats.exception.AbstractAgentException;

/**
 * <code>BrowserException</code> is used to wrap all exceptions thrown by lBrowser package
 */
public class BrowserException extends AbstractAgentException
{
    /**
     * Fixed serial version, so serialized instances stay compatible while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * We throw this exception on NTLM errors
     */
    public static final String BROWSER_NTLM_EXCEPTION = "BROWSER_NTLM_EXCEPTION";

    /**
     * We throw this exception when Browser cache lookup fails
     */
    public static final String BROWSER_CACHE_LOOKUP_ERROR = "BROWSER_CACHE_LOOKUP_ERROR";

    /**
     * We throw this exception when maximum redirects reached
     */
    public static final String BROWSER_TOO_MANY_REDIRECTS = "BROWSER_TOO_MANY_REDIRECTS";

    /**
     * Constant specifying lBrowser component ID
     */
    public static final String COMPONENT_ID = "oracle.oats.lbrowser";

    /**
     * Constructor
     * 
     * @param localizedMessage Message of the exception
     * @param errorCode MessageKey to be used to retrieve message manifest entry
     */
    public BrowserException(String localizedMessage, String errorCode)
    {
        // Passes no cause; the error code selects the message manifest entry.
        super(localizedMessage, null, COMPONENT_ID, errorCode);
    }

    /**
     * Constructor
     * 
     * @param localizedMessage Message of the exception
     * @param cause The cause of this exception
     * @param errorCode MessageKey to be used to retrieve message manifest entry
     */
    public BrowserException(String localizedMessage, Throwable cause, String errorCode)
    {
        // Every lBrowser exception reports the same component ID, so only the error code tells
        // failures apart.
        super(localizedMessage, cause, COMPONENT_ID, errorCode);
    }
}
