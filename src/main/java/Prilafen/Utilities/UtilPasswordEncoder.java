package Prilafen.Utilities;

/**
 * Masks password values stored in script files so that they are not written as plain text. The
 * masking is its own inverse: applying it twice gives the input back. Only printable ASCII
 * characters are mapped (mirrored within ' '..'~'); others are left as they are.
 */
public class UtilPasswordEncoder extends system.Object
{
    public static String ToggleEncoding(String value)
    {
        if (value == null)
        {
            return null;
        }
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            if (chars[i] >= ' ' && chars[i] <= '~')
            {
                chars[i] = (char) ('~' - (chars[i] - ' '));
            }
        }
        return new String(chars);
    }
}
