/*
 * Drives a Spark ButtonBar both as a list and as a table. Three recorded actions replay changes,
 * edits and index selections, while the ITableTest methods read or check cell text. Actions go
 * through replayEvent with an event name and the arguments in declared order. The table methods
 * hand off to the inherited test, getTableCell and storeTableCell, so cell addressing follows
 * whatever rows and columns those helpers use.
 */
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
 * Class representing a Spark ButtonBar
 */
@UserData(data = "SparkButtonBar")
@UIObjectName (name = "%sparkButtonBar.uiObjectName")
public class SparkButtonBar extends SparkListBase implements ITableTest {
  /**
   * Class constructor.
   *
   * @param service the remote model service
   * @param recid the object oid retrieved during record
   * @param path the path of object
   */
  public SparkButtonBar(FlexFTService service, int recid, String path) {
    // Only forwards to SparkListBase; the list behaviour used below comes from there.
    super(service, recid, path);
  }


  // The triggerEvent id maps 1 to Mouse and 2 to Keyboard. The keyModifier codes combine Ctrl as
  // 1, Shift as 2 and Alt as 4, so a change made with Ctrl and Alt held is recorded as 5.
  @Parameters(ids={"itemRenderer", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
  @DialogCaption (text = "%sparkButtonBar.change.DialogCaptionText")
  @InsertDialog(name = "%sparkButtonBar.change.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%sparkButtonBar.change.TreeTextText")
  @UserData(data = "Change")
  @TreeIcon(icon = "icons/mouse.gif")
  public void change(String itemRenderer, TriggerEvent triggerEvent, KeyModifier keyModifier) throws AbstractScriptException {
    // The item renderer comes first, then the trigger and the modifier, matching the ids above.
    replayEvent("Change", itemRenderer, triggerEvent, keyModifier);
  }

  // Here the ids are a renderer plus a row and column position, with no trigger or modifier.
  @Parameters(ids={"itemRenderer", "rowIndex", "columnIndex"})
  @DialogCaption (text = "%sparkButtonBar.edit.DialogCaptionText")
  @InsertDialog(name = "%sparkButtonBar.edit.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%sparkButtonBar.edit.TreeTextText")
  @UserData(data = "Edit")
  @TreeIcon(icon = "icons/mouse.gif")
  public void edit(String itemRenderer, Integer rowIndex, Integer columnIndex) throws AbstractScriptException {
    // Row and column are boxed Integers passed on unchecked, and no range test happens in this
    // class.
    replayEvent("Edit", itemRenderer, rowIndex, columnIndex);
  }

  @Parameters(ids={"itemIndex", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
  @DialogCaption (text = "%sparkButtonBar.selectIndex.DialogCaptionText")
  @InsertDialog(name = "%sparkButtonBar.selectIndex.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%sparkButtonBar.selectIndex.TreeTextText")
  @UserData(data = "SelectIndex")
  @TreeIcon(icon = "icons/mouse.gif")
  public void selectIndex(Integer itemIndex, TriggerEvent triggerEvent, KeyModifier keyModifier) throws AbstractScriptException {
    // Apart from the event name, this differs from change only in picking the item by position
    // rather than by renderer.
    replayEvent("SelectIndex", itemIndex, triggerEvent, keyModifier);
  }

  /**
   * Verify Table Cell Contents
   * @param testName - Name of the verification point
   * @param tests - table cell tests, each holding a cell and the value to check for
   */
  @Override
  public void verifyCells(String testName, CellTest[] tests)
          throws AbstractScriptException {
    // Verification and assertion share one path through test and differ only in the TestType
    // passed.
    test(testName, tests, TestType.Verification);
  }

  /**
   * Assert Table Cell Contents
   * @param testName - Name of the assertion
   * @param tests - table cell tests, each holding a cell and the value to check for
   */
  @Override
  public void assertCells(String testName, CellTest[] tests)
          throws AbstractScriptException {
    // This is the same call as verifyCells but with TestType.Assertion, so any change to how cells
    // are compared belongs in test, not here.
    test(testName, tests, TestType.Assertion);
  }

  /**
   * Get Cell Value
   * @param row - Row to retrieve value from
   * @param column - Column to retrieve value from
   * @return - the string value
   */
  @Override
  public String getCell(int row, int column) throws AbstractScriptException {
    // Calling through super reaches the parent's getTableCell even if a subclass overrides it.
    return super.getTableCell(row, column);
  }

  /**
   * Store the Cell Value
   *
   * @param varName - Name of variable to store the cell value in
   * @param row - Row to retrieve value from
   * @param column - Column to retrieve value from
   */
  @Override
  public void storeCell(String varName, int row, int column)
          throws AbstractScriptException {
    // The arguments go to the parent's storeTableCell unchanged, and no cell value is read here
    // first.
    super.storeTableCell(varName, row, column);
  }

}
