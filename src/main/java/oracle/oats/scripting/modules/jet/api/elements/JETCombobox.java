/*
 * Wraps a JET combobox for test scripts: it reads the disabled option, selects entries by value or
 * by label through JavaScript functions in the browser, and turns a recorded option-change event
 * into a selectByValues step. The browser calls pass the tag, index, type and the component name
 * "Combobox" to identify the widget. Each selection method times itself, brackets the browser call
 * with onStartAction and onEndAction, and stores a PASS, FAIL or WARN result on the virtual user.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.jet.modelElements.step.JETComboboxSelectByValuesElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiArgsAction;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCustomMultiArgsElement;

import org.apache.log4j.Logger;

/**
 * JET combobox element
 * 
 */
@UIObjectName(name = "%jet.combobox.uiObjectName")
public class JETCombobox extends BaseJETComponent {

	private static final Logger m_logger = Logger.getLogger(JETCombobox.class
			.getName());	
	/**
	 * Sent as the component-name argument of each browser function call in this class, so the
	 * JavaScript side knows which widget it is working on.
	 */
	private String m_componentName = "Combobox";	
	private static final String OBJECT_CLASS = "JETCombobox";
	/**
	 * Passed to handleDOMAction together with OBJECT_CLASS to name the class and method of the
	 * step built from a recorded event.
	 */
	private static final String METHOD_NAME_SELECT_BY_VALUES = "selectByValues";	

	/**
	 * Constructor
	 * 
	 * @param webDOMService
	 * @param node
	 * @param className
	 * @param recId
	 */
	public JETCombobox(IBrowserHelperService webDOMService, DOMNode node,
			String className, Integer recId) {
		super(webDOMService, node, className, recId);
	}

	/**
	 * Constructor
	 */
	public JETCombobox() {
		super();
	}

	/**
	 * Get Attribute
	 * 
	 * @return HashMap<String, String>
	 */
	@Override()
	protected Map<String, String> _getAttributes() throws Exception{
		// Starts from the base attribute map and adds a "disabled" entry holding "true" or
		// "false". isDisabled reports false when its lookup fails, so this entry does not throw
		// from that call.
		Map<String, String> attributes = super.getAttributes();
		// disabled
		attributes.put("disabled", Boolean.toString(isDisabled()));

		return attributes;
	}

	/**
	 * Custom action
	 * 
	 * @param action
	 * @return
	 */
	@Override()
	protected DOMAction createJETAction(DOMAction action) {

		DOMAction customAction = null;
		String actionType = action.getType();

		// Only action types with the "Custom_" prefix are translated; any other type, or a null
		// type, yields null.
		if (actionType != null && actionType.startsWith("Custom_")) {

			actionType = actionType.substring("Custom_".length());

			try {
				// Once the prefix is removed, "Custom_OJOptionChange" becomes "OJOptionChange",
				// which still matches because the test ignores case. Other custom events fall
				// through and return null.
				if (("ojoptionchange".equalsIgnoreCase(actionType))
				) {


					// A MultiArgsAction is used because the number of selected values varies, and
					// each value becomes one vararg of the generated step.
					customAction = new MultiArgsAction();
					customAction.setCustomStepModelElementType(JETComboboxSelectByValuesElement.ELEMENT_TYPE);
					customAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);

					customAction.setType(actionType);

					customAction.setCanCache(true);
					// config DOMAction with component and method name
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT_BY_VALUES);
					
					// Custom attribute 0 carries the selected values joined by commas. For
					// example, "a,b" adds the Literals "a" and "b", and "" adds one empty Literal.
					// A null value throws here and lands in the catch.
					String values = this.getCustomAttribute(0);
					for (String s : values.split(",")) {
						((MultiArgsAction) customAction).addVararg(new Literal(
								s));
					}	
					return customAction;
				}
			} catch (Exception ex) {

				// Failures are logged and swallowed; the method then returns null.
				m_logger.error("JETCombobox: createJETAction failed.", ex);
				customAction = null;

			}
		}

		return customAction;
	}




	/**
	 * Check disabled
	 * 
	 * @return boolean
	 */
	public boolean isDisabled() {

		// Defaults to false, which is also the answer when the browser call fails or returns an
		// empty list.
		boolean ret = false;
		try {
			String optionName = "disabled";

			List<String> list = executeJETJsFunctionReturnStringList(
					"OATS.OpenScript.JETExtension.Global.getOption", getTag(),
					getIndex(), getType(), m_componentName,optionName);

			// Only the first list entry is read. parseBoolean gives true just for "true" in any
			// letter case, so null or any other text means not disabled.
			ret = Boolean.parseBoolean(list.get(0));
		} catch (Exception e) {
			m_logger.error("JETCombobox.isDisabled failed. The details is"
					+ e.getMessage());
		}
		return ret;

	}



	/**
	 * select by value
	 * 
	 * @param values
	 * @throws AbstractScriptException
	 */
	public void selectByValues(String... values) throws AbstractScriptException {

		Result result = null;
		long startTime = System.currentTimeMillis();
		final AttachedData data = new AttachedData();

		try {
			// When checkTestObject returns false the browser is not called, yet a PASS result is
			// still recorded below.
			if (checkTestObject()) {
				onStartAction(this.getClass());
				executeJETJsFunctionWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.JETEditableValueBase.selectByValues",
						getTag(), getIndex(), getType(), m_componentName,
						stringifyArray(values));
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					(System.currentTimeMillis() - startTime), null, data,
					"Combobox.selectByValues");
			(getVUser()).setLastResult(result);

		} catch (Exception e) {

			// The FAIL result is stored before onActionFail runs. If onActionFail returns instead
			// of throwing, the WARN result built next replaces it as the virtual user's last
			// result.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - startTime), new ScriptException(e),
					data, e.getLocalizedMessage());
			(getVUser()).setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					(System.currentTimeMillis() - startTime), new ScriptException(e),
					data, e.getLocalizedMessage());
			(getVUser()).setLastResult(result);
		}

	}
	
	/**
	 * select by label
	 * 
	 * @param values
	 * @throws AbstractScriptException
	 */
	public void selectByLabels(String... values) throws AbstractScriptException {

		Result result = null;
		long startTime = System.currentTimeMillis();
		final AttachedData data = new AttachedData();

		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());
				
				// Follows the same flow as selectByValues and differs only in the JavaScript
				// function called and the result text.
				executeJETJsFunctionWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.JETEditableValueBase.selectByLabels",
						getTag(), getIndex(), getType(), m_componentName,
						stringifyArray(values));
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					(System.currentTimeMillis() - startTime), null, data,
					"Combobox.selectByLabels");
			(getVUser()).setLastResult(result);
	
		} catch (Exception e) {
				
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - startTime), new ScriptException(e),
					data, e.getLocalizedMessage());
			(getVUser()).setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					(System.currentTimeMillis() - startTime), new ScriptException(e),
					data, e.getLocalizedMessage());
			(getVUser()).setLastResult(result);
		}

	}

}
