// Stand-in for the outside UI toolkit's oracle.bali.share.util.BooleanUtils: shared Boolean objects.
// Written from its callers.
package oracle.bali.share.util;

public class BooleanUtils
{
    public static Boolean getBoolean(boolean b)
    {
        return b ? Boolean.TRUE : Boolean.FALSE;
    }
}
