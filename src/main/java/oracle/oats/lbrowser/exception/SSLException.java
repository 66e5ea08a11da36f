package oracle.oats.lbrowser.exception;

import oracle.oats.exception.AbstractAgentException;

/**
 * <code>SSLException</code>
 */
public class SSLException extends AbstractAgentException
{
    /**
     * Fixed serial version for serialized exceptions.
     */
    private static final long serialVersionUID         = 1L;
       
    /**
     * Error Creating SSL Session
     */
    public static final String ERROR_CREATING_SSL_SESSION				= "ERROR_CREATING_SSL_SESSION";
    
    /**
     * Error Creating Socket Factory
     */
    public static final String FAILED_TO_PREPARE_SOCKET_FACTORY 		= "FAILED_TO_PREPARE_SOCKET_FACTORY";
    
    /**
     * Constant specifying SSL's inability to set a timeout for an https connection
     */
    public static final String FAILED_TO_SET_SOCKET_TIMEOUT     		= "FAILED_TO_SET_SOCKET_TIMEOUT";
    
    /**
     * Constant specifying lBrowser component ID
     */
    public static final String COMPONENT_ID                    			= "oracle.oats.lbrowser";

    /**
     * Constructor
     *
     * @param cause The cause of this exception
     */
    public SSLException(Throwable cause)
    {
        // Cause-only form. Message and error code stay null.
        super(null, cause, COMPONENT_ID, null);
    }
    
    /**
     * Constructor
     *
     * @param localizedMessage Description of the exception
     * @param errorCode Message manifest key that should be used to get message
     */
    public SSLException(String localizedMessage, String errorCode)
    {
        // Used where no underlying exception exists, for example a failed session setup detected
        // directly.
        super(localizedMessage, null, COMPONENT_ID, errorCode);
    }

    /**
     * Constructor
     *
     * @param cause The cause of this exception
     */
    public SSLException(String localizedMessage, Throwable cause, String errorCode)
    {
        // Keeps the original SSL failure as cause alongside the manifest key.
        super(localizedMessage, cause, COMPONENT_ID, errorCode);
    }
}
