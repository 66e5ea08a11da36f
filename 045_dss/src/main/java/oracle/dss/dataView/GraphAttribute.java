package oracle.dss.dataView;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GraphAttribute
{
    public ViewStyle getComponentViewStyle(ComponentHandle componentHandle)
    {
        return null;
    }

    public void applyViewStyle(ComponentHandle componentHandle, ViewStyle viewStyle)
    {
    }
}
