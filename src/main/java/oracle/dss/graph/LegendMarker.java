package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The markers of the series in the graph's legend.
 */
public class LegendMarker extends BaseLegendMarker
{
    public LegendMarker(Graph graph)
    {
        super(graph);
    }

    protected String getComponentName()
    {
        return "LegendMarker";
    }
}
