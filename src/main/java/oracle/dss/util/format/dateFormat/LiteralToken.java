package oracle.dss.util.format.dateFormat;

/**
 * Literal text of a picture string: punctuation (type 2000) or quoted text (type 1000).
 */
public class LiteralToken extends DateFormatToken
{
    public LiteralToken(int type, String value)
    {
        super(type, value, 0, true);
    }
}
