/*
 * Answers a help dialog during playback with an OK or a Cancel press. Both actions set a result
 * title, put a single FormsID key with a null value into a LightweightMessage, and give it to the
 * inherited send, so the key alone tells the two apart. Window behaviour comes from
 * TFormsLTModalWindow, and the overloads without terminalMessages forward null.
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

@UserData(data = { "HelpDialogClass", "FVMHelpDialogClass" })
@UIObjectName(name = "%helpDialog.uiObjectName")
public class TFormsLTHelpDialog extends TFormsLTModalWindow {

	private static final long serialVersionUID = 1L;

	public TFormsLTHelpDialog(Integer recid, String handlerName,
			IteratingVUser vu, OracleFormsPlayback ofp, FormsCounters counters)
			throws AbstractScriptException {
		super(recid, handlerName, vu, ofp, counters);
	}
	
	//Click OK
	
	public void clickOk() throws AbstractScriptException {
		// Forwards null as terminalMessages.
		this.clickOk(null);
	}
	
	@DialogCaption(text = "%helpDialog.clickOk.DialogCaptionText")
	@InsertDialog(name = "%helpDialog.clickOk.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%helpDialog.clickOk.TreeTextText")
	@Parameters(ids={"terminalMessages:optional"})
	@TreeIcon(icon="icons/mouse.gif")
	@UserData(data = {  "DLGOK", "DLGOK_FVM" })
	public void clickOk(String terminalMessages) throws AbstractScriptException {
		setResultTitle("clickOk");
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// DLGOK is the message's only entry and carries no data; the key itself is the request.
		msg.add(FormsID.DLGOK, null);
		send(msg, "clickOk", terminalMessages);
	}
	
	//Click Cancel
	
	public void clickCancel() throws AbstractScriptException {
		// Forwards null as terminalMessages, like the no-argument clickOk.
		this.clickCancel(null);
	}
	
	@DialogCaption(text = "%helpDialog.clickCancel.DialogCaptionText")
	@InsertDialog(name = "%helpDialog.clickCancel.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%helpDialog.clickCancel.TreeTextText")
	@Parameters(ids={"terminalMessages:optional"})
	@TreeIcon(icon="icons/mouse.gif")
	@UserData(data = {  "CANCEL", "CANCEL_FVM" })
	public void clickCancel(String terminalMessages) throws AbstractScriptException {
		setResultTitle("clickCancel");
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// Same shape as clickOk; only the key differs, CANCEL instead of DLGOK.
		msg.add(FormsID.CANCEL, null);
		send(msg, "clickCancel", terminalMessages);
	}
	
	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		// Reports this object's control type as HELPDIALOG, overriding the value from the modal
		// window base.
		return FormsPlaybackException.ControlType.HELPDIALOG;
	}
}
