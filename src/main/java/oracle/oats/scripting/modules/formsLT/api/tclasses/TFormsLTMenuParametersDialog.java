package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;

/**
 * The Menu Parameters Dialog class
 */
@UserData(
        data = {"MenuParametersDialogClass",
                "FVMMenuParametersDialogClass"})
@UIObjectName(name = "%menuParametersDialog.uiObjectName")
public class TFormsLTMenuParametersDialog extends TFormsLTModalWindow {

    // Serialization version for this class.
    private static final long serialVersionUID = 1L;

    /**
     * constructor
     *
     * @param recid       the recording id
     * @param handlerName the handler Name
     * @param vuser       the virtual user
     * @param fvm         the Forms Virtual Machine
     * @param counters    the Forms counters
     * @throws AbstractScriptException if any errors occur
     */
    public TFormsLTMenuParametersDialog(final Integer recid,
                                        final String handlerName, final IteratingVUser vuser,
                                        final OracleFormsPlayback fvm, final FormsCounters counters)
            throws AbstractScriptException {
        // Adds no actions of its own; all behaviour comes from TFormsLTModalWindow.
        super(recid, handlerName, vuser, fvm, counters);
    }

    // The only override, so playback errors from this dialog are reported as MenuParametersDialog
    // rather than as a generic modal window.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.MenuParametersDialog;
    }

}
