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

    private int m_lineNumber = -1;

    /** The same, at a line of the text read. */
    public BIParseException(String message, Throwable prev, int lineNumber)
    {
        super(message, prev);
        m_lineNumber = lineNumber;
    }

    /** The line of the document where parsing failed, or -1 when it is not known. */
    public int getLineNumber()
    {
        if (m_lineNumber >= 0)
            return m_lineNumber;
        Throwable cause = getPreviousException();
        return (cause instanceof org.xml.sax.SAXParseException) ? ((org.xml.sax.SAXParseException)cause).getLineNumber() : -1;
    }
}
