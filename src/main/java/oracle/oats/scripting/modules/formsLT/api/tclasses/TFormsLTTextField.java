package oracle.oats.scripting.modules.formsLT.api.tclasses;

import java.awt.Point;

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
 * 
 * Represents a text field in an Oracle Forms application
 * 
 */
@UserData(data = { "TextFieldItemClass", "TextAreaItemClass",
        "FVMTextFieldItemClass", "FVMTextAreaItemClass" })
@UIObjectName(name = "%textField.uiObjectName")
public class TFormsLTTextField extends TFormsLTObject {

    private static final long serialVersionUID = 1L;

    public TFormsLTTextField(final Integer recid, final String handlerName,
            final IteratingVUser vu, final OracleFormsPlayback ofp,
            final FormsCounters counters) throws AbstractScriptException {
        super(recid, handlerName, vu, ofp, counters);
    }

    /**
     * Sets the text value of a text field. All text in the text field is
     * replaced.
     * 
     * @param text
     *            The text to set as the value.
     * @throws AbstractScriptException
     *             If a failure occurs.
     */
    public void setText(final String text) throws AbstractScriptException {
        setText(text, null);
    }

    /**
     * Sets the text value of a text field. All text in the text field is
     * replaced.
     * 
     * @param text
     *            The text to set as the value.
     * @param terminalMessages
     *            Timeout message.
     * @throws AbstractScriptException
     *             If a failure occurs.
     */
    @DialogCaption(text = "%textField.setText.DialogCaptionText")
    @InsertDialog(name = "%textField.setText.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%textField.setText.TreeTextText")
    @Parameters(ids = { "text", "terminalMessages:optional" })
    @TreeIcon(icon = "icons/keyboard.gif")
    @UserData(data = { "VALUE", "VALUE_FVM" })
    public void setText(final String text, final String terminalMessages)
            throws AbstractScriptException {
        // The text is transformed before anything else, so the title, the value sent and the
        // cursor offsets all use the transformed string. If transform returns null, the call to
        // value.length() below throws.
        final String value = transform(text);

        setResultTitle("setText", value);
        final LightweightMessage setTextMsg = new LightweightMessage((byte) 2);
        setTextMsg.add(FormsID.VALUE, value);

        // Worked example: for a value of "abc" the length is 3, so the selection is sent as
        // Point(3, 3) and the cursor position as 3.
        int textLength = value.length();
        // A selection whose start and end are equal is empty, which places the caret after the new
        // text instead of leaving any of it selected.
        setTextMsg.add(FormsID.SELECTION, new Point(textLength, textLength));
        // The cursor is set to the same end offset as the empty selection, keeping the two
        // properties consistent.
        setTextMsg.add(FormsID.CURSOR_POSITION, textLength);
        send(setTextMsg, "setText", terminalMessages);
    }

    /**
     * Simulates a button click in a text field whose list of values is enabled,
     * with or without a Range property.
     * 
     * @throws AbstractScriptException
     *             If a failure occurs.
     */
    public void clickButton() throws AbstractScriptException {
        clickButton(null);
    }

    /**
     * Simulates a button click in a text field whose list of values is enabled,
     * with or without a Range property.
     * 
     * @param terminalMessages
     *            Timeout message.
     * @throws AbstractScriptException
     *             If a failure occurs.
     */
    @DialogCaption(text = "%textField.clickButton.DialogCaptionText")
    @InsertDialog(name = "%textField.clickButton.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%textField.clickButton.TreeTextText")
    @Parameters(ids = { "terminalMessages:optional" })
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = { "PRESSED", "PRESSED_FVM" })
    public void clickButton(final String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("clickButton");
        final LightweightMessage pressButtonMsg = new LightweightMessage(
                (byte) 2);
        // PRESSED carries no value; its presence in the message is the click itself.
        pressButtonMsg.add(FormsID.PRESSED, null);
        send(pressButtonMsg, "clickButton", terminalMessages);
    }

    public void setFocus() throws AbstractScriptException {
        setFocus(null);
    }

    /**
     * Sets focus on the item.
     */
    @DialogCaption(text = "%textField.setFocus.DialogCaptionText")
    @InsertDialog(name = "%textField.setFocus.InsertDialogName", treeOrder = 2000)
    @TreeText(text = "%textField.setFocus.TreeTextText")
    @Parameters(ids = { "terminalMessages:optional" })
    @TreeIcon(icon = "icons/focusSet.png")
    @UserData(data = { "FOCUS", "FOCUS_FVM" })
    public void setFocus(String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("setFocus");
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        msg.add(FormsID.FOCUS, true);
        send(msg, "setFocus", terminalMessages);
    }

    public void clearFocus() throws AbstractScriptException {
        clearFocus(null);
    }

    @DialogCaption(text = "%textField.clearFocus.DialogCaptionText")
    @InsertDialog(name = "%textField.clearFocus.InsertDialogName", treeOrder = 2010)
    @TreeText(text = "%textField.clearFocus.TreeTextText")
    @Parameters(ids = { "terminalMessages:optional" })
    @TreeIcon(icon = "icons/focusSet.png")
    @UserData(data = { "CUSTOM_CLEAR_FOCUS_FVM" })
    public void clearFocus(String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("clearFocus");
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        msg.add(FormsID.FOCUS, false);
        send(msg, "clearFocus", terminalMessages);
    }

    /**
     * Sets the cursor position within a text component.
     * 
     * @param x
     *            The cursor position.
     * @param terminalMessages
     *            Timeout message.
     * @throws AbstractScriptException
     *             If a failure occurs.
     */
    @DialogCaption(text = "%textField.setCursorPosition.DialogCaptionText")
    @InsertDialog(name = "%textField.setCursorPosition.InsertDialogName", treeOrder = 30)
    @TreeText(text = "%textField.setCursorPosition.TreeTextText")
    @Parameters(ids = { "x", "terminalMessages" })
    @TreeIcon(icon = "icons/focusSet.png")
    @UserData(data = { "CURSOR_POSITION_FVM" })
    public void setCursorPosition(final Integer x, final String terminalMessages)
            throws AbstractScriptException {
        // The Integer x is passed as given. A null x is not checked here and is forwarded inside
        // the message.
        setResultTitle("setCursorPosition", x);
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        msg.add(FormsID.CURSOR_POSITION, x);
        send(msg, "setCursorPosition", terminalMessages);
    }

    /**
     * Sets selection start, selection end, and optionally the cursor position
     * within a text component.
     * 
     * @param start
     *            Integer Selection start index
     * @param end
     *            Integer Selection end index
     * @param pos
     *            Integer Cursor position within a text component
     * @param terminalMessages
     *            Timeout message
     * @throws AbstractScriptException
     *             If a failure occurs
     */
    @DialogCaption(text = "%textField.select.DialogCaptionText")
    @InsertDialog(name = "%textField.select.InsertDialogName", treeOrder = 40)
    @TreeText(text = "%textField.select.TreeTextText")
    @Parameters(ids = { "start", "end", "pos", "terminalMessages" })
    @TreeIcon(icon = "icons/focusSet.png")
    @UserData(data = { "SELECTION_FVM" })
    public void select(final Integer start, final Integer end,
            final Integer pos, final String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("select", start, end, pos);
        final LightweightMessage msg = new LightweightMessage((byte) 2);
        // Point stores start and end as its x and y. Both are auto-unboxed to int here, so a null
        // start or end throws NullPointerException before any message is sent.
        final Point p = new Point(start, end);
        msg.add(FormsID.SELECTION, p);

        // Any negative pos means no cursor position is sent and only the selection is applied. A
        // null pos throws NullPointerException on this comparison during unboxing.
        if (pos >= 0) {
            msg.add(FormsID.CURSOR_POSITION, pos);
        }
        send(msg, "select", terminalMessages);
    }

    /**
     * Gets the text value of a text field component.
     * 
     * @return Text value of a text field component
     * @throws AbstractScriptException
     *             If a failure occurs
     */
    public String getText() throws AbstractScriptException {
        // This reads the VALUE property, the same property that setText writes.
        return getProperty("VALUE");
    }

    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        // Failures raised through send for this control, including text areas, are reported with
        // the TEXT control type.
        return FormsPlaybackException.ControlType.TEXT;
    }
}
