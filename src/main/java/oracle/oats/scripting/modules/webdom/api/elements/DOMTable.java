/*
 * Wraps an HTML table found in the browser and lets scripts read, check and export its cells.
 * Reads use a cached snapshot, m_tableData, fetched with a "GetTable" command; each entry is one
 * cell holding its 0-based row, its column and its value. getCell finds a cell by searching
 * outward from the last matched index, and the row and column counts are taken from the highest
 * stored indexes. verifyCells and assertCells open one parent step result, add one sub-step for
 * each CellTest, then close it; the fields m_tableTestStepResult and m_lastIndex are shared across
 * those calls. Other lookups send a single browser command each and wrap the returned element.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.TableTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.StepResultCreateUtility;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;
import oracle.oats.utilities.FileUtility;

/**
 * This class represents a HTML table object.
 */

@UIObjectName(name = "%table.uiObjectName")
public class DOMTable extends DOMElement implements Serializable, ITableTest {

	private static final long serialVersionUID = 1L;
	/**
	 * Cell list from the last successful GetTable reply, where each inner list is one cell's
	 * attributes; it stays null until it is first loaded and is replaced only when a later load
	 * succeeds.
	 */
	private List<List<NameValuePair>> m_tableData = null;
    /**
     * Parent step of the table test in progress; beginTableTest creates it, sub-steps are added to
     * it, and endTableTest clears it to null.
     */
    private StepResult m_tableTestStepResult;
	private int m_lastIndex = 0; // index of the last matched cell, where the next cell search starts
	/**
	 * Used both as attribute names inside each cached cell and as parameter names in browser
	 * commands.
	 */
	private static final String ROW = "row";
	private static final String COLUMN = "column";

	public DOMTable(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
		super(internalService, node, path, recId);
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#verifyCells(java.lang.String, oracle.oats.scripting.modules.functionalTest.api.CellTest[])
	 */
	public void verifyCells(String name, CellTest[] tests) throws TableTestException,
			AbstractScriptException {
		// When user-defined tests are disabled, nothing runs and the last result is left as it
		// was.
		if (getVUser().settings.isExecuteUserDefinedTests()) {
			test(name, tests, TestType.Verification);
		}
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#assertCells(java.lang.String, oracle.oats.scripting.modules.functionalTest.api.CellTest[])
	 */
	public void assertCells(String name, CellTest[] tests) throws TableTestException,
			AbstractScriptException {
		if (getVUser().settings.isExecuteUserDefinedTests()) {
			test(name, tests, TestType.Assertion);
		}
	}

	/**
	 * Starts from a PASS result that createTableTestResult may lower to WARN for each mismatched
	 * cell; testValue and returnValue end up holding the last cell's values, which feed the
	 * attached data below.
	 */
	private Result test(String testName, CellTest[] tests, TestType testType) throws TableTestException, AbstractScriptException {
		AttachedData data = new AttachedData();
		long funcStartTime = System.currentTimeMillis();

		Result result = new Result();
		result.setResultCode(IResult.ResultCode.PASS);
		result.setSummary("DOMTable.test");
		String returnValue = null;
		String testValue = null;
		
		try {
			// A null array passes at once with "No tests", and no table step is created.
			if (tests == null)
			{
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
						0, null, data,
						"No tests");
				getVUser().setLastResult(result);
				return result;
			}
			
			// beginTableTest always reloads the snapshot, so cells are compared with the table as
			// it is now rather than with an earlier cache.
			if (beginTableTest(testName, m_path, testType)) {
				for(CellTest cell : tests) {
					long startTime = System.currentTimeMillis();
					int row = cell.getRow();
					int column = cell.getColumn();
					TestOperator operator = cell.getOperator();
					testValue = transform(cell.getValue()); // can be RegEx, DateVar
					String endValue = transform(cell.getEndValue());
					boolean match = false;
					try {
						// A null cell value is compared as an empty string.
						returnValue = getCell(row, column);
						if (returnValue == null) {
							returnValue = "";
						}
					} catch (Exception e) {
						returnValue = null;
						TableTestException ex = TableTestException.createTableCellNotExistException(row, column);
						result = createTableTestResult(match, ex.getLocalizedMessage(), startTime, cell, returnValue, testName, testType, result);
						continue;
					}
					
					try {
						match = VerificationUtility.verify(returnValue, testValue, endValue, operator, getInternalWebDOMService().getSettings().getDateFormat() );
					} catch (Exception e) {
						getVUser().logger.error(e.getMessage(), e);
					}
					result = createTableTestResult(match, cell.getResultString(returnValue, testValue, endValue), startTime, cell, returnValue, testName, testType, result);
				}
			} else {
				// beginTableTest has already passed this failure to handleException; here the
				// result becomes WARN unless the recovery action for it is Ignore.
				TableTestException tte = TableTestException.createBeginTableTestException(testName, m_path);
				if (getVUser().checkException(tte) != ErrorRecoveryAction.Ignore) {
					result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
							System.currentTimeMillis() - funcStartTime, tte, 
							data, tte.getLocalizedMessage());
				}

			}
			// The step is never null here, because beginTableTest creates it before checking the
			// element; the finish time must be set before endTableTest clears the field.
			m_tableTestStepResult.setFinishTime(System.currentTimeMillis());
			endTableTest();
			
			// Expected and actual values of the last cell are attached only when no mismatch has
			// already attached its own data.
			if(result.getAttachedData() == null) {
	    		data.set("result.expected", testValue);
	    		data.set("result.actual", returnValue);
	    		result.setAttachedData(data);
			}
			// Rebuilt so that the result carries the total elapsed time while keeping the code,
			// error, data and summary gathered so far.
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
					System.currentTimeMillis() - funcStartTime, 
					result.getError(), 
					result.getAttachedData(), result.getSummary());
			getVUser().setLastResult(result);
			
	    } catch (AbstractScriptException e) {
	    	data.set("result.expected", testValue);
			data.set("result.actual", returnValue);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - funcStartTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

            m_tableTestStepResult.setFinishTime(System.currentTimeMillis());
            endTableTest();
            
            getVUser().handleException(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					System.currentTimeMillis() - funcStartTime, e, data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            return result;
        } finally {
        	// Runs on every exit path, so the next operation's first cell lookup starts at index
        	// 0.
        	resetLastCellIndex();
        }
		return result;
	}
	
	/**
	 * The step is registered with the user before the element is checked, so a failure to find the
	 * table is still reported under its own step.
	 */
	private boolean beginTableTest(String name, String path, TestType testType) throws AbstractScriptException {
		String result = MessageFormat.format(WebDomMessages.DOMTable_RESULT_TABLE_TEST, name, path);
		m_tableTestStepResult = new StepResult(result);
    	m_tableTestStepResult.setResultType(StepResult.ResultType.TestResult);
    	m_tableTestStepResult.setBundleID(getBundleID());
    	m_tableTestStepResult.setStartTime(System.currentTimeMillis());
        m_tableTestStepResult.setRecId(getRecId());
        
        getVUser().stepResult.addStep(m_tableTestStepResult);
		checkTestObject();
		if (getTestObject() != null && setTableData()) {
			return true;
		} else {
			TableTestException tte = TableTestException.createBeginTableTestException(name, path);
			getVUser().handleException(tte);
			return false;
		}
	}
	
	/**
	 * Adds one sub-step per cell and, on a mismatch, changes the shared result object in place.
	 * Assertions go through handleException, while verifications only add a warning to the
	 * sub-step. The result becomes WARN when the recovery action is not Ignore, and always for
	 * verifications.
	 */
	private Result createTableTestResult(boolean match, String title, long startTime, CellTest cell, String returnValue,
			String testName, TestType testType, Result result) throws AbstractScriptException {
		StepResult subStep = new StepResult(title);
        subStep.setResultType(StepResult.ResultType.SubTestResult);
        subStep.setBundleID(getBundleID());
        subStep.setStartTime(startTime);
        subStep.setDataUsed(getVUser().databank.getDatabankDescription());
        getVUser().databank.resetDatabankDescription();
        try {
	    	addTableTestResult(subStep);
	    	if (!match) {
	    		TableTestException tte = TableTestException.createTableTestVerifyException(testName, title);
	    		if (getVUser().checkException(tte) != ErrorRecoveryAction.Ignore || 
	    				testType == TestType.Verification) {
	   				result.setResultCode(IResult.ResultCode.WARN);
	    			result.setError(tte);
	    			result.setSummary(tte.getLocalizedMessage());
	    		}
	    		AttachedData data = new AttachedData();
    		    data.set("result.expected", cell.getValue());
    		    data.set("result.actual", returnValue);
    		    result.setAttachedData(data);
	    		if (testType == TestType.Assertion) {
	    			getVUser().handleException(tte);
	    		} else {
	    			subStep.addWarning(tte.getMessage());
	    		}
	    		// Each mismatch attaches a screenshot to the parent table step, not to the
	    		// sub-step.
	    		StepResultCreateUtility.updateFailedResultWithScreenShot(m_tableTestStepResult, getVUser());
	    	}
		} finally {
			// The sub-step gets its finish time even if handleException throws for an assertion.
			subStep.setFinishTime(System.currentTimeMillis());
		}
		return result;
	}
	
	/**
	 * Wraps only the first element of the reply, and returns null when the reply has no elements.
	 */
	private DOMElement createDOMElement(oracle.oats.scripting.modules.webdom.common.api.internal.type.Result ret) throws AbstractScriptException {
		if (ret.getElements() != null && !ret.getElements().isEmpty()) {
    		return createDOMElementByHTMLElement(ret.getElements().get(0));
    	}
    	return null;
	}

    /**
     * Adds result to table test step
     * 
     * @param tableTestResult result of the sub test step
     */
	public void addTableTestResult(StepResult tableTestResult) {
		m_tableTestStepResult.addStep(tableTestResult);
		tableTestResult.setDataUsed(getVUser().databank.getDatabankDescription());
		getVUser().databank.resetDatabankDescription();
	}
	
	/**
	 * Ends the step with the iterating agent, then with logging, then with the counters reporter,
	 * and finally clears the field so that another table test has to start with beginTableTest.
	 */
	private void endTableTest() {
		if (m_tableTestStepResult.getError() != null) {
			StepResultCreateUtility.updateFailedResultWithScreenShot(m_tableTestStepResult, getVUser());
		}
		getVUser().getIteratingAgent().endStep(m_tableTestStepResult);
		getVUser().getVULogging().logTableTest(m_tableTestStepResult);
		getVUser().getCountersReporter().endTestResport(m_tableTestStepResult);
		m_tableTestStepResult = null;
	}
	
	/**
	 * Sends GetTable with the element's locating parameters; on failure the previous snapshot,
	 * possibly null, is kept and false is returned.
	 */
	private boolean setTableData() throws AbstractScriptException {
		List<NameValuePair> parameters = loadParameters();
		String command = MessageUtil.buildMessage("GetTable", parameters);
		oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = runCommand(command);
		
		if (result.getType() == oracle.oats.scripting.modules.webdom.common.api.internal.type.Result.TYPE.COMMAND_SUCCEED) {
			m_tableData = result.getElementAttributes();
		}
		
		if (result.getType() == oracle.oats.scripting.modules.webdom.common.api.internal.type.Result.TYPE.COMMAND_SUCCEED) {
			return true;
		} else {
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#storeCell(java.lang.String, int, int)
	 */
	public void storeCell(String varName, int row, int column) throws AbstractScriptException {
		// Reloads the snapshot and stores the cell's value under varName; a null varName only
		// reads the cell, and a missing element still gives PASS without storing anything.
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				if (!setTableData()) {
					TableTestException tte = TableTestException.createTableTestStoreCellException(varName, row, column);
					throw tte;
				}
				String cellValue = getCell(row, column);
				if (varName != null) {
					getVUser().variables.set(varName, cellValue);
				}
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data, "DOMTable.storeCell");
			getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			
			// FAIL is recorded first; if handleException returns, the result is rebuilt as WARN,
			// or as PASS when the recovery action is Ignore.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			getVUser().handleException(e);
			
			if (getVUser().checkException(e) != ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
						System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			}else{
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime, null, data,
						"DOMTable.storeCell");
			}
			getVUser().setLastResult(result);
			
		} finally {
			resetLastCellIndex();
		}
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#getElementInCell(int, int, java.lang.String, int)
	 */
	public DOMElement getElementInCell(int row, int column, String elementTag, int elementIndex) throws AbstractScriptException {
		// Row and column are 1-based and are checked against the counts from the snapshot, which
		// is loaded here if it was not loaded yet.
		boolean found = checkTestObject();
		if (found) {
			if (row <= 0 || column <= 0 || row > getRowCount() || column > getColumnCount()) {
				throw TableTestException.createTableCellNotExistException(row, column);
			}
			
			List<NameValuePair> parameters = loadParameters();
			parameters.add(new NameValuePair(ROW, String.valueOf(row)));
			parameters.add(new NameValuePair(COLUMN, String.valueOf(column)));
			// The tag and index are passed on as given; the browser side picks the element inside
			// the cell.
			parameters.add(new NameValuePair("elementTag", elementTag));
			parameters.add(new NameValuePair("elementIndex", String.valueOf(elementIndex)));
			
			String command = "";
			try {
				command = MessageUtil.buildMessage("GetElementInCell", parameters);
			} catch (ParseMessageException e) {
				getVUser().handleException(e);
			}
			
			oracle.oats.scripting.modules.webdom.common.api.internal.type.Result ret = getInternalService().sendMessage(command, getEventTimeOut());

			// A failed command names the cell, tag and index in the thrown exception.
			if (ret.getType() == oracle.oats.scripting.modules.webdom.common.api.internal.type.Result.TYPE.COMMAND_FAIL) {
				throw TableTestException.createTableCellElementNotExistException(row, column, elementTag, elementIndex);
			}
			
			DOMElement element = createDOMElement(ret);
			return element;
		}
		return null;
	}
	
	/** 
	 * Return the row index by finding the value of column
	 * @param column
	 * @param value
	 * @param isTrim
	 * @return If there are not any matches, return null.
	 * @exception AbstractScriptException
	 */
	public int[] getRowIndexByColumnValue(int column, String value,
			boolean isTrim) throws AbstractScriptException {
		// No bounds check is done here; null means the element was not found, the command failed
		// or the reply was empty.
		boolean found = checkTestObject();
		if (found) {	
			List<NameValuePair> parameters = loadParameters();
			parameters.add(new NameValuePair(COLUMN, String.valueOf(column)));
			parameters.add(new NameValuePair("text", value));
			parameters.add(new NameValuePair("isTrim", String.valueOf(isTrim)));
			String command = "";
			try {
				command = MessageUtil.buildMessage("GetRowIndexByColumnValue",
						parameters);
			} catch (ParseMessageException e) {
				getVUser().handleException(e);
			}

			oracle.oats.scripting.modules.webdom.common.api.internal.type.Result ret = getInternalService().sendMessage(command,getEventTimeOut());

			if (ret.getType() == oracle.oats.scripting.modules.webdom.common.api.internal.type.Result.TYPE.COMMAND_FAIL) {
				return null;
			}
	
			String result = ret.getParameterValue("GetRowIndexByColumnValue");
			if(result.length()==0) return null;
			
			// The reply is a comma-separated list of indexes, so "2,5" becomes {2, 5}; a
			// non-numeric part makes parseInt throw.
			String[] array = result.split(",");
			int[] arr = new int[array.length];
			for (int i=0;i<arr.length; i++) {
				arr[i]=Integer.parseInt(array[i]);
			}
			return arr;
		}
		return null;
	}
	

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#getCellElement(int, int)
	 */
	public DOMElement getCellElement(int row, int column)
			throws AbstractScriptException {
		// Uses the same 1-based bounds check as getElementInCell, but a failed command is reported
		// as a missing cell.
		boolean found = checkTestObject();
		if (found) {
			if (row <= 0 || column <= 0 || row > getRowCount() || column > getColumnCount()) {
				throw TableTestException.createTableCellNotExistException(row, column);
			}
			
			List<NameValuePair> parameters = loadParameters();
			parameters.add(new NameValuePair(ROW, String.valueOf(row)));
			parameters.add(new NameValuePair(COLUMN, String.valueOf(column)));
			
			String command = "";
			try {
				command = MessageUtil.buildMessage("GetCellElement", parameters);
			} catch (ParseMessageException e) {
				getVUser().handleException(e);
			}
			
			oracle.oats.scripting.modules.webdom.common.api.internal.type.Result ret = getInternalService().sendMessage(command, getEventTimeOut());

			if (ret.getType() == oracle.oats.scripting.modules.webdom.common.api.internal.type.Result.TYPE.COMMAND_FAIL) {
				throw TableTestException.createTableCellNotExistException(row, column);
			}
			
			DOMElement element = createDOMElement(ret);
			return element;
		}
		
		return null;
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#getCell(int, int)
	 */
	public String getCell(int row, int column)throws AbstractScriptException {
		// Loads the snapshot only if none is cached, so after verifyCells or storeCell it reads
		// the snapshot those calls fetched; returns null only when the element is not found.
		if (checkTestObject()) {
			// set table data if not
			if (m_tableData == null) {
				setTableData();
			}

			if (m_tableData != null) {
				if (row <= 0 || column <= 0 || row > getRowCount() || column > getColumnCount()) {
					throw TableTestException.createTableCellNotExistException(row, column);
				}
				try {
					// Quick rejection based on the last cell's stored row: a stored "4" allows
					// requested rows up to 5.
					List<NameValuePair> lastCell = m_tableData.get(m_tableData.size() - 1);
					String strLastRow = getData(lastCell, ROW);
					if (strLastRow == null) {
						throw TableTestException.createTableCellNotExistException(row, column);
					}
					String strLastColumn = getData(lastCell, COLUMN);
					if (strLastColumn == null) {
						throw TableTestException.createTableCellNotExistException(row, column);
					}
					int lastRow = Integer.parseInt(strLastRow);
					if (row > lastRow + 1) {
						// row doesn't exist
						throw TableTestException.createTableCellNotExistException(row, column);
					}
					// quick search
					int targetIndex = m_lastIndex;
					int interval = 1;
					// Probes indexes alternately above and below m_lastIndex at growing distances;
					// with m_lastIndex 5 the order is 5, 6, 4, 7, 3, 8, 2, and it stops when an
					// index leaves the list.
					while (targetIndex >= 0 && targetIndex < m_tableData.size()) {
						if (matchingTableCell(row, column, targetIndex)) {
							m_lastIndex = targetIndex;
							return getData(m_tableData.get(targetIndex), "Value".toLowerCase());
						}
						if (targetIndex <= m_lastIndex) {
							targetIndex += interval;
						} else {
							targetIndex -= interval;
						}
						interval++;
					}
					// if out of range, search from begin to end
					if (targetIndex < 0) {
						targetIndex += interval;
						while (targetIndex < m_tableData.size()) {
							if (matchingTableCell(row, column, targetIndex)) {
								m_lastIndex = targetIndex;
								return getData(m_tableData.get(targetIndex), "Value".toLowerCase());
							} 
							targetIndex++;
						}
					} else if (targetIndex >= m_tableData.size()) {
						// if out of range, search from end to begin
						targetIndex -= interval;
						while (targetIndex >= 0) {
							if (matchingTableCell(row, column, targetIndex)) {
								m_lastIndex = targetIndex;
								return getData(m_tableData.get(targetIndex), "Value".toLowerCase());
							} 
							targetIndex--;
						}
					}
				} catch (Exception e) {
					throw TableTestException.createTableCellNotExistException(row, column);
				}
			}
			// Reached when the snapshot could not be loaded or no cached cell matched.
			throw TableTestException.createTableCellNotExistException(row, column);
		}
		return null;
	}	

	// checks whether the cell at targetIndex has the given 1-based row and column
	private boolean matchingTableCell(int row, int column, int targetIndex) {
		List<NameValuePair> tableCell = m_tableData.get(targetIndex);
		String strRow = getData(tableCell, ROW);
		String strColumn = getData(tableCell, COLUMN);
		// Stored indexes are 0-based, so a stored row "0" matches requested row 1; a missing
		// attribute makes parseInt throw, and getCell turns that into a cell-not-exist error.
		if (row == Integer.parseInt(strRow) + 1 && column == Integer.parseInt(strColumn) + 1) {
			return true;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#getCellsCount()
	 */
	public int getCellsCount() throws AbstractScriptException {
		// Counts cached cell entries, not rows times columns; gives 0 when the element is missing
		// or the snapshot cannot be loaded.
		if (checkTestObject()) {
			// set table data if not
			if (m_tableData == null) {
				setTableData();
			}

			if (m_tableData != null) {
				return m_tableData.size();
			}
		}
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#getRowCount()
	 */
	public int getRowCount() throws AbstractScriptException {
		// One more than the highest stored row index, so a maximum of "2" gives 3; a null or empty
		// snapshot gives -1 + 1 = 0.
		if (checkTestObject()) {
			// set table data if not
			if (m_tableData == null) {
				setTableData();
			}

			int maxRow = -1;
			if (m_tableData != null) {
				for(List<NameValuePair> tableCell : m_tableData) {
					String strRow = getData(tableCell, ROW);
					if (maxRow < Integer.parseInt(strRow)) {
						maxRow = Integer.parseInt(strRow);
					}
				}
			}
			return maxRow + 1;
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#getColumnCount()
	 */
	public int getColumnCount() throws AbstractScriptException {
		// One more than the highest stored column index over all rows, so rows ending at columns 1
		// and 3 give 4.
		if (checkTestObject()) {
			// set table data if not
			if (m_tableData == null) {
				setTableData();
			}

			int maxColumn = -1;
			if (m_tableData != null) {
				for(List<NameValuePair> tableCell : m_tableData) {
					String strColumn = getData(tableCell, COLUMN);
					if (maxColumn < Integer.parseInt(strColumn)) {
						maxColumn = Integer.parseInt(strColumn);
					}
				}
			}
			return maxColumn + 1;
		}
		return 0;
	}
	
	/**
	 * Returns the value of the first pair whose name equals key exactly, comparing with case, or
	 * null if none matches.
	 */
	private String getData(List<NameValuePair> dataCollection, String key) {
		if (dataCollection == null || key == null) {
			return null;
		}
		
		for (NameValuePair data : dataCollection) {
			if (key.equals(data.getName())) {
				return data.getValue();
			}
		}
		
		return null;
	}	
			
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#exportToCSVFile(java.lang.String, boolean)
	 */
	public void exportToCSVFile(String filePath, boolean overWrite) throws AbstractScriptException, IOException {
		// An existing file is left untouched unless overWrite is true; nothing is written when the
		// element is not found.
		if (checkTestObject()) {
			File file = new File(filePath);
			if (file.exists() && !overWrite) {
				return;
			}
			String csvStr = exportToCSVString();
			FileUtility.writeStringToFile(file, csvStr);
		}
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest#exportToCSVString()
	 */
	public String exportToCSVString() throws AbstractScriptException, IOException {
		// Builds a rows-by-columns grid in which unreadable cells become empty fields; rows are
		// joined with CRLF and there is no trailing line break.
		StringBuffer csv = new StringBuffer();		
		if (checkTestObject()) {
			int maxColCount = getColumnCount();
			int maxRowCount = getRowCount();
			
			for (int row = 1; row <= maxRowCount; row++) {
				for (int col = 1; col <= maxColCount; col++) {
					String result = "";
					try {
						// Each read moves m_lastIndex, so the row-major order lets the outward
						// search usually hit at the next index.
						result = getCell(row, col);
					} catch (TableTestException e) {
					}
					String cellValue = escapeCSVString(result);
					csv.append(cellValue);
					if (col != maxColCount) {
						csv.append(",");
					}
				}
				if (row != maxRowCount) {
					csv.append("\r\n");
				} 
			}
			// Puts the search start back to 0 after the many reads above.
			resetLastCellIndex();
		}
		
		return csv.toString();
	}
	
    /**
     * Doubles any double quote and wraps the field in quotes when it contains a quote or a comma;
     * the input say "hi", x becomes "say ""hi"", x".
     */
    private static String escapeCSVString(String str) {		
		if (str == null || str.isEmpty()) {
			return str;
		}

		boolean surroundWith = false;
		if (str.indexOf("\"") >= 0) {
			str = str.replace("\"", "\"\"");
			surroundWith = true;
		}

		if (str.indexOf(",") >= 0) {
			surroundWith = true;
		}

		if (surroundWith) {
			str = new StringBuilder("\"").append(str).append("\"")
					.toString();
		}

		return str;
	}

	/**
	 * Called at the end of test, storeCell and exportToCSVString, so each of those operations
	 * starts its search from the first cached cell.
	 */
	private void resetLastCellIndex() {
		m_lastIndex = 0;
	}
	
}
