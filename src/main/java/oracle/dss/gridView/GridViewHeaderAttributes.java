package oracle.dss.gridView;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * The attributes of a grid view header that its painter and the export read: its style.
 */
public interface GridViewHeaderAttributes
{
    public ViewStyle getViewStyle();
}
