package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.UserDataHandler;

/**
 * A node of the page tree that the thin browser builds from a response. Children are kept as a
 * linked list (first, last, and each child's siblings). A node made with a parent joins that
 * parent's children at once (attributes excepted, they belong to the element's attribute map).
 * Names are kept in lower case. The tree is read-only to XPath and scripts; only the builder
 * and the browser move nodes.
 */
public abstract class NodeImpl implements Node {

	protected Document m_document;
	protected Node m_parentNode;
	protected NodeImpl m_previousSibling;
	protected NodeImpl m_nextSibling;
	private NodeImpl m_firstChild;
	private NodeImpl m_lastChild;
	private int m_numChildren;

	public NodeImpl(Document ownerDocument, Node parentNode) {
		m_document = ownerDocument;
		if (parentNode != null && !(this instanceof Attr))
			parentNode.appendChild(this);
		m_parentNode = parentNode;
	}

	/** The name in the case the tree keeps names in (lower case). */
	protected static String normalizeAttributeName(String name) {
		return name == null ? null : name.toLowerCase();
	}

	/** The text without the quotes around it that the page may have written. */
	protected static String refineString(String text) {
		if (text != null && text.length() >= 2) {
			char first = text.charAt(0), last = text.charAt(text.length() - 1);
			if ((first == '"' || first == '\'') && first == last)
				return text.substring(1, text.length() - 1);
		}
		return text;
	}

	/** The number of children. */
	public int getLength() {
		return m_numChildren;
	}

	public void setParentNode(Node parentNode) {
		m_parentNode = parentNode;
	}

	public Node getParentNode() {
		return m_parentNode;
	}

	public Document getOwnerDocument() {
		return m_document;
	}

	public Node getFirstChild() {
		return m_firstChild;
	}

	public Node getLastChild() {
		return m_lastChild;
	}

	public Node getPreviousSibling() {
		return m_previousSibling;
	}

	public Node getNextSibling() {
		return m_nextSibling;
	}

	public boolean hasChildNodes() {
		return m_numChildren > 0;
	}

	public NodeList getChildNodes() {
		List<Node> children = new ArrayList<Node>();
		for (NodeImpl child = m_firstChild; child != null; child = child.m_nextSibling)
			children.add(child);
		return new NodeListImpl(children);
	}

	private static NodeImpl own(Node node) {
		if (!(node instanceof NodeImpl))
			throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, "Not a node of this tree");
		return (NodeImpl) node;
	}

	/** Adds the node as the last child (the node keeps any other parent's list as it was). */
	public Node appendChild(Node newChild) throws DOMException {
		NodeImpl child = own(newChild);
		child.m_previousSibling = m_lastChild;
		child.m_nextSibling = null;
		if (m_lastChild != null)
			m_lastChild.m_nextSibling = child;
		else
			m_firstChild = child;
		m_lastChild = child;
		m_numChildren++;
		child.m_parentNode = this;
		return child;
	}

	public Node insertBefore(Node newChild, Node refChild) throws DOMException {
		if (refChild == null)
			return appendChild(newChild);
		NodeImpl child = own(newChild), ref = own(refChild);
		child.m_nextSibling = ref;
		child.m_previousSibling = ref.m_previousSibling;
		if (ref.m_previousSibling != null)
			ref.m_previousSibling.m_nextSibling = child;
		else
			m_firstChild = child;
		ref.m_previousSibling = child;
		m_numChildren++;
		child.m_parentNode = this;
		return child;
	}

	public Node removeChild(Node oldChild) throws DOMException {
		NodeImpl child = own(oldChild);
		boolean mine = false;
		for (NodeImpl c = m_firstChild; c != null && !mine; c = c.m_nextSibling)
			mine = c == child;
		if (!mine)
			throw new DOMException(DOMException.NOT_FOUND_ERR, "Not a child of this node");
		if (child.m_previousSibling != null)
			child.m_previousSibling.m_nextSibling = child.m_nextSibling;
		else
			m_firstChild = child.m_nextSibling;
		if (child.m_nextSibling != null)
			child.m_nextSibling.m_previousSibling = child.m_previousSibling;
		else
			m_lastChild = child.m_previousSibling;
		child.m_previousSibling = null;
		child.m_nextSibling = null;
		m_numChildren--;
		return child;
	}

	public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
		insertBefore(newChild, oldChild);
		return removeChild(oldChild);
	}

	/** Copies the fields of this node that a clone keeps (owner document and parent). */
	protected void copyFieldsTo(NodeImpl target) {
		target.m_document = m_document;
		target.m_parentNode = m_parentNode;
	}

	/** Appends clones of every child to the target. */
	protected void cloneChildrenTo(NodeImpl target) {
		for (NodeImpl child = m_firstChild; child != null; child = child.m_nextSibling)
			target.appendChild(child.cloneNode(true));
	}

	public Node cloneNode(boolean deep) {
		throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Cannot clone " + getNodeName());
	}

	/** Drops the children (cleared too) and the links to other nodes, to free a page no longer shown. */
	public void clear() {
		NodeImpl next;
		for (NodeImpl child = m_firstChild; child != null; child = next) {
			next = child.m_nextSibling;
			child.clear();
		}
		m_firstChild = null;
		m_lastChild = null;
		m_numChildren = 0;
		m_parentNode = null;
		m_previousSibling = null;
		m_nextSibling = null;
	}

	public String getTextContent() throws DOMException {
		StringBuilder sb = new StringBuilder();
		for (NodeImpl child = m_firstChild; child != null; child = child.m_nextSibling) {
			String text = child instanceof Text ? ((Text) child).getData() : child.getTextContent();
			if (text != null)
				sb.append(text);
		}
		return sb.toString();
	}

	public void setTextContent(String textContent) throws DOMException {
		throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, "The page tree is read-only");
	}

	public void setNodeValue(String nodeValue) throws DOMException {
		throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, "The page tree is read-only");
	}

	public NamedNodeMap getAttributes() {
		return null;
	}

	public boolean hasAttributes() {
		return false;
	}

	public String getLocalName() {
		return getNodeName();
	}

	public String getNamespaceURI() {
		return null;
	}

	public String getPrefix() {
		return null;
	}

	public void setPrefix(String prefix) throws DOMException {
		throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Namespaces not supported");
	}

	public void normalize() {
	}

	public boolean isSupported(String feature, String version) {
		return false;
	}

	public String getBaseURI() {
		return m_document == null ? null : m_document.getDocumentURI();
	}

	public short compareDocumentPosition(Node other) throws DOMException {
		throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Method not supported");
	}

	public boolean isSameNode(Node other) {
		return this == other;
	}

	public String lookupPrefix(String namespaceURI) {
		return null;
	}

	public boolean isDefaultNamespace(String namespaceURI) {
		return namespaceURI == null;
	}

	public String lookupNamespaceURI(String prefix) {
		return null;
	}

	public boolean isEqualNode(Node arg) {
		return this == arg;
	}

	public Object getFeature(String feature, String version) {
		return null;
	}

	public Object setUserData(String key, Object data, UserDataHandler handler) {
		throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Method not supported");
	}

	public Object getUserData(String key) {
		return null;
	}
}
