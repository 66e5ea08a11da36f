package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;

/**
 * The functional test object for: mx.controls.Menu.
 */
@UserData(data = "FlexMenu")
@UIObjectName(name = "%menu.uiObjectName")
public class Menu extends FlexObject implements ITableTest {

    /**
     * A Menu extends FlexObject directly, not ListBase, so it has no drag or scroll actions.
     */
    public Menu(FlexFTService service, int recId, String geometricPath) {
        super(service, recId, geometricPath);
    }

    /**
     * The empty ids array means hide takes no parameters and replays only the event name.
     */
    @Parameters(ids = {})
    @DialogCaption(text = "%menu.hide.DialogCaptionText")
    @InsertDialog(name = "%menu.hide.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%menu.hide.TreeTextText")
    @UserData(data = "Hide")
    @TreeIcon(icon = "icons/mouse.gif")

    public void hide() throws AbstractScriptException {
        replayEvent("Hide");
    }

    @Parameters(ids = {
        "itemRenderer"
    })
    @DialogCaption(text = "%menu.select.DialogCaptionText")
    @InsertDialog(name = "%menu.select.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%menu.select.TreeTextText")
    @UserData(data = "Select")
    @TreeIcon(icon = "icons/mouse.gif")

    public void select(String ItemRenderer) throws AbstractScriptException {
        // The event name "Select" matches the UserData value; unlike ListBase.select, no trigger
        // or modifier is sent.
        replayEvent("Select", ItemRenderer);
    }

    @Parameters(ids = {
        "itemRenderer"
    })
    @DialogCaption(text = "%menu.show.DialogCaptionText")
    @InsertDialog(name = "%menu.show.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%menu.show.TreeTextText")
    @UserData(data = "Show")
    @TreeIcon(icon = "icons/mouse.gif")

    public void show(String ItemRenderer) throws AbstractScriptException {
        // Show takes an item renderer, unlike hide, which takes none.
        replayEvent("Show", ItemRenderer);
    }

    @Parameters(ids = {
        "keyCode",
        "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
    })
    @DialogCaption(text = "%menu.type.DialogCaptionText")
    @InsertDialog(name = "%menu.type.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%menu.type.TreeTextText")
    @UserData(data = "Type")
    @TreeIcon(icon = "icons/keyboard.gif")

    public void type(String KeyCode, KeyModifier Modifier) throws AbstractScriptException {
        // Same argument order as the ListBase type action: key code first, then modifier.
        replayEvent("Type", KeyCode, Modifier);
    }

    /**
     * Each getter reads the live property by name, so the value reflects the menu at call time.
     */
    public Integer getRowCount() throws AbstractScriptException {
        return getPropertyInt ("rowCount");
    }

    public Integer getSelectedIndex() throws AbstractScriptException {
        return getPropertyInt ("selectedIndex");
    }

    public String getAlternatingRowColors() throws AbstractScriptException {
        return getProperty ("alternatingRowColors");
    }

    public String getRollOverColor() throws AbstractScriptException {
        return getProperty ("rollOverColor");
    }

    public String getSelectionColor() throws AbstractScriptException {
        return getProperty ("selectionColor");
    }

    public String getTextRollOverColor() throws AbstractScriptException {
        return getProperty ("textRollOverColor");
    }

    public String getTextSelectedColor() throws AbstractScriptException {
        return getProperty ("textSelectedColor");
    }

   /**
   * Verifies 'testName' for cells based on the given tests.
   * The test passes if every 'test' is verified.
   *
   * @param testName Custom test's name. May be 'null'.
   * @param tests    List of 'CellTest'
   * @throws oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException
   */
    public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException {
        // The cell tests run against the menu's rows through the same table test path as List;
        // Verification is the only difference from assertCells.
        test(testName, tests, TestType.Verification);
    }

   /**
   * Asserts 'testName' for cells based on the given tests.
   * The test passes if every 'test' is asserted.
   *
   * @param testName Custom test's name. May be 'null'.
   * @param tests    List of 'CellTest'
   * @throws oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException
   */
    public void assertCells(String testName, CellTest[] tests) throws AbstractScriptException {
        // Same call as verifyCells except for TestType.Assertion.
        test(testName, tests, TestType.Assertion);
    }

   /**
   * Gets the value of a cell.
   *
   * @param row    Cell's row
   * @param column Cell's column
   * @return the value as a String
   * @throws oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException
   */
    public String getCell(int row, int column) throws AbstractScriptException {
        // The row and column go to getTableCell unchanged, with no range check here.
        return super.getTableCell(row, column);
    }

   /**
   * Stores the value of a cell.
   *
   * @param value  Variable to store cell value
   * @param row    Cell's row
   * @param column Cell's column
   * @throws oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException
   */
    public void storeCell(String value, int row, int column) throws AbstractScriptException {
        // The value names the variable that receives the cell's content; it is passed through
        // unchanged.
        super.storeTableCell(value, row, column);
    }

}
