/*
 * Wraps a time input for scripting on the shared input base. Values go through the base date-time
 * helpers: setValue writes with setDateTimeValue, getDisplayValue reads with getDateTimeValue, and
 * setCurrentTime fills in the current time with setCurrentDateTime. Recording maps an
 * option-change event to a setValue step, and the keyword attributes add disabled and read-only
 * flags.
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

@UIObjectName(name="%jet.inputTime.uiObjectName")
public class JETInputTime extends JETInputBase
{
	private static final Logger m_logger = Logger
			.getLogger(JETInputTime.class.getName());
	private final static String OBJECT_CLASS = "JETInputTime";
	private final static String METHOD_NAME_SET_VALUE = "setValue";
	private final static String PARAMETER_NAME_VALUE = "value";
	  
	public JETInputTime(IBrowserHelperService webDOMService, DOMNode node,String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}
	
	public JETInputTime()
	{
	}
	
	@Override
	protected Map<String, String> _getAttributes() throws Exception {

		Map<String, String> attributes = super.getAttributes();
		// Both flags are stored as the text "true" or "false".
		attributes.put("disabled", String.valueOf(isDisabled()));
		attributes.put("readOnly", Boolean.toString(readOnly()));
		return attributes;
	}
	
	@Override
	protected DOMAction createJETAction(DOMAction action)
	{
		DOMAction customAction = null;
		String actionType = action.getType();
		
		if (actionType != null && actionType.startsWith("Custom_"))
		{
			actionType = actionType.substring("Custom_".length());
			try
			{
				// An option-change event becomes a cacheable setValue action whose value is the
				// first custom attribute; other events return null. An exception after creation is
				// logged and the action is still returned.
				if ("ojoptionchange".equalsIgnoreCase(actionType))
				{
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					
					super.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);
					String objects = super.getCustomAttribute(0);
					customAction.addParameter(PARAMETER_NAME_VALUE, objects);
				}
				
			}catch (Exception ex)
			{
				m_logger.error("JETInputText: createJETAction failed.", ex);
			}
		}
		return customAction;
	}
	
	/**
	 * isDisabled method allows user to verify if the time field is disabled.
	 *
	 */
	@Override
	public boolean isDisabled() {

		return super.isDisabled();
	}
	
	/**
	 * getDisplayValue method allows user to get the entered time from the text
	 * field.
	 *
	 */
	public String getDisplayValue() {

		// Reads through the date-time path, not the plain getValue used by text fields.
		return super.getDateTimeValue();
	}
	
	/**
	 * setValue method allows user to put a time into chosen field.
	 *
	 * @param value
	 *            put time into chosen text field
	 * @throws AbstractScriptException
	 */
	@Override
	@Parameters(ids = { PARAMETER_NAME_VALUE })
	@DialogCaption(text = "%JETInputTime.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETInputTime.setValue.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETInputTime.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value) throws AbstractScriptException {

		// The string is passed unchanged to the base date-time setter; no parsing or format check
		// happens here.
		super.setDateTimeValue(value);
	}
	
	/**
	 * setCurrentTime method allows user to set the current time into chosen
	 * field.
	 *
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%JETInputTime.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETInputTime.setCurrentTime.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETInputTime.setCurrentTime.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setCurrentTime() throws AbstractScriptException {

		// The time written is whatever setCurrentDateTime in the base produces.
		super.setCurrentDateTime();
	}

	
}
