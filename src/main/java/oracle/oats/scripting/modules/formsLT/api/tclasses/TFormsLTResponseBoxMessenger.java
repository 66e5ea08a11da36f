/*
 * Drives a response box modal window by sending ordered CUSTOM_GENERIC_PROPERTY entries for the
 * OK, Cancel and validate actions. Each action runs its string arguments through the inherited
 * transform, sets the result title, and splits the comma-separated values into at most FIELD_LIMIT
 * fields. It then adds all entries to one LightweightMessage before calling send. The first entry
 * is a message ID resolved for the playback's current Forms version. The order of the later
 * entries differs: OK and Cancel send values, button flag and index, while validate sends text,
 * index and values.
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
 * The <code>TFormsLTResponseBoxMessenger</code> class represents a ResponseBox.
 */
@UserData(data = {"ResponseBoxMessengerClass", "FVMResponseBoxMessengerClass"})
@UIObjectName(name = "%responseBox.uiObjectName")
public class TFormsLTResponseBoxMessenger extends TFormsLTModalWindow
{
	private static final long serialVersionUID = 1L;
	// ResponseBox values field limit
	private static final int FIELD_LIMIT = 16; 
		
	// Forwards all arguments to TFormsLTModalWindow, so the m_oracleFormsPlayback field used below
	// comes from the base classes.
	public TFormsLTResponseBoxMessenger(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback ofp, FormsCounters counters) throws AbstractScriptException
	{
		super(recid, handlerName, vu, ofp, counters);
	}
	
	public void clickOk(String values, int index) throws AbstractScriptException 
	{ 
		// Null means no terminal messages are supplied.
		clickOk(values, index, null);
	}
	@DialogCaption(text = "%responseBox.clickOk.DialogCaptionText")
	@InsertDialog(name = "%responseBox.clickOk.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%responseBox.clickOk.TreeTextText")
	@Parameters(ids = { "values", "index" , "terminalMessages:optional" })
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData(data = {"CUSTOM_RESPONSEBOX_FUNCTION_OK", "CUSTOM_RESPONSEBOX_FUNCTION_OK_FVM"})
	public void clickOk(String values, int index, String terminalMessages) throws AbstractScriptException 
	{
		// Values are transformed before the title is set and before the split, so both see the
		// transformed string.
		values = transform(values);
		setResultTitle("clickOk", values, index);
		// A limit of 16 caps the array at 16 elements, and the last one keeps any remaining
		// commas. For example, 17 fields "a,...,p,q" give 16 elements ending in "p,q". A positive
		// limit also keeps trailing empty strings, so "a,b," gives ["a","b",""].
		String[] valuesArray = values.split(",", FIELD_LIMIT); 
		
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// The DONE ID is looked up with the playback's current version, so the same FormsID can be
		// sent as different IDs for different Forms versions. OK and Cancel share this ID and
		// differ only in the boolean entry.
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, FormsID.CUSTOM_RESPONSEBOX_MSG_DONE.getVersionSpecificID(m_oracleFormsPlayback.getVersion())); 
		// Sets rbValues
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, valuesArray); 
		// true marks the OK button
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, true); 
		// Sets default value
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, index);
		
		// All four entries are sent together in one message, and their order is what separates the
		// ID, values, button flag and index.
		send(msg, "clickOk", terminalMessages);
	}
	
	public void clickCancel(String values, int index) throws AbstractScriptException 
	{ 
		// Delegates with null terminal messages, as the two-argument clickOk does.
		clickCancel(values, index, null);
	}
	@DialogCaption(text = "%responseBox.clickCancel.DialogCaptionText")
	@InsertDialog(name = "%responseBox.clickCancel.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%responseBox.clickCancel.TreeTextText")
	@Parameters(ids = { "values", "index" , "terminalMessages:optional" })
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData(data = {"CUSTOM_RESPONSEBOX_FUNCTION_CANCEL", "CUSTOM_RESPONSEBOX_FUNCTION_CANCEL_FVM"})
	public void clickCancel(String values, int index, String terminalMessages) throws AbstractScriptException 
	{ 
		// Same preparation as clickOk: transform, title, then a split capped at FIELD_LIMIT.
		values = transform(values);
		setResultTitle("clickCancel", values, index);
		String[] valuesArray = values.split(",", FIELD_LIMIT); 
		
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// Same DONE ID and entry order as clickOk. Only the boolean entry below differs.
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, FormsID.CUSTOM_RESPONSEBOX_MSG_DONE.getVersionSpecificID(m_oracleFormsPlayback.getVersion()));
		// Sets rbValues
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, valuesArray); 
		// false marks the Cancel button
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, false); 
		// Sets default value
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, index);
		
		send(msg, "clickCancel", terminalMessages);
	}
	
	public void validate(String text, int index, String values) throws AbstractScriptException 
	{ 
		// Delegates with null terminal messages.
		validate(text, index, values, null);
	}
	@DialogCaption(text = "%responseBox.validate.DialogCaptionText")
	@InsertDialog(name = "%responseBox.validate.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%responseBox.validate.TreeTextText")
	@Parameters(ids = { "text", "index", "values" , "terminalMessages:optional" })
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData(data = {"CUSTOM_RESPONSEBOX_MSG_VALIDATE", "CUSTOM_RESPONSEBOX_MSG_VALIDATE_FVM"})
	public void validate(String text, int index, String values, String terminalMessages) throws AbstractScriptException { 
		// Both text and values are transformed, and the title records the transformed text and
		// values.
		text = transform(text);
		values = transform(values);
		setResultTitle("validate", text, index, values);
		// The same 16-field cap and split rules apply as in clickOk.
		String[] valuesArray = values.split(",", FIELD_LIMIT); 
		
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// The VALIDATE ID replaces DONE. It is also resolved for the current playback version.
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, FormsID.CUSTOM_RESPONSEBOX_MSG_VALIDATE.getVersionSpecificID(m_oracleFormsPlayback.getVersion()));
		// In validate the text comes second and the index comes before the values, which reverses
		// the values and index order used by OK and Cancel.
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, text);
		// Sets default value
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, index);
		// Sets rbValues
		msg.add(FormsID.CUSTOM_GENERIC_PROPERTY, valuesArray); 
		
		send(msg, "validate", terminalMessages);
	}

	// Overrides the hook inherited through TFormsLTModalWindow so this object reports RESPONSEBOX
	// as its control type.
	@Override
	protected FormsPlaybackException.ControlType getControlType()
	{
		return FormsPlaybackException.ControlType.RESPONSEBOX;
	}

}
