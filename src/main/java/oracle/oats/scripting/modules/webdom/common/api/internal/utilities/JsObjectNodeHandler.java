/*
 * Builds a JSObject from an element's type attribute and links it into the tree. Under a
 * JSProperty it becomes that property's value; under a JSObject it is appended as an array item;
 * otherwise it becomes the message's root object. The new object is returned so that nested
 * elements attach to it.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSProperty;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;

class JsObjectNodeHandler implements IMessageNodeHandler
{
	@Override
	public MessageNode handleMessage(XMLStreamReader reader, BHOMessageObject data, MessageNode parent)
	{
		//0. Create a JSObject
		String type = getJsObjectType(reader);
		
		JSObject jsObject = new JSObject(type);
		
		//1. add the JSObject to its parent
		if (parent instanceof JSProperty)
		{
			((JSProperty)parent).setObject(jsObject);
			
			// add the JSProperty to the JSObject it belongs to, after its object is set
			JSObject parentJs = ((JSProperty)parent).getBelongTo();
			// The property is added to its owning object here, once its value is set, and not when
			// the property element itself was read.
			parentJs.AddProperty((JSProperty)parent);
		}
		else if (parent instanceof JSObject)
		{
			JSObject parentJs = (JSObject)parent;
			parentJs.AddArrayItem(jsObject);
		}
		else
		{
			data.setJSObject(jsObject);
		}
		
		//2. return the new created JsObject
		return  jsObject;
	}
	
	private String getJsObjectType(XMLStreamReader reader){
		String type = null;
    for (int index = 0; index < reader.getAttributeCount(); index++)
    {    					    					
			if ("type".equals(reader.getAttributeName(index).toString()))  //$NON-NLS-1$
			{
				type = reader.getAttributeValue(index);	
					    					    					
				break;
			}
    }
    return type;
	}
}
