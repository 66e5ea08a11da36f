package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The data markers of the graph's series (line and scatter markers), selected by series and group.
 */
public class DataMarker extends BaseDataComponent
{
    public DataMarker(Graph graph, IdentObj identObj)
    {
        super(graph, identObj);
    }

    protected String getComponentName()
    {
        return "DataMarker";
    }
}
