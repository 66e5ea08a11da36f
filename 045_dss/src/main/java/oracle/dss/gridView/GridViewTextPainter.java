package oracle.dss.gridView;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.table.Table;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewTextPainter extends GridViewWrappingTextPainter
{
    public GridViewTextPainter()
    {
    }

    public GridViewTextPainter(Crosstab crosstab)
    {
    }

    public GridViewTextPainter(Table table)
    {
    }
}
