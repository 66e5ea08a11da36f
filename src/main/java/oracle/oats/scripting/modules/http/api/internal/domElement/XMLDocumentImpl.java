package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.net.URL;

import org.htmlparser.nodes.TextNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An XML reply shown in a window of the thin browser: a copy of the parsed XML (its elements,
 * with their attributes, and their text) in the browser's own tree, so that it is searched as
 * pages are.
 */
public class XMLDocumentImpl extends AbstractDocument {

	public XMLDocumentImpl(Document xml, URL url, Document ownerDocument, AbstractWindowElement window) {
		super(xml, url, ownerDocument, null, window);
		if (xml != null && xml.getDocumentElement() != null)
			copy(xml.getDocumentElement(), this);
	}

	private void copy(Element element, Node parent) {
		ElementImpl copy = new ElementImpl(element, this, parent);
		copy.m_name = element.getNodeName();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element)
				copy((Element) child, copy);
			else if (child.getNodeType() == TEXT_NODE || child.getNodeType() == CDATA_SECTION_NODE)
				new HTMLTextNode(new TextNode(child.getNodeValue()), this, copy);
		}
	}

	public String getNodeValue() {
		return null;
	}
}
