/*
 * Message node that only records a parent message node, which the caller sets and reads.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

public class DataTreeNode implements MessageNode {
	private MessageNode m_parentNode;

	public MessageNode getParentNode() {
		return m_parentNode;
	}

	public void setParentNode(MessageNode node) {
		this.m_parentNode = node;
	}
}
