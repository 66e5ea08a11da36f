package oracle.dss.gridView;

import java.util.Hashtable;

import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.managers.GridViewHeaderRuleStyles;

/**
 * The header style manager of a grid view: the style of a header cell is a copy of the initial
 * style with the style rules that match the member (its edge, layer, slice and metadata) merged on.
 */
public class GridViewHeaderStyleManager extends RuleManager implements UIBundle, GridViewHeaderRuleStyles
{
    public ViewStyle getMetadataStyle(GridViewCommon gridView, Object metadata, ViewStyle initStyle, int edge, int layer, int slice)
    {
        Hashtable values = new Hashtable();
        if (metadata != null)
            values.put("metadata", metadata);
        values.put("edge", new Integer(edge));
        values.put("depth", new Integer(layer));
        values.put("index", new Integer(slice));
        if (gridView != null)
            values.put("view", gridView);
        return styleFor(initStyle, values);
    }
}
