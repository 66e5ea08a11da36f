// Stand-in for the outside UI toolkit's oracle.bali.share.nls.StringUtils: mnemonic markers in
// translated strings ("&Save" marks S), written from its callers.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public class StringUtils
{
    /** Index of the mnemonic character (the one after a single '&amp;'), or -1. */
    public static int getMnemonicIndex(String s)
    {
        if (s == null)
            return -1;
        int shift = 0;
        for (int i = 0; i < s.length() - 1; i++)
        {
            if (s.charAt(i) == '&')
            {
                if (s.charAt(i + 1) == '&')
                {
                    i++;
                    shift++;
                    continue;
                }
                return i - shift;
            }
        }
        return -1;
    }

    /** The string without its mnemonic marker ("&amp;&amp;" stands for a plain '&amp;'). */
    public static String stripMnemonic(String s)
    {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '&' && i + 1 < s.length())
            {
                i++;
                c = s.charAt(i);
            }
            else if (c == '&')
                continue;
            sb.append(c);
        }
        return sb.toString();
    }

    /** The key code of the mnemonic character, or 0 when there is none. */
    public static int getMnemonicKeyCode(String s)
    {
        int index = getMnemonicIndex(s);
        if (index < 0)
            return 0;
        char c = Character.toUpperCase(stripMnemonic(s).charAt(index));
        if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
            return c;
        return KeyEvent.getExtendedKeyCodeForChar(c);
    }
}
