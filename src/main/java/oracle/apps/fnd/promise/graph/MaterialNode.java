/*
 * Graph node with a fixed number of edge slots, held in an array sized by the degree given at
 * construction. An empty slot means that edge leads nowhere. destroy drops the data, graph and
 * edge references before passing on to the parent's destroy.
 */
package oracle.apps.fnd.promise.graph;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.MaterialPromise;

public class MaterialNode
	extends MaterialPromise
	implements HashableNodePromise
{
	public static final String RCS_ID =
		"$Header: MaterialNode.java 115.9 2005/08/09 03:25:34 asmith ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph");

	private int degree;
	private Graph graph;
	private NodePromise[] adjacency;
	private Object data;

	public MaterialNode(int degree,
			Graph myGraph, Object myData) {
		this.degree = degree;
		this.graph = myGraph;
		// Every slot starts null; valid edge indexes run from 0 to degree-1, and any other index
		// throws ArrayIndexOutOfBoundsException in setEdge and getEdge.
		this.adjacency = new NodePromise[degree];

		this.data = myData;
	}

	public void destroy() {
		data = null;
		graph = null;

		for (int i = 0; i < this.degree; i++)
			adjacency[i] = null;

		super.destroy();
	}

	public void setEdge(int whichEdge, NodePromise newEdge) {
		adjacency[whichEdge] = newEdge;
	}

	public NodePromise getEdge(int whichEdge) {
		return adjacency[whichEdge];
	}

	public int getDegree() {
		return degree;
	}

	public NodePromise moveToNode(int whichEdge) {
		return getEdge(whichEdge);
	}

	public boolean isNodePresentOnEdge(int whichEdge) {
		return (getEdge(whichEdge) == null) ? false : true;
	}

	public Graph getGraph() {
		return graph;
	}

	/**
	 * Returns this same instance, so a copy shares its edges and data with the original.
	 */
	public NodePromise copy() {
		return this;
	}

	public Object getData() {
		return data;
	}

	/**
	 * With degree 2 and only edge 0 set, this gives "MaterialNode[" followed by edge 0's string,
	 * ",null]".
	 */
	public String toContentString()
	{
		String buffer = "";

		if(adjacency != null)
		{
			int i = 0;
			for(i = 0; i < adjacency.length; i++)
			{
				if(i != 0)
					buffer += ",";

				buffer += adjacency[ i];
			}
		}
		return "MaterialNode[" + buffer + "]";
	}
}
