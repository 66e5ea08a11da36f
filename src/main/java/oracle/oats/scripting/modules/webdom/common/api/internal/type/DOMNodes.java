/*
 * Holds an ordered list of DOMNodes forming a path, or a text value. It renders the path by
 * joining each node's event string with "."; three nodes give p1.p2.p3, where each part is that
 * node's toEventString.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DOMNodes implements MessageNode {
	private List<DOMNode> m_nodes = new ArrayList<DOMNode>();
	private String m_text;
	
	public DOMNodes() {
	}
	
	public DOMNodes(String text) {
		this.m_text = text;
	}
	
	/**
	 * Arrays.asList returns a fixed-size list backed by the array, so calling addNode on nodes
	 * built this way throws UnsupportedOperationException.
	 */
	public DOMNodes(DOMNode[] nodes) {
		m_nodes = Arrays.asList(nodes);
	}
	
	/**
	 * True only after setChildren(null); in that state addNode does nothing.
	 */
	public boolean isText() {
		if (m_nodes == null) {
			return true;
		}
		return false;
	}
	
	public List<DOMNode> getChildren() {
		return m_nodes;
	}
	
	public void setChildren(List<DOMNode> children) {
		this.m_nodes = children;
	}
	
	public String getText() {
		return (m_text == null) ? "" : m_text;
	}
	
	public void addNode(DOMNode node) {
		if (m_nodes != null) 
		{
			m_nodes.add(node);
		}
	}
	
	public void addNode(int index, DOMNode node) {
		if (m_nodes != null) 
		{
			m_nodes.add(index, node);
		}
	}
	
	public String toEventString() {
		StringBuilder sb = new StringBuilder();
		if ((m_nodes == null) || (m_nodes.size() == 0)) 
		{
			return sb.toString();
		}
		for (int i = 0; i < m_nodes.size(); i++) 
		{
			DOMNode node = m_nodes.get(i);
			if (i > 0) 
			{
				sb.append(".");
			}
			sb.append(node.toEventString());
		}
		return sb.toString();
	}
}
