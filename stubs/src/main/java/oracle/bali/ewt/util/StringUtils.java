// Stand-in for the outside UI toolkit's oracle.bali.ewt.util.StringUtils: string helpers of the widgets.
// Written from its callers.
package oracle.bali.ewt.util;

public class StringUtils
{
    /** The string without its mnemonic marker. */
    public static String stripMnemonic(String s)
    {
        return oracle.bali.share.nls.StringUtils.stripMnemonic(s);
    }
}
