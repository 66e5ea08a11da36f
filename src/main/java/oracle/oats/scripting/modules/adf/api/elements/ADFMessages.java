/*
 * Reads an ADF messages component's properties from the browser. Each getter runs a named
 * JavaScript helper with the component's id and keeps the first string in the returned array.
 * getAttributes gathers these values, together with the id and the absolute locator, into one map.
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
 * ADF Messages
 * 
 */
@UIObjectName(name = "%adf.messages.uiObjectName")
public class ADFMessages extends AbstractADFComponent {
	private static final Logger m_logger = Logger.getLogger(ADFMessages.class.getName());

	public ADFMessages(IBrowserHelperService webDOMService, DOMNode node, String rawRecordedID, Integer rawRecordNodeID) {
		super(webDOMService, node, rawRecordedID, rawRecordNodeID);
	}

	public ADFMessages() {
		super();
	}

	@Override
	protected DOMAction createADFAction(DOMAction domAction) {
		return null;
	}

	private String getShortDesc() throws Exception {
		String ret = null;
		String id = getID();
		ret = executeADFJsFunction("ADFMessagesGetShortDescAttribute", id)[0];
		return ret;
	}

	private String getMessage() throws Exception {
		String ret = null;
		String id = getID();
		ret = executeADFJsFunction("ADFMessagesGetMessageAttribute", id)[0];
		return ret;
	}

	private String getText() throws Exception {
		String ret = null;
		String id = getID();
		// Unlike the other two getters, this call also passes a string naming this class and
		// method alongside the id.
		ret = executeADFJsFunction("getTextAttribute", id, "ADFMessages getText")[0];
		return ret;
	}

	@Override
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		// Keys are filled in this order, and the first getter that throws stops the rest. The
		// error is logged, and the caller gets the keys put so far rather than an exception.
		try {
			attributes.put("id", getID());
			attributes.put("message", getMessage());
			attributes.put("shortDesc", getShortDesc());
			attributes.put("text", getText());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception e) {
			m_logger.error("ADFMessages getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}
}
