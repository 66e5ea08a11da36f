package oracle.dss.util;

/**
 * Raised by a data director when a request fails.
 */
public class InvalidDrillTargetException extends BIBaseException
{
    public InvalidDrillTargetException(String message)
    {
        super(message, null);
    }

    public InvalidDrillTargetException(String message, Throwable prev)
    {
        super(message, prev);
    }
}
