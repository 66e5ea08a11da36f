package oracle.dss.gridView.managers;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface GridViewRuleFormatter
{
    public Object formatDataValue(ThinGridView thinGridView, Object objectValue, int n, int n3, int[] n4, ViewFormat viewFormat);

    public Object formatMetadataValue(ThinCrosstab thinCrosstab, Object objectValue, int n, int n3, int n4, ViewFormat viewFormat);
}
