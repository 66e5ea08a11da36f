/*
 * Represents the cancel-query dialog in Forms load-test playback. It adds no actions of its own,
 * so all behaviour comes from the modal-window parent, and it supplies only its mapping keys and
 * control type.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;

/**
 * TClassUtils maps these keys to this class when a marked service method returns it.
 */
@UserData(data = { "CancelQueryDialogClass", "FVMCancelQueryDialogClass" })
@UIObjectName(name="%cancelQueryDialog.uiObjectName")
public class TFormsLTCancelQueryDialog extends TFormsLTModalWindow {
	
	private static final long serialVersionUID = 1L;
	
    public TFormsLTCancelQueryDialog(final Integer recid, final String handlerName, final IteratingVUser vu, final OracleFormsPlayback ofp, final FormsCounters counters) throws AbstractScriptException {
        super(recid, handlerName, vu, ofp, counters);
    }

    // CancelQueryDialog is the control type given to playback exceptions raised for this dialog.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.CancelQueryDialog;
    }
}
