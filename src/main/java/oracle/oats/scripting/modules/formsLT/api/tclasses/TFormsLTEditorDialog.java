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
 * An Editor can be called to facilitate the editing of multiple lines of text
 * in text and long item class objects.
 */
@UserData(data = { "EditorDialogClass", "FVMEditorDialogClass" } )
@UIObjectName(name="%editorDialog.uiObjectName")
public class TFormsLTEditorDialog extends TFormsLTModalWindow{
	// This explicit serial version is unlike the value 1 used by the sibling classes; changing it
	// breaks reading objects serialized earlier.
	private static final long serialVersionUID = 1123797994514287525L;

	public TFormsLTEditorDialog(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback formsPlayback, FormsCounters counters) throws AbstractScriptException{
		super(recid,handlerName,vu,formsPlayback,counters);
	}

	/**
	 * Set the editor dialog's text.
	 * 
	 * @param text the text to be set
	 * @throws AbstractScriptException the exception
	 */
	public void setText(String text) throws AbstractScriptException{
		setText(text, null);
	}

	/**
	 * Set the editor dialog's text.
	 * 
	 * @param text the text to be set
	 * @param terminalMessages optional terminal messages
	 * @throws AbstractScriptException the exception
	 */
	@DialogCaption(text="%editorDialog.setText.DialogCaptionText")
	@InsertDialog(name="%editorDialog.setText.InsertDialogName", treeOrder=10)
	@TreeText(text="%editorDialog.setText.TreeTextText")
	@Parameters(ids={"text", "terminalMessages:optional"})
	@TreeIcon(icon = "icons/keyboard.gif")
	@UserData( data = { "VALUE", "VALUE_FVM" } )
	public void setText(String text, String terminalMessages) throws AbstractScriptException{
		// Text is transformed before it is logged and sent, so the result title shows the value
		// that is sent.
		text = transform(text);
		setResultTitle("setText",text);
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// The editor sets its text through the same value property that the check box uses for its
		// state.
		msg.add(FormsID.VALUE, text);
		send(msg,"setText", terminalMessages);
	}

	/**
	 * Close the window with the CANCEL function.
	 * 
	 * @throws AbstractScriptException the exception
	 */
	public void clickCancel() throws AbstractScriptException{
		clickCancel(null);
	}
		
	/**
	 * Close the window with the CANCEL function.
	 * 
	 * @param terminalMessages optional terminal messages
	 * @throws AbstractScriptException the exception
	 */
	@DialogCaption(text="%editorDialog.clickCancel.DialogCaptionText")
	@InsertDialog(name="%editorDialog.clickCancel.InsertDialogName", treeOrder=20)
	@TreeText(text="%editorDialog.clickCancel.TreeTextText")
	@Parameters(ids="terminalMessages:optional")
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData( data = { "CANCEL", "CANCEL_FVM" } )
	public void clickCancel(String terminalMessages) throws AbstractScriptException{
		setResultTitle("clickCancel");
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// Cancel carries no value; the property name alone is the command.
		msg.add(FormsID.CANCEL, null);
		send(msg,"clickCancel", terminalMessages);
	}

	// The control type marks failures as editor dialog errors.
	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		return FormsPlaybackException.ControlType.EDITORDIALOG;
	}
}
