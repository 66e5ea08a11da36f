/*
 * Represents a display-list object of a Forms application in a playback script. Like the ActiveX
 * wrappers, it extends TFormsLTObject directly and adds no actions. It only passes construction on
 * and reports its control kind, so whatever it can do is inherited.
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
 * A display list object placed in Forms.
 */
@UserData(data = { "DisplayListClass", "FVMDisplayListClass" } )
@UIObjectName(name="%displayList.uiObjectName")
public class TFormsLTDisplayList extends TFormsLTObject{
	// Set explicitly so serialization does not rely on a UID computed from the class layout.
	private static final long serialVersionUID = 1L;

	// The five arguments go to the superclass unchanged, and no other setup happens here.
	public TFormsLTDisplayList(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback formsPlayback, FormsCounters counters) throws AbstractScriptException{
		super(recid,handlerName,vu,formsPlayback,counters);
	}
	
	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		// Reports the DisplayList kind for this class through the overridden hook.
		return FormsPlaybackException.ControlType.DisplayList;
	}
}
