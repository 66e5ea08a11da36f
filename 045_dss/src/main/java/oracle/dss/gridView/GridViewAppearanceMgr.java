package oracle.dss.gridView;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.crosstab.CrosstabDatabody;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewAppearanceMgr implements oracle.bali.ewt.grid.AppearanceManager
{
    private ViewStyle m_appearance;

    public GridViewAppearanceMgr()
    {
    }

    public GridViewAppearanceMgr(Crosstab crosstab, CrosstabDatabody crosstabDatabody)
    {
    }

    public void setAppearance(ViewStyle viewStyle)
    {
        m_appearance = viewStyle;
    }

    public ViewStyle getAppearance()
    {
        return m_appearance;
    }

    public ViewStyle getCellAppearance(int n, int n1)
    {
        return null;
    }

    public void clearCache()
    {
    }
}
