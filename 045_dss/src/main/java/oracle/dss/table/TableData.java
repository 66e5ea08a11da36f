package oracle.dss.table;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class TableData extends oracle.bali.ewt.grid.bigCell.BigCellTwoDModel
{
    public int getRowCount()
    {
        return 0;
    }

    public int getGroupSortData(int n, int n1)
    {
        return 0;
    }
}
