/*
 * Wraps a text field of the application under test as a scriptable element. Each action follows
 * one sequence: transform the argument, report the start with onStartAction, fire a named event
 * with invokeEvent, then call onEndAction and store a PASS result on the virtual user. If any
 * Exception is thrown after the start is reported, the action stores FAIL, hands the exception to
 * onActionFail, and then stores WARN. The last result left behind therefore depends on whether
 * onActionFail returns or throws. setText and setPassword fire the same SetText event and differ
 * only in what is reported at the start, while the query methods read named properties of the
 * control.
 */
package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

/**
 * For openPopup, setText and processKey the method-level UserData value equals the event name
 * passed to invokeEvent, but setPassword is tagged SetPassword while it fires SetText.
 */
@UserData(data="SiebText")
@UIObjectName(name = "%text.uiObjectName")
public class Text extends AbstractSiebelFTElement {
	/**
	 * Passes the service, numeric id and name straight to the base element unchecked; this class
	 * declares no fields, so all element state lives in the superclass.
	 */
	public Text(SiebelFTService resident, int id, String name) {
		super(resident, id, name);
	}
	/**
	 * Open a popup, if available.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%text.openPopup.DialogCaptionText")
	@InsertDialog(name = "%text.openPopup.DialogCaptionText", treeOrder = 20)
	@TreeText(text = "%text.openPopup.TreeTextText")
	@UserData(data="OpenPopup")
	@TreeIcon(icon = "icons/mouse.gif")
	public void openPopup() throws AbstractScriptException {
		//declare result variables

		Result result = null;
		// Timing starts before the start is reported, so each recorded duration covers
		// onStartAction, the event and onEndAction; for example, a start at 1000 ms and a PASS
		// built at 1250 ms gives 250.
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();

		// Reported with no argument array, unlike the other actions, since OpenPopup takes no
		// parameter.
		onStartAction(this.getClass());

		try {
			invokeEvent("OpenPopup");

			//perform a successful end action based on the given parameters
			onEndAction();
			// Reached only when invokeEvent and onEndAction both return normally; the last
			// argument is the text stored with the result, a fixed label here and the exception's
			// localized message in the catch block.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, attachedData,"Text.openPopup");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			// Any Exception from invokeEvent, onEndAction or the PASS bookkeeping lands here
			// wrapped in a ScriptException; FAIL is stored before onActionFail runs, so it is the
			// last result in place during that call.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

			// If onActionFail throws, the method ends with FAIL as the last result and the
			// exception leaves the method; if it returns, the steps below replace FAIL with WARN.
			onActionFail(e);

			// The WARN result reuses the same startTime, so its duration also includes the time
			// spent inside onActionFail.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

		}
	}


    /**
	 * Type text into a text box.
	 * @param aTextValue
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {"text"})
	@DialogCaption(text = "%text.setText.DialogCaptionText")
	@InsertDialog(name = "%text.setText.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%text.setText.TreeTextText")
	@UserData(data="SetText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setText(String aTextValue) throws AbstractScriptException {
		//declare result variables
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		// The argument is replaced by transform's output before anything else, so the reported
		// value and the value sent with the event are both the transformed one.
		aTextValue = transform(aTextValue);

		onStartAction(this.getClass(), new Object[] {aTextValue});

		try {
			invokeEvent("SetText", aTextValue);

			//perform a successful end action based on the given parameters
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, attachedData,"Text.SetText");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

		}
	}


    /**
	 * Type text into a text box which is of password type. The value is masked when the action is reported.
	 * @param aPassword
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {"password"})
	@DialogCaption(text = "%text.setPassword.DialogCaptionText")
	@InsertDialog(name = "%text.setPassword.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%text.setPassword.TreeTextText")
	@UserData(data="SetPassword")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setPassword(String aPassword) throws AbstractScriptException {
		//declare result variables
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		aPassword = transform(aPassword);

		// Only the constant six-asterisk string is reported at the start, whatever the password's
		// length, while invokeEvent still receives the transformed value from the line above.
		onStartAction(this.getClass(), new Object[] {"******"});

		try {
			// Fires the same SetText event as setText, so the control receives the password
			// exactly as it would plain text.
			invokeEvent("SetText", aPassword);

			//perform a successful end action based on the given parameters
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, attachedData,"Text.setPassword");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

		}
	}


    /**
	 * Send a keystroke to the control.
	 * @param aKeyName
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {"keyname"})
	@DialogCaption(text = "%text.processKey.DialogCaptionText")
	@InsertDialog(name = "%text.processKey.DialogCaptionText", treeOrder = 30)
	@TreeText(text = "%text.processKey.TreeTextText")
	@UserData(data="ProcessKey")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void processKey(String aKeyName) throws AbstractScriptException {
		//declare result variables
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		// Key names go through transform like the other text arguments before being reported and
		// sent with the ProcessKey event.
		aKeyName = transform(aKeyName);

		onStartAction(this.getClass(), new Object[] {aKeyName});

		try {
			invokeEvent("ProcessKey", aKeyName);

			//perform a successful end action based on the given parameters
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, attachedData,"Text.processKey");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

		}
	}


	/**
	 * These query methods contain no timing, onStartAction or setLastResult calls; each returns
	 * whatever the base property getter yields for the given property name.
	 */
	public Boolean isEnabled() throws AbstractScriptException {
		return getPropertyBoolean("IsEnabled");
	}
	public Boolean isRequired() throws AbstractScriptException {
		return getPropertyBoolean("IsRequired");
	}
	public String getText() throws AbstractScriptException {
		return getProperty("Text");
	}
	public String getPopupType() throws AbstractScriptException {
		return getProperty("PopupType");
	}
	/**
	 * setPassword never consults IsEncrypted, so its masked start report applies whether or not
	 * this property is true.
	 */
	public Boolean isEncrypted() throws AbstractScriptException {
		return getPropertyBoolean("IsEncrypted");
	}

}
