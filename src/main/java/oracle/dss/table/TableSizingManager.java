package oracle.dss.table;

import oracle.dss.gridView.GridViewSizingManager;

/**
 * The sizes of the rows and columns of a table, and the width of its row header.
 */
public class TableSizingManager extends GridViewSizingManager
{
    private int m_rowHeaderColumnWidth = 40;

    public int getRowHeaderColumnWidth()              {return m_rowHeaderColumnWidth;}
    public void setRowHeaderColumnWidth(int width)    {m_rowHeaderColumnWidth = width;}
}
