/*
 * Wraps a numeric input field for scripting. It reads the field's raw value, writes a new value,
 * and turns captured browser events into recordable setValue steps. Reading and writing both run
 * named JavaScript helpers in the browser, passing the element's tag, index and type plus the
 * fixed component name "InputNumber". createJETAction handles recording, _getAttributes exposes
 * the current value as a keyword attribute, and setValue reports a PASS, FAIL or WARN result to
 * the virtual user.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name="%jet.inputNumber.uiObjectName")
public class JETInputNumber extends BaseJETComponent
{
	private static final Logger m_logger = Logger
			.getLogger(JETInputNumber.class.getName());
	/**
	 * Passed as the component name argument to every browser-side helper this class calls.
	 */
	private String m_componentName = "InputNumber";
	private final static String OBJECT_CLASS = "JETInputNumber";
	private final static String METHOD_NAME_SET_VALUE = "setValue";
	private final static String PARAMETER_NAME_VALUE = "value";
	  
	public JETInputNumber(IBrowserHelperService webDOMService, DOMNode node,String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}
	
	public JETInputNumber()
	{
	}
	//map for keywords
	@Override
	protected Map<String, String> _getAttributes() throws Exception {

		Map<String, String> attributes = super.getAttributes();
		// Reads through getDisplayValue; when that returns null, String.valueOf stores the text
		// "null" rather than leaving the key out.
		attributes.put("value", String.valueOf(getDisplayValue()));
		return attributes;
	}
	
	@Override
	protected DOMAction createJETAction(DOMAction action)
	{
		DOMAction customAction = null;
		String actionType = action.getType();
		
		// Only event types prefixed "Custom_" are handled; any other type, or a null type, returns
		// null. For "Custom_ojOptionChange" the prefix is stripped to "ojOptionChange", which
		// matches below because the comparison ignores case.
		if (actionType != null && actionType.startsWith("Custom_"))
		{
			actionType = actionType.substring("Custom_".length());
			try
			{
				if ("ojoptionchange".equalsIgnoreCase(actionType))
				{
					customAction = new DOMAction();
					customAction.setType(actionType);
					customAction.setCanCache(true);
					
					// Ties the action to this object class and the setValue method name; the first
					// custom attribute is then taken as the value argument.
					super.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);
					String value = super.getCustomAttribute(0);
					customAction.addParameter(PARAMETER_NAME_VALUE, value);
				}
				
			}catch (Exception ex)
			{
				// Only logged: if the action was already created it is still returned, possibly
				// without its value parameter.
				m_logger.error("JETInputNumber: createJETAction failed.", ex);
			}
		}
		return customAction;
	}
	
	/**
	 * getDisplayValue method will return actual value entered by the user into
	 * number field.
	 *
	 */
	public String getDisplayValue() {

		String ret = null;
		try {
			// Reads the widget's rawValue option and keeps only the first entry of the returned
			// list; any failure, including an empty list, is logged and null is returned.
			String optionName = "rawValue";
			ret = executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Global.getOption",
					getTag(), getIndex(), getType(),
					this.m_componentName, optionName).get(0);
		} catch (Exception e) {

			m_logger.error("JETInputNumber.getDisplayValue failed. The details is"
					+ e.getMessage());
		}
		return ret;
	}
	
	
	/**
	 * setValue method will allow to put a value into a number field.
	 *
	 * @param value
	 *            put value into number field
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { PARAMETER_NAME_VALUE })
	@DialogCaption(text = "%JETInputNumber.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETInputNumber.setValue.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETInputNumber.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(String value) throws AbstractScriptException {

		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		
		try {
			// When checkTestObject returns false the browser call is skipped, yet a PASS result is
			// still recorded below.
			if (checkTestObject()) {

				onStartAction(this.getClass());

				// Calls the shared JETEditableValueBase.setValue helper with the locator values,
				// the component name and the new value.
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension."
						+ "JETEditableValueBase"
						+ "."
						+ METHOD_NAME_SET_VALUE, getTag(), getIndex(),getType(),this.m_componentName, value);

				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime, null, data,
						"InputNumber.setValue");
				getVUser().setLastResult(result);			
		} catch (Exception e) {

			// On failure a FAIL result is set first. If onActionFail returns normally, that result
			// is replaced by a WARN result. If onActionFail throws, FAIL stays the last result and
			// the exception leaves the method.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
}
