/*
 * Adapts the shared input base to a date widget: its public setValue and getDisplayValue go
 * through the base's date-time helpers rather than the plain value ones, and setCurrentDate calls
 * the base's setCurrentDateTime. While recording, a Custom_ojoptionchange event becomes a
 * cacheable setValue action that carries the event's first custom attribute as "value". The
 * attribute map adds the disabled and readOnly flags read from the page.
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

@UIObjectName(name = "%jet.inputDate.uiObjectName")
public class JETInputDate extends JETInputBase {
	private final static Logger m_logger = Logger.getLogger(JETInputDate.class
			.getName());
	private static final String OBJECT_CLASS = "JETInputDate";
	private static final String METHOD_NAME_SET_VALUE = "setValue";
	private static final String PARAMETER_NAME_VALUE = "value";

	/**
	 * Constructor for the JETInputDate class.
	 */
	public JETInputDate(final IBrowserHelperService service,
			final DOMNode node, String pageId, Integer recoveryIndex) {
		super(service, node, pageId, recoveryIndex);
	}

	public JETInputDate() {
		super();
	}

	@Override
	protected Map<String, String> _getAttributes() throws Exception {
		// readOnly() is used rather than isReadOnly(), so a failed lookup gives "false" instead of
		// aborting attribute collection; isDisabled falls back to false in the same way.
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
				// Only an ojoptionchange event, matched without regard to case after "Custom_" is
				// removed, produces an action; all others return null.
				if ("ojoptionchange".equalsIgnoreCase(actionType)) {
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					super.handleDOMAction(customAction, OBJECT_CLASS,
							METHOD_NAME_SET_VALUE);
					// The first custom attribute is recorded as the new value; if this throws, the
					// error is logged and the action built so far is returned.
					String objects = getCustomAttribute(0);
					customAction.addParameter(PARAMETER_NAME_VALUE, objects);
				}
			} catch (Exception ex) {
				m_logger.error("JETInputDate: createJETAction failed.", ex);
			}
		}
		return customAction;
	}
	
	/**
	 * Delegates unchanged, keeping the base's false-on-error behaviour.
	 */
	@Override
	public boolean isDisabled() {
		return super.isDisabled();
	}

	/**
	 * Reads through the date-time helper, so it returns null on any failure instead of throwing.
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
	@DialogCaption(text = "%JETInputDate.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETInputDate.setValue.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETInputDate.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value) throws AbstractScriptException {
		// Overrides the base setValue so a date goes through the date-time helper; the result
		// detail becomes "InputDate.setDateTimeValue".
		super.setDateTimeValue(value);
	}

	@Parameters(ids = {  })
	@DialogCaption(text = "%JETInputDate.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETInputDate.setCurrentDate.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETInputDate.setCurrentDate.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setCurrentDate() throws AbstractScriptException {
		// Results are tagged "InputDate.setCurrentDateTime", because the base builds the tag from
		// getName.
		super.setCurrentDateTime();
	}
}
