package oracle.oats.scripting.modules.formsLT.api.tclasses;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;

/**
 * Canvases are areas (not necessarily visible) in which windows display items
 * and graphics. No actions can be executed on the Canvas; you must access the
 * tree objects that it contains to act.
 */
@UserData(data = { "FormCanvasClass", "FVMFormCanvasClass" } )
@UIObjectName(name="%canvas.uiObjectName")
public class TFormsLTCanvas extends TFormsLTObject{
	private static final long serialVersionUID = 1L;

	// The arguments go straight to the base class, which binds this proxy to the recorded object
	// and the playback session.
	public TFormsLTCanvas(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback formsPlayback, FormsCounters counters) throws AbstractScriptException{
		super(recid,handlerName,vu,formsPlayback,counters);
	}
	
	/**
	 * Return an ordered list of the objects placed on the canvas.
	 * 
	 * @return the result
	 * @throws AbstractScriptException the exception
	 */
	@Override
	public List<TFormsLTObject> getChildren()throws AbstractScriptException{
		// Canvases are not queried directly for their own children; the shared lookup in the base
		// class returns the placed objects in their canvas order.
		return super.getChildren0();
	}

	// This type tags any playback failure from this object, so errors report it as a canvas.
	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		return FormsPlaybackException.ControlType.Canvas;
	}
}
