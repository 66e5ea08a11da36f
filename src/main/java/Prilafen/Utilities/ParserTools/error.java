package Prilafen.Utilities.ParserTools;

/**
 * One error reported by the script parser: 1-based line and column, absolute position and text.
 */
public class error extends system.Object
{
    private final int m_line;
    private final int m_lineOffset;
    private final int m_position;
    private final String m_text;

    public error(int line, int lineOffset, int position, String text)
    {
        m_line = line;
        m_lineOffset = lineOffset;
        m_position = position;
        m_text = text;
    }

    public int get_ErrorLine()
    {
        return m_line;
    }

    public int get_ErrorLineOffset()
    {
        return m_lineOffset;
    }

    public int get_ErrorPosition()
    {
        return m_position;
    }

    public String get_ErrorString()
    {
        return m_text;
    }
}
