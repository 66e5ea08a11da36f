package oracle.oats.scripting.modules.http.api.internal.domElement;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.nodes.AbstractNode;
import org.htmlparser.nodes.TagNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * An HTML element whose attributes are not kept.
 */
@SuppressWarnings("serial")
public class IgnoredHTMLElementImpl extends HTMLElementImpl{	
	/**
	 * This field hides any inherited m_name, so code in this class sees its own copy.
	 */
	protected String m_name;

	
	public IgnoredHTMLElementImpl(TagNode node, Document ownerDocument, Node parentNode, DOMElementFactory domElemFactory) {
		super(node, ownerDocument, parentNode, domElemFactory);
	}

	
	/**
	 * We don't handle any attributes for ignored elements
	 */
	@Override
	protected void addAttributes(AbstractNode node) {
		// All ignored elements share one empty attribute set.
		m_attrs = Attributes.singleEmptyAttributes;	            
	}
}
