/*
 * Wraps a JET train, a row of steps of which one is selected. It reads the selected step's index
 * and label through page JavaScript functions and shows the label as the "selected step"
 * attribute. It turns a recorded "Custom_ojoptionchange" event into a selectByStepIndex step. At
 * playback, selection by index and by label both use the one script function "Train.select", with
 * the argument passed through stringify. Each select records PASS when no exception is thrown.
 * Otherwise it records FAIL, calls onActionFail, and then replaces FAIL with WARN.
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

@UIObjectName(name = "%jet.train.uiObjectName")
public class JETTrain extends BaseJETComponent {
	private static final Logger m_logger = Logger.getLogger(JETTrain.class
			.getName());

	public JETTrain(IBrowserHelperService webDOMService, DOMNode domNode,
			String tagName, Integer index) {
		super(webDOMService, domNode, tagName, index);
	}

	public JETTrain() {

	}

	@Override
	protected Map<String, String> _getAttributes() throws Exception {
		Map<String, String> customAttributes = super.getAttributes();
		// Adds the selected step's label to the parent's attributes; it is null if the lookup
		// failed.
		customAttributes.put("selected step", getSelectedStepLabel());
		return customAttributes;
	}

	@Override
	protected DOMAction createJETAction(DOMAction action) {
		String EVENT_OJOPTIONCHANGE = "ojoptionchange";
		DOMAction newAction = null;
		String eventType = action.getType();
		if (eventType != null && eventType.startsWith("Custom_")) {
			// Removes the 7-character "Custom_" prefix so "Custom_ojoptionchange" matches
			// case-insensitively; any other event returns null.
			eventType = eventType.substring(7);
			try {
				if (EVENT_OJOPTIONCHANGE.equalsIgnoreCase(eventType)) {
					newAction = new DOMAction();
					newAction.setType(eventType);
					newAction.setCanCache(true);
					// Records the event as a call to selectByStepIndex on JETTrain, using the
					// class constants.
					handleDOMAction(newAction, OBJECT_CLASS,
							METHOD_NAME_SELECT_BY_STEP_INDEX);
					// The event's first custom attribute is stored as the step index under the
					// "index" parameter.
					String attribute = getCustomAttribute(0);
					newAction.addParameter(PARAMETER_NAME_INDEX, attribute);
				}
			} catch (Exception e) {
				m_logger.error("JETTrain: createJETAction failed.", e);
				// Discards any partly built action so a failure returns null.
				newAction = null;
			}
		}
		return newAction;

	}

	public int getSelectedStepIndex() {
		// Returns -1 when the call fails, the list is empty, or the first entry is not an integer.
		// For example "2" gives 2, while "abc" or a null entry throws NumberFormatException, which
		// is caught and leaves -1.
		int result = -1;
		try {
			List temps = executeJETJsFunctionReturnStringList(
					"OATS.OpenScript.JETExtension.Train.getSelectedStepIndex", getTag(), getIndex(),
					getType());
			result = Integer.parseInt((String) temps.get(0));
		} catch (Exception e) {
			m_logger.error("OATS.OpenScript.JETExtension.Train.getSelectedStepIndex failed. The details is"
					+ e.getMessage());
		}

		return result;
	}

	public String getSelectedStepLabel() {

		// Null is returned when the script call throws or returns an empty list.
		String result = null;
		try {
			List items = executeJETJsFunctionReturnStringList(
					"OATS.OpenScript.JETExtension.Train.getSelectedStepLabel", getTag(), getIndex(),
					getType());
			result = (String) items.get(0);
		} catch (Exception e) {
			m_logger.error("OATS.OpenScript.JETExtension.Train.getSelectedStepLabel failed. The details is"
					+ e.getMessage());
		}

		return result;
	}

	@Parameters(ids = { "index" })
	@DialogCaption(text = "%JETTrain.select.DialogCaptionText")
	@InsertDialog(name = "%JETTrain.selectByStepIndex.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETTrain.selectByStepIndex.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectByStepIndex(int index) throws AbstractScriptException {
		Result result = null;
		Exception error = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();

		try {
			// If checkTestObject returns false, no script runs, but PASS is still recorded.
			if (checkTestObject()) {
				onStartAction(this.getClass());

				// The same script function as selectByStepLabel; only the stringified argument
				// differs.
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Train.select", getTag(),
						getIndex(), getType(), stringify(index));
				onEndAction();
			}

			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attachedData,
					"Train.selectByStepIndex");
			getVUser().setLastResult(result);
		} catch (Exception e) {
			error = e;
			// FAIL is made the last result before onActionFail runs. Then a WARN result with the
			// same exception and a fresh duration replaces it.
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
	@DialogCaption(text = "%JETTrain.select.DialogCaptionText")
	@InsertDialog(name = "%JETTrain.selectByStepLabel.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETTrain.selectByStepLabel.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectByStepLabel(String label) throws AbstractScriptException {
		Result result = null;
		Exception error = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();

		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());

				// Unlike JETTabs.selectByLabel, the label is passed through stringify before
				// reaching the script.
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Train.select", getTag(),
						getIndex(), getType(), stringify(label));
				onEndAction();
			}

			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attachedData,
					"Train.selectByStepLabel");
			getVUser().setLastResult(result);
		} catch (Exception e) {
			// Same FAIL, onActionFail, WARN sequence as selectByStepIndex.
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

	private static final String OBJECT_CLASS = "JETTrain";

	/**
	 * Method name recorded by createJETAction; it equals the name of selectByStepIndex.
	 */
	private static final String METHOD_NAME_SELECT_BY_STEP_INDEX = "selectByStepIndex";

	private static final String PARAMETER_NAME_INDEX = "index";

}
