package oracle.dss.graph;

/**
 * The background of the whole graph: its fill (colour, gradient, texture) and border, kept by the
 * engine under the chart background.
 */
public class GraphBackground extends BaseFrame
{
    public GraphBackground(Graph graph)
    {
        super(graph, graph.getPFJ().getChartBackground());
    }

    protected String getComponentName()
    {
        return "Background";
    }
}
