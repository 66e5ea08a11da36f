/*
 * Handles a node element while a helper message is parsed. It takes the element's first "type"
 * attribute, or null if there is none, as the new DOMNode's tClass. The node is added to the
 * parent only when the parent is a DOMNodes, and it is returned as the new current node either
 * way.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNodes;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;

class NodeNodeHandler implements IMessageNodeHandler{

	@Override
	public MessageNode handleMessage(XMLStreamReader r,
			BHOMessageObject data, MessageNode parent) {
		String type = null;
    	for (int i = 0; i < r.getAttributeCount(); i++) {
    		if ("type".equals(r.getAttributeName(i).toString())) {
    			type = r.getAttributeValue(i);
    			break;
    		}
    	}
    	
    	DOMNode node = new DOMNode();
    	node.setTClass(type);
    	if (parent instanceof DOMNodes) {
    		DOMNodes nodes = (DOMNodes)parent;
    		nodes.addNode(node);	
    	}
    	
		return node;
	}

}
