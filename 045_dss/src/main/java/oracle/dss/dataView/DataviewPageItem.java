package oracle.dss.dataView;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class DataviewPageItem
{
    private ViewStyle m_appearance;

    public Object getSelectedValue()
    {
        return null;
    }

    public void setAppearance(ViewStyle viewStyle)
    {
        m_appearance = viewStyle;
    }
}
