package oracle.dss.gridView.managers;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.GridViewCommon;

/**
 * Writes the values of a grid view's cells as text, in the view format that the format rules give.
 */
public interface GridViewRuleFormatter
{
    public Object formatDataValue(GridViewCommon gridView, Object value, int row, int column, int[] pageHPos, ViewFormat viewFormat);

    public Object formatMetadataValue(GridViewCommon gridView, Object value, int edge, int layer, int slice, ViewFormat viewFormat);
}
