package oracle.dss.gridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewUtils
{
    public static boolean equalsHPos(int[] n, int[] n1)
    {
        return false;
    }
}
