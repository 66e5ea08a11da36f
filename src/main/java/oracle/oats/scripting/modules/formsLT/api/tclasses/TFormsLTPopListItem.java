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
 * <p>
 * The Class {@link TFormsLTPopListItem} emulates behaviors for &quot;PopListItem&quot; components in Oracle Forms applications.
 * </p>
 *
 *
 */
@UserData(data = { "PopListItemClass", "FVMPopListItemClass" })
@UIObjectName(name = "%list.uiObjectName")
public class TFormsLTPopListItem extends TFormsLTObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param recid
	 *            ReqId of the script action.
	 * @param handlerName
	 *            The name of the component that will dispatch all events.
	 * @param vu
	 *            VUser.
	 * @param ofp
	 *            FormsPlayback object.
	 * @param counters
	 *            Forms counters.
	 * @throws AbstractScriptException
	 */
        public  TFormsLTPopListItem(final Integer recid, final String handlerName, final IteratingVUser vu, final OracleFormsPlayback ofp, final FormsCounters counters)
                throws AbstractScriptException {
		super(recid, handlerName, vu, ofp, counters);
	}

	// Selects the list entry by index without terminal messages.
	public void selectByIndex(int index) throws AbstractScriptException {
		selectByIndex(index, null);
	}

	@DialogCaption(text = "%list.selectByIndex.DialogCaptionText")
	@InsertDialog(name = "%list.selectByIndex.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%list.selectByIndex.TreeTextText")
	@Parameters(ids = { "index", "terminalMessages:optional" })
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData(data = { "VALUE", "VALUE_FVM" })
	public void selectByIndex(int index, final String terminalMessages) throws AbstractScriptException {

		setResultTitle("selectByIndex", index);

		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.VALUE, Integer.valueOf(index));

		send(msg, "selectByIndex", terminalMessages);
	}

	/**
	 * Sends a request giving focus to this control.
	 * 
	 * @throws AbstractScriptException
	 */
	public void setFocus() throws AbstractScriptException {
		setFocus(null);
	}

	/**
	 * Sends a request giving focus to this control.
	 * 
	 * @param terminalMessages
	 *            A {@link java.lang.String String} of terminal messages resembling the recorded testcase.
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "%list.setFocus.DialogCaptionText")
	@InsertDialog(name = "%list.setFocus.InsertDialogName", treeOrder = 2000)
	@TreeText(text = "%list.setFocus.TreeTextText")
	@Parameters(ids = { "terminalMessages" })
	@TreeIcon(icon = "icons/focusSet.png")
	@UserData(data = { "FOCUS_FVM" })
	public void setFocus(final String terminalMessages) throws AbstractScriptException {

		setResultTitle("setFocus");

		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.FOCUS, true);

                send(msg, "setFocus", terminalMessages);
	}

	/**
	 * Sends a request clearing focus from this control.
	 * 
	 * @throws AbstractScriptException
	 */
	public void clearFocus() throws AbstractScriptException {
		clearFocus(null);
	}

	/**
	 * Sends a request clearing focus from this control.
	 * 
	 * @param terminalMessages
	 *            A {@link java.lang.String String} of terminal messages resembling the recorded testcase.
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text = "%list.clearFocus.DialogCaptionText")
	@InsertDialog(name = "%list.clearFocus.InsertDialogName", treeOrder = 2010)
	@TreeText(text = "%list.clearFocus.TreeTextText")
	@Parameters(ids = { "terminalMessages" })
	@TreeIcon(icon = "icons/focusSet.png")
	@UserData(data = { "CUSTOM_CLEAR_FOCUS_FVM" })
	public void clearFocus(final String terminalMessages) throws AbstractScriptException {
		setResultTitle("clearFocus");

		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.FOCUS, Boolean.valueOf(false));

                send(msg, "clearFocus", terminalMessages);
	}

	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		return FormsPlaybackException.ControlType.POPLIST;
	}
}
