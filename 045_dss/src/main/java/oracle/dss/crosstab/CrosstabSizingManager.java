package oracle.dss.crosstab;

import oracle.dss.gridView.GridViewSizingManager;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CrosstabSizingManager extends GridViewSizingManager
{
    public Object getRowHeaderColumnWidth(int n)
    {
        return null;
    }

    public int getColumnWidth(int n)
    {
        return 0;
    }
}
