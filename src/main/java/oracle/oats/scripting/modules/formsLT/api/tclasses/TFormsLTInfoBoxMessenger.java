/*
 * Sends the OK action for an info box during playback. Unlike the help dialog's OK, clickOk here
 * sends a CUSTOM_GENERIC_PROPERTY entry carrying the MSG_DONE value instead of a dedicated key,
 * inside one LightweightMessage given to the inherited send. The no-argument overload forwards
 * null terminal messages, and the rest of the window behaviour comes from TFormsLTModalWindow.
 */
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

@UserData(data = { "InfoBoxMessengerClass", "FVMInfoBoxMessengerClass" })
@UIObjectName(name = "%infoBox.uiObjectName")
public class TFormsLTInfoBoxMessenger extends TFormsLTModalWindow { 
	
	private static final long serialVersionUID = 1L;
   // The only value clickOk sends; keeping it in one constant fixes the property payload for every
   // call.
   private static final int MSG_DONE = 20202;
	
	
	public TFormsLTInfoBoxMessenger(Integer recid, String handlerName,
			IteratingVUser vu, OracleFormsPlayback ofp, FormsCounters counters)
			throws AbstractScriptException {
		super(recid, handlerName, vu, ofp, counters);
	}
	
 public void clickOk()
     throws AbstractScriptException
   {
     clickOk(null);
   }
 
   
 @DialogCaption(text="%infoBox.clickOk.DialogCaptionText")
 @InsertDialog(name="%infoBox.clickOk.InsertDialogName", treeOrder=10)
 @TreeText(text="%infoBox.clickOk.TreeTextText")
 @Parameters(ids={"terminalMessages:optional"})
 @TreeIcon(icon="icons/mouse.gif")
 @UserData(data={"CUSTOM_INFOBOX_MSG_DONE", "CUSTOM_INFOBOX_MSG_DONE_FVM"})
 public void clickOk(String terminalMessages)
     throws AbstractScriptException
   {
     setResultTitle("clickOk");
     LightweightMessage msg = new LightweightMessage((byte)2);
     // A single entry holding the fixed MSG_DONE value; no other data goes with the OK action.
     msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, MSG_DONE);
     send(msg, "clickOk", terminalMessages);
   }

	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		// Reports this object's control type as INFOBOX.
		return FormsPlaybackException.ControlType.INFOBOX;
	}
}
