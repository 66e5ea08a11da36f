package oracle.dss.crosstab;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class HeaderData extends oracle.bali.ewt.grid.bigCell.BigCellTwoDModel
{
    public HeaderData()
    {
    }

    public HeaderData(Crosstab crosstab)
    {
    }
}
