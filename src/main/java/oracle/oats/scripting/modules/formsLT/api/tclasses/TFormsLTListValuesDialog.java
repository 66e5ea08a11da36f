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
 * <P>
 * The list of values dialog class.
 * </P>
 */
@UserData(
        data = {"ListValuesDialogClass",
                "FVMListValuesDialogClass"})
@UIObjectName(name = "%listOfValues.uiObjectName")
public class TFormsLTListValuesDialog extends TFormsLTModalWindow {

    // Serialization version for this class.
    private static final long serialVersionUID = 1L;

    /**
     * constructor
     * 
     * @param recid
     *            the recording id
     * @param handlerName
     *            the handler Name
     * @param vuser
     *            the virtual user
     * @param fvm
     *            the Forms Virtual Machine
     * @param counters
     *            the Forms counters
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public TFormsLTListValuesDialog(final Integer recid,
            final String handlerName, final IteratingVUser vuser,
            final OracleFormsPlayback fvm, final FormsCounters counters)
            throws AbstractScriptException {
        super(recid, handlerName, vuser, fvm, counters);
    }

    /**
     * Select a list value by text inserted in the list of values entry
     * field.
     * 
     * @param text
     *            the text used to match the list of values item
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void searchByText(final String text)
            throws AbstractScriptException {
        // Null means no terminal messages are passed on to send.
        searchByText(text, null);
    }

    /**
     * Select a list value by text inserted in the list of values entry
     * field.
     * 
     * @param text
     *            the text used to match the list of values item
     * @param terminalMessages
     *            the terminal frame separated messages
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @DialogCaption(text = "%listOfValues.searchByText.DialogCaptionText")
    @InsertDialog(name = "%listOfValues.searchByText.InsertDialogName",
            treeOrder = 10)
    @TreeText(text = "%listOfValues.searchByText.TreeTextText")
    @Parameters(ids = {"requiredText",
            "terminalMessages:optional"})
    @TreeIcon(icon = "icons/keyboard.gif")
    @UserData(data = {"LOV_FIND_VAL", "LOV_FIND_VAL_FVM"})
    public void searchByText(String text, final String terminalMessages)
            throws AbstractScriptException {
        // Rejects null before transform so the failure names the parameter.
        if (text == null) {
            throw new NullPointerException("text");
        }
        text = transform(text);
        setResultTitle("searchByText", text);

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        // searchByText and selectByText send the same LOV_FIND_VAL message and differ only in the
        // result title and in whether terminal messages are passed.
        msg.add(FormsID.LOV_FIND_VAL, text);
        send(msg, "searchByText", terminalMessages);
    }

    /**
     * Mark item by text.
     *
     * @param text
     *            the text
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @Deprecated
    public void selectByText(String text) throws AbstractScriptException {
        if (text == null) {
            throw new NullPointerException("text");
        }
        text = transform(text);
        setResultTitle("selectByText", text);

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        msg.add(FormsID.LOV_FIND_VAL, text);
        send(msg, "selectByText");
    }

    /**
     * Select item in List of Values (LOV) by indexed value.
     * 
     * @param index
     *            the index
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void selectByIndex(final int index) throws AbstractScriptException {
        // Null means no terminal messages are passed on to send.
        selectByIndex(index, null);
    }

    /**
     * Select item in List of Values (LOV) by indexed value.
     * 
     * @param index
     *            the index
     * @param terminalMessages
     *            the terminal frame separated messages
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @DialogCaption(text = "%listOfValues.selectByIndex.DialogCaptionText")
    @InsertDialog(name = "%listOfValues.selectByIndex.InsertDialogName",
            treeOrder = 20)
    @TreeText(text = "%listOfValues.selectByIndex.TreeTextText")
    @Parameters(ids = {"index",
            "terminalMessages:optional"})
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = {"LOV_SELECTION", "LOV_SELECTION_FVM"})
    public void selectByIndex(final int index, final String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("selectByIndex", index);

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        // The index is sent as given; it is not checked against getTotalRowCount.
        msg.add(FormsID.LOV_SELECTION, index);
        send(msg, "selectByIndex", terminalMessages);
    }

    /**
     * Display a certain part of the item list.
     * 
     * @param index
     *            the starting point to display from
     * @param size
     *            the number of consecutive entries to display from that point
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void displayRows(final int index, final int size)
            throws AbstractScriptException {
        displayRows(index, size, null);
    }

    /**
     * Display a certain part of the item list. An invalid range displays the
     * whole list instead.
     * 
     * @param index
     *            the starting point to display from
     * @param size
     *            the number of consecutive entries to display from that point
     * @param terminalMessages
     *            the terminal frame separated messages
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @DialogCaption(text = "%listOfValues.displayRows.DialogCaptionText")
    @InsertDialog(name = "%listOfValues.displayRows.InsertDialogName",
            treeOrder = 30)
    @TreeText(text = "%listOfValues.displayRows.TreeTextText")
    @Parameters(ids = {"index", "size",
            "terminalMessages:optional"})
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = {"LOV_REQUEST_ROW", "LOV_REQUEST_ROW_FVM"})
    public void displayRows(final int index, final int size,
            final String terminalMessages) throws AbstractScriptException {
        // When the range fails the check, the whole list is requested instead of failing.
        if (isRangeValid(index, size)) {
            setResultTitle("displayRows", index, size);

            final LightweightMessage msg =
                    new LightweightMessage((byte) 2);
            // The Point carries the start index as x and the row count as y, not screen
            // coordinates.
            msg.add(FormsID.LOV_REQUEST_ROW, new Point(index, size));
            send(msg, "displayRows", terminalMessages);
        } else {
            // This fallback re-enters displayRows(1, total), which passes the check for any total,
            // including an empty list, so the two calls do not keep calling each other.
            displayRows(terminalMessages);
        }
    }

    /**
     * Display all rows of the item list.
     * 
     * @param terminalMessages
     *            the terminal frame separated messages
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void displayRows(final String terminalMessages)
            throws AbstractScriptException {
        // Rows are taken as starting at 1 here, and the size is the full row count, so a list of
        // 12 rows sends Point(1, 12).
        displayRows(1, getTotalRowCount(), terminalMessages);
    }

    /**
     * Display all rows of the item list.
     * 
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void displayRows() throws AbstractScriptException {
        displayRows(null);
    }

    /**
     * Return <code>true</code> if the range specified is valid, otherwise
     * <code>false</code>.
     *
     * @param index
     *            the index
     * @param size
     *            the size
     * @return true, if is range valid
     * @throws AbstractScriptException
     *             if any errors occur
     */
    private boolean isRangeValid(final int index, final int size)
            throws AbstractScriptException {
        // Each check reads the LOV_ROWS property afresh, so this adds another property lookup on
        // top of the one in displayRows(String).
        final int rowCount = getTotalRowCount();
        // Rows start at 1 and the last requested row (index + size - 1) must not exceed the
        // count, so with 10 rows, index 8 and size 5 is rejected.
        if (index >= 1 && (long) index - 1 + size <= rowCount) {
            return true;
        }
        return false;
    }

    /**
     * Get the total row count for the item list.
     * 
     * @return the total row count of the item list
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public int getTotalRowCount() throws AbstractScriptException {
        // The row count is read as a string property and parsed on every call; nothing is cached.
        final String value = getProperty(FormsID.LOV_ROWS.toString());
        try {
            final Integer rowCount = Integer.parseInt(value);
            return rowCount;
        } catch (final Exception e) {
            throw FormsPlaybackException.createUnableToGetRowCountException(
                    "Unable to execute getTotalRowCount()", e);
        }
    }

    /**
     * Select by point.
     *
     * @param x
     *            the x
     * @param y
     *            the y
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @Deprecated
    public void selectByPoint(final int x, final int y)
            throws AbstractScriptException {
        setResultTitle("selectByPoint", x, y);

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        // Sends the same LOV_REQUEST_ROW key as displayRows, with x and y as the two Point values.
        msg.add(FormsID.LOV_REQUEST_ROW, new Point(x, y));
        send(msg, "selectByPoint");
    }

    /**
     * Cancel this List of Values.
     * 
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void clickCancel() throws AbstractScriptException {
        clickCancel(null);
    }

    /**
     * Cancel this List of Values.
     * 
     * @param terminalMessages
     *            the terminal frame separated messages
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @DialogCaption(text = "%listOfValues.clickCancel.DialogCaptionText")
    @InsertDialog(name = "%listOfValues.clickCancel.InsertDialogName",
            treeOrder = 40)
    @TreeText(text = "%listOfValues.clickCancel.TreeTextText")
    @Parameters(ids = {"terminalMessages:optional"})
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = {"CANCEL", "CANCEL_FVM"})
    public void clickCancel(final String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("clickCancel");

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        // The CANCEL key carries no value; the key alone asks for the cancel.
        msg.add(FormsID.CANCEL, null);
        send(msg, "clickCancel", terminalMessages);
    }

    /**
     * Auto reduce.
     *
     * @param x
     *            the x
     * @param y
     *            the y
     * @throws AbstractScriptException
     *             if any errors occur
     */
    public void autoReduce(final int x, final int y)
            throws AbstractScriptException {
        autoReduce(x, y, null);
    }

    /**
     * Auto reduce.
     *
     * @param x
     *            the x
     * @param y
     *            the y
     * @param terminalMessages
     *            the terminal frame separated messages
     * @throws AbstractScriptException
     *             if any errors occur
     */
    @DialogCaption(text = "%listOfValues.autoReduce.DialogCaptionText")
    @TreeText(text = "%listOfValues.autoReduce.TreeTextText")
    @Parameters(ids = {"x", "y",
            "terminalMessages:optional"})
    @TreeIcon(icon =
            "icons/mouse.gif")
    @UserData(data = {"LOV_AUTOREDUCECHAR", "LOV_AUTOREDUCECHAR_FVM"})
    public void autoReduce(final int x, final int y,
            final String terminalMessages) throws AbstractScriptException {
        setResultTitle("autoReduce", x, y);

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        // x and y are packed into a Point as the LOV_AUTOREDUCECHAR value.
        msg.add(FormsID.LOV_AUTOREDUCECHAR, new Point(x, y));
        send(msg, "autoReduce", terminalMessages);
    }

    // Null means no terminal messages are passed on to send.
    public void unReduce() throws AbstractScriptException {
        unReduce(null);
    }

    @DialogCaption(text = "%listOfValues.unReduce.DialogCaptionText")
    @TreeText(text = "%listOfValues.unReduce.TreeTextText")
    @Parameters(ids = {"terminalMessages:optional"})
    @TreeIcon(icon = "icons/mouse.gif")
    @UserData(data = {"LOV_UNREDUCE", "LOV_UNREDUCE_FVM"})
    public void unReduce(final String terminalMessages)
            throws AbstractScriptException {
        setResultTitle("unReduce");

        final LightweightMessage msg =
                new LightweightMessage((byte) 2);
        // LOV_UNREDUCE carries no value, like CANCEL.
        msg.add(FormsID.LOV_UNREDUCE, null);
        send(msg, "unReduce", terminalMessages);
    }

    // Identifies this dialog as a list of values in playback exceptions.
    @Override
    protected FormsPlaybackException.ControlType getControlType() {
        return FormsPlaybackException.ControlType.LOV;
    }

}
