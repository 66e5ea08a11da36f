/*
 * Drives a text box by sending the browser helper a "SetText" message. The message is built from
 * the element's own parameters plus a "Value" entry: the transformed input for setText and
 * setPassword, and an empty string for clearText. Every action follows the same sequence:
 * checkTestObject gates the work, onStartAction and onEndAction bracket the send, and the outcome
 * is stored on the virtual user through setLastResult. An AbstractScriptException is caught and
 * not rethrown: FAIL is stored, onActionFail runs, and then a WARN result replaces it, so the
 * caller sees WARN as the last result.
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

@UIObjectName(name = "%textBox.uiObjectName")
public class DOMText extends DOMElement {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the inherited list unchanged. The action methods append their "Value" entry to this
	 * list, so it must accept add.
	 */
	@Override
	public List<NameValuePair> loadParameters() {
		List<NameValuePair> parameters = super.loadParameters();
		return parameters;
	}

	public DOMText(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
		super(internalService, node, path, recId);
	}

	@Parameters(ids = "Value")
	@DialogCaption(text = "%textBox.setText.DialogCaptionText")
	@InsertDialog(name = "%textBox.setText.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%textBox.setText.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setText(String value) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		String transText = null;
		try {
			// When checkTestObject returns false, no message is sent and no start or end action
			// fires, but PASS is still stored below.
			if (checkTestObject()) {
				// transform runs before onStartAction, so the start is logged with the transformed
				// text rather than the raw argument.
				transText = transform(value);
				onStartAction(this.getClass(), new Object[] {transText});
				List<NameValuePair> parameters = loadParameters();
				parameters.add(new NameValuePair("Value", transText));
				String message = MessageUtil.buildMessage("SetText", parameters, null);
				this.sendEvent(message);
				onEndAction();
			}
			// Duration is measured from method entry: entry at 1000 ms and this line at 1040 ms
			// records 40.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMText.setText");
			this.getVUser().setLastResult(result);				
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			// transText is still null when checkTestObject or transform threw, or when transform
			// returned null, so onStartAction has not run. It is called here with the
			// untransformed value so that onActionFail follows a start. If onStartAction or a
			// later step threw, it is not called again.
			if(transText==null){
				onStartAction(this.getClass(), new Object[] {value});
			}
			onActionFail(e);
			// The WARN result overwrites the FAIL stored above, and the exception is swallowed.
			// Its duration is taken again from startTime, so it is never less than the FAIL
			// duration.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);            
		}
	}

	@Parameters(ids = "Password")
	@DialogCaption(text = "%textBox.setPassword.DialogCaptionText")
	@InsertDialog(name = "%textBox.setPassword.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%textBox.setPassword.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setPassword(String value) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();        
		try {
			if (checkTestObject()) {
				// The start is logged with a fixed mask before transform runs, so the transformed
				// password appears only in the sent message and never in onStartAction's
				// arguments.
				onStartAction(this.getClass(), new Object[] {"******"});
				String transformedValue = transform(value);
				List<NameValuePair> parameters = loadParameters();
				parameters.add(new NameValuePair("Value", transformedValue));
				String message = MessageUtil.buildMessage("SetText", parameters, null);
				this.sendEvent(message);
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMText.setPassword");
            this.getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			// No onStartAction is replayed here, unlike setText, because the masked start is
			// logged before transform is called.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
			onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);
		}
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%textBox.clearText.DialogCaptionText")
	@InsertDialog(name = "%textBox.clearText.InsertDialogName", treeOrder = 25)
	@TreeText(text = "%textBox.clearText.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void clearText() throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());
				List<NameValuePair> parameters = loadParameters();
				// Clearing reuses the SetText message with an empty Value instead of a separate
				// command, and nothing passes through transform.
				parameters.add(new NameValuePair("Value", ""));
				String message = MessageUtil.buildMessage("SetText", parameters, null);
				this.sendEvent(message);
				onEndAction();
			}
			
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMText.clearText");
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
