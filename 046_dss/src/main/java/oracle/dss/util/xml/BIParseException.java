package oracle.dss.util.xml;

import oracle.dss.util.BIBaseException;

/**
 * Raised when an object tree cannot be read from or written to XML.
 */
public class BIParseException extends BIBaseException
{
    public BIParseException(String message)
    {
        super(message, null);
    }

    public BIParseException(String message, Throwable prev)
    {
        super(message, prev);
    }
}
