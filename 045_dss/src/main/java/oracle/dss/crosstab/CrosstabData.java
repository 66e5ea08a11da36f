package oracle.dss.crosstab;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CrosstabData extends oracle.bali.ewt.grid.bigCell.BigCellTwoDModel implements oracle.bali.ewt.pivot.PivotDataSource
{
}
