package oracle.dss.gridView.managers;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.table.ThinTable;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface GridViewHeaderRuleStyles
{
    public ViewStyle getMetadataStyle(ThinCrosstab thinCrosstab, Object objectValue, ViewStyle viewStyle, int n, int n4, int n5);

    public ViewStyle getMetadataStyle(ThinTable thinTable, Object objectValue, ViewStyle viewStyle, int n, int n4, int n5);
}
