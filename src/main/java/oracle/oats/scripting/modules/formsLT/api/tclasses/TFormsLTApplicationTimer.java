/*
 * Represents an application timer during Forms load-test playback, with a single action that
 * reports the timer as expired. The action sets a result title and builds a message holding only
 * the timer-expired event. It passes that message to the inherited send together with the terminal
 * messages.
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
 * TClassUtils registers these strings as keys for this class when a marked service method returns
 * it.
 */
@UserData(data = { "ApplicationTimerClass", "FVMApplicationTimerClass" })
@UIObjectName(name="%timer.uiObjectName")
public class TFormsLTApplicationTimer extends TFormsLTObject {
	
	private static final long serialVersionUID = 1L;
	
    public TFormsLTApplicationTimer(final Integer recid, final String handlerName, final IteratingVUser vu, final OracleFormsPlayback ofp, final FormsCounters counters) throws AbstractScriptException {
        super(recid, handlerName, vu, ofp, counters);
    }

    public void expired() throws AbstractScriptException {
        // Calls the full form with no terminal messages.
        expired(null);
    }

    @DialogCaption(text="%timer.expired.DialogCaptionText")
    @InsertDialog(name="%timer.expired.InsertDialogName", treeOrder=10)
    @TreeText(text="%timer.expired.TreeTextText")
    @Parameters(ids={"terminalMessages"})
    @TreeIcon(icon="icons/mouse.gif")
    @UserData(data = "TIMER_EXPIRED_FVM")
    public void expired(final String terminalMessages) throws AbstractScriptException {
        this.setResultTitle("expired");
        final LightweightMessage message = new LightweightMessage((byte) 2);
        // The event carries no value, so its presence alone makes up the message.
        message.add(FormsID.TIMER_EXPIRED, null);
        send(message, "expired", terminalMessages);
    }

    // Reports TIMER as the control type for playback errors.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.TIMER;
    }

}
