package oracle.oats.scripting.modules.formsFT.common.api.elements;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * <p><strong>Object Type:</strong> <code>FlexWindow</code></p>
 * 
 * Flex window
 * 
 * 
 *
 */
@UIObjectName(name = "%flexWindow.uiObjectName")
public class FlexWindow extends AbstractWindow {
    /**
     * Fixed serialization identifier; keep it unchanged so existing serialized windows still load.
     */
    private static final long serialVersionUID = -4331081312286550294L;

    /**
     * Introspection constructor
     */
    public FlexWindow(String path, IteratingVUser vuser, Integer id) {
        super(path, vuser, id);
    }
    
    /**
     * Sets the text in the matching field
     * @param promptLabel - the flex segment prompt name
     * @param colHeaderText - the flex segment column header name
     * @param value - text to set
     * @throws AbstractScriptException
     */
    @Parameters(ids={"prompt", "colHeader", "value"})
    @DialogCaption(text="%flexWindow.setText.DialogCaptionText")
    @InsertDialog(name="%flexWindow.setText.InsertDialogName", treeOrder=10)
    @TreeText(text="%flexWindow.setText.TreeTextText")
    @TreeIcon(icon="icons/keyboard.gif")
    public void setText(String promptLabel, String colHeaderText, String value) throws AbstractScriptException {
        // The argument keys "prompt", "colHeader" and "value" must match the Parameters ids above
        // and the names the test class reads.
        doReplay("setText", "input", new Argument("prompt", promptLabel),
                new Argument("colHeader", colHeaderText),
                new Argument("value", value));
    }
    
    /**
     * Sets the text in the flex field at the specified index
     * param row - row number of the flex field
     * param col - column number of the flex field
     * param value - text to set
     * @throws AbstractScriptException
     */
    public void setTextByIndex(int row, int col, String value) throws AbstractScriptException {
        // Uses the same "setText" action name as the labelled form but a different command, so the
        // index form is replayed separately. It has no recorder annotations, so it is only
        // reachable from hand-written script code.
        doReplay("setText", "inputByIndex", new Argument("row", row),
                new Argument("col", col),
                new Argument("value", value));
    }
    
    /**
     *  Gets the text in the flex field at the specified name
     * @param promptLabel - the flex segment prompt name
     * @param colHeaderText - the flex segment column header name
     * @return text in the flex field        
     * @throws AbstractScriptException
     */
    public String getText(String promptLabel, String colHeaderText) throws AbstractScriptException {
        // Lookup by prompt and column header; the Argument array is passed explicitly, and the
        // trailing null is passed where no further option is given.
        return doSendCommand("getText", "getFlexFieldTextByName", new Argument[]{new Argument("prompt", promptLabel),
                new Argument("colHeader", colHeaderText)}, null);
    }
    
    /**
     * Gets the text in the flex field at the specified row and column
     * @param row - row number of the flex field
     * @param column - column number of the flex field
     * @return text in the flex field
     * @throws AbstractScriptException
     */
    public String getText(int row, int column) throws AbstractScriptException {
        // The parameter is named column here but is sent under the key "col", matching the
        // index-based setters.
        return doSendCommand("getText", "getFlexFieldTextByIndex", new Argument[]{new Argument("row", row),
                new Argument("col", column)}, null);
    }
    
    /**
     * Gets the number of rows in the flex window
     * @return number of rows
     * @throws AbstractScriptException
     */
    public int getRowCount() throws AbstractScriptException {
        // The row count is read as a property; callers can use it to bound the row index passed to
        // the ByIndex methods.
        return getPropertyAsInt("rowCount");
    }
    
    /**
     * Gets the number of columns in the flex window
     * @return number of columns
     * @throws AbstractScriptException
     */
    public int getColumnCount() throws AbstractScriptException {
        // The column count bounds the col index in the same way.
        return getPropertyAsInt("columnCount");
    }
    
    
    /**
     * Focuses the field matching the specified parameters
     * @param promptLabel - the flex segment prompt name
     * @param colHeaderText - the flex segment column header name
     * @throws AbstractScriptException
     */
    @Parameters(ids={"prompt", "colHeader"})
    @DialogCaption(text="%flexWindow.setFieldFocus.DialogCaptionText")
    @InsertDialog(name="%flexWindow.setFieldFocus.InsertDialogName", treeOrder=20)
    @TreeText(text="%flexWindow.setFieldFocus.TreeTextText")
    @TreeIcon(icon="icons/mouse.gif")
    public void setFieldFocus(String promptLabel, String colHeaderText) throws AbstractScriptException {
        // Unlike setText, no separate command name is given, so only the action name and arguments
        // are passed.
        doReplay("setFieldFocus", new Argument("prompt", promptLabel),
                new Argument("colHeader", colHeaderText));
    }
    
    /**
     * Focuses the flex field at the specified row and column index
     * param row - row number of the flex field
     * param col - column number of the flex field
     * @throws AbstractScriptException
     */
    public void setFieldFocusByIndex(int row, int col) throws AbstractScriptException {
        // The index-based focus is recorded under its own action name rather than sharing
        // "setFieldFocus".
        doReplay("setFieldFocusByIndex", new Argument("row", row),
                new Argument("col", col));
    }
    
    /**
     * Opens the dialog of the flex field matching the specified parameters
     * @param promptLabel - the flex segment prompt name
     * @param colHeaderText - the flex segment column header name
     * @throws AbstractScriptException
     */
    @Parameters(ids={"prompt", "colHeader"})
    @DialogCaption(text="%flexWindow.openDialog.DialogCaptionText")
    @InsertDialog(name="%flexWindow.openDialog.InsertDialogName", treeOrder=20)
    @TreeText(text="%flexWindow.openDialog.TreeTextText")
    @TreeIcon(icon="icons/mouse.gif")
    public void openDialog(String promptLabel, String colHeaderText) throws AbstractScriptException {
        // Shares treeOrder 20 with setFieldFocus, so the two appear at the same position in the
        // insert dialog.
        doReplay("openDialog", new Argument("prompt", promptLabel),
                new Argument("colHeader", colHeaderText));
    }
    
    /**
     * Opens the dialog of the flex field at the specified row and column index
     * param row - row number of the flex field
     * param col - column number of the flex field
     * @throws AbstractScriptException
     */
    public void openDialogByIndex(int row, int col) throws AbstractScriptException {
        // Not annotated for the recorder; the row and col keys match those used by the other index
        // methods.
        doReplay("openDialogByIndex", new Argument("row", row),
                new Argument("col", col));
    }
    
    /**
     * Clicks the OK button
     * @throws AbstractScriptException
     */
    @Parameters(ids={})
    @DialogCaption(text="%flexWindow.clickOk.DialogCaptionText")
    @InsertDialog(name="%flexWindow.clickOk.InsertDialogName", treeOrder=30)
    @TreeText(text="%flexWindow.clickOk.TreeTextText")
    @TreeIcon(icon="icons/mouse.gif")
    public void clickOk() throws AbstractScriptException {
        // The OK, Cancel and Clear buttons each map to a short command name: "ok", "cancel" and
        // "clear".
        doReplay("clickOk", "ok", null);
    }
    
    /**
     * Clicks the Cancel button
     * @throws AbstractScriptException
     */
    @Parameters(ids={})
    @DialogCaption(text="%flexWindow.clickCancel.DialogCaptionText")
    @InsertDialog(name="%flexWindow.clickCancel.InsertDialogName", treeOrder=40)
    @TreeText(text="%flexWindow.clickCancel.TreeTextText")
    @TreeIcon(icon="icons/mouse.gif")
    public void clickCancel() throws AbstractScriptException {
        doReplay("clickCancel", "cancel", null);
    }
    
    /**
     * Clicks the Clear button
     * @throws AbstractScriptException
     */
    @Parameters(ids={})
    @DialogCaption(text="%flexWindow.clickClear.DialogCaptionText")
    @InsertDialog(name="%flexWindow.clickClear.InsertDialogName", treeOrder=50)
    @TreeText(text="%flexWindow.clickClear.TreeTextText")
    @TreeIcon(icon="icons/mouse.gif")
    public void clickClear() throws AbstractScriptException {
        doReplay("clickClear", "clear", null);
    }
    
    /**
     * Sets the text in the matching field and clicks the OK button
     * @param promptLabel - the flex segment prompt name
     * @param colHeaderText - the flex segment column header name
     * @param value - text to set
     * @throws AbstractScriptException
     */
    @Parameters(ids={"prompt", "colHeader", "value"})
    @DialogCaption(text="%flexWindow.setTextAndClickOk.DialogCaptionText")
    @InsertDialog(name="%flexWindow.setTextAndClickOk.InsertDialogName", treeOrder=60)
    @TreeText(text="%flexWindow.setTextAndClickOk.TreeTextText")
    @TreeIcon(icon="icons/mouse.gif")
    public void setTextAndClickOk(String promptLabel, String colHeaderText, String value) throws AbstractScriptException {
        // A single combined command sets the field and presses OK in one replay step, not two
        // separate recorded actions.
        doReplay("setTextAndClickOk", "inputAndOk", new Argument("prompt", promptLabel),
                new Argument("colHeader", colHeaderText),
                new Argument("value", value));
    }
    
    /**
     * Sets the text in the field at the specified row/column index and clicks the OK button
     * @param row - row number of the flex field
     * @param col - column number of the flex field
     * @param value - text to set
     * @throws AbstractScriptException
     */
    public void setTextAndClickOkByIndex(int row, int col, String value) throws AbstractScriptException {
        // This is the index form of setTextAndClickOk, sent with the "inputAndOkByIndex" command
        // and the row, col and value keys.
        doReplay("setTextAndClickOkByIndex", "inputAndOkByIndex", new Argument("row", row),
                new Argument("col", col),
                new Argument("value", value));
    }
    
    /**
     * Clicks the Combination button
     * @throws AbstractScriptException
     */
    @Parameters(ids={})
    @DialogCaption(text="%flexWindow.clickCombination.DialogCaptionText")
    @InsertDialog(name="%flexWindow.clickCombination.InsertDialogName", treeOrder=70)
    @TreeText(text="%flexWindow.clickCombination.TreeTextText")
    @TreeIcon(icon="icons/mouse.gif")
    public void clickCombination() throws AbstractScriptException {
        // The Combination button is sent as the "combine" command.
        doReplay("clickCombination", "combine", null);
    }
    
    /**
     * Clicks the Help button
     * @throws AbstractScriptException
     */
    @Parameters(ids={})
    @DialogCaption(text="%flexWindow.clickHelp.DialogCaptionText")
    @InsertDialog(name="%flexWindow.clickHelp.InsertDialogName", treeOrder=80)
    @TreeText(text="%flexWindow.clickHelp.TreeTextText")
    @TreeIcon(icon="icons/mouse.gif")
    public void clickHelp() throws AbstractScriptException {
    	// Only an action name is passed here, and it is "help", not the method name clickHelp used
    	// by the other buttons.
    	doReplay("help",null);
    }
    @Override
    protected String getTestClass() {
        // This test class is in the ebs package, unlike EditorDialog, which targets the plain test
        // package.
        return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.FlexWindow";
    }
    
}
