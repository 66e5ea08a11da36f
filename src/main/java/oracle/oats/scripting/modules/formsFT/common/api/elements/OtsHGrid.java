/*
 * Script-side handle for a grid control. Clicks and cell reads go to the client with row and
 * column shifted from one-based to zero-based. The table-test and store methods instead work on a
 * local TripletTable of cells fetched with a single getAllCells command. A table test opens a
 * parent step, compares each CellTest against the cached values, adds one sub-step per cell and
 * then closes the parent step. The field holding that step is set in beginTableTest and cleared in
 * endTableTest, so the two calls must pair up. Outcomes go to the virtual user's last result, and
 * its error recovery decides between warning and failure.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponse;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.TripletTable;
import oracle.oats.scripting.modules.formsFT.common.api.internal.i18n.FormsFTExceptionResources;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.TableTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;

@UIObjectName(name = "%otsHGrid.uiObjectName")
public class OtsHGrid extends AbstractComponent implements ITableTest {

	private static final long serialVersionUID = 2057052167290110245L;

	/**
	 * Parent step of the table test in progress; null outside a beginTableTest/endTableTest pair.
	 */
	private StepResult m_tableTestStepResult;

	/**
	 * Cells from the last successful getAllCells, looked up by row and column as strings; a failed
	 * fetch keeps the previous contents.
	 */
	private TripletTable m_tableData;

	public OtsHGrid(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	@Parameters(ids = { "row", "column" })
	@DialogCaption(text = "%otsHGrid.doubleClick.DialogCaptionText")
	@InsertDialog(name = "%otsHGrid.doubleClick.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%otsHGrid.doubleClick.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	@OneBasedIndex(ids = { "row", "column" })
	public void doubleClick(int row, int column) throws AbstractScriptException {
		// Callers pass a one-based row and column, as OneBasedIndex marks, and the client receives
		// zero-based ones, so row 1, column 1 is sent as 0, 0.
		int cColumn = column - 1;
		int cRow = row - 1;
		doReplay("doubleClick", "doubleClick",
				new Argument[] { new Argument("row", cRow), new Argument("column", cColumn) },
				new Argument[] { new Argument("row", cRow), new Argument("column", cColumn) });
	}

	@Parameters(ids = { "row" })
	@DialogCaption(text = "%otsHGrid.singleClick.DialogCaptionText")
	@InsertDialog(name = "%otsHGrid.singleClick.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%otsHGrid.singleClick.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	@OneBasedIndex(ids = { "row" })
	public void focusRow(int row) throws AbstractScriptException {
		int cRow = row - 1;
		// Recorded under the name focusRow but replayed as a singleClick on the client.
		doReplay("focusRow", "singleClick", new Argument[] { new Argument("row", cRow) },
				new Argument[] { new Argument("row", cRow) });
	}

	public String getCell(int row, int column) throws AbstractScriptException {
		// Shifted to zero-based like the click methods, so getCell(1, 1) asks the client for cell
		// 0, 0.
		row = row -1;
		column = column -1;
		return doSendCommand("getCell", new Argument[] { new Argument("row", row), new Argument("column", column) });
	}

	public int getRowCount() throws AbstractScriptException {
		return getPropertyAsInt("rowCount");
	}

	public int getColumnCount() throws AbstractScriptException {
		return getPropertyAsInt("columnCount");
	}

	public void verifyCells(String name, CellTest[] tests) throws TableTestException, AbstractScriptException {
		// When user-defined tests are turned off in settings, nothing is checked and no result is
		// set.
		if (getVUser().settings.isExecuteUserDefinedTests()) {
			// Verification and assertion differ only in how a failed cell is handled in
			// createTableTestResult.
			test(name, tests, TestType.Verification);
		}
	}

	public void assertCells(String name, CellTest[] tests) throws TableTestException, AbstractScriptException {
		if (getVUser().settings.isExecuteUserDefinedTests()) {
			test(name, tests, TestType.Assertion);
		}
	}

	private String getCellFromLocal(int row, int col) throws AbstractScriptException {
		if (m_tableData != null) {
			// Keys are the row and column exactly as passed, with no one-based shift, unlike
			// getCell.
			return m_tableData.getFirstValue(String.valueOf(row), String.valueOf(col));
		} else {
			// Fetched only when nothing is cached; if this fetch fails too, null is returned and
			// test counts the cell as a mismatch.
			setTableData();
			return (m_tableData != null) ? m_tableData.getFirstValue(String.valueOf(row), String.valueOf(col)) : null;
		}
	}

	private Result test(String testName, CellTest[] tests, TestType testType)
			throws TableTestException, AbstractScriptException {
		AttachedData data = new AttachedData();
		long funcStartTime = System.currentTimeMillis();
		Result result = new Result();
		result.setResultCode(IResult.ResultCode.PASS);
		result.setSummary("OtsHGrid.test");
		String returnValue = null;
		String testValue = null;

		try {
			// A null test array passes at once, without opening a table-test step.
			if (tests == null) {
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 0L, null, data, "No tests");
				getVUser().setLastResult(result);
				return result;
			} else if (this.beginTableTest(testName, testType)) {
				CellTest[] cellTests = tests;
				int testCount = tests.length;

				for (int i = 0; i < testCount; ++i) {
					CellTest cell = cellTests[i];
					long startTime = System.currentTimeMillis();
					int row = cell.getRow();
					int column = cell.getColumn();
					TestOperator operator = cell.getOperator();
					testValue = this.transform(cell.getValue());
					String endValue = this.transform(cell.getEndValue());
					boolean match = false;
					// A null cell value leaves match false, and so does a verification error,
					// which is only logged.
					returnValue = this.getCellFromLocal(row, column);
					if (returnValue != null) {
						try {
							match = VerificationUtility.verify(returnValue, testValue, endValue, operator,
									this.getVUser().settings.getDateFormat());
						} catch (Exception verifyError) {
							this.getVUser().logger.error(verifyError.getMessage(), verifyError);
						}
					}

					// The same Result is passed through every cell, so once any cell sets WARN,
					// later passing cells leave it at WARN.
					result = this.createTableTestResult(match, cell.getResultString(returnValue, testValue, endValue),
							startTime, cell, returnValue, testName, testType, result);
				}
			} else {
				TableTestException tte = TableTestException.createBeginTableTestException(testName,
						super.path);
				// A failure to begin becomes WARN unless error recovery says Ignore, in which case
				// the PASS result set above stands.
				if (this.getVUser().checkException(tte) != ErrorRecoveryAction.Ignore) {
					result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
							System.currentTimeMillis() - funcStartTime, tte, data, tte.getLocalizedMessage());
				}
			}

			// beginTableTest sets this step even when it returns false, so every branch can finish
			// and end it here.
			this.m_tableTestStepResult.setFinishTime(System.currentTimeMillis());
			this.endTableTest();
			// When no mismatch attached data during the loop, the expected and actual values of
			// the last cell checked are attached instead.
			if (result.getAttachedData() == null) {
				data.set("result.expected", testValue);
				data.set("result.actual", returnValue);
				result.setAttachedData(data);
			}

			// Rebuilt so that it carries the elapsed time of the whole test, measured from
			// funcStartTime.
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
					System.currentTimeMillis() - funcStartTime, result.getError(), result.getAttachedData(),
					result.getSummary());
			this.getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			data.set("result.expected", testValue);
			data.set("result.actual", returnValue);
			// The failure is first recorded as FAIL; if handleException returns, the last result
			// is then replaced with WARN.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - funcStartTime, e, data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			this.m_tableTestStepResult.setFinishTime(System.currentTimeMillis());
			this.endTableTest();
			this.getVUser().handleException(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - funcStartTime,
					e, data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}

		return result;
	}

	private boolean beginTableTest(String name, TestType testType) throws AbstractScriptException {
		String result = MessageFormat.format(FormsFTExceptionResources.FormsFTTableTest, transform(name), path);
		m_tableTestStepResult = new StepResult(result);
		m_tableTestStepResult.setResultType(StepResult.ResultType.TestResult);
		m_tableTestStepResult.setBundleID(getBundleID());
		m_tableTestStepResult.setStartTime(System.currentTimeMillis());
		m_tableTestStepResult.setRecId(getRecId());
		this.getVUser().stepResult.addStep(m_tableTestStepResult);
		// The step is opened and added before the cells are fetched. A missing test object or a
		// failed fetch is reported through handleException, and the step stays open for test to
		// end.
		if (this.getTestObject() != null && this.setTableData()) {
			return true;
		} else {
			TableTestException tte = TableTestException.createBeginTableTestException(transform(name),
					super.path);
			this.getVUser().handleException(tte);
			return false;
		}
	}

	private Result createTableTestResult(boolean match, String title, long startTime, CellTest cell, String returnValue,
			String testName, TestType testType, Result result) throws AbstractScriptException {
		// One sub-step per cell, stamped with the databank description current at this point; the
		// description is then reset.
		StepResult subStep = new StepResult(title);
		subStep.setResultType(StepResult.ResultType.SubTestResult);
		subStep.setBundleID(this.getBundleID());
		subStep.setStartTime(startTime);
		subStep.setDataUsed(this.getVUser().databank.getDatabankDescription());
		this.getVUser().databank.resetDatabankDescription();

		try {
			this.addTableTestResult(subStep);
			if (!match) {
				TableTestException tte = TableTestException.createTableTestVerifyException(testName,
						title);
				// A verification mismatch always marks the result WARN; an assertion mismatch does
				// so only when error recovery does not say Ignore.
				if (this.getVUser().checkException(tte) != ErrorRecoveryAction.Ignore
						|| testType == TestType.Verification) {
					result.setResultCode(IResult.ResultCode.WARN);
					result.setError(tte);
					result.setSummary(tte.getLocalizedMessage());
				}

				AttachedData data = new AttachedData();
				data.set("result.expected", cell.getValue());
				data.set("result.actual", returnValue);
				result.setAttachedData(data);
				// Assertions go through handleException, which applies error recovery;
				// verifications only add a warning to the sub-step.
				if (testType == TestType.Assertion) {
					this.getVUser().handleException(tte);
				} else {
					subStep.addWarning(tte.getMessage());
				}
			}

			return result;
		} finally {
			// Runs even if handleException throws, so the sub-step always gets a finish time.
			subStep.setFinishTime(System.currentTimeMillis());
		}
	}

	private void addTableTestResult(StepResult tableTestResult) throws AbstractScriptException {
		this.m_tableTestStepResult.addStep(tableTestResult);
		tableTestResult.setDataUsed(this.getVUser().databank.getDatabankDescription());
		this.getVUser().databank.resetDatabankDescription();
	}

	private void endTableTest() throws AbstractScriptException {
		// Clearing the field afterwards ties each end to exactly one preceding beginTableTest.
		this.getVUser().getIteratingAgent().endStep(this.m_tableTestStepResult);
		this.getVUser().getVULogging().logTableTest(this.m_tableTestStepResult);
		this.m_tableTestStepResult = null;
	}

	private boolean setTableData() throws AbstractScriptException {
		boolean ret = false;
		FormsFTCommResponse result = doSendCommandEx("getAllCells", null);
		if (result instanceof FormsFTCommResponseSucc) {
			// The reply's default value is cast to TripletTable. A non-success reply returns false
			// and leaves the cache as it was.
			m_tableData = (TripletTable) ((FormsFTCommResponseSucc) result).getDefaultValue();
			ret = true;
		}

		return ret;
	}

	@Override
	protected String getTestClass() {
		// Class name of the client-side helper that this grid's commands are addressed to.
		return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.OtsHGrid";
	}

	public void storeCell(String varName, int row, int column) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();

		AttachedData data = new AttachedData();

		try {
			// Without a test object nothing is read or stored, yet the call still ends as PASS.
			if (this.getTestObject() != null) {

				// Fresh cells are fetched before every read, so the stored value does not come
				// from an older cache.
				if (!this.setTableData()) {
					TableTestException tte = TableTestException.createTableTestStoreCellException(varName,
							row, column);
					throw tte;
				} else {
					String cellValue = this.getCellFromLocal(row, column);

					// A null variable name reads the cell but stores nothing.
					if (varName != null) {
						this.getVUser().variables.set(varName, cellValue);
					}
				}
			}

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime,
					null, data, "FormsFTTableTest.storeCell");
			this.getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
					e, data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			this.getVUser().handleException(e);
			// After the handler runs, error recovery decides the final result: Ignore turns the
			// failure back into PASS, and anything else gives WARN.
			if (this.getVUser().checkException(e) != ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
						System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			} else {
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime, null, data, "FormsFTTableTest.storeCell");
			}

			this.getVUser().setLastResult(result);
		}

	}

}
