package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSProperty;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;

/**
 * Returns a new JSProperty bound to its enclosing JSObject but not yet added to it;
 * JsObjectNodeHandler adds it once its value object arrives.
 */
class JsPropertyNodeHandler implements IMessageNodeHandler
{
	@Override
	public MessageNode handleMessage(XMLStreamReader reader, BHOMessageObject data, MessageNode parent)
	{
		//0. Check parent is an instance of JSObject
		if (parent instanceof JSObject)
		{
			//1.  create a JsProperty
			JSProperty jsProperty = new JSProperty((JSObject)parent);
			
			//2. set JsProperty's name
			String name = getJsPropertyName(reader);
				
			// The name may be null if the element has no name attribute.
			jsProperty.setName(name);
			
			//3. return the new created JsProperty
			return jsProperty;
		}
		else
		{
			// a property outside a JSObject is ignored
			return null;
		}

	}

	/**
	 * The first name attribute wins; null if there is none.
	 */
	private String getJsPropertyName(XMLStreamReader reader){
		String name = null;
    for (int index = 0; index < reader.getAttributeCount(); index++)
    {    					    					
    	//JsProperty name
    	if ("name".equals(reader.getAttributeName(index).toString()))  //$NON-NLS-1$
    	{
    		name = reader.getAttributeValue(index);
    													    					    					
    		break;
    	}
    }
    return name;
	}
}
