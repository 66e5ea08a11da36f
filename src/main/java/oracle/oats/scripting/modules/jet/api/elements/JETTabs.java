/*
 * Wraps a JET tabs widget so scripts can read and change which tab is selected. It shows the
 * selected tab's label as the "selected tab" attribute and turns a recorded
 * "Custom_ojoptionchange" event into a selectByIndex step. At playback it selects a tab by index,
 * id or label by calling named functions in the page's JavaScript extension. Each select method
 * records a PASS result when no exception is thrown. If a call fails, it records FAIL, calls
 * onActionFail, and then replaces FAIL with a WARN result that carries the same error.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.List;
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

@UIObjectName(name = "%jet.tabs.uiObjectName")
public class JETTabs extends BaseJETComponent {
	private static final Logger m_logger = Logger.getLogger(JETTabs.class
			.getName());

	public JETTabs(IBrowserHelperService webDOMService, DOMNode domNode,
			String tagName, Integer index) {
		super(webDOMService, domNode, tagName, index);
	}

	public JETTabs() {

	}

	@Override
	protected Map<String, String> _getAttributes() throws Exception {
		// Starts from the parent's public getAttributes map and adds the selected label, which is
		// null when getSelectedLabel fails.
		Map<String, String> customAttributes = super.getAttributes();
		customAttributes.put("selected tab", getSelectedLabel());
		return customAttributes;
	}

	@Override
	protected DOMAction createJETAction(DOMAction action) {
		// Returns null for any event type that is null, lacks the "Custom_" prefix, or names a
		// different custom event.
		String EVENT_OJOPTIONCHANGE = "ojoptionchange";
		DOMAction newAction = null;
		String eventType = action.getType();
		if (eventType != null && eventType.startsWith("Custom_")) {
			// Drops the 7-character "Custom_" prefix, so "Custom_ojoptionchange" becomes
			// "ojoptionchange"; the comparison below ignores case.
			eventType = eventType.substring(7);
			try {
				if (EVENT_OJOPTIONCHANGE.equalsIgnoreCase(eventType)) {
					newAction = new DOMAction();
					newAction.setType(eventType);
					newAction.setCanCache(true);

					// Binds the recorded event to the selectByIndex method of this class; these
					// literals equal the OBJECT_CLASS and METHOD_NAME_SELECT_BY_INDEX constants.
					handleDOMAction(newAction, "JETTabs", "selectByIndex");
					// The event's first custom attribute becomes the recorded index, stored as a
					// string under the "index" parameter.
					String attribute = getCustomAttribute(0);
					newAction.addParameter(PARAMETER_NAME_INDEX, attribute);
				}
			} catch (Exception e) {
				m_logger.error("JETTabs: createJETAction failed.", e);
			}
		}
		return newAction;

	}

	public String getSelectedLabel() {
		String result = null;
		try {
			// Only the first element of the returned list is used; an empty list throws, which is
			// caught, logged and turned into a null result.
			List items = executeJETJsFunctionReturnStringList(
					"OATS.OpenScript.JETExtension.Tabs.getSelectedLabel", getTag(), getIndex(),
					getType());
			result = (String) items.get(0);
		} catch (Exception e) {
			m_logger.error("JETTabs.getSelectedLabel failed. The details is"
					+ e.getMessage());
		}

		return result;
	}

	@Parameters(ids = { "index" })
	@DialogCaption(text = "%JETTabs.select.DialogCaptionText")
	@InsertDialog(name = "%JETTabs.selectByIndex.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%JETTabs.selectByIndex.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectByIndex(int index) throws AbstractScriptException {
		// The int is boxed and passed to the shared helper, which stringifies it for the script
		// call.
		selectByIndexOrId(index);

	}

	@Parameters(ids = { "id" })
	@DialogCaption(text = "%JETTabs.select.DialogCaptionText")
	@InsertDialog(name = "%JETTabs.selectById.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%JETTabs.selectById.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectById(String id) throws AbstractScriptException {
		selectByIndexOrId(id);
	}

	/**
	 * Serves both selectByIndex and selectById: the argument is passed through stringify, so one
	 * script function receives either an index or an id.
	 */
	private void selectByIndexOrId(Object indexOfID)
			throws AbstractScriptException {
		Result result = null;
		Exception error = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();

		try {
			// When checkTestObject returns false, no script runs, yet control still reaches the
			// PASS result below.
			if (checkTestObject()) {
				onStartAction(this.getClass());

				// The "WithCheckingSucceed" variant is the step that can throw; its exception
				// lands in the catch block and produces the FAIL/WARN results.
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Tabs.selectByIndexorId",
						getTag(), getIndex(), getType(), stringify(indexOfID));
				onEndAction();
			}

			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attachedData,
					"Tabs select");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			error = e;
			// The FAIL result is stored as the last result before onActionFail runs. It is then
			// overwritten by a WARN result built from the same exception, with the duration
			// measured again.
			result = ResultCodeUtil
					.buildBasicResult(IResult.ResultCode.FAIL,
							System.currentTimeMillis() - startTime,
							new ScriptException(e), attachedData,
							error.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(error);
			result = ResultCodeUtil
					.buildBasicResult(IResult.ResultCode.WARN,
							System.currentTimeMillis() - startTime,
							new ScriptException(e), attachedData,
							error.getLocalizedMessage());
			getVUser().setLastResult(result);

		}
	}

	@Parameters(ids = { "label" })
	@DialogCaption(text = "%JETTabs.select.DialogCaptionText")
	@InsertDialog(name = "%JETTabs.selectByLabel.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%JETTabs.selectByLabel.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectByLabel(String label) throws AbstractScriptException {
		Result result = null;
		Exception error = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();

		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());

				// Uses its own script function rather than selectByIndexorId; the result handling
				// around it mirrors selectByIndexOrId.
				executeJETJsFunctionWithCheckingSucceed(
						"OATS.OpenScript.JETExtension.Tabs.selectByLabel", getTag(), getIndex(),
						getType(), label);
				onEndAction();
			}

			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attachedData,
					"Tabs.selectByLabel");
			getVUser().setLastResult(result);

		} catch (Exception e) {
			error = e;
			result = ResultCodeUtil
					.buildBasicResult(IResult.ResultCode.FAIL,
							System.currentTimeMillis() - startTime,
							new ScriptException(e), attachedData,
							error.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(error);
			result = ResultCodeUtil
					.buildBasicResult(IResult.ResultCode.WARN,
							System.currentTimeMillis() - startTime,
							new ScriptException(e), attachedData,
							error.getLocalizedMessage());
			getVUser().setLastResult(result);

		}
	}

	private static final String OBJECT_CLASS = "JETTabs";

	private static final String METHOD_NAME_SELECT_BY_INDEX = "selectByIndex";

	private static final String PARAMETER_NAME_INDEX = "index";

}
