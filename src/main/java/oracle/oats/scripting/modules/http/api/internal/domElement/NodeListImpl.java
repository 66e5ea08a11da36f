package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** A list of nodes found in the page tree. */
public class NodeListImpl implements NodeList {

	private final List<Node> m_nodes;

	public NodeListImpl(List<Node> nodes) {
		m_nodes = nodes;
	}

	public Node item(int index) {
		return index >= 0 && index < m_nodes.size() ? m_nodes.get(index) : null;
	}

	public int getLength() {
		return m_nodes.size();
	}
}
