/*
 * Produces the recoverable exceptions raised by table-test steps. These cover a failed begin, a
 * verification mismatch, and failures to store, read or locate a cell or an element inside a cell.
 * Each static factory looks up a localized message by its own key, fills in its arguments and
 * hands it to the single private constructor, which always passes a null cause. All instances
 * share the TABLE_TEST_ERROR code under the functionalTest component, so the message key is the
 * only difference between the cases.
 */
package oracle.oats.scripting.modules.functionalTest.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.bundles.FunctionalTestCommonResources;

/**
 * TableTestException is thrown when a TableTest functional test step reports a failure.
 */
public class TableTestException extends AbstractScriptException implements IRecoverableException {
   /**
    * Serial version UID.
    */
   public static final long serialVersionUID = 1L;

   /**
    * The error code for TableTestException.
    */
   private static final String ERROR_CODE = "TABLE_TEST_ERROR"; //$NON-NLS-1$

   /**
    * The component ID.
    */
   private static final String COMPONENT_ID = "functionalTest"; //$NON-NLS-1$
   
   /**
    * The error recovery ID for TableTestException.
    */
   public static final ErrorRecoveryId ERR_TABLE_TEST_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);
   
   /**
    * Constructs a TableTestException.
    */
   private TableTestException(String localizedMessage, String componentId, String errorCode) {
      // Private, so instances come only from the factories below, which always pass this class's
      // COMPONENT_ID and ERROR_CODE.
      super(localizedMessage, null, componentId, errorCode);
   }

   /**
    * Gets the message associated with this instance
    * @return message
    */
   @Override
   public String getMessage() {
      // Only delegates to the superclass and changes no behavior.
      return super.getMessage();
   }

   /**
    * Creates a TableTestException object for a beginTableTest failure.
    *
    * @param testName The name of the table test failed at
    * @param path The path of the table test
    * @return The new TableTestException object.
    */
   public static TableTestException createBeginTableTestException(String testName, String path) {

      // The message arguments are the test name first, then the path.
      return new TableTestException(FunctionalTestCommonResources.getLocalizedMessage("BEGIN_TABLE_TEST_ERROR",  //$NON-NLS-1$
             new Object[] {testName, path}), COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * Creates a TableTestException object for a TableTest verification mismatch
    *
    * @param testName  Name of the TableDataObject
    * @param testResultsString The source text being compared
    * @return The new TableTestException object.
    */
   public static TableTestException createTableTestVerifyException(String testName, String testResultsString) {

       return new TableTestException(FunctionalTestCommonResources.getLocalizedMessage("TABLE_TEST_EXCEPTION",  //$NON-NLS-1$
              new Object[] {testName, testResultsString}), COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * Creates an exception for a cell that cannot be stored
    * @param varName the variable the cell was to be stored in
    * @param row the cell row
    * @param column the cell column
    * @return The new TableTestException object.
    */
   public static TableTestException createTableTestStoreCellException(String varName, int row, int column) {
       // The variable name is argument 0. row and column are autoboxed to Integer to fit the
       // Object array and become arguments 1 and 2.
       return new TableTestException(FunctionalTestCommonResources.getLocalizedMessage("TABLE_TEST_STORECELL_ERROR",  //$NON-NLS-1$
              new Object[] {varName, row, column}), COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * Creates an exception for a cell that cannot be retrieved
    * @param cellData the cell data
    * @param row the cell row
    * @param column the cell column
    * @return The new TableTestException object.
    */
   public static TableTestException createTableTestGetCellException(String cellData, int row, int column) {
       // Same layout as the store-cell case, except that argument 0 is the cell data rather than a
       // variable name.
       return new TableTestException(FunctionalTestCommonResources.getLocalizedMessage("TABLE_TEST_GETCELL_ERROR",  //$NON-NLS-1$
              new Object[] {cellData, row, column}), COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * Creates an exception for a table cell that does not exist
    * @param row the cell row
    * @param column the cell column
    * @return The new TableTestException object.
    */
   public static TableTestException createTableCellNotExistException(int row, int column) {
       // Only the two coordinates are reported, as arguments 0 and 1; the message names no table
       // or variable.
       return new TableTestException(FunctionalTestCommonResources.getLocalizedMessage("TABLE_CELL_NOT_EXIST_ERROR",  //$NON-NLS-1$
              new Object[] {row, column}), COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * Creates an exception for a table cell element that does not exist
    * @param row the cell row
    * @param column the cell column
    * @param elementTag the element tag
    * @param elementIndex the element index
    * @return The new TableTestException object.
    */
   public static TableTestException createTableCellElementNotExistException(int row, int column, String elementTag, int elementIndex) {
       // Takes four arguments in the order row, column, tag, index. The row, column and index ints
       // are boxed.
       return new TableTestException(FunctionalTestCommonResources.getLocalizedMessage("TABLE_CELL_ELEMENT_NOT_EXIST_ERROR",  //$NON-NLS-1$
              new Object[] {row, column, elementTag, elementIndex}), COMPONENT_ID, ERROR_CODE);
   }
   
   /**
    * Returns the {@link ErrorRecoveryId} for the the <code>TableTestException</code>
    * 
    * @return The <code>ErrorRecoveryId</code> for the the 
    * <code>TableTestException</code>
    */
   public ErrorRecoveryId getErrorRecoveryId() {
      // Returns a new ErrorRecoveryId on each call, built from COMPONENT_ID and the code from
      // getErrorCode(), rather than the static ERR_TABLE_TEST_ERROR.
      return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
   }
   


}
