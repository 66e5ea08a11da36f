/*
 * Represents an HTML paragraph whose inner text is framed by CRLF line breaks, with align kept as
 * an attribute in a fresh attribute set for each element.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.nodes.AbstractNode;
import org.htmlparser.tags.ParagraphTag;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLParagraphElement;

public class HTMLPElementImpl extends HTMLElementImpl implements
		HTMLParagraphElement {

	public HTMLPElementImpl(ParagraphTag node, Document ownerDocument,
			Node parentNode, DOMElementFactory domElemFactory) {
		super(node, ownerDocument, parentNode, domElemFactory);
	}

	@Override
	public String getAlign() {
		return getAttribute("align");
	}

	@Override
	public void setAlign(String align) {
		setAttribute("align", align);
	}

	@Override
	protected void appendInnerTextImpl(StringBuilder strBld) {
		// Each paragraph opens with CRLF. The closing CRLF is dropped when the paragraph is its
		// parent's last child. Example: paragraphs "a" then "b" as the final children render as
		// \r\na\r\n\r\nb.
		strBld.append("\r\n");
		super.appendInnerTextImpl(strBld);
		// A parent that is not an HTMLElementImpl always gets the trailing break.
		if (m_parentNode instanceof HTMLElementImpl) {
			HTMLElementImpl parent = (HTMLElementImpl) m_parentNode;
			if (parent.getLength() > 0 && parent.getLastChild() == this) {
				return;
			}
		}

		strBld.append("\r\n");
	}

	@Override
	protected void addAttributes(AbstractNode node) {
		// Paragraph attributes are not kept; each paragraph gets its own empty set, so setAlign
		// affects only this element.
		m_attrs = new Attributes(this, null);
	}
}
