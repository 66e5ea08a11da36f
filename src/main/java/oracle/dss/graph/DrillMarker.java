package oracle.dss.graph;

/**
 * The drill-up marker of a drillable axis.
 */
public class DrillMarker extends BaseGraphComponent
{
    public DrillMarker(Graph graph)
    {
        super(graph);
        m_identObj = m_pfj.getDrillMarker();
    }

    protected String getComponentName()
    {
        return "DrillMarker";
    }
}
