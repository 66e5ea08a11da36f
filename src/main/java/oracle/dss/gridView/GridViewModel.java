package oracle.dss.gridView;

import oracle.dss.dataView.Model;
import oracle.dss.dataView.managers.ViewFormat;

/**
 * The model of a grid view: the data, the grid's body data, the managers of the format and
 * style rules, and the mapping from grid rows and columns to data rows and columns.
 */
public interface GridViewModel extends Model
{
    /** @return the data column shown in the grid column */
    public int getDataFromTableCol(int column);

    /** @return the data row shown in the grid row */
    public int getDataFromTableRow(int row);

    public GridViewData getGridViewDataSource();

    public GridViewFormatManager getGridViewFormatManager();

    public void setGridViewFormatManager(GridViewFormatManager manager);

    public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager();

    public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager manager);

    public GridViewHeaderStyleManager getGridViewHeaderStyleManager();

    public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager manager);

    public ViewFormat getViewFormat();

    public void setViewFormat(ViewFormat format);
}
