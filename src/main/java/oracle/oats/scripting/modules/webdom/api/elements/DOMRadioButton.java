/*
 * Gives scripts a radio button that is selected by sending a "Click" event through the browser
 * helper service and read through its "checked" attribute. select follows the shared result
 * pattern: it stores PASS on the virtual user, or stores FAIL and then WARN after onActionFail,
 * and it never rethrows. isSelected returns a plain boolean instead and rethrows attribute errors
 * after reporting them.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.util.List;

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
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

/**
 * Java wrapper class for DOMRadioButton which stands for radio button in DOM
 */
@UIObjectName (name = "%radioButton.uiObjectName")
public class DOMRadioButton extends DOMElement
{
	
	private static final long serialVersionUID = 1L;
	
	public DOMRadioButton(IBrowserHelperService internalService,
			DOMNode node, String recType, Integer instanceId) {
		super(internalService, node, recType, instanceId);
	}
	
	/**
	 * To simulate a select action (click) on a target html control.
	 */
	@Parameters(ids = {
		// Empty
	})
	
	@DialogCaption(text="%radioButton.select.DialogCaptionText")
	
	@InsertDialog(name="%radioButton.select.InsertDialogName", treeOrder = 10)
	
	@TreeText(text="%radioButton.select.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	
	public void select() throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData attached = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());
				// loadParameters supplies the name/value pairs placed in the Click message; here
				// the two-argument buildMessage is used.
				List<NameValuePair> tempList = loadParameters();
				String message = MessageUtil.buildMessage(
						"Click", tempList);
				sendEvent(message);
				onEndAction();
			}
			// PASS is stored even when checkTestObject returned false and no click was sent.
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS, System.currentTimeMillis()
							- startTime, null, attached,
					"DOMRadioButton.select");
			this.getVUser().setLastResult(result);
		} catch (Exception e) {
			// Errors are swallowed here: select returns normally and the caller finds WARN as the
			// last result.
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
					new ScriptException(e), attached,
					e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN, System.currentTimeMillis()
							- startTime, new ScriptException(e), attached,
					e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}


	/**
	 * Check whether the radio button is selected
	 * @return - true radio button is selected
	 *         - false radio button is not selected
	 * @throws AbstractScriptException
	 */
	public boolean isSelected() throws AbstractScriptException {
		if (checkTestObject()) {
			// An empty Argument array is passed because the query takes no parameters.
			onStartAction(this.getClass(), "isSelected", new AbstractFunctionalTestObject.Argument[0]);
			try {
				String isRadioSelected = getAttribute("checked");
				// The comparison ignores case and accepts null, so "TRUE" counts as selected,
				// while null, "false" or "checked" all give false.
				if ("true".equalsIgnoreCase(isRadioSelected)) {
					onEndAction();
					return true;
				} else {
					onEndAction();
					return false;
				}
			} catch (AbstractScriptException e) {
				// Unlike select, a failed attribute read is rethrown after it is reported.
				onActionFail(e);
				throw e;
			}
		} else {
			// A failed object check returns false without starting an action, so a button that
			// cannot be checked reads the same as an unselected one.
			return false;
		}
	}


}
