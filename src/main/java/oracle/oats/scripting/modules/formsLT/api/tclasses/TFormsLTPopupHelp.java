/*
 * Script-side handle for a popup help component. It defines no actions of its own, so all its
 * behavior comes from TFormsLTObject, and it only supplies its control type.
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
 * <p>A &quot;Popup Help&quot; Object</p>
 *
 *
 */
@UserData(data = { "PopupHelpItemClass", "FVMPopupHelpItemClass" })
@UIObjectName(name = "%popupHelp.uiObjectName")
public class TFormsLTPopupHelp extends TFormsLTObject {
	private static final long serialVersionUID = 1L;

	// All arguments are passed unchanged to the TFormsLTObject constructor.
	public TFormsLTPopupHelp(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback ofp, FormsCounters counters)
			throws AbstractScriptException {
		super(recid, handlerName, vu, ofp, counters);
	}

	// The class's only override reports the PopupHelp value of FormsPlaybackException.ControlType.
	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		return FormsPlaybackException.ControlType.PopupHelp;
	}
}
