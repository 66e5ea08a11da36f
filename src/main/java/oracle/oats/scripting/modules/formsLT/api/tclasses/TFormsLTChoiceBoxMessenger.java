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
 * A choice box can be programmed to ask the user a question that requires a
 * choice from among a number of predetermined answers.
 */
@UserData(data = { "ChoiceBoxMessengerClass", "FVMChoiceBoxMessengerClass" } )
@UIObjectName(name="%choiceBox.uiObjectName")
public class TFormsLTChoiceBoxMessenger extends TFormsLTModalWindow{
	private static final long serialVersionUID = 1L;
	// This code is sent first in the generic property pair so the server treats the message as a
	// choice box completion.
	private static final int MSG_DONE = 20002;

	public TFormsLTChoiceBoxMessenger(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback formsPlayback, FormsCounters counters) throws AbstractScriptException{
		super(recid,handlerName,vu,formsPlayback,counters);
	}

	/**
	 * Take the action on the selected button.
	 * 
	 * @param index index of the button of the choice box to press
	 * @throws AbstractScriptException the exception
	 */
	public void clickButton(int index) throws AbstractScriptException{
		clickButton(index, null);
	}
	
	/**
	 * Take the action on the selected button.
	 * 
	 * @param index index of the button of the choice box to press
	 * @param terminalMessages optional terminal messages
	 * @throws AbstractScriptException the exception
	 */
	@DialogCaption(text="%choiceBox.clickButton.DialogCaptionText")
	@InsertDialog(name="%choiceBox.clickButton.InsertDialogName", treeOrder=10)
	@TreeText(text="%choiceBox.clickButton.TreeTextText")
	@Parameters(ids={"index", "terminalMessages:optional"})
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData( data = { "CUSTOM_GENERIC_PROPERTY", "CUSTOM_GENERIC_PROPERTY_FVM" } )
	public void clickButton(int index, String terminalMessages) throws AbstractScriptException{
		setResultTitle("clickButton",index);
		// The order matters: the done code goes first and then the button index, both under the
		// same generic property.
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, MSG_DONE);
		// The index is passed on unchecked; a value outside the dialog's buttons is left for the
		// server to reject.
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, index);
		
		send(msg,"clickButton", terminalMessages);
	}
	
	/**
	 * Retrieve the message displayed by the choice box.
	 * 
	 * @return Returns the alert message
	 * @throws AbstractScriptException the exception
	 */
	public String getAlertMessage() throws AbstractScriptException{
		// Both getters read named properties cached on this object rather than sending a message.
		return getNamedProperty("alertMessage");
	}

	/**
	 * Returns the title of a modal window.
	 * 
	 * @return String with the window title
	 * @throws AbstractScriptException the exception
	 */
	public String getTitle() throws AbstractScriptException{
		return getNamedProperty("title");
	}
		
	// The control type tags failures from these actions as choice box errors.
	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		return FormsPlaybackException.ControlType.CHOICEBOX;
	}
}
