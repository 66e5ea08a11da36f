package oracle.oats.lbrowser.exception;

import oracle.oats.exception.AbstractAgentException;

/**
 * <code>TCPException</code> exception specifies exceptions that arise due to problems in a TCP connection.
 */
public class TCPException extends AbstractAgentException
{
    /**
     * Fixed serial version for serialized exceptions.
     */
    private static final long   serialVersionUID             = 1L;

    /**
     * This exception occurs when the target host (for Http requests) cannot be resolved
     */
    public static final String  ERROR_INTERNET_NAME_NOT_RESOLVED		= "ERROR_INTERNET_NAME_NOT_RESOLVED";
    
    /**
     * This exception occurs when the proxy host cannot be resolved
     */
    public static final String  ERROR_PROXY_NAME_NOT_RESOLVED			= "ERROR_PROXY_NAME_NOT_RESOLVED";
    
    /**
     * This exception occurs when the target host (HTTP requests) cannot be connected to
     */
    public static final String  ERROR_INTERNET_CANNOT_CONNECT		= "ERROR_INTERNET_CANNOT_CONNECT";
    
    /**
     * This exception occurs when the proxy request is invalid
     */
    public static final String  ERROR_INTERNET_INVALID_PROXY_REQUEST		= "ERROR_INTERNET_INVALID_PROXY_REQUEST";
    
    /**
     * This exception occurs when the proxy response is invalid
     */
    public static final String  ERROR_INTERNET_INVALID_PROXY_RESPONSE		= "ERROR_INTERNET_INVALID_PROXY_RESPONSE";
    
    /**
     * This exception occurs when the connection is aborted.
     */
    public static final String  ERROR_INTERNET_CONNECTION_ABORTED 		= "ERROR_INTERNET_CONNECTION_ABORTED";
    
    /**
     * This exception occurs when invalid url streams are used to create http connections
     */
    public static final String  ERROR_INTERNET_INVALID_URL				= "ERROR_INTERNET_INVALID_URL";
    
    /**
     * This exception occurs when SSL connect fails with an IO Exception.
     */
    public static final String  SSL_CONNECT_EXCEPTION				= "SSL_CONNECT_EXCEPTION";
    
    /**
     * This exception occurs when binding (on the user defined network adapter) fails
     */
    public static final String  FAILED_TO_BIND 							= "FAILED_TO_BIND";
    
    /**
     * This Exception occurs when the generated Request has a timeout.
     */
    public static final String  ERROR_INTERNET_REQUEST_TIMEOUT = "ERROR_INTERNET_REQUEST_TIMEOUT";
    
    /**
     * This Exception occurs when there is a response timeout.
     */
    public static final String  ERROR_INTERNET_RESPONSE_TIMEOUT = "ERROR_INTERNET_RESPONSE_TIMEOUT";
    
    /**
     * Constant specifying HTTP component ID
     */
    public static final String  COMPONENT_ID                 			= "oracle.oats.lbrowser";

    /**
	 * Constructor
	 *
	 * @param cause The cause of this exception
	 */
    public TCPException(Throwable cause)
    {
        // Cause-only form with null message and error code. Callers that need a manifest message
        // use the other constructors.
        super(null, cause, COMPONENT_ID, null);
    }

	/**
	 * Constructor
	 * 
	 * @param localizedMessage
	 *            Message of the exception
	 * @param errorCode
	 *            MessageKey to be used to retrieve message manifest entry
	 */
	public TCPException(String localizedMessage, String errorCode) {
		// The error code should be one of the constants above, for example
		// ERROR_INTERNET_CANNOT_CONNECT.
		super(localizedMessage, null, COMPONENT_ID, errorCode);
	}
	
	/**
	 * Constructor to include cause
	 * 
	 * @param localizedMessage
	 *            Message of the exception
	 * @param cause
	 *            Cause for this exception
	 * @param errorCode
	 *            MessageKey to be used to retrieve message manifest entry
	 */
	public TCPException(String localizedMessage, Throwable cause, String errorCode) {
		// Preferred when an IOException or resolution failure triggered this, so its stack trace
		// is kept.
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}

}
