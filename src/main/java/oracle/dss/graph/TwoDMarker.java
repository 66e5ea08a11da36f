package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * A data component of a two-dimensional graph marker.
 */
public class TwoDMarker extends BaseDataComponent 
{
	/**
	 * constructor declaration
	 * @param graph is the graph component the marker belongs.
	 * @param ptrObj is the pgraph object
	 */
	public TwoDMarker(Graph graph, IdentObj ptrObj)
	{
		// All state and behaviour come from the superclass. This class only fixes the component
		// type for a 2D marker.
		super(graph, ptrObj);
	}      

}
