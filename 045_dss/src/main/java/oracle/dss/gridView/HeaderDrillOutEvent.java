package oracle.dss.gridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class HeaderDrillOutEvent extends java.util.EventObject
{
    public int getEdge()
    {
        return 0;
    }

    public int getDepth()
    {
        return 0;
    }

    public Object getIndex()
    {
        return null;
    }

    public Object getValue()
    {
        return null;
    }
}
