package oracle.dss.crosstab;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CrosstabGridlinePainter extends oracle.dss.gridView.GridlinePainter
{
    public CrosstabGridlinePainter()
    {
    }

    public CrosstabGridlinePainter(boolean b, boolean b1)
    {
    }
}
