package Prilafen.Utilities.ParserTools;

/**
 * A failure of the script parser at a place in its input (1-based line and column).
 */
public class CSToolsException extends system.Exception
{
    public int nLine;
    public int nChar;

    public CSToolsException(int line, int column, String message)
    {
        super(message);
        nLine = line;
        nChar = column;
    }
}
