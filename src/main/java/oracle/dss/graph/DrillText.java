package oracle.dss.graph;

/**
 * The text of the drill-up marker of a drillable axis.
 */
public class DrillText extends BaseGraphComponent
{
    public DrillText(Graph graph)
    {
        super(graph);
        m_identObj = m_pfj.getDrillText();
    }

    protected String getComponentName()
    {
        return "DrillText";
    }
}
