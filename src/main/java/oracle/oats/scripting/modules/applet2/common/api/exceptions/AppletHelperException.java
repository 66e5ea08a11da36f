/*
 * Checked exception for failures in the applet helper; each of its four constructors passes the
 * message and cause unchanged to Exception, so getMessage and getCause behave as in the base
 * class.
 */
package oracle.oats.scripting.modules.applet2.common.api.exceptions;

public class AppletHelperException extends Exception
{

    private static final long serialVersionUID = 1L;

    /** default constructor **/
    public AppletHelperException() {}

    /** constructor with detail message **/
    public AppletHelperException(String msg)
    {
        super(msg);
    }

    /** constructor with detail message and cause **/
    public AppletHelperException(String msg, Throwable throwable)
    {
        super(msg, throwable);
    }

    /** constructor with cause **/
    public AppletHelperException(Throwable throwable)
    {
        super(throwable);
    }
}
