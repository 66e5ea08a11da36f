package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.net.URL;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * A document of a window of the thin browser (an HTML page or an XML reply): it knows the window
 * it is shown in and the address it came from. The tree is built from the response, so the
 * methods that create or adopt nodes are not supported.
 */
public abstract class AbstractDocument extends NodeImpl implements Document {

	private final URL m_url;

	/** The window that shows the document (a clone of the window takes the document over). */
	protected AbstractWindowElement m_window;

	public AbstractDocument(Object source, URL url, Document ownerDocument, Node parentNode, AbstractWindowElement window) {
		super(ownerDocument, parentNode);
		m_url = url;
		m_window = window;
	}

	/** The window that shows the document. */
	public AbstractWindowElement getParentWindow() {
		return m_window;
	}

	/** The address the document came from. */
	public URL getDocURL() {
		return m_url;
	}

	public String getDocumentURI() {
		return m_url == null ? null : m_url.toString();
	}

	public Element getDocumentElement() {
		for (Node child = getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				return (Element) child;
		return null;
	}

	public NodeList getElementsByTagName(String tagname) {
		Element root = getDocumentElement();
		return root == null ? new NodeListImpl(new java.util.ArrayList<Node>()) : root.getElementsByTagName(tagname);
	}

	public Element getElementById(String elementId) {
		NodeList all = getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++)
			if (elementId != null && elementId.equals(((Element) all.item(i)).getAttribute("id")))
				return (Element) all.item(i);
		return null;
	}

	public short getNodeType() {
		return DOCUMENT_NODE;
	}

	public String getNodeName() {
		return "#document";
	}

	public String getNodeValue() {
		return null;
	}

	private static DOMException readOnly() {
		return new DOMException(DOMException.NOT_SUPPORTED_ERR, "The page tree is built from the response only");
	}

	public DocumentType getDoctype() {
		return null;
	}

	public DOMImplementation getImplementation() {
		return null;
	}

	public Element createElement(String tagName) throws DOMException {
		throw readOnly();
	}

	public DocumentFragment createDocumentFragment() {
		throw readOnly();
	}

	public Text createTextNode(String data) {
		throw readOnly();
	}

	public Comment createComment(String data) {
		throw readOnly();
	}

	public CDATASection createCDATASection(String data) throws DOMException {
		throw readOnly();
	}

	public ProcessingInstruction createProcessingInstruction(String target, String data) throws DOMException {
		throw readOnly();
	}

	public Attr createAttribute(String name) throws DOMException {
		throw readOnly();
	}

	public EntityReference createEntityReference(String name) throws DOMException {
		throw readOnly();
	}

	public Node importNode(Node importedNode, boolean deep) throws DOMException {
		throw readOnly();
	}

	public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
		throw readOnly();
	}

	public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException {
		throw readOnly();
	}

	public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
		return getElementsByTagName(localName);
	}

	public String getInputEncoding() {
		return null;
	}

	public String getXmlEncoding() {
		return null;
	}

	public boolean getXmlStandalone() {
		return false;
	}

	public void setXmlStandalone(boolean xmlStandalone) throws DOMException {
		throw readOnly();
	}

	public String getXmlVersion() {
		return null;
	}

	public void setXmlVersion(String xmlVersion) throws DOMException {
		throw readOnly();
	}

	public boolean getStrictErrorChecking() {
		return false;
	}

	public void setStrictErrorChecking(boolean strictErrorChecking) {
	}

	public void setDocumentURI(String documentURI) {
		throw readOnly();
	}

	public Node adoptNode(Node source) throws DOMException {
		throw readOnly();
	}

	public DOMConfiguration getDomConfig() {
		return null;
	}

	public void normalizeDocument() {
	}

	public Node renameNode(Node n, String namespaceURI, String qualifiedName) throws DOMException {
		throw readOnly();
	}
}
