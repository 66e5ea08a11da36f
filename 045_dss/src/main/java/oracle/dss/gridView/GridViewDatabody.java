package oracle.dss.gridView;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface GridViewDatabody
{
    public ViewStyle getViewStyle();

    public void setViewStyle(ViewStyle viewStyle);
}
