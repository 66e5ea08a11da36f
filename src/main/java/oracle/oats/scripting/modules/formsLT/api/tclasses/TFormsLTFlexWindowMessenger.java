/*
 * Drives a Forms flex-window messenger during playback. Each script action becomes one
 * LightweightMessage that names a numeric flex-window function, and possibly some arguments. Every
 * action has two overloads: the short one passes null for terminalMessages. The long one records a
 * result title with setResultTitle, builds the message, and passes it to send together with the
 * action name and terminalMessages. Field-level actions add a row and a column, and the two text
 * actions also add the text after running it through transform. The constructor logic, transform,
 * setResultTitle and send are not defined here but inherited through TFormsLTModalWindow.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * The actions below differ only in the function number and argument list they send. Titling and
 * sending go through the inherited modal-window methods, and the class keeps no per-instance
 * fields of its own.
 */
@UserData(data = {"FlexWindowMessengerClass", "FVMFlexWindowMessengerClass"})
@UIObjectName(name = "%flexWindow.uiObjectName")
public class TFormsLTFlexWindowMessenger extends TFormsLTModalWindow {
    private static final long serialVersionUID = 1L;

    // fdi function number
    private static final int FUNCTION_VALIDATEFIELD = 81;
    // Each action puts exactly one of these numbers into its message as the
    // CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION value. Changing a value changes which flex-window
    // function playback requests for that action.
    private static final int FUNCTION_FLDFOCUS      = 82;
    private static final int FUNCTION_LOV           = 85;
    private static final int FUNCTION_CLEAR         = 86;
    private static final int FUNCTION_CANCEL        = 87;
    private static final int FUNCTION_OK            = 88;
    private static final int FUNCTION_FIND          = 89;
    private static final int FUNCTION_HELP          = 90;
    private static final int FUNCTION_VALIDATEOK    = 91;
    private static final int FUNCTION_DEFAULTFIELD  = 93;
    private static final int FUNCTION_DEFAULTBLOCK  = 94;
    private static final int FUNCTION_EDITFIELD     = 95;

	/**
     * Constructor
	 * 
	 * @param recid Recording id
	 * @param handlerName Handler name
	 * @param vu VUser
	 * @param ofp Forms playback
	 * @param counters Forms counters
     * @throws AbstractScriptException
	 */
    public TFormsLTFlexWindowMessenger(Integer recid, String handlerName,
                                       IteratingVUser vu, OracleFormsPlayback ofp,
                                       FormsCounters counters) throws AbstractScriptException {
        // All five arguments go to the superclass unchanged; this class adds no instance state to
        // initialise.
        super(recid, handlerName, vu, ofp, counters);
    }

    /**
     * Enter text in field
     * @param row FlexWindow row coordinate
     * @param column FlexWindow column coordinate
     * @param text Text
     * @throws AbstractScriptException
     */
    public void setText(final int row, final int column, String text) throws AbstractScriptException {
        // Passes null as terminalMessages; whatever null means there is decided by send, not here.
        setText(row, column, text, null);
    }

    // The InsertDialog treeOrder values step by ten, from 10 for setText up to 90 for focusField,
    // and set the order of these actions among themselves. The UserData pair repeats the function
    // name of the constant sent below.
    @DialogCaption(text = "%flexWindow.setText.DialogCaptionText")
    @InsertDialog(name = "%flexWindow.setText.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%flexWindow.setText.TreeTextText")
    @Parameters(ids = { "row", "column", "text", "terminalMessages:optional" })
    @TreeIcon(icon = "icons/keyboard.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEFIELD", "CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEFIELD_FVM" })
    public void setText(final int row, final int column, String text, final String terminalMessages) throws AbstractScriptException {
        // The parameter is overwritten before any other use, so the result title and the message
        // both carry the transformed text, never the raw argument.
        text = transform(text);

        setResultTitle("setText", row, column, text);

        // A new message is built on every call. Every action in this class passes the same (byte)2
        // to the constructor.
        final LightweightMessage msg = new LightweightMessage((byte)2);
        // The function id is added first. Row, column and text are then all added under the one
        // ARGUMENT property id, so only their order of addition tells them apart; keep them in
        // this sequence. For setText(2, 3, "abc") the message holds 81, then 2, 3 and the
        // transformed "abc".
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_VALIDATEFIELD); // VALIDATEFIELD
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, row);
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, column);
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, text);

        // The same action name is given to setResultTitle above and to send here, so the titled
        // action and the sent action stay aligned when one is renamed.
        send(msg, "setText", terminalMessages);
    }

    /**
     * Enter text in field and validate the flexField value
     * @param row FlexWindow row coordinate
     * @param column FlexWindow column coordinate
     * @param text Text
     * @throws AbstractScriptException
     */
    public void setTextAndClickOk(final int row, final int column, String text) throws AbstractScriptException {
        // Delegates with null terminalMessages, like every short overload in this class.
        setTextAndClickOk(row, column, text, null);
    }

    @DialogCaption(text = "%flexWindow.setTextAndClickOk.DialogCaptionText")
    @InsertDialog(name = "%flexWindow.setTextAndClickOk.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%flexWindow.setTextAndClickOk.TreeTextText")
    @Parameters(ids = { "row", "column", "text", "terminalMessages:optional" })
    @TreeIcon(icon = "icons/keyboard.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEOK", "CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEOK_FVM" })
    public void setTextAndClickOk(final int row, final int column, String text, final String terminalMessages) throws AbstractScriptException {
        // Same transform-then-title order as setText. The only difference in the message is
        // function 91 instead of 81, so entering the text and confirming go out in a single send.
        text = transform(text);

        setResultTitle("setTextAndClickOk", row, column, text);

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // Arguments follow in the same row, column, text order as setText, e.g. 91, 4, 1,
        // transformed "X" for setTextAndClickOk(4, 1, "X").
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_VALIDATEOK); 
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, row);
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, column);
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, text);

        send(msg, "setTextAndClickOk", terminalMessages);
    }

    // clickOk, clickCancel, clickClear, clickFind, clickHelp and setDefaultBlock send only a
    // function id and take no row or column.
    public void clickOk() throws AbstractScriptException {
        clickOk(null);
    }

    @DialogCaption(text = "%flexWindow.clickOk.DialogCaptionText")
    @InsertDialog(name = "%flexWindow.clickOk.InsertDialogName", treeOrder = 30)
    @TreeText(text = "%flexWindow.clickOk.TreeTextText")
    @Parameters(ids = { "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_OK", "CUSTOM_FLEXWINDOW_FUNCTION_OK_FVM" })
    public void clickOk(final String terminalMessages) throws AbstractScriptException {
        // No coordinates exist for this action, so the title records only its name.
        setResultTitle("clickOk");

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // A bare message: function 88 and no ARGUMENT entries at all.
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_OK);

        send(msg, "clickOk", terminalMessages);
    }
    
    public void clickCancel() throws AbstractScriptException {
        clickCancel(null);
    }

    @DialogCaption(text = "%flexWindow.clickCancel.DialogCaptionText")
    @InsertDialog(name = "%flexWindow.clickCancel.InsertDialogName", treeOrder = 40)
    @TreeText(text = "%flexWindow.clickCancel.TreeTextText")
    @Parameters(ids = { "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_CANCEL", "CUSTOM_FLEXWINDOW_FUNCTION_CANCEL_FVM" })
    public void clickCancel(final String terminalMessages) throws AbstractScriptException {
        // Title holds only the action name, as for the other argument-free actions.
        setResultTitle("clickCancel");

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // Function 87 with no arguments.
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_CANCEL);

        send(msg, "clickCancel", terminalMessages);
    }
    
    public void clickClear() throws AbstractScriptException {
        clickClear(null);
    }

    @DialogCaption(text = "%flexWindow.clickClear.DialogCaptionText")
    @InsertDialog(name = "%flexWindow.clickClear.InsertDialogName", treeOrder = 50)
    @TreeText(text = "%flexWindow.clickClear.TreeTextText")
    @Parameters(ids = { "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_CLEAR", "CUSTOM_FLEXWINDOW_FUNCTION_CLEAR_FVM" })
    public void clickClear(final String terminalMessages) throws AbstractScriptException {
        // Title holds only the action name.
        setResultTitle("clickClear");

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // Function 86 with no arguments.
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_CLEAR);

        send(msg, "clickClear", terminalMessages);
    }

    public void clickFind() throws AbstractScriptException {
        clickFind(null);
    }

    @DialogCaption(text = "%flexWindow.clickFind.DialogCaptionText")
    @InsertDialog(name = "%flexWindow.clickFind.InsertDialogName", treeOrder = 60)
    @TreeText(text = "%flexWindow.clickFind.TreeTextText")
    @Parameters(ids = { "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_FIND", "CUSTOM_FLEXWINDOW_FUNCTION_FIND_FVM" })
    public void clickFind(final String terminalMessages) throws AbstractScriptException {
        // Title holds only the action name.
        setResultTitle("clickFind");

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // Function 89 with no arguments.
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_FIND);

        send(msg, "clickFind", terminalMessages);
    }

    public void clickHelp() throws AbstractScriptException {
        clickHelp(null);
    }

    @DialogCaption(text = "%flexWindow.clickHelp.DialogCaptionText")
    @InsertDialog(name = "%flexWindow.clickHelp.InsertDialogName", treeOrder = 70)
    @TreeText(text = "%flexWindow.clickHelp.TreeTextText")
    @Parameters(ids = { "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_HELP", "CUSTOM_FLEXWINDOW_FUNCTION_HELP_FVM" })
    public void clickHelp(final String terminalMessages) throws AbstractScriptException {
        // Title holds only the action name.
        setResultTitle("clickHelp");

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // Function 90 with no arguments.
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_HELP);

        send(msg, "clickHelp", terminalMessages);
    }
    
    // Row and column pass straight through. There is no transform step here because no text is
    // sent.
    public void clickLOV(final int row, final int column) throws AbstractScriptException {
        clickLOV(row, column, null);
    }

    @DialogCaption(text = "%flexWindow.clickLOV.DialogCaptionText")
    @InsertDialog(name = "%flexWindow.clickLOV.InsertDialogName", treeOrder = 80)
    @TreeText(text = "%flexWindow.clickLOV.TreeTextText")
    @Parameters(ids = { "row", "column", "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_LOV", "CUSTOM_FLEXWINDOW_FUNCTION_LOV_FVM" })
    public void clickLOV(final int row, final int column, final String terminalMessages) throws AbstractScriptException {
        // The title gets the coordinates but, unlike the text actions, no text value.
        setResultTitle("clickLOV", row, column);

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // Function 85, then row and then column, in that order. For clickLOV(0, 2) the message
        // holds 85, 0, 2.
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_LOV); 
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, row);
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, column);

        send(msg, "clickLOV", terminalMessages);
    }
    
    public void focusField(final int row, final int column) throws AbstractScriptException {
        focusField(row, column, null);
    }

    @DialogCaption(text = "%flexWindow.focusField.DialogCaptionText")
    @InsertDialog(name = "%flexWindow.focusField.InsertDialogName", treeOrder = 90)
    @TreeText(text = "%flexWindow.focusField.TreeTextText")
    @Parameters(ids = { "row", "column", "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_FLDFOCUS", "CUSTOM_FLEXWINDOW_FUNCTION_FLDFOCUS_FVM" })
    public void focusField(final int row, final int column, final String terminalMessages) throws AbstractScriptException {
        // Same shape as clickLOV: the name plus coordinates.
        setResultTitle("focusField", row, column);

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // Function 82 followed by row and column. Only the function number separates this from the
        // LOV message.
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_FLDFOCUS); 
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, row);
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, column);

        send(msg, "focusField", terminalMessages);
    }
    
    public void startEditingField(final int row, final int column) throws AbstractScriptException {
        startEditingField(row, column, null);
    }

    // This action and the two default-setting actions below have no InsertDialog annotation, so
    // they carry no treeOrder, unlike the actions above.
    @DialogCaption(text = "%flexWindow.editField.DialogCaptionText")
    @TreeText(text = "%flexWindow.editField.TreeTextText")
    @Parameters(ids = { "row", "column", "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_EDITFIELD", "CUSTOM_FLEXWINDOW_FUNCTION_EDITFIELD_FVM" })
    public void startEditingField(final int row, final int column, final String terminalMessages) throws AbstractScriptException {
        // Coordinates are titled just as for focusField.
        setResultTitle("startEditingField", row, column);

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // Function 95 followed by row and column, in the same order as the other field actions.
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_EDITFIELD); 
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, row);
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, column);

        send(msg, "startEditingField", terminalMessages);
    }
    
    public void setDefaultField(final int row, final int column) throws AbstractScriptException {
        setDefaultField(row, column, null);
    }

    @DialogCaption(text = "%flexWindow.defaultField.DialogCaptionText")
    @TreeText(text = "%flexWindow.defaultField.TreeTextText")
    @Parameters(ids = { "row", "column", "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTFIELD", "CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTFIELD_FVM" })
    public void setDefaultField(final int row, final int column, final String terminalMessages) throws AbstractScriptException {
        // The title records the coordinates of the field being made the default.
        setResultTitle("setDefaultField", row, column);

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // Function 93 followed by row and column. For setDefaultField(1, 5) the message holds 93,
        // 1, 5.
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_DEFAULTFIELD); 
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, row);
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT, column);

        send(msg, "setDefaultField", terminalMessages);
    }
    
    public void setDefaultBlock() throws AbstractScriptException {
        setDefaultBlock(null);
    }

    @DialogCaption(text = "%flexWindow.defaultBlock.DialogCaptionText")
    @TreeText(text = "%flexWindow.defaultBlock.TreeTextText")
    @Parameters(ids = { "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTBLOCK", "CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTBLOCK_FVM" })
    public void setDefaultBlock(final String terminalMessages) throws AbstractScriptException {
        // The block-level default takes no coordinates, so only the name is titled.
        setResultTitle("setDefaultBlock");

        final LightweightMessage msg = new LightweightMessage((byte)2);
        // Function 94 with no arguments, unlike the field-level default at 93, which needs a row
        // and column.
        msg.add(FormsID.CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION, FUNCTION_DEFAULTBLOCK);

        send(msg, "setDefaultBlock", terminalMessages);
    }

    // Overrides the inherited control type, so code that builds a FormsPlaybackException for this
    // control sees FLEXWINDOWMESSENGER.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.FLEXWINDOWMESSENGER;
    }
}
