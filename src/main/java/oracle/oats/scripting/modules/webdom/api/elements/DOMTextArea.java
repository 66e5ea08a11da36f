/*
 * Drives a multi-line text area with the same "SetText" message as the text box. setText sends the
 * transformed value and clearText sends an empty string, each appended as "Value" to the element's
 * inherited parameters. Both actions check the test object, bracket the send with onStartAction
 * and onEndAction, and record PASS on the virtual user. A caught AbstractScriptException records
 * FAIL, calls onActionFail, and then leaves WARN as the last result without rethrowing.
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
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

@UIObjectName(name = "%textArea.uiObjectName")
public class DOMTextArea extends DOMElement {
	private static final long serialVersionUID = 1L;

	/**
	 * Inherited parameters are returned as is. setText and clearText append their "Value" entry to
	 * this list, so it must accept add.
	 */
	@Override
	public List<NameValuePair> loadParameters() {
		List<NameValuePair> parameters = super.loadParameters();
		return parameters;
	}

	public DOMTextArea(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
		super(internalService, node, path, recId);
	}

	@Parameters(ids = { "Value" })
	@DialogCaption(text = "%textArea.setText.DialogCaptionText")
	@InsertDialog(name = "%textArea.setText.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%textArea.setText.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setText(String value) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();        
		String transText = null;
		try {
			// If checkTestObject returns false, the send is skipped but PASS is still recorded
			// below.
			if (this.checkTestObject()) {
				transText = transform(value);
				// onStartAction receives the transformed text, not the argument, because transform
				// runs first.
				onStartAction(this.getClass(), new Object[] {transText});
				List<NameValuePair> parameters = this.loadParameters();
				parameters.add(new NameValuePair("Value", transText));
				String message = MessageUtil.buildMessage("SetText", parameters, null);
				this.sendEvent(message);
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMTextArea.setText");
            this.getVUser().setLastResult(result);
        } catch (AbstractScriptException e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            // A null transText means checkTestObject or transform threw, or transform returned
            // null, so no start was logged. It is logged here with the raw value so that
            // onActionFail follows a start.
            if (transText == null) {
                onStartAction(this.getClass(), new Object[] { value });
            }
            onActionFail(e);
            // WARN replaces the FAIL set above as the last result. Both durations count from
            // startTime: entry at 500 ms and the catch at 530 ms gives 30 for FAIL and at least 30
            // for WARN.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%textArea.clearText.DialogCaptionText")
	@InsertDialog(name = "%textArea.clearText.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%textArea.clearText.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void clearText() throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				// clearText has no value to log, so the start is recorded with the class alone.
				onStartAction(this.getClass());
				List<NameValuePair> parameters = loadParameters();
				// Clearing is an empty Value in a SetText message, with no transform applied.
				parameters.add(new NameValuePair("Value", ""));
				String message = MessageUtil.buildMessage("SetText", parameters, null);
				sendEvent(message);
				onEndAction();
			}
			
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMTextArea.clearText");
            this.getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
		}
	}
}
