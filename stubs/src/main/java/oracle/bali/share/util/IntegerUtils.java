// Stand-in for the outside UI toolkit's oracle.bali.share.util.IntegerUtils: shared Integer objects.
// Written from its callers.
package oracle.bali.share.util;

public class IntegerUtils
{
    public static Integer getInteger(int i)
    {
        return Integer.valueOf(i);
    }
}
