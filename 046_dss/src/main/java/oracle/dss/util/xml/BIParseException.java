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

    /** The line of the document where parsing failed, or -1 when it is not known. */
    public int getLineNumber()
    {
        Throwable cause = getPreviousException();
        return (cause instanceof org.xml.sax.SAXParseException) ? ((org.xml.sax.SAXParseException)cause).getLineNumber() : -1;
    }
}
