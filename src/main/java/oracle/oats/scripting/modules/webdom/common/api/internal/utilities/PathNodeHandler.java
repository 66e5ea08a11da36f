/*
 * Handles a path element by creating an empty DOMNodes, attaching it to the message data when the
 * data is non-null, and returning it. NodeNodeHandler adds DOMNode children only to a parent of
 * this type.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNodes;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;

class PathNodeHandler implements IMessageNodeHandler{

	@Override
	public MessageNode handleMessage(XMLStreamReader r,
			BHOMessageObject data, MessageNode parent) {
		DOMNodes nodes = new DOMNodes();
    	if(data != null){	
	    	data.setNodes(nodes);
    	}
		
		return  nodes;
	}

}
