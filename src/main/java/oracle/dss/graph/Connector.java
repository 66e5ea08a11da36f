package oracle.dss.graph;

/**
 * The lines that connect the pie to the bar in a pie-bar graph.
 */
public class Connector extends BaseGraphComponent
{
    public Connector(Graph graph)
    {
        super(graph);
        m_identObj = new oracle.dss.graph.pfj.draw.IdentObj(301);
    }

    protected String getComponentName()
    {
        return "Connector";
    }
}
