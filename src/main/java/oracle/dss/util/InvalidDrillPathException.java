package oracle.dss.util;

/**
 * Raised by a data director when a request fails.
 */
public class InvalidDrillPathException extends BIBaseException
{
    public InvalidDrillPathException(String message)
    {
        super(message, null);
    }

    public InvalidDrillPathException(String message, Throwable prev)
    {
        super(message, prev);
    }
}
