package oracle.dss.util;

/**
 * Raised when data cannot be read from, or written to, a data access.
 */
public class DataException extends BIBaseException
{
    public DataException(String message)
    {
        super(message, null);
    }

    public DataException(String message, Throwable prev)
    {
        super(message, prev);
    }
}
