package oracle.dss.util.xml;

import oracle.dss.util.BIBaseException;

/**
 * Raised when an object tree cannot be read from or written to XML.
 */
public class BIIOException extends BIBaseException
{
    public BIIOException(String message)
    {
        super(message, null);
    }

    public BIIOException(String message, Throwable prev)
    {
        super(message, prev);
    }
}
