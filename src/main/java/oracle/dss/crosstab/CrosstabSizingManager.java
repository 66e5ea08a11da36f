package oracle.dss.crosstab;

import java.util.HashMap;
import java.util.Map;

import oracle.dss.gridView.GridViewSizingManager;

/**
 * The sizes of the rows and columns of a crosstab, and the widths of its row header columns
 * (one per row layer).
 */
public class CrosstabSizingManager extends GridViewSizingManager
{
    private final Map m_rowHeaderWidths = new HashMap();

    public int getRowHeaderColumnWidth(int layer)
    {
        Integer w = (Integer)m_rowHeaderWidths.get(new Integer(layer));
        return w == null ? getDefaultColumnWidth() : w.intValue();
    }

    public void setRowHeaderColumnWidth(int layer, int width)
    {
        m_rowHeaderWidths.put(new Integer(layer), new Integer(width));
    }
}
