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
 * Custom Java container class
 */
@UserData(
        data = {"JavaContainerClass",
                "FVMJavaContainerClass"})
@UIObjectName(name = "%jContainer.uiObjectName")
public class TFormsLTJavaContainer extends TFormsLTObject {

    // Name of the spreadtable popup selection action; matches the method name
    // spreadTable_selectPopupMenu and the result title it sets.
    public static final String ACTION_SPREADTABLE_SELECTPOPUPMENU = "spreadTable_selectPopupMenu";

    private static final long serialVersionUID = 1L;

    // Passes every argument straight to TFormsLTObject; this class keeps no state of its own.
    public TFormsLTJavaContainer(final Integer recid,
            final String handlerName, final IteratingVUser vu,
            final OracleFormsPlayback ofp, final FormsCounters counters)
            throws AbstractScriptException {
        super(recid, handlerName, vu, ofp, counters);
    }

    /**
     * Send a named event.
     * 
     * @param eventName
     *            event name
     * @throws AbstractScriptException
     *             general exception
     */
    @DialogCaption(text = "%jContainer.action.DialogCaptionText")
    @InsertDialog(name = "%jContainer.action.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%jContainer.action.TreeTextText")
    @Parameters(ids = { "text" })
    @TreeIcon(icon = "icons/keyboard.gif")
    public void action(String eventName) throws AbstractScriptException {

        // Rejects null before transform runs, so the failure names the parameter instead of
        // surfacing later inside the message.
        if (eventName == null) {
            throw new NullPointerException(
                    "eventName");
        }
        // The transformed value, not the raw argument, is both shown in the result title and sent.
        eventName = transform(eventName);
        setResultTitle("action", eventName);

        // The event is nested: an outer message holds an EVENT entry whose value is a sub-message
        // carrying the EVENTNAME.
        final LightweightMessage msg = new LightweightMessage(
                (byte) 2);

        final LightweightMessage sub = new LightweightMessage(
                (byte) 2);
        sub.add(FormsID.EVENTNAME, eventName);
        msg.add(FormsID.EVENT, sub);

        // The overload without terminal messages is used here, unlike the focus and popup actions.
        send(msg, "action");

    }

    /**
     * sets the Java focus to this java container
     * 
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void setFocus() throws AbstractScriptException {
        // Null means no terminal messages are passed on to send.
        setFocus(null);
    }

    /**
     * sets the Java focus to this java container
     * 
     * @param terminalMessages
     *            the terminal frame separated messages
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @DialogCaption(text = "%jContainer.setFocus.DialogCaptionText")
    @InsertDialog(name = "%jContainer.setFocus.InsertDialogName",
            treeOrder = 2000)
    @TreeText(text = "%jContainer.setFocus.TreeTextText")
    @Parameters(ids = { "terminalMessages" })
    @TreeIcon(icon = "icons/focusSet.png")
    @UserData(data = "FOCUS_FVM")
    public void setFocus(final String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("setFocus");

        final LightweightMessage msg = new LightweightMessage(
                (byte) 2);
        // True requests focus; clearFocus sends the same FOCUS key with false.
        msg.add(FormsID.FOCUS, true);
        send(msg, "setFocus", terminalMessages);
    }

    /**
     * clears the Java focus in handshake
     * 
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void clearFocus() throws AbstractScriptException {
        clearFocus(null);
    }

    /**
     * clears the Java focus in handshake
     * 
     * @param terminalMessages
     *            the terminal frame separated messages
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @DialogCaption(text = "%jContainer.clearFocus.DialogCaptionText")
    @InsertDialog(name = "%jContainer.clearFocus.InsertDialogName",
            treeOrder = 2010)
    @TreeText(text = "%jContainer.clearFocus.TreeTextText")
    @Parameters(ids = { "terminalMessages" })
    @TreeIcon(icon = "icons/focusSet.png")
    @UserData(data = "CUSTOM_CLEAR_FOCUS_FVM")
    public void clearFocus(final String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("clearFocus");

        final LightweightMessage msg = new LightweightMessage(
                (byte) 2);
        // Same FOCUS key as setFocus, with false to drop the focus.
        msg.add(FormsID.FOCUS, false);
        send(msg, "clearFocus", terminalMessages);
    }

    /**
     * Selects a spreadtable popup menu entry by menu id, sending a
     * "popupSelected" event with the row, the menu id and the column.
     */
    public void spreadTable_selectPopupMenu(final int row, final int column,
            final String memuId) throws AbstractScriptException {
        // Null means no terminal messages are passed on to send.
        spreadTable_selectPopupMenu(row, column, memuId, null);
    }

    /**
     * Selects a spreadtable popup menu entry by menu id, sending a
     * "popupSelected" event with the row, the menu id and the column.
     * 
     * @param terminalMessages
     *            the terminal frame separated messages
     * 
     */
    @DialogCaption(text =
            "%jContainer.selectPopupMenu.DialogCaptionText")
    @TreeText(text =
            "%jContainer.selectPopupMenu.TreeTextText")
    @Parameters(
            ids = { "row", "column", "menuId",
                    "terminalMessages:optional" })
    @TreeIcon(icon =
            "icons/keyboard.gif")
    @UserData(
            data =
            "CUSTOM_JAVACONTAINER_FUNCTION_SPREADTABLE_SELECTPOPUPMENU")
    public void spreadTable_selectPopupMenu(final int row, final int column,
            final String memuId, final String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("spreadTable_selectPopupMenu");

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        final LightweightMessage data =
                new LightweightMessage((byte) 2);
        // Argument names and values are added as alternating EVENT_ARGNAME and EVENT_ARGVALUE
        // pairs, so each value must directly follow its name. For row 3, menu "copy", column 2 the
        // order is currentRow, "3", popupAction, "copy", columnIndex, "2".
        data.add(FormsID.EVENTNAME, "popupSelected");
        data.add(FormsID.EVENT_ARGNAME, "currentRow");
        // Row and column go out as decimal strings, not as ints.
        data.add(FormsID.EVENT_ARGVALUE, String.valueOf(row));
        data.add(FormsID.EVENT_ARGNAME, "popupAction");
        // memuId is not null-checked or transformed here, unlike the event name in action.
        data.add(FormsID.EVENT_ARGVALUE, memuId);
        data.add(FormsID.EVENT_ARGNAME, "columnIndex");
        data.add(FormsID.EVENT_ARGVALUE, String.valueOf(column));

        msg.add(FormsID.EVENT, data);

        send(msg, "spreadTable_selectPopupMenu", terminalMessages);
    }

    // Identifies this control as a Java container in playback exceptions.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.JAVACONTAINER;
    }

}
