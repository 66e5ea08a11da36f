package oracle.dss.gridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class DatabodyDrillOutEvent extends java.util.EventObject
{
    public int getRow()
    {
        return 0;
    }

    public Object getColumn()
    {
        return null;
    }

    public String getValue()
    {
        return null;
    }
}
