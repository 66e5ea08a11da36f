package oracle.dss.table;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class TableHeaderCell
{
    public int getIndex()
    {
        return 0;
    }

    public Object getData()
    {
        return null;
    }
}
