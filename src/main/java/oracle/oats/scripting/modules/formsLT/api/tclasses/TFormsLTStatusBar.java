/*
 * Models a status bar as a TFormsLTObject with no actions of its own. The constructor passes its
 * arguments to the base class and getControlType reports StatusBar, so all behavior comes from
 * inherited members.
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
 * The <code>TFormsLTStatusBar</code> class represents a status bar of the
 * application.
 */
@UserData(data = {"FormStatusBarClass", "FVMFormStatusBarClass"})
@UIObjectName(name = "%statusBar.uiObjectName")
public class TFormsLTStatusBar extends TFormsLTObject
{
	private static final long serialVersionUID = 1L;

	// Passes every argument unchanged to TFormsLTObject.
	public TFormsLTStatusBar(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback ofp, FormsCounters counters) throws AbstractScriptException
	{
		super(recid, handlerName, vu, ofp, counters);
	}

	
	// The only override: it makes this object report StatusBar as its control type.
	@Override
	protected FormsPlaybackException.ControlType getControlType()
	{
		return FormsPlaybackException.ControlType.StatusBar;
	}

}
