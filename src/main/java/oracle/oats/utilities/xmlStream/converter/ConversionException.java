package oracle.oats.utilities.xmlStream.converter;

/**
 * Raised when an object cannot be converted to or from XML.
 */
public class ConversionException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ConversionException(String message)
    {
        super(message);
    }

    public ConversionException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ConversionException(Throwable cause)
    {
        super(cause);
    }
}
