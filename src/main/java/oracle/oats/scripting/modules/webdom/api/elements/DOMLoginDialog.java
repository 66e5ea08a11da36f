/*
 * Drives a browser login dialog: it keeps the dialog's text and, for OK or Cancel, sends one
 * HandleLogin event whose Button attribute says which button was pressed. Each action first runs
 * checkTestObject, which also refreshes the cached text. It then builds a name-value attribute
 * list, turns it into a message with MessageUtil and passes that to sendEvent between
 * onStartAction and onEndAction. Each outcome is stored as the virtual user's last result: PASS on
 * a normal return, and on an exception a FAIL, then onActionFail, then a WARN that replaces the
 * FAIL.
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
import oracle.oats.scripting.modules.basic.api.annotations.RuntimeOnly;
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

@UIObjectName(name = "%loginDialog.uiObjectName")
public class DOMLoginDialog extends DOMTestObject implements Serializable {
	/**
	 * Values for the Button attribute of the HandleLogin message, telling the receiver which
	 * dialog button to press.
	 */
	private static final String OK = "OK";
	private static final String CANCEL = "CANCEL";
	private static final long serialVersionUID = 1L;
	/**
	 * Dialog text read from the node's "text" attribute; it is sent as the Message attribute of
	 * both OK and Cancel events and stays null if no node was ever available.
	 */
	protected String m_message;
	
	/**
	 * Constructor of the DOMLoginDialog object; initializes the dialog parameters from the node. 
	 * 
	 * @param internalService the browser helper service.
	 * @param node the recorded test object.
	 * @param path the path-like unique identifier joined with combo object and nodes.
	 * @param recId a numerical id in this browser context.
	 */
	public DOMLoginDialog(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
		super(internalService, node, path, recId);
		// Fills m_message right away, so an object built from a recorded node carries the dialog
		// text before any action runs.
		initializingParameters(node);
	}
	
	@Override
	protected void initializingParameters(TestObject node) {
		if (node != null) {
			// Overwrites any earlier value, including with null if the attribute is missing; a
			// null node leaves the previous message untouched.
			m_message = node.getStringAttribute("text");
		}
	}

	/**
	 * Check whether the test object exists or visible. Try to initialize parameters. 
	 * 
	 * @throws AbstractScriptException if the object cannot be located.
	 * @return true if the test object is valid.
	 */
	@Override
	protected boolean checkTestObject() throws AbstractScriptException {
		boolean result = super.checkTestObject();
		// Runs after the inherited check so the message reflects the object found now; the check's
		// result is returned unchanged whatever the refresh does.
		initializingParameters(getTestObject());
		return result;
	}

	/**
	 * This component represents a [OK] button in the login dialog.
	 * <p>
	 * <strong>Description:</strong> Clicks on a [OK] button. 
	 * <p>
	 * <strong>Syntax:</strong> oLoginDialog.clickOk(Username,Password)
	 * @param username Values for the Username field. 
	 * @param password Values for the Password field. 
	 * @throws Exception if the action failed.
	 */
	@Parameters(ids =  {"Username", "Password"})
	@DialogCaption(text="%loginDialog.ok.DialogCaptionText")
	@InsertDialog(name="%loginDialog.ok.InsertDialogName", category = "web.DOMDialog", treeOrder = 40)
	@TreeText(text="%loginDialog.ok.TreeTextText")
	@TreeIcon(icon="icons/keyboard.gif")
	@OverrideDialog(dialog="oracle.oats.scripting.modules.webdom.dialog.DialogMultiActionElementDialog", userData="clickCancel")
	@RuntimeOnly
	public void clickOk(String username, String password) throws Exception {
		// The two-argument form always sends RememberPassword as "false".
		clickOk(username, password, false);
	}
	
	/**
	 * This component represents a [OK] button in the login dialog.
	 * <p>
	 * <strong>Description:</strong> Clicks on a [OK] button. 
	 * <p>
	 * <strong>Syntax:</strong> oLoginDialog.clickOk(Username,Password,RememberPassword)
	 * @param username Values for the Username field. 
	 * @param password Values for the Password field. 
	 * @param rememberPassword Check this box to save password.
	 * @throws Exception if the action failed.
	 */
	@Parameters(ids =  {"Username", "Password", "RememberPassword"})
	@DialogCaption(text="%loginDialog.ok.DialogCaptionText")
	@InsertDialog(name="%loginDialog.ok.InsertDialogName", category = "web.DOMDialog", treeOrder = 40)
	@TreeText(text="%loginDialog.ok.TreeTextText")
	@TreeIcon(icon="icons/keyboard.gif")
	@OverrideDialog(dialog="oracle.oats.scripting.modules.webdom.dialog.DialogMultiActionElementDialog", userData="clickCancel")
	public void clickOk(String username, String password, boolean rememberPassword) throws Exception {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		String transUsername = null;
		String transPassword = null;
		
		try {
			// When the check returns false nothing is sent, but control still falls through to the
			// PASS result below.
			if (checkTestObject() == true) {	
				// Sent as the text "true" or "false".
				String transRemember = String.valueOf(rememberPassword);
				transUsername = transform(username);
				transPassword = transform(password);
				// Only the username is logged in clear; the password shows as a fixed mask, while
				// the real transformed password goes only into the message below.
				onStartAction(this.getClass(), new Object[] {transUsername, "******"});
				// Attribute order here is the order the pairs are given to
				// MessageUtil.buildMessage: Message, Button, Username, Password, RememberPassword.
				Vector<NameValuePair> attributes = new Vector<NameValuePair>();
				attributes.add(new NameValuePair("Message", m_message));
				attributes.add(new NameValuePair("Button", OK));
				attributes.add(new NameValuePair("Username", transUsername));
				attributes.add(new NameValuePair("Password", transPassword));
				attributes.add(new NameValuePair("RememberPassword", transRemember));
				String message = MessageUtil.buildMessage("HandleLogin", 
						attributes, null);
				sendEvent(message);
				onEndAction();
			}
			// Reached both after a sent event and after a false check, so either path records PASS
			// with the elapsed milliseconds.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 
					System.currentTimeMillis() - startTime, null, data, 
					"DOMLoginDialog.clickOk");
			this.getVUser().setLastResult(result);
		} catch (Exception e) {
			// The FAIL result is recorded first, so it is the last result while onActionFail runs.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, 
					System.currentTimeMillis() - startTime, new ScriptException(e), 
					data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			// Both transformed values are set just before onStartAction, so a null one means the
			// exception came before the action was started; the start is then logged here with the
			// raw username and a masked password, so onActionFail always follows a started action.
			if(transPassword == null ||transUsername == null){
				onStartAction(this.getClass(), new Object[] {username, "******" });
			}
			onActionFail(e);
			// Only reached if onActionFail returns normally; the WARN result then replaces the
			// FAIL as the last result.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, 
					new ScriptException(e),data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}
	
	/**
	 * This component represents a [CANCEL] button in the login dialog.
	 * <p>
	 * <strong>Description:</strong> Clicks on the [CANCEL] button. 
	 * <p>
	 * <strong>Syntax:</strong> oLoginDialog.clickCancel()
	 * @throws Exception if the action failed.
	 */
	@Parameters(ids =  {})
	@DialogCaption(text="%loginDialog.cancel.DialogCaptionText")
	@InsertDialog(name="%loginDialog.cancel.InsertDialogName", category = "web.DOMDialog", treeOrder = 50)
	@TreeText(text="%loginDialog.cancel.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	@OverrideDialog(dialog="oracle.oats.scripting.modules.webdom.dialog.DialogMultiActionElementDialog", userData="clickOk")
	public void clickCancel() throws Exception {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			// As in clickOk, a false check skips the event yet still ends in a PASS result.
			if (checkTestObject() == true) {
				onStartAction(this.getClass());
				Vector<NameValuePair> attributes = new Vector<NameValuePair>();
				attributes.add(new NameValuePair("Message", m_message));
				// Only Message and Button are sent, so the receiver sees no credentials for
				// Cancel.
				attributes.add(new NameValuePair("Button", CANCEL));
				String message = MessageUtil.buildMessage("HandleLogin", 
						attributes, null);
				sendEvent(message);
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 
					System.currentTimeMillis() - startTime, null, data, 
					"DOMLoginDialog.clickCancel");
			this.getVUser().setLastResult(result);
		} catch (Exception e) {
			// Same FAIL, onActionFail, WARN order as clickOk; no start entry is added here, since
			// onStartAction takes no arguments that could be missing.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, 
					System.currentTimeMillis() - startTime, new ScriptException(e), 
					data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, 
					new ScriptException(e),data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}	
}
