package oracle.dss.gridView;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * The data body of a grid view, with its style.
 */
public interface GridViewDatabody
{
    public ViewStyle getViewStyle();

    public void setViewStyle(ViewStyle viewStyle);
}
