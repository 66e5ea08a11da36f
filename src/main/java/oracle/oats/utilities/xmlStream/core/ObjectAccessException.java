package oracle.oats.utilities.xmlStream.core;

import oracle.oats.utilities.xmlStream.converter.ConversionException;

/**
 * Raised when a field or constructor of a class cannot be reached by reflection.
 */
public class ObjectAccessException extends ConversionException
{
    private static final long serialVersionUID = 1L;

    public ObjectAccessException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
