package oracle.dss.dataView;

import oracle.dss.dataView.managers.ViewStyle;

/**
 * A view whose components (named by their handles) each have a style that tools such as the
 * font tools read and change.
 */
public interface GraphAttribute
{
    /** The style of the component, or null when it has none of its own. */
    public ViewStyle getComponentViewStyle(ComponentHandle handle);

    /** Merges the set attributes of the style into the component's style. */
    public void applyViewStyle(ComponentHandle handle, ViewStyle style);
}
