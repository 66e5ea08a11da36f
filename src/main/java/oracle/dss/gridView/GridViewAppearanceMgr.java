package oracle.dss.gridView;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.grid.AppearanceManager;
import oracle.bali.ewt.model.TwoDModel;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Gives the grid of a grid view the appearance of each data cell: the data body style with the
 * style rules of the cell merged on, kept until the cache is cleared.
 */
public class GridViewAppearanceMgr implements AppearanceManager
{
    protected GridViewCommon m_view;
    protected oracle.bali.ewt.grid.Grid m_grid;
    private ViewStyle m_appearance = new ViewStyle();
    private final Map m_cache = new HashMap();

    public GridViewAppearanceMgr(GridViewCommon view, oracle.bali.ewt.pivot.PivotGrid pivotGrid)
    {
        this(view, pivotGrid == null ? null : pivotGrid.getGrid());
    }

    public GridViewAppearanceMgr(GridViewCommon view, oracle.bali.ewt.grid.Grid grid)
    {
        m_view = view;
        m_grid = grid;
    }

    /** The data body style that the cells start from. */
    public void setAppearance(ViewStyle style)
    {
        m_appearance = style;
        clearCache();
    }

    public ViewStyle getAppearance()
    {
        return m_appearance;
    }

    public ViewStyle getCellAppearance(int column, int row)
    {
        Integer key = new Integer(row * 65536 + column);
        ViewStyle s = (ViewStyle)m_cache.get(key);
        if (s == null)
        {
            s = m_appearance;
            GridViewDatabodyStyleManager m = m_view == null ? null : m_view.getGridViewDatabodyStyleManager();
            if (m != null)
            {
                TwoDModel model = m_grid == null ? null : m_grid.getModel();
                Object data = model == null || column >= model.getColumnCount() || row >= model.getRowCount()
                    ? null : model.getData(column, row);
                s = m.getDataStyle(m_view, data, m_appearance, row, column, null);
            }
            m_cache.put(key, s);
        }
        return s;
    }

    /** The appearance the cell is painted with (its style, as getCellAppearance gives it). */
    public Appearance getCellPaintingAppearance(int column, int row)
    {
        return getCellAppearance(column, row);
    }

    public void clearCache()
    {
        m_cache.clear();
    }
}
