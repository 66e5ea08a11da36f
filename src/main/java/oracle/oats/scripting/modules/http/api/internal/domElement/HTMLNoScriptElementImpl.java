package oracle.oats.scripting.modules.http.api.internal.domElement;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.nodes.AbstractNode;
import org.htmlparser.nodes.TagNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A NOSCRIPT element, kept without children and without attributes.
 */
@SuppressWarnings("serial")
public class HTMLNoScriptElementImpl extends HTMLElementImpl {

	/**
	 * Because children are never loaded, the inner markup does not appear in searches or inner
	 * text.
	 */
	public HTMLNoScriptElementImpl(TagNode node, Document ownerDocument,
			Node parentNode, DOMElementFactory domElemFactory) {
		super(node, ownerDocument, parentNode, domElemFactory);
	}

	/**
	 * The content of a noscript tag is not loaded as child nodes.
	 */
	@Override
	protected void loadChildren(AbstractNode node) {
	}

	/**
	 * We don't handle any attributes for noscript tag
	 */
	@Override
	protected void addAttributes(AbstractNode node) {
		// All instances share one empty attribute set.
		m_attrs = Attributes.singleEmptyAttributes;
	}
}
