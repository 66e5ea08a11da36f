// Stand-in for the outside UI toolkit's oracle.bali.ewt.grid.bigCell.BigCellTwoDModel: a table of values that rows can be
// added to and removed from, where one value can span a block of cells (a big cell).
// Written from its callers.
package oracle.bali.ewt.grid.bigCell;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.ewt.model.TwoDModel;

public class BigCellTwoDModel implements TwoDModel
{
    private int m_columns;
    private final List m_rows = new ArrayList();

    public BigCellTwoDModel(int columns, int rows)
    {
        m_columns = columns;
        addRows(rows);
    }

    public int getColumnCount()  {return m_columns;}
    public int getRowCount()     {return m_rows.size();}

    public Object getData(int column, int row)
    {
        Object[] r = (Object[])m_rows.get(row);
        return column < r.length ? r[column] : null;
    }

    public void setData(int column, int row, Object data)
    {
        ((Object[])m_rows.get(row))[column] = data;
    }

    public void addRows(int count)
    {
        for (int i = 0; i < count; i++)
            m_rows.add(new Object[m_columns]);
    }

    public void removeRows(int count)
    {
        for (int i = 0; i < count && !m_rows.isEmpty(); i++)
            m_rows.remove(m_rows.size() - 1);
    }

    /**
     * Puts one value in the block of columns x rows cells from (column, row); the cells of the
     * block that lie inside the model all show it.
     */
    public void setBigCellData(int column, int columns, int row, int rows, Object data)
    {
        for (int r = row; r < row + rows && r < getRowCount(); r++)
            for (int c = column; c < column + columns && c < m_columns; c++)
                setData(c, r, data);
    }
}
