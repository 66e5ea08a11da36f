/*
 * Represents the root HTML element of a parsed page, holding the html string it was built with
 * alongside its element tree. Its tag-name search walks the direct children in order and recurses
 * into each child element except nested HTML elements, which are matched themselves but whose
 * subtrees are not searched. Results come back as a NodeListImpl in document order. The version
 * property is read from and written to the version attribute.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.util.LinkedList;
import java.util.List;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.tags.Html;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.html.HTMLHtmlElement;

public class HTMLHtmlElementImpl extends HTMLElementImpl implements
		HTMLHtmlElement {
	private String htmlContent;

	public HTMLHtmlElementImpl(Html node, Document ownerDocument,
			Node parentNode, String html, DOMElementFactory domElemFactory) {
		super(node, ownerDocument, parentNode, domElemFactory);
		this.htmlContent = html;
		
	}
	
	@Override
	public HTMLHtmlElementImpl cloneNode(boolean deep) {
		// The clone is built from all-null arguments and then filled by copyFieldsTo and
		// cloneChildrenTo. htmlContent is private to this class, so inherited methods cannot reach
		// it, and it is copied here.
		HTMLHtmlElementImpl html = new HTMLHtmlElementImpl(null, null, null,
				null, null);
		this.copyFieldsTo(html);
		this.cloneChildrenTo(html);
		html.htmlContent = this.htmlContent;
		return html;
	}

	public String getHtmlContents() {
		return htmlContent;
	}

	/**
	 * Nested HTML elements are returned themselves, but their descendants are
	 * not searched.
	 */
	@Override
	public NodeList getElementsByTagName(String tagName) {
		// "*" matches every element, as in standard DOM.
		boolean matchesAll = "*".equals(tagName);
		List<Node> descendents = new LinkedList<Node>();
		if (getLength() > 0) {
			Node currentChild = getFirstChild();
			while (currentChild != null) {
				if (currentChild instanceof Element) {
					Element childElement = (Element) currentChild;

					if (matchesAll || isTagName(childElement, tagName)) {
						descendents.add(childElement);
					}

					// A nested HTML element was added above if it matched, but nothing inside it
					// is collected. Example: children <p> and <html><p/></html> searched for "p"
					// give only the outer p.
					if (childElement instanceof HTMLHtmlElement) {
						currentChild = currentChild.getNextSibling();
						continue;
					}

					// Each other child element runs its own search, and those results follow the
					// child itself, giving pre-order document order.
					NodeList sublist = childElement
							.getElementsByTagName(tagName);
					int length = sublist.getLength();
					for (int idx = 0; idx < length; idx++) {
						descendents.add(sublist.item(idx));
					}
				}
				currentChild = currentChild.getNextSibling();
			}
		}

		return new NodeListImpl(descendents);
	}

	@Override
	public String getVersion() {
		return getAttribute("version");
	}

	@Override
	public void setVersion(String value) {
		setAttribute("version", value);
	};

}
