package oracle.dss.gridView;

import java.util.Vector;
import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewFormatManager implements UIBundle, GridViewRuleFormatter
{
    public ViewFormat getDataCellViewFormat(GridViewCommon gridViewCommon, int n, int n2)
    {
        return null;
    }

    public void valueFormatChanged()
    {
    }

    public void dataSourceChanged()
    {
    }

    public void setBundles(ThinGridView thinGridView, Object objectValue)
    {
    }

    public void setBundles(ThinGridView thinGridView, Vector vector)
    {
    }
}
