package oracle.dss.table;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;

/**
 * The row header of a table: one item per row of the data, the row's number counted from 1.
 */
public class RowHeaderData extends HeaderData
{
    public RowHeaderData()
    {
    }

    public RowHeaderData(DataAccess dataAccess) throws DataException
    {
        int rows = dataAccess.getEdgeExtent(1);
        addItems(0, rows);
        for (int r = 0; r < rows; r++)
            setData(r, new TableHeaderCell(r, String.valueOf(r + 1)));
    }
}
