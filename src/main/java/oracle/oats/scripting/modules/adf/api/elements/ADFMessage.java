package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * Wraps an ADF message component; it supports no recorded actions and exists to report message
 * attributes.
 */
@UIObjectName(name = "%adf.message.uiObjectName")
public class ADFMessage extends AbstractADFComponent {

	private static final Logger m_logger = Logger.getLogger(ADFMessage.class.getName());

	/**
	 * Constructs a new object.
	 */
    public ADFMessage(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    /**
	 * Constructs a new object.
	 */
    public ADFMessage(){
    }
	
    @Override
    protected DOMAction createADFAction(DOMAction action){
    	// Always null, so no recorded event on a message is turned into a custom action.
    	DOMAction customAction = null;    
    	return customAction;
    }
    /**
     * <p>
     * Call the JS function to get the shortDesc attributes.
     * </p>
     * 
     * @return the shortDesc attributes
     */
    private String getShortDesc () throws Exception {
		String ret=null;
		String id = getID();
		// Takes the first returned value; an empty result array would throw
		// ArrayIndexOutOfBoundsException.
		ret = executeADFJsFunction(
				"ADFMessageGetShortDescAttribute", id)[0];                            
        return ret;
    }
    
    /**
     * <p>
     * Call the JS function to get the message attributes.
     * </p>
     * 
     * @return the message attributes
     */
    private String getMessage () throws Exception {
        String ret=null;
        String id = getID();
        ret = executeADFJsFunction(
				"ADFMessageGetMessageAttribute", id)[0];                            
        return ret;
    }
    
    /**
     * <p>
     * Call the JS function to get the messageType attributes.
     * </p>
     * 
     * @return the messageType attributes
     */
    private String getMessageType () throws Exception {
        String ret=null;
        String id = getID();
        ret = executeADFJsFunction(
				"ADFMessageGetMessageTypeAttribute", id)[0];                            
        return ret;
    }
    
    /**
     * <p>
     * Returns a map of attributes for the web element. Attributes include
     * properties and values on an object.
     * </p>
     * 
     * @return A map of attributes for the element.
     */
    public Map<String, String> getAttributes() throws Exception {
        Map<String, String>  attributes = new HashMap<String, String>();
        // Attributes are read in order, and the first failure stops the rest: if getMessage
        // throws, the map holds only "id".
        try {
            attributes.put("id", getID());
            attributes.put("message", getMessage());
            attributes.put("messageType", getMessageType());
            attributes.put("shortDesc", getShortDesc());
            attributes.put("absoluteLocator", getAbsoluteLocator());            
        } catch(Exception e) {
        	m_logger.error("ADFMessage getAttributes: Get attribute failed.",e);
        }
        return attributes;
    }
}
