/*
 * Builds the same nodes as DOMElementFactory, then adds startPosition and endPosition attributes
 * to each element, taken from the parser node's start and end offsets.
 */
package oracle.oats.scripting.modules.http.api.internal.domBuilder;

import oracle.oats.scripting.modules.http.api.internal.domElement.AttrImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.Attributes;
import oracle.oats.scripting.modules.http.api.internal.domElement.NodeImpl;

import org.htmlparser.Node;
import org.htmlparser.nodes.AbstractNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class DOMElementFactoryForUI extends DOMElementFactory 
{
	@Override
	public NodeImpl createNode(Node node, Document ownerDocument, org.w3c.dom.Node parentNode) 
	{
		// Replaces the shared static Attributes.singleEmptyAttributes with a new instance on every
		// call, before the superclass creates the node.
		Attributes.singleEmptyAttributes = new Attributes();
		
		NodeImpl element = super.createNode(node, ownerDocument, parentNode);
		
		if (element instanceof Element)
		{
			NamedNodeMap attrs = element.getAttributes();
			// Null results, text nodes and remark nodes fail the Element test, so they are
			// returned without position attributes.
			if (attrs instanceof Attributes && node instanceof AbstractNode)
			{
				addPositionAttributes((Attributes)attrs, (AbstractNode)node, (Element)element);
			}
		}
		
		return element;
	}
	
	private void addPositionAttributes(Attributes attrs, AbstractNode tagNode, Element element)
	{
		// The attributes are appended after any the element already has.
		attrs.appendAttribute(new AttrImpl("startPosition", String.valueOf(tagNode.getStartPosition()), false, element, false));
		attrs.appendAttribute(new AttrImpl("endPosition", String.valueOf(tagNode.getEndPosition()), false, element, false));
	}

}
