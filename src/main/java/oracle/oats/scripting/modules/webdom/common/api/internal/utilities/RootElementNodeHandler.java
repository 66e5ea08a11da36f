/*
 * Handles the root element by ignoring the reader, the data and the parent, and returning a new
 * RootElementNode.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.RootElementNode;

class RootElementNodeHandler implements IMessageNodeHandler{

	@Override
	public MessageNode handleMessage(XMLStreamReader r,
			BHOMessageObject data, MessageNode parent) {
		RootElementNode root = new RootElementNode();
		return root;
	}

}
