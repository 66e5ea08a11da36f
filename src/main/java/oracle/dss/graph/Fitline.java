package oracle.dss.graph;

/**
 * The curve-fit (trend) lines of the graph's series.
 */
public class Fitline extends BaseGraphComponent
{
    public Fitline(Graph graph)
    {
        super(graph);
        m_identObj = m_pfj.getCurveFitLineRiser();
    }

    protected String getComponentName()
    {
        return "Fitline";
    }
}
