package oracle.dss.gridView.managers;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewCommon;

/**
 * Gives the style of a header cell of a grid view from the style rules.
 */
public interface GridViewHeaderRuleStyles
{
    public ViewStyle getMetadataStyle(GridViewCommon gridView, Object metadata, ViewStyle initStyle, int edge, int layer, int slice);
}
