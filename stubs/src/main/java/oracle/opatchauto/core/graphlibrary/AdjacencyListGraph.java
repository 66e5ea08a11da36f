// Stand-in for the patching tool's graph library (not part of this program): a directed graph kept as the
// list of links out of each vertex, in the order they were added.
package oracle.opatchauto.core.graphlibrary;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdjacencyListGraph {

	private final Map<GraphVertex, List<GraphVertex>> links = new LinkedHashMap<GraphVertex, List<GraphVertex>>();

	public void addVertex(GraphVertex v) {
		if (!links.containsKey(v))
			links.put(v, new ArrayList<GraphVertex>());
	}

	public void addEdge(GraphVertex from, GraphVertex to) {
		addVertex(from);
		addVertex(to);
		links.get(from).add(to);
	}

	public List<GraphVertex> getAdjacentVertices(GraphVertex v) {
		return links.get(v);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		for (Map.Entry<GraphVertex, List<GraphVertex>> e : links.entrySet())
			s.append(e.getKey()).append(" -> ").append(e.getValue()).append("\n");
		return s.toString();
	}
}
