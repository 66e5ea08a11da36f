package oracle.dss.crosstab;

/**
 * Text helpers of the crosstab painters.
 */
public class CrosstabUtils
{
    /** The text without its leading blanks (spaces used to indent members). */
    public static String leftTrim(String text)
    {
        if (text == null)
            return null;
        int i = 0;
        while (i < text.length() && Character.isWhitespace(text.charAt(i)))
            i++;
        return text.substring(i);
    }
}
