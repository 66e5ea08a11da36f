/*
 * Represents an image item in a form. It adds no actions of its own, so everything it can do comes
 * from TFormsLTObject; it only supplies its control type.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;

@UserData(data = { "ImageItemClass", "FVMImageItemClass" })
@UIObjectName(name = "%image.uiObjectName")
public class TFormsLTImage extends TFormsLTObject {
	private static final long serialVersionUID = 1L;

	public TFormsLTImage(Integer recid, String handlerName, IteratingVUser vu,
			OracleFormsPlayback ofp, FormsCounters counters)
			throws AbstractScriptException {
		super(recid, handlerName, vu, ofp, counters);
	}

	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		// Returns the Image control type; this is the only method the class defines besides its
		// constructor.
		return FormsPlaybackException.ControlType.Image;
	}
}
