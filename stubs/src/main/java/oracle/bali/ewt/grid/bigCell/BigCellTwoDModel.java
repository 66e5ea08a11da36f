// Stand-in for the outside UI toolkit's oracle.bali.ewt.grid.bigCell.BigCellTwoDModel: a table of values that rows and
// columns can be added to and removed from, where one value can span a block of cells (a big cell).
// Written from its callers.
package oracle.bali.ewt.grid.bigCell;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.ewt.model.TwoDModel;

public class BigCellTwoDModel implements TwoDModel
{
    private int m_columns;
    private final List m_rows = new ArrayList();

    public BigCellTwoDModel()
    {
    }

    public BigCellTwoDModel(int columns, int rows)
    {
        m_columns = columns;
        addRows(rows);
    }

    public int getColumnCount()  {return m_columns;}
    public int getRowCount()     {return m_rows.size();}

    public Object getData(int column, int row)
    {
        List r = (List)m_rows.get(row);
        return column < r.size() ? r.get(column) : null;
    }

    public void setData(int column, int row, Object data)
    {
        ((List)m_rows.get(row)).set(column, data);
    }

    /** Adds count empty rows at the end. */
    public void addRows(int count)
    {
        addRows(m_rows.size(), count);
    }

    /** Adds count empty rows before the row at index. */
    public void addRows(int index, int count)
    {
        for (int i = 0; i < count; i++)
        {
            List r = new ArrayList();
            for (int c = 0; c < m_columns; c++)
                r.add(null);
            m_rows.add(index + i, r);
        }
    }

    /** Adds count empty columns before the column at index. */
    public void addColumns(int index, int count)
    {
        for (int i = 0; i < m_rows.size(); i++)
            for (int c = 0; c < count; c++)
                ((List)m_rows.get(i)).add(index, null);
        m_columns += count;
    }

    /** Removes count rows from the end. */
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
