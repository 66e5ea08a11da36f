/*
 * Builds a name/value pair from the attributes of the current XML element and hands it to the
 * enclosing message node. handleMessage picks the receiver by the parent's runtime type, and a
 * parent of any other type drops the pair.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.CustomAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.CustomObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.ElementAttributes;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.HTMLElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;

/**
 * Handles an attribute node by adding its name/value pair to the parent node.
 */
class AttributeNodeHandler implements IMessageNodeHandler {

	/**
	 * Returns null, so this element produces no new node for its children to attach to; only the
	 * DOMNode branch skips a pair that could not be built.
	 */
	@Override
	public MessageNode handleMessage(XMLStreamReader r, BHOMessageObject data,
			MessageNode parent) {
		NameValuePair attr = attributeToNameValuePair( r);
		if (parent instanceof ElementAttributes){
			ElementAttributes element = (ElementAttributes)parent;
			element.addAttribute(attr);
		}else if (parent instanceof DOMNode){
			DOMNode node = (DOMNode)parent;
			if(attr!=null){
				node.addAttribute(attr);
			}
		}else if ( parent instanceof HTMLElement ){
			HTMLElement root = (HTMLElement) parent;
			root.addAttribute(attr);
		}else if (parent instanceof CustomObject){
			CustomObject element = (CustomObject)parent;
			element.addAttribute(attr);
		}else if (parent instanceof CustomAction){
			CustomAction element = (CustomAction)parent;
			element.addAttribute(attr);
		}
		
		return null;
	}
	
	/**
	 * Matches attribute names through QName.toString, so only un-namespaced "name" and "value"
	 * count, a repeated one keeps its last value, and a missing one yields null: name="id"
	 * value="x" gives ("id","x").
	 */
	private static NameValuePair attributeToNameValuePair(XMLStreamReader r) {
        String name = null;
        String value = null;
        
		for (int i = 0; i < r.getAttributeCount(); i++) {
			if ("name".equals(r.getAttributeName(i).toString()))
				name = r.getAttributeValue(i);
			else if ("value".equals(r.getAttributeName(i).toString()))
				value = r.getAttributeValue(i);
		}
		
		if(name != null && value != null)
			return new NameValuePair(name, value);
		else
			return null;
	}
	
}
