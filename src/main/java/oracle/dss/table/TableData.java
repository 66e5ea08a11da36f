package oracle.dss.table;

import oracle.bali.ewt.grid.bigCell.BigCellTwoDModel;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * The cells of a table body: the values of the data, one row of the table per row of the data
 * and one column per column. Rows can be added below, such as the row that says more rows are
 * being fetched.
 */
public class TableData extends BigCellTwoDModel
{
    public TableData()
    {
    }

    /**
     * @param valueType the metadata type of the values shown, such as "value"
     */
    public TableData(DataAccess dataAccess, String valueType) throws DataException
    {
        super(dataAccess.getEdgeExtent(0), dataAccess.getEdgeExtent(1));
        for (int r = 0; r < getRowCount(); r++)
            for (int c = 0; c < getColumnCount(); c++)
                setData(c, r, dataAccess.getValue(r, c, valueType));
    }

    /**
     * Says what a cell is when rows are grouped by a sort: 0 a data cell, 2 or 3 a cell of a row
     * made up for a group. This data is not grouped, so every cell is a data cell.
     */
    public int getGroupSortData(int column, int row)
    {
        return 0;
    }
}
