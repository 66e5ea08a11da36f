package oracle.dss.gridView.managers;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface GridViewDatabodyRuleStyles
{
    public ViewStyle getDataStyle(ThinGridView thinGridView, Object objectValue, ViewStyle viewStyle, int n, int n4, int[] n5);
}
