/*
 * Declares cell checks on a table element: verifyCells and assertCells both take a test mode and
 * an array of CellTest entries, while storeCell and getCell address one cell by row and column
 * index.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.elements;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;

/**
 * Interface defining tables specific test methods
 */
public interface ITableTest {

	public void verifyCells (String testMode, CellTest[] properties) throws AbstractScriptException;

	public void assertCells (String testMode, CellTest[] properties) throws AbstractScriptException;

	public void storeCell (String saveValueTo, int row, int col) throws AbstractScriptException;

	public String getCell (int row, int col) throws AbstractScriptException;

}
