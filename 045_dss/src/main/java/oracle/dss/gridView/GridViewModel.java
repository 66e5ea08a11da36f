package oracle.dss.gridView;

import oracle.dss.dataView.managers.ViewFormat;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewModel implements oracle.dss.dataView.Model
{
    private GridViewFormatManager m_gridViewFormatManager;
    private GridViewDatabodyStyleManager m_gridViewDatabodyStyleManager;
    private GridViewHeaderStyleManager m_gridViewHeaderStyleManager;
    private ViewFormat m_viewFormat;

    public GridViewFormatManager getGridViewFormatManager()
    {
        return m_gridViewFormatManager;
    }

    public void setGridViewFormatManager(GridViewFormatManager gridViewFormatManager)
    {
        m_gridViewFormatManager = gridViewFormatManager;
    }

    public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager()
    {
        return m_gridViewDatabodyStyleManager;
    }

    public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager gridViewDatabodyStyleManager)
    {
        m_gridViewDatabodyStyleManager = gridViewDatabodyStyleManager;
    }

    public GridViewHeaderStyleManager getGridViewHeaderStyleManager()
    {
        return m_gridViewHeaderStyleManager;
    }

    public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager gridViewHeaderStyleManager)
    {
        m_gridViewHeaderStyleManager = gridViewHeaderStyleManager;
    }

    public void setViewFormat(ViewFormat viewFormat)
    {
        m_viewFormat = viewFormat;
    }

    public ViewFormat getViewFormat()
    {
        return m_viewFormat;
    }
}
