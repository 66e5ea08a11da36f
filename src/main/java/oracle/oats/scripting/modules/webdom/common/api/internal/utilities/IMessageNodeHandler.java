package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;

/**
 * Reads one element of a browser-helper message at the reader's start tag into the message data.
 */
interface IMessageNodeHandler
{
	/**
	 * @param r the reader, at the element's start tag
	 * @param data the message being read
	 * @param parent the node made for the enclosing element, or null
	 * @return the node that the element's children attach to, or null when they have none
	 */
	MessageNode handleMessage(XMLStreamReader r, BHOMessageObject data, MessageNode parent);
}
