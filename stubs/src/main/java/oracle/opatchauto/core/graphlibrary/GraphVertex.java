// Stand-in for the patching tool's graph library (not part of this program): a vertex with named attributes.
package oracle.opatchauto.core.graphlibrary;

public class GraphVertex {

	private final String name;
	private final VertexAttributes attributes = new VertexAttributes();

	public GraphVertex(String name) {
		this.name = name;
	}

	public VertexAttributes getAttributes() {
		return attributes;
	}

	@Override
	public String toString() {
		return name;
	}
}
