/*
 * Represents a modal error dialog of a Forms application in a playback script. Unlike plain
 * controls, it extends TFormsLTModalWindow, so its behaviour comes from that modal-window base. It
 * adds no methods of its own beyond its constructor and the control kind it reports.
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
 * A modal dialog that displays an error.
 */
@UserData(data = { "DisplayErrorDialogClass", "FVMDisplayErrorDialogClass" } )
@UIObjectName(name="%displayErrorDialog.uiObjectName")
public class TFormsLTDisplayErrorDialog extends TFormsLTModalWindow{
	// Set explicitly so the serialized form does not depend on a computed UID.
	private static final long serialVersionUID = 1L;

	// Takes the same five arguments as the other controls and passes them unchanged to the
	// modal-window superclass.
	public TFormsLTDisplayErrorDialog(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback formsPlayback, FormsCounters counters) throws AbstractScriptException{
		super(recid,handlerName,vu,formsPlayback,counters);
	}

	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		// Reports the DisplayErrorDialog kind rather than a generic window kind.
		return FormsPlaybackException.ControlType.DisplayErrorDialog;
	}
}
