package oracle.oats.lbrowser.exception;

import oracle.oats.exception.AbstractAgentException;

/**
 * <code>HTTPException</code> is used to wrap all exceptions thrown by
 * HTTP request and response handling classes
 */
public class HTTPException extends AbstractAgentException
{
    /**
     * Fixed serial version for serialized exceptions.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This exception occurs at error's reading HTTP response header
     */
    public static final String ERROR_READING_HTTP_RESPONSE_HEADER   = "ERROR_READING_HTTP_RESPONSE_HEADER";

    /**
     * This exception occurs at error's reading HTTP response contents
     */
    public static final String ERROR_READING_HTTP_RESPONSE_CONTENTS = "ERROR_READING_HTTP_RESPONSE_CONTENTS";

    /**
     * This exception occurs at error's writing HTTP request header
     */
    public static final String WRITE_REQUEST_EXCEPTION_HEADER        = "WRITE_REQUEST_EXCEPTION_HEADER";

    /**
     * This exception occurs at error's writing posted data
     */
    public static final String WRITE_REQUEST_EXCEPTION_POSTDATA      = "WRITE_REQUEST_EXCEPTION_POSTDATA";

    /**
     * This exception occurs at error's writing PUT data
     */
    public static final String WRITE_REQUEST_EXCEPTION_PUTDATA       = "WRITE_REQUEST_EXCEPTION_PUTDATA";

    /**
     * This exception occurs at error's writing DELETE data
     */
    public static final String WRITE_REQUEST_EXCEPTION_DELETEDATA    = "WRITE_REQUEST_EXCEPTION_DELETEDATA";

    /**
     * This exception occurs at error's writing PATCH data
     */
    public static final String WRITE_REQUEST_EXCEPTION_PATCHDATA     = "WRITE_REQUEST_EXCEPTION_PATCHDATA";

    /**
     * This exception occurs at error's writing data of other request methods
     */
    public static final String WRITE_REQUEST_EXCEPTION_OTHERDATA     = "WRITE_REQUEST_EXCEPTION_OTHERDATA";

    /**
     * This exception occurs when an invalid URL is generated
     */
    public static final String ERROR_INTERNET_INVALID_URL            = "ERROR_INTERNET_INVALID_URL";

    /**
     * Constant specifying HTTP component ID
     */
    public static final String COMPONENT_ID                          = "oracle.oats.lbrowser";

    /**
     * Constructor
     *
     * @param cause The cause of this exception
     */
    public HTTPException(Throwable cause)
    {
        // Wraps only a cause. Message and error code are null, so the cause alone carries the
        // detail.
        super(null, cause, COMPONENT_ID, null);
    }

    /**
     * Constructor
     * @param localizedMessage Message of the exception
     * @param errorCode MessageKey to be used to retrieve message manifest entry
     */
    public HTTPException(String localizedMessage, String errorCode)
    {
        // The error code should be one of the constants above so the manifest lookup finds an
        // entry.
        super(localizedMessage, null, COMPONENT_ID, errorCode);
    }

    /**
     * Constructor
     * @param localizedMessage
     * @param cause
     * @param errorCode
     */
    public HTTPException(String localizedMessage, Throwable cause, String errorCode)
    {
        // Carries the message, the underlying cause and the manifest key together.
        super(localizedMessage, cause, COMPONENT_ID, errorCode);
    }
}
