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
 * A check box is a square graphics object that can be checked or unchecked. In
 * its normal display state, it has a white background and a black border. When
 * checked, it displays a black checkmark on the white background.
 */
@UserData(data = { "CheckBoxItemClass", "FVMCheckBoxItemClass" } )
@UIObjectName(name="%checkBox.uiObjectName")
public class TFormsLTCheckBox extends TFormsLTObject{
	private static final long serialVersionUID = 1L;
	
	public TFormsLTCheckBox(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback formsPlayback, FormsCounters counters) throws AbstractScriptException{
		super(recid,handlerName,vu,formsPlayback,counters);
	}

	/**
	 * Sets check box value.
	 * 
	 * @param checked true if a checkBox item is checked
	 * @throws AbstractScriptException the exception
	 */
	public void check(boolean checked) throws AbstractScriptException{
		// A null value for terminal messages means none are expected after the send.
		check(checked, null);
	}

	/**
	 * Sets check box value.
	 * 
	 * @param checked true if a checkBox item is checked
	 * @param terminalMessages optional terminal messages
	 * @throws AbstractScriptException the exception
	 */
	@DialogCaption(text="%checkBox.check.DialogCaptionText")
	@InsertDialog(name="%checkBox.check.InsertDialogName", treeOrder=10)
	@TreeText(text="%checkBox.check.TreeTextText")
	@Parameters(ids={"checked", "terminalMessages:optional"})
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData( data = { "VALUE", "VALUE_FVM" } )
	public void check(boolean checked, String terminalMessages) throws AbstractScriptException{
		setResultTitle("check",checked);
		// Every action here builds a message of type 2 carrying one property change, and the
		// property name decides what the server does.
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// The boolean is sent as the new value, so check(false) unchecks the box rather than being
		// ignored.
		msg.add(FormsID.VALUE, checked);
		send(msg,"check", terminalMessages);
	}

	/**
	 * Give the keyboard focus to this CheckBox item.
	 * 
	 * @throws AbstractScriptException the exception
	 */
	public void setFocus() throws AbstractScriptException{
		setFocus(null);
	}

	/**
	 * Give the keyboard focus to this CheckBox item.
	 * 
	 * @param terminalMessages optional terminal messages
	 * @throws AbstractScriptException the exception
	 */
	@DialogCaption(text="%checkBox.setFocus.DialogCaptionText")
	@InsertDialog(name="%checkBox.setFocus.InsertDialogName", treeOrder=2000)
	@TreeText(text="%checkBox.setFocus.TreeTextText")
	@Parameters(ids="terminalMessages")
	@TreeIcon(icon = "icons/focusSet.png")
	@UserData( data = { "FOCUS_FVM" } )
	public void setFocus(String terminalMessages) throws AbstractScriptException{
		setResultTitle("setFocus");
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// Focus is a boolean property: true gives focus and false, in clearFocus, removes it, so
		// both actions share one property.
		msg.add(FormsID.FOCUS, true);
		send(msg,"setFocus", terminalMessages);
	}

	/**
	 * Clear the keyboard focus from this CheckBox item.
	 * 
	 * @throws AbstractScriptException the exception
	 */
	public void clearFocus() throws AbstractScriptException{
		clearFocus(null);
	}

	/**
	 * Clear the keyboard focus from this CheckBox item.
	 * 
	 * @param terminalMessages optional terminal messages
	 * @throws AbstractScriptException the exception
	 */
	@DialogCaption(text="%checkBox.clearFocus.DialogCaptionText")
	@InsertDialog(name="%checkBox.clearFocus.InsertDialogName", treeOrder=2010)
	@TreeText(text="%checkBox.clearFocus.TreeTextText")
	@Parameters(ids="terminalMessages")
	@TreeIcon(icon = "icons/focusSet.png")
	@UserData( data = { "CUSTOM_CLEAR_FOCUS_FVM" } )
	public void clearFocus(String terminalMessages) throws AbstractScriptException{
		setResultTitle("clearFocus");
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// Sending false on the same focus property used by setFocus clears focus instead of moving
		// it to another item.
		msg.add(FormsID.FOCUS, false);
		send(msg,"clearFocus", terminalMessages);
	}
	
	// The control type tags failures from these actions as check box errors.
	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		return FormsPlaybackException.ControlType.CHECKBOX;
	}
}
