package oracle.dss.graph.managers;

import java.util.Hashtable;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphStyleManager;
import oracle.dss.rules.Mergeable;

/**
 * The graph's style manager: the style of a metadata object (a page item) is a copy of the initial
 * style with the style rules that match the object (its edge, depth, index and value) merged on.
 */
public class GraphRuleStyles extends GraphRuleManager implements GraphStyleManager
{
    protected String getXMLName()
    {
        return "StyleManager";
    }

    protected Mergeable createTarget()
    {
        Object style = new ViewStyle();
        return (style instanceof Mergeable) ? (Mergeable)style : null;
    }

    public ViewStyle getMetadataStyle(Graph graph, Object metadata, ViewStyle initStyle, int edge, int depth, int index)
    {
        ViewStyle style = (initStyle != null) ? (ViewStyle)initStyle.copy() : new ViewStyle();
        if (style instanceof Mergeable)
        {
            Hashtable values = new Hashtable();
            if (metadata != null)
                values.put("metadata", metadata);
            values.put("edge", Integer.valueOf(edge));
            values.put("depth", Integer.valueOf(depth));
            values.put("index", Integer.valueOf(index));
            applyRules((Mergeable)style, values);
        }
        return style;
    }
}
