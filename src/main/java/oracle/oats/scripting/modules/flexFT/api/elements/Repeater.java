/*
 * Implements the table-test contract for a repeater element so that scripts can check, store and
 * read its cells like table cells. The verify and assert entry points share one inherited test
 * routine and differ only in the TestType they pass. The cell read and store calls go straight to
 * the inherited table-cell helpers. The attribute getters all use the plain String lookup,
 * including count and automationIndex.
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
 * Functional Test proxy class for FLEX REPEATER.
 */
@UserData(data = "FlexRepeater")
@UIObjectName(name = "%repeater.uiObjectName")
public class Repeater extends AbstractFlexFTElement implements ITableTest {

  /**
   * Passes the service, recid and path to AbstractFlexFTElement, which holds the state that every
   * getter and cell call relies on.
   */
  public Repeater(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Gets the value of the {@code automationName} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code automationName} attribute.
   */
  public String getAutomationName() throws AbstractScriptException {
    return this.getProperty("automationName");
  }

  /**
   * Gets the value of the {@code id} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code id} attribute.
   */
  public String getId() throws AbstractScriptException {
    return this.getProperty("id");
  }

  /**
   * Gets the value of the {@code className} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code className} attribute.
   */
  public String getClassName() throws AbstractScriptException {
    return this.getProperty("className");
  }

  /**
   * Gets the value of the {@code automationIndex} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code automationIndex} attribute.
   */
  public String getAutomationIndex() throws AbstractScriptException {
    return this.getProperty("automationIndex");
  }

  /**
   * Gets the value of the {@code count} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code count} attribute.
   */
  public String getCount() throws AbstractScriptException {
    // Returned as a String and not an Integer, so a script must parse it before using it in
    // arithmetic.
    return this.getProperty("count");
  }

  /**
   * Sends the named tests to the shared test method with TestType.Verification; only that argument
   * separates it from assertCells.
   */
  @Override
  public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException {
    test(testName, tests, TestType.Verification);
  }

  @Override
  public void assertCells(String testName, CellTest[] tests) throws AbstractScriptException {
    // Uses the same routine as verifyCells but passes TestType.Assertion.
    test(testName, tests, TestType.Assertion);
  }

  @Override
  public void storeCell(String varName, int row, int column) throws AbstractScriptException {
    // Calls super explicitly, so the inherited storeTableCell runs even if a subclass overrides
    // it.
    super.storeTableCell(varName, row, column);
  }

  @Override
  public String getCell(int row, int column) throws AbstractScriptException {
    // Returns the inherited getTableCell result unchanged, with row and column passed in that
    // order.
    return super.getTableCell(row, column);
  }

}
