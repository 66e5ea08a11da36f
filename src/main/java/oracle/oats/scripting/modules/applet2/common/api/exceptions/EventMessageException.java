/*
 * Checked exception that signals a failed event message; it carries at most a detail message,
 * because neither constructor accepts a cause.
 */
package oracle.oats.scripting.modules.applet2.common.api.exceptions;

/**
 * An exception to notify an event message failure.
 */
public class EventMessageException extends Exception
{

    private static final long serialVersionUID = 1L;

    /**
     * default constructor
     **/
    public EventMessageException() {}

    /**
     * constructor with detail message
     * @param msg
     */
    public EventMessageException(String msg)
    {
        super(msg);
    }
}
