/*
 * Drives a JET menu in the browser under test: recording turns a custom ojselect event into a
 * selectMenuItemByLabel step, and playback calls the menu functions of the page's JavaScript
 * extension with the component's tag, index and type. Menu items are addressed by a path with one
 * entry per menu level, given either as labels or as indices and sent as one stringified array.
 * The select methods record PASS on the virtual user, or FAIL then WARN around onActionFail. The
 * tooltip getters return the script's first string and let exceptions propagate.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.jet.modelElements.step.JETMenuSelectMenuItemByLabelElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiArgsAction;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCustomMultiArgsElement;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.menu.uiObjectName")
public class JETMenu extends BaseJETComponent{

	private static final Logger																m_logger																		= Logger
																																																												.getLogger(JETMenu.class.getName());
	// constants
	private static final String																OBJECT_CLASS																= "JETMenu";
	/**
	 * Method name passed to handleDOMAction when a recorded ojselect event becomes a script step.
	 */
	private static final String																METHOD_NAME_SELECT_MENU_ITEM_BY_LABEL			= "selectMenuItemByLabel";

	public JETMenu(IBrowserHelperService webDOMService, DOMNode jsTestObjectNode, String recordedTag, Integer recordingId) {
		super(webDOMService, jsTestObjectNode, recordedTag, recordingId);
	}

	public JETMenu() {
	}

	/**
	 * Returns the base getAttributes map with nothing added.
	 */
	@Override
	protected Map<String, String> _getAttributes() throws Exception {

		Map<String, String> attr = super.getAttributes();

		return attr;
	}

	/**
	 * Builds a selectMenuItemByLabel action only for type Custom_ojselect, with the event name
	 * compared ignoring case; every other type returns null. For example, custom attribute 0
	 * "File,Save" gives the two Literal varargs File and Save.
	 */
	protected DOMAction createJETAction(DOMAction base) {
		DOMAction domAction = null;
		String baseType = base.getType();
		if (baseType == null || !baseType.startsWith("Custom_")) {
			return domAction;
		}

		baseType = baseType.substring("Custom_".length());
		try {
			if ("ojselect".equalsIgnoreCase(baseType)) {
				domAction = new MultiArgsAction();
				domAction.setCustomStepModelElementType(JETMenuSelectMenuItemByLabelElement.ELEMENT_TYPE);
				domAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
				domAction.setType(baseType);
				// Unlike the list view selection, menu selections are marked not cacheable.
				domAction.setCanCache(false);
				
				handleDOMAction(domAction, OBJECT_CLASS, METHOD_NAME_SELECT_MENU_ITEM_BY_LABEL);
				
				String custom = getCustomAttribute(0);
				for (String sStr : custom.split(",")) {
					((MultiArgsAction) domAction).addVararg(new Literal(sStr));
				}

				return domAction;

			}
		} catch (Exception e){
			// A failure is only logged; the method then returns whatever domAction held when the
			// exception was thrown.
			m_logger.error(OBJECT_CLASS + ": " + "createJETAction" + " failed.", e);
		}
		
		// Reached only for unmatched event names or after an exception.
		return domAction;
	}

	/**
	 * Selects a menu item by one index per menu level, calling the same selectMenuItem script
	 * function as selectMenuItemByLabel; the two differ only in sending ints or strings. If
	 * checkTestObject is false, no script call is made, yet PASS is still recorded.
	 */
	public void selectMenuItemByIndices(int ... indicesPerLevel) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		final AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Menu.selectMenuItem", getTag(), getIndex(), getType(), stringifyArray(indicesPerLevel));
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Menu.selectMenuItemByIndices");
			getVUser().setLastResult(result);
		}catch (Exception e){
			// FAIL is stored before onActionFail; if that call returns instead of throwing, WARN
			// replaces it and the method ends normally.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	

	/**
	 * Selects a menu item by its label path, one label per level, stringified into a single array
	 * argument.
	 */
	public void selectMenuItemByLabel(String ... labelsPerLevel) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		final AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Menu.selectMenuItem", getTag(), getIndex(), getType(), stringifyArray(labelsPerLevel));
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Menu.selectMenuItemByLabel");
			getVUser().setLastResult(result);
		}catch (Exception e){
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Returns the first string of the tooltip reply for the item at the label path; an empty reply
	 * makes get(0) throw IndexOutOfBoundsException.
	 */
	public String getMenuItemTooltipByLabel(String ... labelsPerLevel) throws Exception{
		return executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Menu.getMenuItemTooltip", getTag(), getIndex(), getType(), stringifyArray(labelsPerLevel)).get(0);
	}
	
	/**
	 * Index-path form of the tooltip lookup, using the same getMenuItemTooltip script function.
	 */
	public String getMenuItemTooltipByIndices(int... indicesPerLevel) throws Exception{
		return executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Menu.getMenuItemTooltip", getTag(), getIndex(), getType(), stringifyArray(indicesPerLevel)).get(0);
	}
}
