package oracle.dss.util.xml;

import oracle.dss.util.BIBaseException;

/**
 * Raised when an object tree cannot be read from or written to XML.
 */
public class BISAXException extends BIBaseException
{
    public BISAXException(String message)
    {
        super(message, null);
    }

    public BISAXException(String message, Throwable prev)
    {
        super(message, prev);
    }
}
