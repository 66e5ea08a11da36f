package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;

/**
 * A combo box is an item that integrates features of list items and text items.
 * A combo box is a poplist that always displays a portion of the list.
 */
@UserData(data = { "ComboBoxItem", "FVMComboBoxItem" } )
@UIObjectName(name="%comboBox.uiObjectName")
public class TFormsLTComboBox extends TFormsLTObject{
	private static final long serialVersionUID = 1L;

	// All arguments are passed unchanged to the base class; a combo box has no actions of its own
	// here.
	public TFormsLTComboBox(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback formsPlayback, FormsCounters counters) throws AbstractScriptException{
		super(recid,handlerName,vu,formsPlayback,counters);
	}
	
	// The control type names this object in playback exceptions.
	@Override
	protected FormsPlaybackException.ControlType getControlType() {
		return FormsPlaybackException.ControlType.ComboBox;
	}
}
