package oracle.dss.table;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class RowHeaderData extends oracle.bali.ewt.grid.bigCell.BigCellTwoDModel
{
    protected int dataAccess;

    public void addRows(int n, int n1)
    {
    }

    public void addColumns(int n, int n1)
    {
    }
}
