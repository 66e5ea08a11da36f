package oracle.dss.util.format.dateFormat;

/**
 * Raised when an Oracle-style date picture string cannot be tokenized.
 */
public class BadOracleDateFormatException extends Exception
{
    public BadOracleDateFormatException(String message)
    {
        super(message);
    }
}
