/*
 * Drives a radio button item in a playback session by building one LightweightMessage per action
 * and passing it to the inherited send method. Each action has a no-argument overload that passes
 * null terminal messages to its annotated variant. That variant sets the result title, adds one
 * property, VALUE or FOCUS, with true or false, and sends the message under the action name. The
 * annotations carry the dialog, tree and user data metadata for each action, and getControlType
 * reports RADIOBUTTON.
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

/**
 * The <code>TFormsLTRadioButton</code> class represents a radio button item.
 * It supports selecting, unselecting and setting/clearing focus.
 */
@UserData(data = {"RadioButtonItemClass", "FVMRadioButtonItemClass"})
@UIObjectName(name = "%radioButton.uiObjectName")
public class TFormsLTRadioButton extends TFormsLTObject
{
	private static final long serialVersionUID = 1L;
		
	// Passes every argument unchanged to TFormsLTObject, which holds the playback, user and
	// counter state that send relies on.
	public TFormsLTRadioButton(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback ofp, FormsCounters counters) throws AbstractScriptException
	{
		super(recid, handlerName, vu, ofp, counters);
	}
	public void select() throws AbstractScriptException
	{
		// Null means no terminal messages are supplied.
		select(null);
	}
	@DialogCaption(text = "%radioButton.select.DialogCaptionText")
	@InsertDialog(name = "%radioButton.select.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%radioButton.select.TreeTextText")
	@Parameters(ids = { "terminalMessages:optional" })
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData(data = {"VALUE", "VALUE_FVM"})
	public void select(java.lang.String terminalMessages) throws AbstractScriptException
	{
		// The title is set before the message is built and sent, and it uses the same action name
		// that is passed to send.
		setResultTitle("select");
		// Every action in this class builds its message with this same byte argument and changes
		// only the single property added next.
		oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage msg = new oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage((byte) 2);
		// Select and unselect differ only in this boolean on VALUE: true here, false in unselect.
		msg.add(FormsID.VALUE, true);
		send(msg, "select", terminalMessages);
	}
	public void unselect() throws AbstractScriptException
	{
		// Delegates with null terminal messages, as select() does.
		unselect(null);
	}
	@DialogCaption(text = "%radioButton.unselect.DialogCaptionText")
	@InsertDialog(name = "%radioButton.unselect.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%radioButton.unselect.TreeTextText")
	@Parameters(ids = { "terminalMessages:optional" })
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData(data = {"CUSTOM_UNSELECT", "CUSTOM_UNSELECT_FVM"})
	public void unselect(java.lang.String terminalMessages) throws AbstractScriptException
	{
		setResultTitle("unselect");
		oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage msg = new oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage((byte) 2);
		// False on the same VALUE property is the only difference from select.
		msg.add(FormsID.VALUE, false);
		send(msg, "unselect", terminalMessages);
	}
	public void setFocus() throws AbstractScriptException
	{
		// Unlike select and unselect, the annotated variant lists terminalMessages without
		// ":optional", yet this overload still passes null.
		setFocus(null);
	}
	@DialogCaption(text = "%radioButton.setFocus.DialogCaptionText")
	@InsertDialog(name = "%radioButton.setFocus.InsertDialogName", treeOrder = 2000)
	@TreeText(text = "%radioButton.setFocus.TreeTextText")
	@Parameters(ids = { "terminalMessages" })
	@TreeIcon(icon = "icons/focusSet.png")
	@UserData(data = {"FOCUS", "FOCUS_FVM"})
	public void setFocus(java.lang.String terminalMessages) throws AbstractScriptException
	{
		setResultTitle("setFocus");
		oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage msg = new oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage((byte) 2);
		// FOCUS is set to true here, and clearFocus sends false on the same property.
		msg.add(FormsID.FOCUS, true);
		send(msg, "setFocus", terminalMessages);
	}
	public void clearFocus() throws AbstractScriptException
	{
		clearFocus(null);
	}
	@DialogCaption(text = "%radioButton.clearFocus.DialogCaptionText")
	@InsertDialog(name = "%radioButton.clearFocus.InsertDialogName", treeOrder = 2010)
	@TreeText(text = "%radioButton.clearFocus.TreeTextText")
	@Parameters(ids = { "terminalMessages" })
	@TreeIcon(icon = "icons/focusSet.png")
	@UserData(data = {"CUSTOM_CLEAR_FOCUS_FVM"})
	public void clearFocus(java.lang.String terminalMessages) throws AbstractScriptException
	{
		setResultTitle("clearFocus");
		oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage msg = new oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage((byte) 2);
		// False on FOCUS is the only difference from setFocus.
		msg.add(FormsID.FOCUS, false);
		send(msg, "clearFocus" , terminalMessages);
	}
					  
	// Overrides the base hook so this object reports RADIOBUTTON as its control type.
	@Override
	protected FormsPlaybackException.ControlType getControlType()
	{
		return FormsPlaybackException.ControlType.RADIOBUTTON;
	}
}
