package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * This class represents the 3 dimensional markers of a graph.
 */
public class ThreeDMarker extends BaseDataComponent
{

    
    /**
     * Public constructor
     * @param graph
     * @param identObj
     */
    public ThreeDMarker(Graph graph, IdentObj identObj)
    {
        // All behavior is inherited; the identity passed in selects which 3D marker this is.
        super(graph, identObj);
    }

}
