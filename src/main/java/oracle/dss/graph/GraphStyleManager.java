package oracle.dss.graph;

import java.util.Vector;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.rules.RuleBundle;

/** Decides the style of the graph's metadata (page items) from an initial style and the style rules. */
public interface GraphStyleManager
{
    public ViewStyle getMetadataStyle(Graph graph, Object metadata, ViewStyle initStyle, int edge, int depth, int index);

    public Vector getBundles();

    public void setBundles(Graph graph, Vector bundles);

    public RuleBundle getUIBundle();

    public void setUIBundle(Graph graph, RuleBundle bundle);
}
