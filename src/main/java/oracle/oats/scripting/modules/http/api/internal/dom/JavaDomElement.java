package oracle.oats.scripting.modules.http.api.internal.dom;

import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The root element of a parsed HTML response, on which solve expressions (XPath) are evaluated.
 */
public class JavaDomElement {

	private final Element m_root;

	public JavaDomElement(Element root) {
		m_root = root;
	}

	/**
	 * The values of the nodes the expression selects: an attribute's value, a text's text, an
	 * element's text content. Empty when nothing matches; null when the expression is invalid.
	 */
	public Vector<String> SelectValueByXPathNew(String xpath, CachedXPathAPI api) {
		Vector<String> values = new Vector<String>();
		try {
			NodeList nodes = api.selectNodeList(m_root, xpath);
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				values.add(node instanceof Attr ? ((Attr) node).getValue() : node.getTextContent());
			}
		} catch (TransformerException e) {
			return null;
		}
		return values;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof JavaDomElement && ((JavaDomElement) obj).m_root == m_root;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(m_root);
	}
}
