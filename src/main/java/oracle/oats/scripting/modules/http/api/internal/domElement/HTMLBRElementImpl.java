package oracle.oats.scripting.modules.http.api.internal.domElement;

import static oracle.oats.scripting.modules.http.api.internal.domElement.HTMLConstants.STR_CHANGELINE;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.nodes.TagNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLBRElement;

/** A line break of the page: in the inner text it is a line end. */
public class HTMLBRElementImpl extends HTMLElementImpl implements HTMLBRElement {

	public HTMLBRElementImpl(TagNode node, Document ownerDocument, Node parentNode, DOMElementFactory domElemFactory) {
		super(node, ownerDocument, parentNode, domElemFactory);
	}

	@Override
	protected void appendInnerTextImpl(StringBuilder strBld) {
		strBld.append(STR_CHANGELINE);
	}

	public String getClear() {
		return getAttribute("clear");
	}

	public void setClear(String clear) {
		setAttribute("clear", clear);
	}
}
