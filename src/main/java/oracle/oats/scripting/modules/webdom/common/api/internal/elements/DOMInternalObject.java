/*
 * Wraps one DOMNode. setNode can swap it later, and every holder of the same wrapper then sees the
 * new node through getNode.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.elements;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

/**
 * Represents a unique object in the webpage that can be manipulated through the DOM.
 *
 */
public class DOMInternalObject {
	private DOMNode m_node;
	
	public DOMInternalObject( DOMNode node ) {
		m_node = node;
	}
	
	public DOMNode getNode() {
		return m_node;
	}
	
	public void setNode( DOMNode node ) {
		m_node = node;
	}
}
