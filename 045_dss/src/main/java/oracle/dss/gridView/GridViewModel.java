package oracle.dss.gridView;

import oracle.dss.dataView.managers.ViewFormat;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface GridViewModel extends oracle.dss.dataView.Model
{
    public int getDataFromTableCol(int n);

    public int getDataFromTableRow(int n);

    public Object getDataAccess();

    public Object getGridViewDataSource();

    public GridViewFormatManager getGridViewFormatManager();

    public void setGridViewFormatManager(GridViewFormatManager gridViewFormatManager);

    public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager();

    public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager gridViewDatabodyStyleManager);

    public GridViewHeaderStyleManager getGridViewHeaderStyleManager();

    public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager gridViewHeaderStyleManager);

    public void setViewFormat(ViewFormat viewFormat);

    public ViewFormat getViewFormat();
}
