/*
 * Represents an ActiveX or OLE control of a Forms application in a playback script. It adds no
 * actions of its own: it passes construction to TFormsLTObject and reports its control kind, so
 * all behaviour comes from that base class.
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
 * An ActiveX or OLE control placed in Forms.
 */
@UserData(data = { "CfmOLEClass", "FVMCfmOLEClass" } )
@UIObjectName(name="%cfmOLE.uiObjectName")
public class TFormsLTCfmOLE extends TFormsLTObject{
	// Set explicitly so the serialized form does not rest on a UID the JVM would compute from the
	// class layout.
	private static final long serialVersionUID = 1L;
	
	// All five arguments go to the superclass unchanged, and it may throw AbstractScriptException.
	public TFormsLTCfmOLE(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback formsPlayback, FormsCounters counters) throws AbstractScriptException{
		super(recid,handlerName,vu,formsPlayback,counters);
	}

	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		// Reports the CfmOLE kind, which sets this control apart from the CfmVBX one.
		return FormsPlaybackException.ControlType.CfmOLE;
	}
}
