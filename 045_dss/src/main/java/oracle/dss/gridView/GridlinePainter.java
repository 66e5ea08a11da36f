package oracle.dss.gridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridlinePainter extends oracle.bali.ewt.painter.AbstractPainter
{
    public GridlinePainter()
    {
    }

    public GridlinePainter(boolean b, boolean b1)
    {
    }
}
