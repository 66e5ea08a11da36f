/*
 * Handles a parameter element by copying each attribute into the message data as a name-value
 * pair, in attribute order. If an attribute named "name" has the value "DataTree", it stops at
 * once and returns a DataTreeNode linked to the parent. In that case the pairs before it have
 * already been added to the data, and the ParameterNode is dropped.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import javax.xml.stream.XMLStreamReader;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DataTreeNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MessageNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.ParameterNode;

class ParameterNodeHandler implements IMessageNodeHandler{

	@Override
	public MessageNode handleMessage(XMLStreamReader r,
			BHOMessageObject data, MessageNode parent) {
    	ParameterNode parameterNode = new ParameterNode();
    	for (int i = 0; i < r.getAttributeCount(); i++) {
    		parameterNode.setParameter(r.getAttributeName(i).toString(), r.getAttributeName(i).toString());
    		// Example: with attributes id="x" then name="DataTree", the pair id=x is added to the
    		// data before the DataTreeNode is returned.
    		if ("name".equals(r.getAttributeName(i).toString()) && "DataTree".equals(r.getAttributeValue(i))) {
    			DataTreeNode dataTree = new DataTreeNode();
    			dataTree.setParentNode(parent);
    			return dataTree; //create DataTree object and return it
    		} else {
	    		NameValuePair pair = new NameValuePair(r.getAttributeName(i).toString(), r.getAttributeValue(i));
	    		data.addParameter(pair);
    		}
    	}	
    	return parameterNode;
	}

}
