package oracle.dss.gridView;

import java.util.HashMap;
import java.util.Map;

/**
 * The sizes of the rows and columns of a grid view: the sizes measured to fit the cells, and the
 * default size for those not measured yet (the average of the measured ones).
 */
public class GridViewSizingManager
{
    private final Map m_rowHeights = new HashMap();
    private final Map m_columnWidths = new HashMap();
    private int m_defaultRowHeight = 20;
    private int m_defaultColumnWidth = 80;

    public void setCalculatedRowHeight(int row, int height)     {m_rowHeights.put(new Integer(row), new Integer(height));}
    public void setCalculatedColumnWidth(int column, int width) {m_columnWidths.put(new Integer(column), new Integer(width));}
    public void setDefaultRowHeight(int height)                 {m_defaultRowHeight = height;}
    public void setDefaultColumnWidth(int width)                {m_defaultColumnWidth = width;}
    public int getDefaultRowHeight()                            {return m_defaultRowHeight;}
    public int getDefaultColumnWidth()                          {return m_defaultColumnWidth;}

    public int getRowHeight(int row)
    {
        Integer h = (Integer)m_rowHeights.get(new Integer(row));
        return h == null ? m_defaultRowHeight : h.intValue();
    }

    public int getColumnWidth(int column)
    {
        Integer w = (Integer)m_columnWidths.get(new Integer(column));
        return w == null ? m_defaultColumnWidth : w.intValue();
    }

    /** The data changed: the measured sizes no longer hold. */
    public void dataChanged()
    {
        m_rowHeights.clear();
        m_columnWidths.clear();
    }

    public void reset()
    {
        dataChanged();
        m_defaultRowHeight = 20;
        m_defaultColumnWidth = 80;
    }
}
