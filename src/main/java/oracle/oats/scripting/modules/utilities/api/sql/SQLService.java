package oracle.oats.scripting.modules.utilities.api.sql;

import java.io.File;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.DatabaseTestActionType;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IResult.ResultCode;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.Variables.Scope;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.ExternalFile;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserHelper;
import oracle.oats.scripting.modules.basic.api.internal.transform.VariableSegment;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.utilities.BasicVerificationUtility;
import oracle.oats.scripting.modules.utilities.api.SQLCellTest;
import oracle.oats.scripting.modules.utilities.api.SQLQueryTestTable;
import oracle.oats.scripting.modules.utilities.api.exceptions.SQLServiceException;
import oracle.oats.scripting.modules.utilities.api.exceptions.SQLValidationException;
import oracle.oats.scripting.modules.utilities.api.internal.i18n.UtilitiesResources;
import oracle.oats.scripting.modules.utilities.api.internal.sql.InternalSQLService;
import oracle.oats.scripting.modules.utilities.api.internal.sql.LOBResourceFile;
import oracle.oats.scripting.modules.utilities.api.internal.sql.PreparedStatementHelper;
import oracle.oats.scripting.modules.utilities.api.internal.sql.SubQueryUtility;
import oracle.oats.utilities.OatsTempFolder;

/**
 * Provides the SQL API to connects to database and select/update records. It facilitates the
 * integration of SQL statements in your test to perform various database actions including such as
 * connect, disconnect. It also manages the transaction, verify database records etc. <br>
 * <p>
 * In order to access database through this API, the corresponding database driver should be
 * install in OATS.
 * </p>
 */
public class SQLService extends InternalSQLService {

    /**
     * Enumeration of properties passed to the LOB object when it is created. It can be set to:
     * <ul>
     * <li>LOBType.BLOB</li>
     * <li>LOBType.CLOB</li>
     * <li>LOBType.NCLOB</li>
     * </ul>
     * 
     */
    public enum LOBType {
        BLOB, CLOB, NCLOB;
    }

    /**
     * Enumeration of SQLParameter types which should be passed to the @parameter method. It can be
     * set to:
     * <ul>
     * <li>SQLParameterType.In</li>
     * <li>SQLParameterType.Out</li>
     * <li>SQLParameterType.InOut</li>
     * <li>SQLParameterType.Return</li>
     * </ul>
     * 
     */
    public enum SQLParameterType {
        In, Out, InOut, Return
    }

    /**
     * Stays null when no virtual user is available; helpers that create or end steps then do
     * nothing, and createNewStepResult returns null.
     */
    private IteratingVUser m_vu;
    private SQLCounters m_SQLCounters;
    private StepResult m_result;

    // Field to hold the step Result of the corresponding SQLQueryCheck() step.
    private StepResult m_sqlQueryTestStepResult;

    /**
     * Upper bound passed to previewPreparedStatement when the parameterized SQL is shown in the
     * result tree, so very long statements are shortened for display.
     */
    private static final int MAX_SQL_DISPLAY_LENGTH = 1000;

    /**
     * SQLService constructor
     * 
     * @param vu
     *            An IteratingVUser instance that must be passed by internal framework.
     */
    public SQLService(IteratingVUser vu) {
        // The counters need a virtual user, so with a null vu m_SQLCounters stays null and report
        // and logVUDisplay skip their work.
        setCurrentVUser(vu);
        if (vu != null) {
            m_SQLCounters = new SQLCounters(vu);
        }
    }

    @Override
    protected void afterCreateStatement(List<Object> params, PreparedStatementHelper printableStmt,
            DatabaseTestActionType actionType) throws SQLServiceException {
        try {

            // Add paramterized string to UI Result first.
            if (m_vu != null) {
                StepResult paramStmtStep = createSubStepResult(UtilitiesResources
                        .getLocalizedMessage("ResultSQLParameterizeStatement",
                                printableStmt.previewPreparedStatement(MAX_SQL_DISPLAY_LENGTH)),
                        actionType);
                m_result.addStep(paramStmtStep);

                logVUDisplay(paramStmtStep);
                m_vu.endStep(paramStmtStep);
            }
        } catch (Exception e) {
            // Every failure while building or logging the sub-step is wrapped in one generic SQL
            // exception, so callers only see SQLServiceException.
            throw SQLServiceException.createGenericSQLException(e);
        }
    }

    /**
     * Assert that the number of records from last result equals the expected count.
     * 
     * @param iExpectedRowCount
     *            Expected record count
     * @throws AbstractScriptException
     */
    public void assertRowCount(int iExpectedRowCount) throws AbstractScriptException {

        // Elapsed time is measured here, around the whole validation, and it replaces the duration
        // of the result returned by rowCountValidation.
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        data.set("result.expected", iExpectedRowCount);
        Result result = null;
        try {
            result = rowCountValidation(iExpectedRowCount, TestType.Assertion);
        } catch (AbstractScriptException e) {
            data.set("result.actual", "Unknown.");
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
                    System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            m_vu.setLastResult(result);
            throw e;
        }
        // Rebuilds the result with this method's own elapsed time while keeping code, error,
        // attached data and summary.
        result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
                System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(),
                result.getSummary());
        m_vu.setLastResult(result);
    }

    /**
     * Assert that the specified cells from last query are same as the designated values.
     * 
     * @param recId
     *            The record ID of script block if SQLQueryCheck is embedded within a Java block.
     *            Otherwise, null.
     * @param testName
     *            The name of test to display in result.
     * @param subQuery
     *            The SubQuery to operate with. An empty string "" or null can be specified to denote
     *            no SubQuery.
     * @param tests
     *            Array of tests created by #cell method.
     * @throws AbstractScriptException
     * @see SQLCellTest
     * @see #cell(int, String, String, SQLTestOperator, String)
     */
    public void assertQuery(Integer recId, String testName, String subQuery, SQLCellTest[] tests)
            throws AbstractScriptException {

        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        Result result = null;
        try {
            // The cell checks run as an assertion, so a mismatch is passed to the virtual user's
            // exception handling rather than only logged as a warning.
            result = sqlQueryCheck(recId, testName, subQuery, tests, TestType.Assertion);
        } catch (AbstractScriptException e) {
            data.set("result.actual", "Unknown.");
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
                    System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            m_vu.setLastResult(result);
            throw e;
        }
        result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
                System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(),
                result.getSummary());
        m_vu.setLastResult(result);
    }

    /**
     * This method begins a manual transaction.
     * 
     * @param recId
     *            The record ID of script block if beginTransaction is embedded within a Java block.
     *            Otherwise, null.
     * @param transactionName
     * @param alias
     *            (optional, null if unspecified) <b>Note:</b> A transaction is identified by a name
     *            so that it can be committed or rolled back. In the simplest scenarios, there is a
     *            one-to-one mapping between a SQL connection and the transaction. However, for
     *            applications spanning several connections (example, per screen), a transaction
     *            may be scoped to the application and hence transactionName needs to be passed to
     *            indicate which transaction is being started.
     * @throws AbstractScriptException
     */
    @Override
    public void beginTransaction(Integer recId, String transactionName, String alias)
            throws AbstractScriptException {

        try {
            // Connects on demand, so a transaction can be started on an alias that has not been
            // connected yet.
            if (!isConnect(alias)) {
                connect(alias);
            }
            m_result = createNewStepResult(UtilitiesResources
                    .getLocalizedMessage("ResultBeginTransaction", transactionName), recId);
            setActionType(m_result, DatabaseTestActionType.BEGINTRANSACTION);
            internalBeginTransaction(transactionName);
        } catch (SQLException e) {
            handleSQLException(e);
        } finally {
            // Runs even after a SQL error, so the begin-transaction step is always closed.
            endStep(m_result);
        }
    }

    // - Step of create new SQLQueryTest value objects
    /**
     * A creator method for SQLTestParameter to help construct the cell criteria for
     * {@link #assertQuery(Integer, String, String, SQLCellTest[])} and
     * {@link #verifyQuery(Integer, String, String, SQLCellTest[])}.
     * 
     * @param rowIndex
     *            Index of the row. 1 is the 1st record.
     * @param columnName
     *            Name of the column.
     * @param expectedValue
     *            The value to test.
     * @param operator
     *            The operator to compare the actual value with expected value.
     * @param varName
     *            Name of the variable to hold the return value. Optional. If specified, the
     *            return value will be saved in the variables.
     */
    public SQLCellTest cell(int rowIndex, String columnName, String expectedValue,
            SQLTestOperator operator, String varName) {

        // rowIndex is 1-based; sqlQueryCheckCellValidate subtracts one before reading the table,
        // so row 1 is the first record.
        return new SQLCellTest(rowIndex, columnName, expectedValue, operator, varName);
    }

    /**
     * A creator method to help constructing array of SQL Query Test parameter. To be used together
     * with {@link #assertQuery(Integer, String, String, SQLCellTest[])} and
     * {@link #verifyQuery(Integer, String, String, SQLCellTest[])}.
     * 
     * @param tests
     *            Specify the array of SQLCellTests to be tested and validated.
     */
    public SQLCellTest[] cells(SQLCellTest... tests) {

        // Returns the same varargs array, with no copy; a null or empty call gives null or an
        // empty array.
        return tests;
    }

    @Override
    protected void commit(Integer recId, String transactionName, String alias)
            throws AbstractScriptException {

        // The step is created before the commit so its start time covers the commit itself.
        m_result = createNewStepResult(
                UtilitiesResources.getLocalizedMessage("ResultCommit", transactionName), recId);
        setActionType(m_result, DatabaseTestActionType.ENDTRANSACTION);
        try {
            internalCommit(transactionName, alias);
        } catch (SQLException e) {
            handleSQLException(e);
        } finally {
            // Download time, hit report and step end run in the finally block, so a failed commit
            // is still timed and reported.
            setDownloadTime(m_result);
            report(m_result);
            endStep(m_result);
        }
    }

    @Override
    public void connect(String alias) throws AbstractScriptException {

        // First check if connection is already established
        Connection conn = m_connections.get(alias);
        if (conn != null) {

            // It's unnecessary to create step-result here
            m_currentConn = conn;
            return;
        }

        StepResult stepResult = null;
        try {
            stepResult = createNewStepResult(
                    UtilitiesResources.getLocalizedMessage("ResultSQLConnect", alias), null);
            setActionType(stepResult, DatabaseTestActionType.CONNECT);
            super.connect(alias);
        } catch (AbstractScriptException e) {
            // If building the step itself threw, a step is created here so the error can still be
            // attached to a result.
            if (stepResult == null) {
                stepResult = createNewStepResult(
                        UtilitiesResources.getLocalizedMessage("ResultSQLConnect", alias), null);
            }
            if (stepResult != null) {
                stepResult.setError(e);
            }
            throw e;
        } finally {
            // stepResult is null when there is no virtual user, so timing and ending are skipped
            // in that case.
            if (stepResult != null) {
                setDownloadTime(stepResult);
                endStep(stepResult);
            }
        }
    }

    /**
     * Returns null when there is no virtual user; every caller that times, reports or ends the
     * step must accept a null step.
     */
    private StepResult createNewStepResult(String newStepName, Integer recid) {
        StepResult stepResult = null;
        if (m_vu != null) {
            stepResult = new StepResult(newStepName);
            stepResult.setStartTime(System.currentTimeMillis());
            stepResult.setBundleID("oracle.oats.scripting.modules.utilities.api");
            // Download time is measured from this point unless setDownloadStartTime resets it just
            // before the database call.
            stepResult.setDownloadStartTime(System.currentTimeMillis());
            stepResult.setRecId(recid);
            stepResult.setResultType(StepResult.ResultType.ResourceResult);

            // Attaches the new step under the virtual user's current step, if there is one, so it
            // shows as a child in the result tree.
            if (m_vu.stepResult != null) {
                m_vu.stepResult.addStep(stepResult);
            }
        }

        return stepResult;
    }

    /*
     * Step of 1. Create SQL Query sub-test result object. 2. Check the transformed actual value
     * against the given expected value with given operator. 3. Class AttachedData according to the
     * comparison result(TestReult). 4. Output SQL Query Test result. 5. If the TestResult does'nt
     * match, display unit test failed message.
     */
    private Result createSQLQueryTestResult(boolean match, String title, String errorSummary,
            long startTime, SQLCellTest cell, String returnValue, TestType testType, Result result)
            throws AbstractScriptException {

        // Requires m_vu and m_sqlQueryTestStepResult to be set; sqlQueryCheck sets the latter
        // before checking cells and clears it afterwards.
        StepResult subStep = new StepResult(title);
        subStep.setBundleID("oracle.oats.scripting.modules.utilities.api");
        subStep.setStartTime(startTime);
        subStep.setDataUsed(m_vu.databank.getDatabankDescription());

        // The databank description is read into the step and then reset, so the same data use is
        // not reported again on the next step.
        m_vu.databank.resetDatabankDescription();

        // Add the final result.
        try {
            m_sqlQueryTestStepResult.addStep(subStep);

            // DataUsed should also be set here to indicate which value is used here
            subStep.setDataUsed(m_vu.databank.getDatabankDescription());

            if (!match) {
                SQLServiceException ex = SQLServiceException
                        .createSQLQueryTestException(errorSummary);

                // The shared result is downgraded to WARN and given the error unless the handler
                // would ignore it; for verifications it is always downgraded.
                if (m_vu.checkException(ex) != ErrorRecoveryAction.Ignore
                        || testType == TestType.Verification) {
                    
                    result.setResultCode(ResultCode.WARN);
                    result.setError(ex);
                    result.setSummary(ex.getLocalizedMessage());
                }

                // Expected and actual values are attached only for a mismatch; a cell that matches
                // leaves the result's attached data unchanged.
                AttachedData data = new AttachedData();
                if (cell != null) {
                    data.set("result.expected", cell.getValue());
                }
                data.set("result.actual", returnValue);
                result.setAttachedData(data);

                // Assertions route the mismatch through the virtual user's exception handling,
                // which may stop the script; verifications only add a warning to the sub-step.
                if (testType == TestType.Assertion) {
                    m_vu.handleException(ex);
                } else {
                    subStep.addWarning(ex.getMessage());
                }
            }
        } finally {
            // The sub-step gets a finish time even when exception handling throws.
            subStep.setFinishTime(System.currentTimeMillis());
        }

        return result;
    }

    /*
     * Create a StepResult for sub-step, such as execute parameterized sql, conversions, log value
     * used...etc.
     * 
     * @param stepName The step name.
     */
    private StepResult createSubStepResult(String stepName, DatabaseTestActionType actionType) {

        // Start and finish time are the same, so this sub-step always shows zero duration.
        StepResult paramStmtStep = new StepResult(stepName);

        paramStmtStep.setStartTime(System.currentTimeMillis());
        paramStmtStep.setFinishTime(paramStmtStep.getStartTime());
        paramStmtStep.setResultType(StepResult.ResultType.ResourceResult);
        paramStmtStep.setBundleID("oracle.oats.scripting.modules.utilities.api");
        setActionType(paramStmtStep, actionType);

        return paramStmtStep;
    }

    @Override
    public void define(String alias, String driver, String url, String username, String password)
            throws AbstractScriptException {

        // The step exists before super.define runs, so its timing covers the definition.
        m_result = createNewStepResult(
                UtilitiesResources.getLocalizedMessage("ResultDatabaseAlias", alias), null);
        super.define(alias, driver, url, username, password);
        // Action type is set after define, which replaces any attached data already on the step.
        setActionType(m_result, DatabaseTestActionType.DEFINEDB);

        endStep(m_result);
    }

    @Override
    public void disconnect(String alias) throws AbstractScriptException {

        m_result = createNewStepResult(
                UtilitiesResources.getLocalizedMessage("ResultSQLDisconnect", alias), null);
        setActionType(m_result, DatabaseTestActionType.DISCONNECT);

        try {
            super.disconnect(alias);
        } finally {
            setDownloadTime(m_result);
            endStep(m_result);
        }
    }

    private void endStep(StepResult stepResult) throws AbstractScriptException {

        if (m_vu != null) {
            // The databank values used so far are put on this step and then reset, so each value
            // is reported once.
            stepResult.setDataUsed(m_vu.databank.getDatabankDescription());

            m_vu.databank.resetDatabankDescription();
            m_vu.endStep(stepResult);
        }
    }

    @Override
    protected SimpleDateFormat getDateTimeFormat() {
        // A new formatter is built on every call from the current settings, so a changed date
        // format setting is used at once. This needs a virtual user.
        return new SimpleDateFormat(m_vu.settings.getDateFormat());
    }

    @Override
    protected void handleException(AbstractScriptException ex) throws AbstractScriptException {
        // Without a virtual user no handler exists, so the exception is thrown to the caller.
        if (m_vu != null) {
            m_vu.handleException(ex);
        } else {
            throw ex;
        }
    }

    @Override
    protected List<Object> internalCallProcedure(Integer recid, String alias, String sql,
            List<Object> params) throws AbstractScriptException {
        StepResult stepResult = createNewStepResult(
                UtilitiesResources.getLocalizedMessage("ResultSQLCallProcedure", alias, sql), recid);
        setActionType(stepResult, DatabaseTestActionType.EXECUTE);

        List<Object> rt = null;
        try {
            // The download start is reset right before the database call, so download time
            // excludes the time spent building the step.
            setDownloadStartTime(stepResult);
            rt = super.internalCallProcedure(recid, alias, sql, params);
        } finally {
            setDownloadTime(stepResult);
            report(stepResult);
            endStep(stepResult);
        }
        return rt;
    }

    @Override
    protected boolean internalExecute(Integer recid, String alias, String sql, List<Object> params)
            throws AbstractScriptException {
        m_result = createNewStepResult(
                UtilitiesResources.getLocalizedMessage("ResultSQLExecute", alias, sql), recid);

        setActionType(m_result, DatabaseTestActionType.EXECUTE);
        // Download time covers only the super.internalExecute call and the reporting that follows.
        setDownloadStartTime(m_result);
        boolean rt;
        try {
            rt = super.internalExecute(recid, alias, sql, params);
        } finally {
            setDownloadTime(m_result);
            report(m_result);
            endStep(m_result);
        }
        return rt;
    }

    @Override
    protected int internalExecuteUpdate(Integer recid, String alias, String sql, List<Object> params)
            throws AbstractScriptException {
        m_result = createNewStepResult(
                UtilitiesResources.getLocalizedMessage("ResultSQLExecuteUpdate", alias, sql), recid);
        setActionType(m_result, DatabaseTestActionType.EXECUTE);
        setDownloadStartTime(m_result);
        int rt;
        try {
            rt = super.internalExecuteUpdate(recid, alias, sql, params);
        } finally {
            setDownloadTime(m_result);
            // Reporting and ending are skipped when there is no virtual user, because the step is
            // then null.
            if (m_result != null) {
                report(m_result);
                endStep(m_result);
            }
        }
        return rt;
    }

    @Override
    protected ResultSet internalQuery(Integer recid, String alias, String sql, List<Object> params)
            throws AbstractScriptException {
        // m_result is replaced by the query step, so later sub-steps such as the parameterized
        // statement are attached under this query.
        m_result = createNewStepResult(
                UtilitiesResources.getLocalizedMessage("ResultSQLQuery", alias, sql), recid);
        setActionType(m_result, DatabaseTestActionType.QUERY);
        setDownloadStartTime(m_result);
        ResultSet rs = null;
        try {
            // The returned ResultSet comes straight from the base class; this method only adds the
            // result step and timing.
            rs = super.internalQuery(recid, alias, sql, params);
        } finally {
            setDownloadTime(m_result);
            if (m_result != null) {
                report(m_result);
                endStep(m_result);
            }
        }
        return rs;
    }

    private void logVUDisplay(StepResult stepResult) {

        // Counters exist only when a virtual user was given to the constructor.
        if (m_SQLCounters != null) {
            m_SQLCounters.logVUDisplayRecords(stepResult);
        }
    }

    /**
     * Create a new instance of SQLParameter
     * 
     * @param obj
     *            Data object, e.g. String, Integer etc.
     * @param type
     *            Type of the parameter
     * @see SQLParameterType
     */
    public static SQLParameter parameter(Object obj, SQLParameterType type) {
        // Static factory; it does not depend on a virtual user.
        return new SQLParameter(obj, type);
    }

    private void report(StepResult stepResult) {

        // Hit reports are recorded only when counters exist, that is when a virtual user was
        // given.
        if (m_SQLCounters != null) {
            m_SQLCounters.endHitReport(stepResult);
        }
    }

    @Override
    protected void rollback(Integer recId, String transactionName, String alias)
            throws AbstractScriptException {

        m_result = createNewStepResult(
                UtilitiesResources.getLocalizedMessage("ResultRollback", transactionName), recId);
        setActionType(m_result, DatabaseTestActionType.ENDTRANSACTION);
        try {
            // The rollback is handed to the base class directly; unlike commit, a SQLException is
            // not handled here.
            super.rollback(recId, transactionName, alias);
        } finally {
            setDownloadTime(m_result);
            report(m_result);
            endStep(m_result);
        }
    }

    /**
     * Requires a virtual user. Adds a TestResult step comparing the expected count with
     * getActualRowCount, and stores the result as the virtual user's last result.
     */
    private Result rowCountValidation(int iExpectedRowCount, TestType testType)
            throws AbstractScriptException {

        long statTimestamp = System.currentTimeMillis();
        StepResult stepResult = new StepResult(
                "Row Count Validation:" + Integer.toString(iExpectedRowCount));
        stepResult.setBundleID("oracle.oats.scripting.modules.utilities.api");
        stepResult.setResultType(StepResult.ResultType.TestResult);
        stepResult.setStartTime(statTimestamp);
        stepResult.setDownloadStartTime(statTimestamp);
        // The databank description is captured and reset before the check, so this step records
        // the data used up to this point.
        stepResult.setDataUsed(m_vu.databank.getDatabankDescription());
        m_vu.databank.resetDatabankDescription();
        if (m_vu.stepResult != null) {
            m_vu.stepResult.addStep(stepResult);
        }

        AttachedData data = new AttachedData();
        data.set("result.expected", iExpectedRowCount);

        Result result = new Result();
        result.setResultCode(ResultCode.PASS);
        result.setSummary("SQLService.RowCountValidation");
        result.setAttachedData(data);

        SQLValidationException e = null;
        try {
            int iActualRowCount = getActualRowCount();
            // The actual count is attached before the comparison, so it is reported on both pass
            // and mismatch.
            data.set("result.actual", iActualRowCount);

            stepResult.setFinishTime(System.currentTimeMillis());
            setDownloadTime(stepResult);

            if (iActualRowCount != iExpectedRowCount) {
                e = new SQLValidationException(
                        UtilitiesResources.getLocalizedMessage("SQL_VALIDATION_ROWCOUNT",
                                iExpectedRowCount, iActualRowCount));
            }
        } catch (Exception ex) {
            // Any failure while reading the count becomes a validation error, so it follows the
            // same assertion and verification handling as a mismatch.
            e = new SQLValidationException("Error:" + ex.getLocalizedMessage());
        }
        report(stepResult);

        if (e != null) {

            // The error and summary go on the result only when the handler would not ignore the
            // error; an ignored error leaves the summary as it was.
            if (m_vu.checkException(e) != ErrorRecoveryAction.Ignore) {
                result.setError(e);
                result.setSummary(e.getLocalizedMessage());
            }

            if (TestType.Assertion.equals(testType)) {
                // For assertions the code is FAIL while handleException runs, then set to WARN if
                // the error is not ignored or PASS if it is ignored.
                result.setResultCode(ResultCode.FAIL);

                m_vu.handleException(e);

                if (m_vu.checkException(e) != ErrorRecoveryAction.Ignore) {
                    result.setResultCode(ResultCode.WARN);
                } else {
                    result.setResultCode(ResultCode.PASS);
                }
            } else { // Verification. Just handle the warning.
                // Verifications never fail: a mismatch gives WARN and is only reported as a
                // warning.
                result.setResultCode(ResultCode.WARN);
                m_vu.handleWarning(e);
            }
        }

        // The step is ended after all exception handling, so it includes any outcome that handling
        // records.
        m_vu.endStep(stepResult);

        // The result is rebuilt so its duration runs from the start of the validation to this
        // point.
        result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
                System.currentTimeMillis() - statTimestamp, result.getError(),
                result.getAttachedData(), result.getSummary());
        m_vu.setLastResult(result);
        return result;
    }

    /**
     * Set the current VUser.
     * 
     * @param vu
     *            VUser instance for logging.
     */
    public void setCurrentVUser(IteratingVUser vu) {
        // Replaces the virtual user but not the counters, which stay bound to the user given to
        // the constructor.
        m_vu = vu;
    }

    @Override
    protected void setVariablesValue(String strParam, Object outObject)
            throws SegmentParserException {
        // Convert placeholder, e.g. {column}, to variables.
        try {
            String varName = null;
            // The placeholder is parsed to get a variable name: either a single variable segment,
            // or a list whose first element is a variable segment.
            Segment seg = SegmentParserHelper.getInstance().parse(strParam);
            if (seg instanceof Segment && seg instanceof VariableSegment) {
                varName = ((VariableSegment) seg).getVariableName();
            } else if (seg instanceof SegmentList
                    && ((SegmentList) seg).get(0) instanceof VariableSegment) {
                varName = ((VariableSegment) ((SegmentList) seg).get(0)).getVariableName();
            }

            // If neither form matched, varName is still null when the value is stored.
            m_vu.variables.setAsObject(varName, outObject);
        } catch (SegmentParserException e) {

            // throw the exception back to indicate the operation
            // was not successful
            throw e;

        }
    }

    private Result sqlQueryCheck(Integer recId, String testName, String subQuery,
            SQLCellTest[] tests, TestType testType) throws AbstractScriptException {

        long statTimestamp = System.currentTimeMillis();
        // Held in a field because createSQLQueryTestResult adds each cell's sub-step under it.
        m_sqlQueryTestStepResult = new StepResult(
                UtilitiesResources.getLocalizedMessage("SQLQueryTestResult", testName));
        m_sqlQueryTestStepResult.setBundleID("oracle.oats.scripting.modules.utilities.api");
        m_sqlQueryTestStepResult.setResultType(StepResult.ResultType.TestResult);
        m_sqlQueryTestStepResult.setStartTime(statTimestamp);
        if (m_vu.stepResult != null) {
            m_vu.stepResult.addStep(m_sqlQueryTestStepResult);
        }

        AttachedData data = new AttachedData();

        Result result = new Result();
        // The result starts as PASS, and each failing cell may downgrade it through
        // createSQLQueryTestResult.
        result.setResultCode(ResultCode.PASS);
        result.setSummary("SQLService.SQLQueryTest");
        result.setAttachedData(data);

        SQLServiceException e = null;
        try {
            // Check each requested cell against the last query result.
            result = sqlQueryCheckCells(m_sqlQueryTestStepResult, recId, subQuery, tests, testType,
                    result);

            m_sqlQueryTestStepResult.setFinishTime(System.currentTimeMillis());
        } catch (Exception ex) {
            m_sqlQueryTestStepResult.setFinishTime(System.currentTimeMillis());
            e = SQLServiceException.createSQLQueryTestException("Error:" + ex.getLocalizedMessage());
            result.setResultCode(ResultCode.WARN);
            result.setError(e);
            result.setSummary(e.getLocalizedMessage());
            if (testType == TestType.Assertion) {
                m_vu.handleException(e);
            }
        }

        m_vu.endStep(m_sqlQueryTestStepResult);

        result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
                System.currentTimeMillis() - statTimestamp, result.getError(),
                result.getAttachedData(), result.getSummary());
        m_vu.setLastResult(result);
        // Cleared so that a later call to createSQLQueryTestResult outside a query check cannot
        // add steps to a finished test.
        m_sqlQueryTestStepResult = null;
        return result;
    }

    @SuppressWarnings("unused")
    private Result sqlQueryCheckCells(StepResult stepResult, Integer recId, String subQuery,
            SQLCellTest[] tests, TestType testType, Result result)
            throws AbstractScriptException {

        AttachedData data = new AttachedData();
        long queryTestStartTime = System.currentTimeMillis();
        try {
            // Cell tests need a previous query; with no result set and at least one test this
            // fails. With no tests, an empty check passes.
            if ((m_lastResultSet == null) && (tests != null) && (tests.length > 0)) {
                throw SQLServiceException
                        .createSQLQueryTestException(UtilitiesResources.getLocalizedMessage("SQLQueryTestNoQueryResult"));
            }

            SQLQueryTestTable table = null;
            try {
                if (m_lastResultSet != null) {

                    // The cursor is moved back before the first row because earlier reads may have
                    // moved it, and the table is built from every row.
                    m_lastResultSet.beforeFirst();
                    table = new SQLQueryTestTable(createTable(m_lastResultSet, true));

                    // Only a null subQuery skips the sub-query step; any other value, including an
                    // empty string, is passed to applySubQuery.
                    if (subQuery != null) {
                        SubQueryUtility subQueryUtil = new SubQueryUtility();
                        subQueryUtil.connect();
                        try {
                            table = subQueryUtil.applySubQuery(table, subQuery, this);
                        } finally {
                            subQueryUtil.disConnect();
                        }
                    }
                }

            } catch (SQLException e) {
                setDownloadTime(stepResult);
                handleSQLException(e);
            }

            for (SQLCellTest cell : tests) {
                boolean match = false;
                // Cells that fail validation (no columns, no column name, or out of range) are
                // reported as mismatches and skipped, so the table is only read for cells in
                // range.
                if (!sqlQueryCheckCellValidate(cell, result, testType, table)) {
                    continue;
                }

                long cellStartTime = System.currentTimeMillis();

                int columnIndex = table.getColumnIndex(cell.getColumnName());
                // Row numbers are 1-based and converted here: with row 2, getRow(1) is read.
                String actualValue = table.getRow(cell.getRow() - 1).getAll()[columnIndex];

                try {
                    // NullEqual passes only when the actual value is SQL NULL. Every other
                    // operator compares against the transformed expected value and end value,
                    // using the current date pattern for date comparisons.
                    if (cell.getSQLOperator() != SQLTestOperator.NullEqual) {
                        match = BasicVerificationUtility.verify(actualValue,
                                transform(cell.getValue()), transform(cell.getEndValue()),
                                cell.getOperator(), getDateTimeFormat().toPattern());
                    } else {
                        match = (actualValue == null);
                    }
                } catch (Exception e) {
                    // If the comparison throws, the error is logged and match stays false, so the
                    // cell counts as a mismatch.
                    m_vu.logger.error(e.getMessage(), e);
                }

                final String varName = cell.getVarName();
                // The actual value is saved to the named variable whether or not the cell matched.
                if (varName != null) {
                    m_vu.variables.set(varName, actualValue);
                }

                result = createSQLQueryTestResult(match,
                        transform(cell.getResultString(actualValue, cell.getValue(),
                                cell.getEndValue())),
                        UtilitiesResources.getLocalizedMessage("SQLQueryTestDoesntMatch"),
                        cellStartTime, cell, actualValue, testType, result);
            }

            result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
                    System.currentTimeMillis() - queryTestStartTime, result.getError(),
                    result.getAttachedData(), result.getSummary());
            m_vu.setLastResult(result);
        } catch (AbstractScriptException e) {
            // Any script exception in the checks is turned into a last result: FAIL for
            // assertions, WARN for verifications. It is then given to the handler.
            IResult.ResultCode code = IResult.ResultCode.WARN;
            // Assertions fail, verifications only warn
            if (testType == TestType.Assertion)
                code = IResult.ResultCode.FAIL;

            result = ResultCodeUtil.buildBasicResult(code,
                    System.currentTimeMillis() - queryTestStartTime, e, data,
                    e.getLocalizedMessage());
            m_vu.setLastResult(result);

            m_vu.handleException(e);
        }

        return result;
    }

    private boolean sqlQueryCheckCellValidate(SQLCellTest cell, Result result, TestType testType,
            SQLQueryTestTable table) throws AbstractScriptException {

        // Converts the 1-based row to a 0-based index; getColumnIndex may return a negative index,
        // which the range check below rejects.
        int row = cell.getRow() - 1;
        int column = table.getColumnIndex(cell.getColumnName());

        long cellStartTime = System.currentTimeMillis();

        String[] tableColumns = table.getColumnNames();
        String cellColumn = cell.getColumnName();

        // The checks run in order: no columns in the table, then no column name, then row or
        // column out of range. Each reports a mismatch and returns false.
        if ((tableColumns == null) || (tableColumns.length == 0)) {
            result = createSQLQueryTestResult(false,
                    transform(cell.getResultString("", cell.getValue(), cell.getEndValue())),
                    UtilitiesResources.getLocalizedMessage("SQLQueryTestColumnNameNotFound"),
                    cellStartTime, cell, "", testType, result);

            return false;
        }

        if ((cellColumn == null) || (cellColumn.length() == 0)) {
            result = createSQLQueryTestResult(false,
                    transform(cell.getResultString("", cell.getValue(), cell.getEndValue())),
                    UtilitiesResources.getLocalizedMessage("SQLQueryTestColumnNameNotSpecified"),
                    cellStartTime, cell, "", testType, result);

            return false;
        }

        if (!(row >= 0 && column >= 0 && row < table.getRowCount()
                && column < table.getColumnCount())) {
            result = createSQLQueryTestResult(false,
                    transform(cell.getResultString("", cell.getValue(), cell.getEndValue())),
                    UtilitiesResources.getLocalizedMessage("SQLQueryTestCellNotFound"),
                    cellStartTime, cell, "", testType, result);

            return false;
        }

        return true;
    }

    /**
     * Download time is the time from the download start to now, for example 1500 − 1200 = 300 ms.
     * A null step, meaning no virtual user, is ignored.
     */
    private void setDownloadTime(StepResult stepResult) {
        if (stepResult != null) {
            long downloadTime = System.currentTimeMillis() - stepResult.getDownloadStartTime();
            stepResult.setDownloadTime(downloadTime);
        }
    }

    private void setDownloadStartTime(StepResult stepResult) {
        if (stepResult != null) {
            long downloadStartTime = System.currentTimeMillis();
            stepResult.setDownloadStartTime(downloadStartTime);
        }
    }

    private void setActionType(StepResult result, DatabaseTestActionType action) {
        if (result == null)
            return;
        // The attached data is replaced by a "dbmodule" entry holding only the action type, and
        // any earlier attached data is dropped.
        INameValueData attdata = new NameValueData("dbmodule");
        attdata.put("ActionType", action.toString());
        result.setAttachedData((IAttachedData) attdata);
    }

    @Override
    protected String transform(String s) throws AbstractScriptException {
        // null passes through unchanged, so an empty end value stays null for the comparison.
        if (s == null)
            return null;
        if (m_vu == null)
            return s; // e.g. VUser not available in Java/Script
        // Transform Data
        try {
            // Variables and databank values are substituted using the virtual user's
            // recorded-value and databank settings.
            return Transforms.transform(s, m_vu.variables, m_vu.settings.getUseRecordedValue(),
                    m_vu.settings.getIsUsingDatabank());
        } catch (AbstractScriptException e) {
            // After a transform error is handled, the original string is returned untransformed.
            m_vu.handleException(e);
        }
        return s;
    }

    /**
     * Verify that the number of records from last result equals the expected count.
     * 
     * @param iExpectedRowCount
     *            Expected record count
     * @throws AbstractScriptException
     */
    public void verifyRowCount(int iExpectedRowCount) throws AbstractScriptException {

        long startTime = System.currentTimeMillis();
        // Verification only warns on a mismatch; the result is then rebuilt with this method's
        // elapsed time.
        Result result = rowCountValidation(iExpectedRowCount, TestType.Verification);
        result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
                System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(),
                result.getSummary());
        m_vu.setLastResult(result);
    }

    /**
     * Verify that the specified cells from last query are same as the designated values.
     * 
     * @param recId
     *            The record ID of script block if SQLQueryCheck is embedded within a Java block.
     *            Otherwise, null.
     * @param testName
     *            The name of test to display in result.
     * @param subQuery
     *            The SubQuery to operate with. An empty string "" or null can be specified to denote
     *            no SubQuery.
     * @param tests
     *            Array of tests created by #cell method.
     * @throws AbstractScriptException
     */
    public void verifyQuery(Integer recId, String testName, String subQuery, SQLCellTest[] tests)
            throws AbstractScriptException {

        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        Result result = null;
        try {
            // Even as a verification, a script exception thrown from the check is recorded as FAIL
            // and then thrown again.
            result = sqlQueryCheck(recId, testName, subQuery, tests, TestType.Verification);
        } catch (AbstractScriptException e) {
            data.set("result.actual", "Unknown.");
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
                    System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            m_vu.setLastResult(result);
            throw e;
        }
        result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
                System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(),
                result.getSummary());
        m_vu.setLastResult(result);
    }

    /**
     * Load a big chunk of data, normally from binary file, to be saved in LOB object.
     * 
     * @param filePath
     *            The file path of partner file.
     * @param type
     *            The LOB type to determine the format of the content.
     * @param charsetname
     *            The charset of text-based data. Not in use if it's BLOB.
     * @return A LOB object to be used in SQL statement.
     * @throws AbstractScriptException
     */
    public Object loadLOB(String filePath, LOBType type, String charsetname)
            throws AbstractScriptException {

        File file = new File(filePath);
        // Fails early when the file does not exist, before the overload that reads the LOB.
        if (!file.exists()) {
            throw SQLServiceException.createLoadLOBFileNotFoundException(filePath);
        }

        return loadLOB(file, type, charsetname);
    }

    /**
     * Load a saved data locally instead of using the absolute path where the content was retrieved
     * previously.
     * 
     * @param lobVariableName
     *            The name of LOB variable.
     * @return A LOB object associated with variable, if variable is with valid content pointer.
     * @throws AbstractScriptException
     */
    public Object loadLOB(String lobVariableName) throws AbstractScriptException {

        // Only LOCAL-scope variables holding a LOBResourceFile are accepted; any other value or a
        // missing variable causes the LOB-variable-not-found exception.
        Object obj = m_vu.getVariables().getAsObject(lobVariableName, Scope.LOCAL);
        if (obj instanceof LOBResourceFile) {
            LOBResourceFile lrf = (LOBResourceFile) obj;

            File file = lrf.getSavedFile();
            // The file saved when the LOB was read must still exist to be loaded again.
            if (!file.exists()) {
                throw SQLServiceException.createLoadLOBException(lrf.getSavedFile()
                        .getAbsolutePath());
            }
            return loadLOB(file, lrf.getType(), lrf.getCharset());
        }

        throw SQLServiceException.createLOBExceptionLOBVariablesNotExist(lobVariableName);
    }

    /**
     * Load a big chunk of data, normally from binary file, to be saved in LOB object.
     * 
     * @param repository
     *            Value is one of "HTML", "RESOURCES" or "DATABANK" or a folder name.
     * @param pathRelToRepository
     *            The relative path based on the repository. If pathRelToRepository starts with
     *            &quot;../&quot;, the real-relative path is based on Asset folder.
     * @param type
     *            The LOB type to determine the format of the content.
     * @param charsetname
     *            The charset of text-based data. It's not in use if the LOBType is BLOB.
     * @return A LOB object to be used in SQL statement.
     * @throws AbstractScriptException
     */
    public Object loadLOB(String repository, String pathRelToRepository, LOBType type,
            String charsetname) throws AbstractScriptException {

        try {
            // A null argument becomes a NullPointerException, which the catch below turns into a
            // load-LOB exception.
            if (repository == null || pathRelToRepository == null) {
                throw new NullPointerException();
            }

            // Both parts may contain variable or databank references, so they are transformed
            // before the file is located.
            repository = transform(repository);
            pathRelToRepository = transform(pathRelToRepository);
            File dataFile = ExternalFile.get(m_vu, repository, pathRelToRepository);
            // When ExternalFile finds no file, null is returned and no exception is thrown.
            if (dataFile == null) {
                return null;
            }

            return loadLOB(dataFile, type, charsetname);

        } catch (Exception e) {
            // Script exceptions pass through unchanged, I/O errors become a generic SQL exception,
            // and anything else becomes a load-LOB exception carrying its message.
            if (e instanceof AbstractScriptException) {
                throw (AbstractScriptException) e;
            } else if (e instanceof IOException) {
                throw SQLServiceException.createGenericSQLException(e);
            } else {
                throw SQLServiceException.createLoadLOBException(e.getMessage());
            }
        }
    }

    /**
     * Retrieve the content of an LOB type variable.
     * 
     * @param lobVariableName
     * @return The content held by the LOB variable.
     * @throws AbstractScriptException
     */
    public Object getLOBContent(String lobVariableName) throws AbstractScriptException {
        // Only a LOBResourceFile stored in LOCAL scope can be read; anything else causes the
        // LOB-variable-not-found exception.
        Object obj = m_vu.getVariables().getAsObject(lobVariableName, Scope.LOCAL);
        if (obj instanceof LOBResourceFile) {
            LOBResourceFile lrf = (LOBResourceFile) obj;
            return lrf.retrieveData();
        }

        throw SQLServiceException.createLOBExceptionLOBVariablesNotExist(lobVariableName);
    }

    /**
     * Update the content of an LOB type variable.
     * 
     * @param lobVariableName
     * @param newContent
     * @throws AbstractScriptException
     */
    public void updateLOB(String lobVariableName, Object newContent)
            throws AbstractScriptException {
        Object obj = m_vu.getVariables().getAsObject(lobVariableName, Scope.LOCAL);
        if (obj instanceof LOBResourceFile) {
            LOBResourceFile lrf = (LOBResourceFile) obj;
            // The content is updated through the stored LOBResourceFile; the variable keeps
            // pointing to the same object.
            lrf.updateData(newContent);
            return;
        }

        throw SQLServiceException.createLOBExceptionLOBVariablesNotExist(lobVariableName);
    }

    /**
     * A creator method for helping to construct the Key Map argument to be used to declare a VALUE
     * PATH expression with ONLY ONE record/row.
     * 
     * @param keys
     *            An array of String objects that contain some key names and their associated
     *            values.
     * @return An array of String objects which contain the key names and their associated values.
     */
    public String[] keys(String... keys) {
        // Returns the same varargs array, with no copy.
        return keys;
    }

    @Override
    protected Object readLOB(ResultSet rs, int columnIndex) throws SQLServiceException,
            SQLException {

        Object obj = null;

        // Create a separated folder under TEMP folder using script package
        // name.
        File cacheFolder = OatsTempFolder.getFolder();
        if (cacheFolder != null) {
            // LOB files go in a subfolder named after the script, under the temporary folder.
            File lobResourceFileFolder = new File(cacheFolder.getAbsoluteFile() + File.separator
                    + m_vu.getScript().getScriptPackage().getScriptName());
            // Get column metadata via its index
            int type = rs.getMetaData().getColumnType(columnIndex);
            // Only BLOB, CLOB and NCLOB columns are handled; other types return null so the caller
            // reads them another way.
            switch (type) {

            case Types.BLOB: {
                obj = rs.getBlob(columnIndex);
                // A SQL NULL LOB returns null and no file or variable is created.
                if (obj == null) {
                    return null;
                }
                Blob bl = (Blob) obj;
                LOBResourceFile lr = LOBResourceFile.createLOBResource(lobResourceFileFolder, bl,
                        rs, columnIndex);

                // Save the LOBResourceFile object into variables. So the
                // file saved can
                // be referenced during replay by associated variable name.
                m_vu.getVariables().setAsObject(lr.getVariablesName(), lr, Scope.LOCAL);
                // The returning value is the variable name, not the
                // content.
                obj = lr.getVariablesName();
            }
                break;

            case Types.CLOB: {
                obj = rs.getClob(columnIndex);
                if (obj == null) {
                    return null;
                }

                Clob cl = (Clob) obj;
                LOBResourceFile lr = LOBResourceFile.createLOBResource(lobResourceFileFolder, cl,
                        rs, columnIndex);

                // Save the LOBResourceFile object into variables. So the
                // file saved can
                // be referenced during replay by associated variable name.
                m_vu.getVariables().setAsObject(lr.getVariablesName(), lr, Scope.LOCAL);
                // The returning value is the variable name, not the
                // content.
                obj = lr.getVariablesName();
            }
                break;

            case Types.NCLOB: {
                obj = rs.getNClob(columnIndex);
                if (obj == null) {
                    return null;
                }

                NClob ncl = (NClob) obj;
                LOBResourceFile lr = LOBResourceFile.createLOBResource(lobResourceFileFolder, ncl,
                        rs, columnIndex);

                // Save the LOBResourceFile object into variables. So the
                // file saved can
                // be referenced during replay by associated variable name.
                m_vu.getVariables().setAsObject(lr.getVariablesName(), lr, Scope.LOCAL);
                // The returning value is the variable name, not the
                // content.
                obj = lr.getVariablesName();
            }
                break;

            // Columns of other types leave obj null.
            default:
                // NOP
                break;
            }
        }

        return obj;
    }
}
