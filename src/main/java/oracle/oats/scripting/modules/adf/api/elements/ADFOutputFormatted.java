/*
 * Reads an ADF formatted-output component's value and display text through JavaScript helpers
 * keyed by its id, and collects them with the id and absolute locator in a map. getValue lets
 * failures propagate, whereas getDisplayText logs them and returns null.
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
 * ADF OutputFormatted
 * 
 */
@UIObjectName(name = "%adf.outputFormatted.uiObjectName")
public class ADFOutputFormatted extends AbstractADFComponent {
	private static final Logger m_logger = Logger.getLogger(ADFOutputFormatted.class.getName());		
	
	public ADFOutputFormatted(IBrowserHelperService webDOMService, DOMNode node, String rawRecordedID, Integer rawRecordNodeID) {		
			super(webDOMService, node, rawRecordedID, rawRecordNodeID);		
	}
	
	public ADFOutputFormatted(){
		super();
	}
	
	@Override
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		// Filled in order: id, value, locator, display text. If getValue throws, the locator and
		// display text are missing from the returned map.
		try {
			attributes.put("id", getID());
			attributes.put("value", getValue());
			attributes.put("absoluteLocator", getAbsoluteLocator());
			attributes.put("displayText", getDisplayText());
		} catch (Exception exe) {
			m_logger.error("ADFOutputFormatted getAttributes : Failed", exe);
		}
		return attributes;
	}
	
	/**
	 * Returns the first element of the helper's result array, and exceptions from getID or the
	 * call reach the caller.
	 */
	public String getValue() throws Exception{
		String ret[] = null;
		String id = getID();
		ret = executeADFJsFunction("ADFOutputFormattedGetValue", id);
		return ret[0];
	}
	
	@Override
	protected DOMAction createADFAction(DOMAction domAction) {
		return null;
	}

	/**
	 * Never throws; on any failure it logs the error and returns null.
	 */
	public String getDisplayText() {
		String value = null;
		try {
			value = executeADFJsFunction("ADFOutputFormattedGetDisplayText", getID())[0];
		} catch (Exception e) {
			m_logger.error("ADFOutputFormatted getDisplayText failed", e);
		}
		return value;
	}	
}
