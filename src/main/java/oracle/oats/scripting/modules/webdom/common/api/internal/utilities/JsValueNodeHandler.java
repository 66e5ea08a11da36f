/*
 * Sets a JSObject parent's value from a child element's value attribute, converted by the parent's
 * type: strings are kept as they are, and integers and booleans are parsed. Any other parent or
 * type is ignored, and null is returned because the element has no children.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;

class JsValueNodeHandler implements IMessageNodeHandler
{
	@Override
	public MessageNode handleMessage(XMLStreamReader reader, BHOMessageObject data, MessageNode parent)
	{
		//0. Check parent is an instance of JSObject,
		// ie:Value is only handled under a JSObject Node
		if (parent instanceof JSObject)
		{
			JSObject jsParent = (JSObject)parent;
			if (jsParent.isString()){
				jsParent.setValue(getJsValue(reader));
			}else if (jsParent.isInteger()){				
				// new Integer throws NumberFormatException on a missing or non-numeric value,
				// while new Boolean gives false for anything but true in any letter case, null
				// included.
				jsParent.setValue(new Integer(getJsValue(reader)));
			}else if (jsParent.isBoolean()){
				jsParent.setValue(new Boolean(getJsValue(reader)));
			}
			
		}
					
		//won't get any child nodes for ie:Value.
		return null;
	}
	
	private String getJsValue(XMLStreamReader reader){
		String value = null;
    for (int index = 0; index < reader.getAttributeCount(); index++)
    {    					    					
    	//JsObject value
    	if ("value".equals(reader.getAttributeName(index).toString()))  //$NON-NLS-1$
    	{
    		value = reader.getAttributeValue(index);
    													    					    					
    		break;
    	} 
    }
    return value;
	}
}
