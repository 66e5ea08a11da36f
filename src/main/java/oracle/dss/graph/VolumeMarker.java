package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The volume bars of a stock graph, selected by series and group.
 */
public class VolumeMarker extends BaseDataComponent
{
    public VolumeMarker(Graph graph, IdentObj identObj)
    {
        super(graph, identObj);
    }

    protected String getComponentName()
    {
        return "VolumeMarker";
    }
}
