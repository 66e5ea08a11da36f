/*
 * Represents a table box as a kind of TFormsLTModalWindow, inheriting all of its window actions
 * unchanged. The constructor only forwards its arguments, and the only override reports
 * ControlType.TableBox to the superclass.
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
 * Represents a table box that has messages in Oracle Forms application
 * 
 */

@UserData(data = { "TableBoxMessengerClass", "FVMTableBoxMessengerClass" })
@UIObjectName(name = "%tableBox.uiObjectName")
public class TFormsLTTableBox extends TFormsLTModalWindow {

    private static final long serialVersionUID = 1L;

    public TFormsLTTableBox(final Integer recid, final String handlerName,
            final IteratingVUser vu, final OracleFormsPlayback ofp,
            final FormsCounters counters) throws AbstractScriptException {
        // Forwards every argument unchanged to TFormsLTModalWindow.
        super(recid, handlerName, vu, ofp, counters);
    }

    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        // Reports TableBox in place of whatever control kind the modal window superclass reports.
        return FormsPlaybackException.ControlType.TableBox;
    }
}
