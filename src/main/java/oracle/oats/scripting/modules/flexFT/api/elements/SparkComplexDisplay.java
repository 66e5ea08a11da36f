/*
 * Table-style access to a Spark ComplexDisplay, a list label that also answers ITableTest cell
 * checks. It records no actions of its own. The four interface methods only route to inherited
 * helpers, in the same way as in SparkButtonBar: test for checks, getTableCell and storeTableCell
 * for reads.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;

/**
 * Class representing a Spark ComplexDisplay
 */
@UserData(data = "SparkComplexDisplay")
@UIObjectName (name = "%sparkComplexDisplay.uiObjectName")
public class SparkComplexDisplay extends SparkListLabel implements ITableTest {
  /**
   * Class constructor.
   *
   * @param service the remote model service
   * @param recid the object oid retrieved during record
   * @param path the path of object
   */
  public SparkComplexDisplay(FlexFTService service, int recid, String path) {
    // Only forwards to SparkListLabel.
    super(service, recid, path);
  }



  /**
   * Verify Table Cell Contents
   * @param testName - Name of the verification point
   * @param tests - table cell tests, each holding a cell and the value to check for
   */
  @Override
  public void verifyCells(String testName, CellTest[] tests)
          throws AbstractScriptException {
    // Verification and assertion differ only in the TestType handed to test.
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
    // Passing TestType.Assertion is the sole difference from verifyCells.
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
    // The arguments go to the parent's storeTableCell unchanged, and no cell is read in this class
    // first.
    super.storeTableCell(varName, row, column);
  }


}
