/*
 * Adapts the shared input base to a combined date-and-time widget. Values are written through the
 * base's setDateTimeValue and read for display through getDateTimeValue, and setCurrentDateTime
 * asks the base helper to apply the current date-time. While recording, a Custom_ojoptionchange
 * event is turned into a cacheable setValue action whose "value" parameter is the event's first
 * custom attribute. Gathered attributes also report whether the widget is disabled or read-only.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.inputDateTime.uiObjectName")
public class JETInputDateTime extends JETInputBase {
	private final static Logger m_logger = Logger.getLogger(JETInputDateTime.class
			.getName());
	private static final String OBJECT_CLASS = "JETInputDateTime";
	private static final String METHOD_NAME_SET_VALUE = "setValue";
	private static final String PARAMETER_NAME_VALUE = "value";

	/**
	 * Constructor for the JETInputDateTime class.
	 */
	public JETInputDateTime(final IBrowserHelperService service,
			final DOMNode node, String pageId, Integer recoveryIndex) {
		super(service, node, pageId, recoveryIndex);
	}

	public JETInputDateTime() {
		super();
	}

	@Override
	protected Map<String, String> _getAttributes() throws Exception {
		// Both flags come from lookups that return false on error, so a failed read still yields a
		// full map.
		Map<String, String> attributes = super.getAttributes();
		attributes.put("disabled", Boolean.toString(isDisabled()));
		attributes.put("readOnly", Boolean.toString(readOnly()));
		return attributes;
	}
	
	/**
	 * create customized JET DOM action
	 */
	@Override
	protected DOMAction createJETAction(DOMAction action) {
		DOMAction customAction = null;
		String actionType = action.getType();
		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());
			try {
				// After "Custom_" is stripped, only ojoptionchange, in any letter case, is
				// handled; null is returned for every other type.
				if ("ojoptionchange".equalsIgnoreCase(actionType)) {
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					super.handleDOMAction(customAction, OBJECT_CLASS,
							METHOD_NAME_SET_VALUE);
					// Reading the first custom attribute may throw; the catch then logs it and
					// returns the action without its value parameter.
					String objects = getCustomAttribute(0);
					customAction.addParameter(PARAMETER_NAME_VALUE, objects);
				}
			} catch (Exception ex) {
				m_logger.error("JETInputDateTime: createJETAction failed.", ex);
			}
		}
		return customAction;
	}
	
	/**
	 * Plain delegation to the base lookup.
	 */
	@Override
	public boolean isDisabled() {
		return super.isDisabled();
	}

	/**
	 * Returns null instead of throwing when the date-time read fails.
	 */
	public String getDisplayValue() {
		return super.getDateTimeValue();
	}

	/**
	 * Set the value of JET component
	 * 
	 * @param value
	 *            The text to be set on JET component
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { PARAMETER_NAME_VALUE })
	@DialogCaption(text = "%JETInputDateTime.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETInputDateTime.setValue.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETInputDateTime.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value) throws AbstractScriptException {
		// Sends the text through the date-time helper, and results are tagged
		// "InputDateTime.setDateTimeValue".
		super.setDateTimeValue(value);
	}

	@Parameters(ids = {  })
	@DialogCaption(text = "%JETInputDateTime.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETInputDateTime.setCurrentDateTime.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETInputDateTime.setCurrentDateTime.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setCurrentDateTime() throws AbstractScriptException {
		// The super prefix is required: this public method overrides the protected base method of
		// the same name, so an unqualified call would recurse into itself until the stack
		// overflows.
		super.setCurrentDateTime();
	}

}
