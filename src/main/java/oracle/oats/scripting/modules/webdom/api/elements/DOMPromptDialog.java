/*
 * Drives a browser alert, prompt or confirm dialog from a test script by sending "HandlePrompt"
 * messages through the browser helper service. The dialog's displayed text is read from the node's
 * "text" attribute at construction and read again on every checkTestObject call, so each click
 * reports the current message. clickOk and clickCancel share one pattern: verify the object, wrap
 * the sent event in onStartAction and onEndAction, then store a PASS result on the virtual user.
 * On any exception they store FAIL, call onActionFail and then replace the result with WARN.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.io.Serializable;
import java.util.Vector;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.OverrideDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

/**
 * Java wrapper class for DOMPromptDialog which stands for alert/prompt/confirm
 * pop up dialogs in DOM
 */
@UIObjectName(name = "%promptDialog.uiObjectName")
public class DOMPromptDialog extends DOMTestObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String OK = "OK";
	private static final String CANCEL = "CANCEL";
	
	/**
	 * Dialog text last read from the "text" attribute; stays null if no object was ever given, and
	 * that null is then sent as the Message value.
	 */
	protected String m_message;
	
	public DOMPromptDialog(IBrowserHelperService internalService,
			DOMNode node, String recType, Integer instanceId) {
		super(internalService, node, recType, instanceId);
		
		// Runs after the super constructor so the message is set as soon as the object exists; the
		// DOMNode is passed in as the TestObject.
		initializingParameters(node);
	}

	@Override
	protected void initializingParameters(TestObject testObject) {
		// A null object leaves m_message as it was rather than clearing it.
		if(testObject != null){
			m_message = testObject.getStringAttribute("text");
		}
	}

	@Override
	protected boolean checkTestObject() throws AbstractScriptException{
		boolean result = super.checkTestObject();
		// Refreshes m_message from whatever object the base check resolved, even when the check
		// returns false.
		initializingParameters(getTestObject());
		return result;
	}
	
	/**
	 * To simulate a click operation on Ok button on prompt pops-up
	 *
	 * @param text the text entered into the prompt pop-up
	 */
	@Parameters(ids={
		"text"
	})
	
	@DialogCaption(text = "%promptDialog.ok.DialogCaptionText")

	@InsertDialog(name = "%promptDialog.ok.InsertDialogName", category = "web.DOMDialog", treeOrder = 60)
	
	@TreeText(text = "%promptDialog.ok.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogMultiActionElementDialog", userData="clickCancel")
	public void clickOk(String text) throws Exception {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData attached = new AttachedData();
		String transText = null;
		try {
			if (checkTestObject()) {
				// The transformed value, not the raw argument, is both logged by onStartAction and
				// sent as the prompt input.
				transText = transform(text);
				onStartAction(this.getClass(), new Object[]{transText});
				Vector<NameValuePair> tempList = new Vector<NameValuePair>();
				tempList.add(new NameValuePair("Message",m_message));
				tempList.add(new NameValuePair("text", transText));
				tempList.add(new NameValuePair("Button", OK));
				// The OK message carries three pairs: Message is the dialog text, text is the
				// input to enter, and Button is OK.
				String message = MessageUtil.buildMessage("HandlePrompt", tempList, null);
				sendEvent(message);
				onEndAction();
			}
			// PASS is also recorded when checkTestObject returns false and no event was sent.
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS, System.currentTimeMillis()
							- startTime, null, attached,
					"DOMPromptDialog.clickOk");
			this.getVUser().setLastResult(result);
		} catch (Exception e) {
			// FAIL is stored first and overwritten with WARN once onActionFail returns, so a
			// caught error leaves WARN as the last result and nothing is rethrown to the script.
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
					new ScriptException(e), attached,
					e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			// transText is still null when the failure came before transform returned, for example
			// inside checkTestObject, so no action was started; the raw text is logged here so
			// onActionFail follows an onStartAction as on the normal path.
			if(transText == null)
			{
				onStartAction(this.getClass(), new Object[]{text});
			}
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN, System.currentTimeMillis()
							- startTime, new ScriptException(e), attached,
					e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}
	
	/**
	 * To simulate a click operation on Cancel button on prompt pops-up
	 */
	@Parameters(ids={
			// Empty
	})
	@DialogCaption(text = "%promptDialog.cancel.DialogCaptionText")
	
	@InsertDialog(name = "%promptDialog.cancel.InsertDialogName", category = "web.DOMDialog", treeOrder = 70)
	
	@TreeText(text = "%promptDialog.cancel.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogMultiActionElementDialog", userData="clickOk")
	public void clickCancel() throws Exception {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData attached = new AttachedData();
		try {
			if (checkTestObject()) {
				// Cancel takes no input, so the action starts with no arguments.
				onStartAction(this.getClass());
				Vector<NameValuePair> tempList = new Vector<NameValuePair>();
				tempList.add(new NameValuePair("Message",m_message));
				// Unlike clickOk, the message has no text pair, only the dialog text and Button
				// CANCEL.
				tempList.add(new NameValuePair("Button", CANCEL));
				String message = MessageUtil.buildMessage("HandlePrompt", tempList, null);
				sendEvent(message);
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.PASS, System.currentTimeMillis()
							- startTime, null, attached,
					"DOMPromptDialog.clickCancel");
			this.getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
					new ScriptException(e), attached,
					e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			// There is no onStartAction fallback here, so a failure inside checkTestObject reaches
			// onActionFail without a started action.
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.WARN, System.currentTimeMillis()
							- startTime, new ScriptException(e), attached,
					e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}
}
