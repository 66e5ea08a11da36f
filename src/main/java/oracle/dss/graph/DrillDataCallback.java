package oracle.dss.graph;

import oracle.dss.graph.pfj.TDGDrillCallback;

/**
 * Answers the chart engine's drilling questions from the graph: drilling is on when the graph has
 * it enabled and its type supports it, and the drill-up label of the series (legend, object 14)
 * is that of the edge the series lie on, any other object's that of the group edge.
 */
public class DrillDataCallback implements TDGDrillCallback
{
    private final Graph m_graph;

    public DrillDataCallback(Graph graph)
    {
        m_graph = graph;
    }

    public boolean isDrillingEnabled()
    {
        return m_graph.isDrillingEnabled() && m_graph.isDrillingSupported();
    }

    public String getDrillUpLabel(int objectID)
    {
        boolean seriesAreRows = m_graph.isDataRowShownAsASeries();
        int seriesEdge = seriesAreRows ? 1 : 0;
        int edge = (objectID == 14) ? seriesEdge : 1 - seriesEdge;
        return m_graph.getDrillUpLabel(edge);
    }
}
