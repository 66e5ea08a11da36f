package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * Menu Info class.
 */
@UserData(
        data = {"MenuInfoClass",
                "FVMMenuInfoClass"})
public class TFormsLTMenuInfo extends TFormsLTObject {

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
    public TFormsLTMenuInfo(final Integer recid,
                            final String handlerName, final IteratingVUser vuser,
                            final OracleFormsPlayback fvm, final FormsCounters counters)
            throws AbstractScriptException {
        // Passes every argument straight to TFormsLTObject; this class keeps no state of its own.
        super(recid, handlerName, vuser, fvm, counters);
    }


    /**
     * Select the menu item by index.
     *
     * @param index the index of the menu
     * @throws AbstractScriptException if any errors occur
     */
    @DialogCaption(text = "Menu Item - Select By Index")
    @Parameters(ids = {"index"})
    @InsertDialog(name = "Select By Index",
            treeOrder = 10)
    @TreeText(text = "SelectByIndex {{className}}(\"{{path}}\") {{text}}")
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = "EVENT_MENU")
    public void selectByIndex(final int index) throws AbstractScriptException {
        // The integer index is both shown in the result title and sent under EVENT_MENU; it is not
        // range-checked.
        setResultTitle("selectByIndex", index);

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        msg.add(FormsID.EVENT_MENU, index);
        // Only this overload exists, so no terminal messages can be passed for a menu selection.
        send(msg, "selectByIndex");
    }


    // Identifies this control as a menu in playback exceptions.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.MENU;
    }
}
