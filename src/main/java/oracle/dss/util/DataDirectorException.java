package oracle.dss.util;

/**
 * Raised by a data director when a request fails.
 */
public class DataDirectorException extends DataException
{
    public DataDirectorException(String message)
    {
        super(message, null);
    }

    public DataDirectorException(String message, Throwable prev)
    {
        super(message, prev);
    }
}
