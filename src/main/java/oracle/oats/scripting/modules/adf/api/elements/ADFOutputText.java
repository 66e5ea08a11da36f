/*
 * Reads an ADF output text's value and display text through JavaScript helpers keyed by its id,
 * and puts them with the id and absolute locator into an attribute map. getValue throws on
 * failure, whereas getDisplayText logs and yields null.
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
 * ADF OutputText
 * 
 */
@UIObjectName(name = "%adf.outputText.uiObjectName")
public class ADFOutputText extends AbstractADFComponent {
	private static final Logger m_logger = Logger.getLogger(ADFOutputText.class.getName());	
	
	public ADFOutputText(IBrowserHelperService webDOMService, DOMNode node, String rawRecordedID, Integer rawRecordNodeID) {		
			super(webDOMService, node, rawRecordedID, rawRecordNodeID);		
	}
	
	public ADFOutputText(){
		super();
	}
	
	@Override
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		// Keys are added as id, value, locator, display text, and any throwing getter stops the
		// remaining puts.
		try {
			attributes.put("id", getID());
			attributes.put("value", getValue());
			attributes.put("absoluteLocator", getAbsoluteLocator());
			attributes.put("displayText", getDisplayText());
		} catch (Exception exe) {
			m_logger.error("ADFOutputText getAttributes : Failed", exe);
		}
		return attributes;
	}
	
	/**
	 * Returns the first string the helper returns; exceptions from getID or the call propagate.
	 */
	public String getValue() throws Exception{
		String ret[] = null;
		String id = getID();
		ret = executeADFJsFunction("ADFOutputTextGetValue", id);
		return ret[0];
	}
	
	@Override
	protected DOMAction createADFAction(DOMAction domAction) {
		return null;
	}

	/**
	 * Failures are logged and give null; nothing is thrown.
	 */
	public String getDisplayText() {
		String value = null;
		try {
			value = executeADFJsFunction("ADFOutputTextGetDisplayText", getID())[0];
		} catch (Exception e) {
			m_logger.error("ADFOutputText getDisplayText failed", e);
		}
		return value;
	}
}
