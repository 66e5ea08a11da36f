/*
 * Exposes an ADF note window's id, content text and absolute locator as an attribute map, with the
 * content read through a JavaScript helper. The no-argument constructor switches on six generic
 * action kinds, while the four-argument one only passes its arguments to the superclass.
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
 * ADF NoteWindow
 * 
 */
@UIObjectName(name = "%adf.noteWindow.uiObjectName")
public class ADFNoteWindow extends AbstractADFComponent {
	private static final Logger m_logger = Logger.getLogger(ADFNoteWindow.class.getName());	
	
	public ADFNoteWindow(IBrowserHelperService webDOMService, DOMNode node, String rawRecordedID, Integer rawRecordNodeID) {
		super(webDOMService, node, rawRecordedID, rawRecordNodeID);
	}

	/**
	 * Enables click, check, set-text, double-click, key-press and mouse-over; the superclass
	 * no-argument constructor runs implicitly first.
	 */
	public ADFNoteWindow(){
		enableClickAction();
		enableCheckAction();
		enableSetTextAction();
		enableDoubleClickAction();
		enableKeyPressAction();
		enableMouseOverAction();
	}
	
	@Override
	protected DOMAction createADFAction(DOMAction domAction) {
		return null;
	}
	
	@Override
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		// A failing getter ends the fill early, and the keys put before it remain. The error is
		// only logged.
		try{
			attributes.put("id", getID());
			attributes.put("content", getContent());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception e) {
			m_logger.error("ADFNoteWindow getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}

	private String getContent() throws Exception {
		String ret = null;
		String id = getID();
		// Takes the first element of the helper's result array, and failures reach the caller.
		ret = executeADFJsFunction("ADFNoteWindowGetContentAttribute", id)[0];
		return ret;		
	}
}
