/*
 * Checked exception for a blocking operation that did not finish in time; it keeps the timeout
 * that was exceeded, so callers can read it back with getTimeout.
 */
package oracle.oats.scripting.modules.applet2.common.api.exceptions;

/**
 * Indicates that an blocking operation has not completed within a specified time.
 * Also stores the timeout that was exceeded.
 */
public class TimeoutException extends Exception
{

    public static final long serialVersionUID = 1L;
    
    private long m_timeout;

    /**
     * Creates a TimeoutException with an error message and the timeout.
     * @param error the error message
     * @param timeout the timeout that was exceeded
     */
    public TimeoutException(String error, long timeout)
    {
        super(error);
        m_timeout = timeout;
    }

    public long getTimeout()
    {
        return m_timeout;
    }
    
    public String getMessage()
    {
        // Appends the stored timeout to the base message, so message "Read failed" with timeout
        // 5000 gives "Read failed Timeout: 5000", and a null message gives "null Timeout: 5000".
        return super.getMessage() + " Timeout: " + m_timeout;
    }

}
