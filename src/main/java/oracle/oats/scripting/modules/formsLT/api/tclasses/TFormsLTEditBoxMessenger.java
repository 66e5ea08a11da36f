package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * An edit box can display a string to a user of a Forms application and allows
 * the user to edit this string.
 */
@UserData(data = { "EditBoxMessengerClass", "FVMEditBoxMessengerClass" } )
@UIObjectName(name="%editBox.uiObjectName")
public class TFormsLTEditBoxMessenger extends TFormsLTModalWindow{
	private static final long serialVersionUID = 1L;

	/** Message type definitions */
	public static final int MSG_CREATE = 20101;
	// The done code opens both clickOk and clickCancel messages; only the boolean that follows it
	// tells OK from cancel.
	public static final int MSG_DONE = 20102;

	public TFormsLTEditBoxMessenger(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback formsPlayback, FormsCounters counters) throws AbstractScriptException{
		super(recid,handlerName,vu,formsPlayback,counters);
	}
	
	/**
	 * Close the window with the OK function.
	 * 
	 * @param text the text to be set in edit box
	 * @throws AbstractScriptException the exception
	 */
	public void clickOk(String text) throws AbstractScriptException{
		clickOk(text, null);
	}

	/**
	 * Close the window with the OK function.
	 * 
	 * @param text the text to be set in edit box
	 * @param terminalMessages optional terminal messages
	 * @throws AbstractScriptException the exception
	 */
	@DialogCaption(text="%editBox.clickOk.DialogCaptionText")
	@InsertDialog(name="%editBox.clickOk.InsertDialogName", treeOrder=10)
	@TreeText(text="%editBox.clickOk.TreeTextText")
	@Parameters(ids={"text", "terminalMessages:optional"})
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData( data = { "CUSTOM_EDITBOX_FUNCTION_OK", "CUSTOM_EDITBOX_FUNCTION_OK_FVM" } )
	public void clickOk(String text, String terminalMessages) throws AbstractScriptException{
		// Text is transformed before it is logged and sent, so the result title shows the value
		// the server actually receives.
		text = transform(text);
		setResultTitle("clickOk",text);
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// There are three values in a fixed order: the done code, true for OK, then the text.
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, MSG_DONE);
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, true);
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, text);
		
		send(msg,"clickOk", terminalMessages);
	}

	/**
	 * Close the window with the CANCEL function.
	 * @throws AbstractScriptException  the exception
	 */
	public void clickCancel() throws AbstractScriptException{
		clickCancel(null);
	}

	/**
	 * Close the window with the CANCEL function.
	 * @param terminalMessages optional terminal messages
	 * @throws AbstractScriptException  the exception
	 */
	@DialogCaption(text="%editBox.clickCancel.DialogCaptionText")
	@InsertDialog(name="%editBox.clickCancel.InsertDialogName", treeOrder=20)
	@TreeText(text="%editBox.clickCancel.TreeTextText")
	@Parameters(ids="terminalMessages:optional")
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData( data = {"CUSTOM_EDITBOX_FUNCTION_CANCEL", "CUSTOM_EDITBOX_FUNCTION_CANCEL_FVM"} )
	public void clickCancel(String terminalMessages) throws AbstractScriptException{
		setResultTitle("clickCancel");
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, MSG_DONE);
		// Cancel keeps the same three-value layout as OK, with false and an empty string in place
		// of the text.
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, false);
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, "");
		
		send(msg,"clickCancel", terminalMessages);
	}
	
	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		return FormsPlaybackException.ControlType.EDITBOX;
	}
}
