package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The lines of the series of a line graph, selected by series and group.
 */
public class DataLine extends BaseDataComponent
{
    public DataLine(Graph graph, IdentObj identObj)
    {
        super(graph, identObj);
    }

    protected String getComponentName()
    {
        return "DataLine";
    }
}
