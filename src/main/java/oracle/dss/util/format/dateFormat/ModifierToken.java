package oracle.dss.util.format.dateFormat;

/**
 * A format modifier of a picture string: FM (fill mode, type 100) or FX (exact match, type 200).
 */
public class ModifierToken extends DateFormatToken
{
    public ModifierToken(int type, String value, int theCase)
    {
        super(type, value, theCase, true);
    }
}
