package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The areas of the series of an area graph, selected by series and group.
 */
public class AreaMarker extends BaseDataComponent
{
    public AreaMarker(Graph graph, IdentObj identObj)
    {
        super(graph, identObj);
    }

    protected String getComponentName()
    {
        return "AreaMarker";
    }
}
