package oracle.dss.gridView;

import oracle.dss.crosstab.Crosstab;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewDatabodyInputHandler extends oracle.bali.ewt.grid.GridInputHandler
{
    public GridViewDatabodyInputHandler()
    {
    }

    public GridViewDatabodyInputHandler(Crosstab crosstab)
    {
    }
}
