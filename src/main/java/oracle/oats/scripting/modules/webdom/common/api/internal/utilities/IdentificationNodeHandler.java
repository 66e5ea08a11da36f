/*
 * Reads an identification element's name attribute into the message's identification name and
 * returns null, since this element has no children.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;

class IdentificationNodeHandler implements IMessageNodeHandler
{
	@Override
	public MessageNode handleMessage(XMLStreamReader reader, BHOMessageObject data, MessageNode parent)
	{
		// QName.toString puts any namespace in braces before the local name, so only an attribute
		// named name with no namespace matches.
		for (int index = 0; index < reader.getAttributeCount(); index++)
    {    					    					
    	//identification name
    	if ("name".equals(reader.getAttributeName(index).toString()))  //$NON-NLS-1$
    	{
    		data.setIdentificationName(reader.getAttributeValue(index));		    					    					
    		break;
    	}    					    				
    }
		
		//won't get any child nodes for ie:Identification.
		return null;
	}
}
