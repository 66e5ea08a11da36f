package oracle.oats.scripting.modules.http.api.internal.dom;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

/**
 * Turns a node of the HTML parser (with its children) into a node of the thin browser's tree,
 * as pages are built, so that XPath can be evaluated on it.
 */
public class HTMLNode {

	public static org.w3c.dom.Node createNode(org.htmlparser.Node node) {
		return new DOMElementFactory().createNode(node, null, null);
	}
}
