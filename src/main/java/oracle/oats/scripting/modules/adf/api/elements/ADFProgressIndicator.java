/*
 * Reads an ADF progressIndicator. getAttributes returns the id, current value and absolute
 * locator, and fetches the value live through an ADF JavaScript helper on the element id.
 * createADFAction returns null, so no recorded custom action maps to this element.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * Represents an ADF progressIndicator element.
 * <hr>
 * Supports retrieval of the current value.
 */
@UIObjectName(name = "%adf.progressIndicator.uiObjectName")
public class ADFProgressIndicator extends AbstractADFComponent {
	private static final Logger m_logger = Logger.getLogger(ADFProgressIndicator.class.getName());

	public ADFProgressIndicator(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}
	
	/**
	 * Unlike other elements, the no-argument constructor enables no actions.
	 */
	public ADFProgressIndicator(){
		
	}
	@Override
	protected DOMAction createADFAction(DOMAction action) {
		return null;
	}

	private String getValue() throws Exception {       
		String ret = null;

		String id = getID();
		// There is no custom attribute lookup here; every call runs the helper and takes its first
		// result element.
		ret = (executeADFJsFunction("ADFProgressIndicatorGetValueAttribute", id))[0];

		return ret;
	}
	
	public Map<String,String> getAttributes() throws Exception {
		Map<String,String> attributes = new HashMap<String, String>();
		// A failed value read stops the block after id is stored, so the map then lacks value and
		// absoluteLocator.
		try{
			attributes.put("id", getID());
			attributes.put("value", getValue());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}catch (Exception e){
			m_logger.error("ADFProgressIndicator getAttributes: Get attribute failed.", e);
		}		
		
		return attributes;
	}
}
