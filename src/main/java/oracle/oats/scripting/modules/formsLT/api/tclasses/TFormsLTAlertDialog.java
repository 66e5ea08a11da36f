/*
 * Represents an alert dialog during Forms load-test playback and adds one action that sends the
 * alert-dismiss event for a button chosen by index. The action records a result title and builds a
 * message holding the event and the index. It hands that message to the inherited send together
 * with the optional terminal messages. Every other modal-window behaviour comes from the parent
 * class.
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
 * When a service method marked MappedObjectClass returns this type, TClassUtils registers both
 * strings as keys that lead to this class.
 */
@UserData(data = { "AlertDialogClass", "FVMAlertDialogClass" })
@UIObjectName(name="%alertDialog.uiObjectName")
public class TFormsLTAlertDialog extends TFormsLTModalWindow {
	
	private static final long serialVersionUID = 1L;

    public TFormsLTAlertDialog(final Integer recid, final String handlerName, final IteratingVUser vu, final OracleFormsPlayback ofp, final FormsCounters counters) throws AbstractScriptException {
        super(recid, handlerName, vu, ofp, counters);
    }

    /** Clicks the dialog button defined by the value */
    public void clickButton(final int index) throws AbstractScriptException {
        // Passes null for the terminal messages.
        clickButton(index, null);
    }

    @DialogCaption(text="%alertDialog.clickButton.DialogCaptionText")
    @InsertDialog(name="%alertDialog.clickButton.InsertDialogName", treeOrder=10)
    @TreeText(text="%alertDialog.clickButton.TreeTextText")
    @Parameters(ids={"index", "terminalMessages:optional"})
    @TreeIcon(icon="icons/mouse.gif")
    @UserData(data = {"EVENT_ALERT_DISMISS", "EVENT_ALERT_DISMISS_FVM"})
    public void clickButton(final int index, final String terminalMessages) throws AbstractScriptException {
        this.setResultTitle("clickButton", index);
        final LightweightMessage message = new LightweightMessage((byte) 2);
        // The index is narrowed to a byte, so only 0 to 127 pass through unchanged: for example 1
        // is sent as 1, while 300 wraps to 44.
        message.add(FormsID.EVENT_ALERT_DISMISS, (byte)(index));
        // The action name given here matches the one used for the result title.
        send(message, "clickButton", terminalMessages);
    }

    // Identifies this control as an alert dialog when a playback exception is built.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.ALERTDIALOG;
    }
}
