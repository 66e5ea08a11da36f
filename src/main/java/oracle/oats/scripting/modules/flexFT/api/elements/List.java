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
 * The functional test object for: mx.controls.List.
 */
@UserData(data = "FlexList")
@UIObjectName(name = "%list.uiObjectName")
public class List extends ListBase implements ITableTest {

    /**
     * The recording id and geometric path go to the superclass unchanged; this class keeps no
     * state of its own.
     */
    public List(FlexFTService service, int recId, String geometricPath) {
        super(service, recId, geometricPath);
    }

    /**
     * The ids give the order in which the replay arguments are sent, so reordering them or the
     * method parameters changes what is replayed.
     */
    @Parameters(ids = {
        "itemRenderer",
        "rowIndex",
        "columnIndex"
    })
    @DialogCaption(text = "%list.edit.DialogCaptionText")
    @InsertDialog(name = "%list.edit.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%list.edit.TreeTextText")
    @UserData(data = "Edit")
    @TreeIcon(icon = "icons/mouse.gif")

    public void edit(String ItemRenderer, Integer RowIndex, Integer ColumnIndex) throws AbstractScriptException {
        // The event name "Edit" must match the UserData value above; the row and column indexes
        // are passed through as given, with no range check here.
        replayEvent("Edit", ItemRenderer, RowIndex, ColumnIndex);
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
        // Same call as assertCells except for TestType.Verification.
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
        super.storeTableCell(value, row, column);
    }

}
