package oracle.dss.gridView;

/**
 * Helpers that the grid views share.
 */
public class GridViewUtils
{
    /**
     * @return whether the two hierarchical positions (one member index per layer) are the same;
     *         two nulls are the same
     */
    public static boolean equalsHPos(int[] a, int[] b)
    {
        return java.util.Arrays.equals(a, b);
    }
}
