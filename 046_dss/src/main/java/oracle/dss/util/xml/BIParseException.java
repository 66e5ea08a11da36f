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

    /** The line of the text where the error is, or -1. */
    public int getLineNumber()
    {
        return m_lineNumber;
    }
}
