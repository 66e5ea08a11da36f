/*
 * Handles the document element by taking its first "name" attribute as the message name and
 * returning a new DocElementNode. The data must be non-null whenever a name attribute is present.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DocElementNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;

class RootNodeHandler implements IMessageNodeHandler{

	@Override
	public MessageNode handleMessage(XMLStreamReader r,
			BHOMessageObject data, MessageNode parent) {
		for (int i = 0; i < r.getAttributeCount(); i++) {
    		if ("name".equals(r.getAttributeName(i).toString())) {
    			data.setName(r.getAttributeValue(i));
    			break;
    		}
    	}
		return new DocElementNode();
	}

}
