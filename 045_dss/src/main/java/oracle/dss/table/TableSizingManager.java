package oracle.dss.table;

import oracle.dss.gridView.GridViewSizingManager;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class TableSizingManager extends GridViewSizingManager
{
    public int getRowHeaderColumnWidth()
    {
        return 0;
    }

    public int getColumnWidth(int n)
    {
        return 0;
    }
}
