// Stand-in for the patching tool's graph library (not part of this program): the named attributes of a vertex.
package oracle.opatchauto.core.graphlibrary;

import java.util.HashMap;
import java.util.Map;

public class VertexAttributes {

	private final Map<String, Object> values = new HashMap<String, Object>();

	public Object getAttribute(String name) {
		return values.get(name);
	}

	public void setAttribute(String name, Object value) {
		values.put(name, value);
	}
}
