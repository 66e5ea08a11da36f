package oracle.oats.scripting.modules.siebelFT.api.cas;

import java.util.ArrayList;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult.ResultCode;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.OverrideDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.ObjectTestException;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.TableTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.IObjectTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestResult;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestVUDisplayCreator;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.StepResultCreatorHandler;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;
import oracle.oats.scripting.modules.siebelFT.api.bundles.SiebelFTResources;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.exceptions.SiebelFTException;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging.SMCASResult;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging.SMInvokeMethod;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging.SiebelMessage;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.paths.ODSPath;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.paths.ODSUtil;

/**
 * This class represents the base class for all Siebel CAS Elements test objects.
 */
public abstract class AbstractSiebelFTElement extends AbstractFunctionalTestObject implements IObjectTest {

    /** Name of attribute "RepositoryName" */
    protected static final String PROP_RepositoryName = "RepositoryName";

    /** Name of attribute "UIName" */
    protected static final String PROP_UIName = "UIName";

    /** Name of attribute "ClassName" */
    protected static final String PROP_ClassName = "ClassName";

    /** Name of Method "GetProperty" */
    protected static final String ACTION_GetProperty = "GetProperty";

    /** Parent module of the element. */
    private final SiebelFTService m_service;

    /** Virtual User running the script. */
    private final IteratingVUser m_vu;

    private final String m_path;
    private final TestObject m_testObject;
    private final int m_recid;

    /**
     * Constructor.
     * 
     * @param service {@link SiebelFTService} instance.
     * @param recid id returned when recording this element.
     * @param path path to the CAS element.
     */
    protected AbstractSiebelFTElement(SiebelFTService service, int recid, String path) {
        // The super class is given no element and only the recorded id. The test object it needs
        // is built from the concrete class's simple name and the path, then set below.
        super(null, recid);

        m_service = service;
        m_recid = recid;
        m_path = path;
        m_testObject = ODSUtil.createTestObject(this.getClass().getSimpleName(), path);

        setTestObject(m_testObject);

        m_vu = service.getVU();

        // Registers the result handlers that turn action results into step results and VU display
        // output. Both are tied to the VU taken from the service.
        addResultHandler(new StepResultCreatorHandler(m_vu));
        addResultHandler(new FunctionalTestVUDisplayCreator(m_vu));
    }

    /**
     * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.IObjectTest#verifyAttribute(java.lang.String,
     *      java.lang.String, java.lang.String,
     *      oracle.oats.scripting.modules.functionalTest.api.TestOperator)
     */
    @Override
    public void verifyAttribute(String testName, String property, String value, TestOperator operator) throws AbstractScriptException {
        // When user-defined tests are turned off, the check is skipped entirely and the last
        // result is left unchanged. The same holds for the other verify and assert methods.
        if (this.getVUser().settings.isExecuteUserDefinedTests()) {
            PropertyTest tests[] = { new PropertyTest(property, value, operator) };

            Result result = verify(testName, tests, TestType.Verification);

            this.getVUser().setLastResult(result);
        }
    }

    protected IteratingVUser getVUser() {
        return m_vu;
    }

    /**
     * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.IObjectTest#assertAttribute(java.lang.String,
     *      java.lang.String, java.lang.String,
     *      oracle.oats.scripting.modules.functionalTest.api.TestOperator)
     */
    @Override
    public void assertAttribute(String testName, String property, String value, TestOperator operator) throws AbstractScriptException {

        if (this.getVUser().settings.isExecuteUserDefinedTests()) {
            PropertyTest tests[] = { new PropertyTest(property, value, operator) };

            Result result = verify(testName, tests, TestType.Assertion);

            this.getVUser().setLastResult(result);
        }
    }

    /**
     * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.IObjectTest#verifyAttributes(java.lang.String,
     *      oracle.oats.scripting.modules.functionalTest.api.PropertyTest[])
     */
    @Override
    public void verifyAttributes(String testName, PropertyTest[] tests) throws AbstractScriptException {
        if (this.getVUser().settings.isExecuteUserDefinedTests()) {
            Result result = verify(testName, tests, TestType.Verification);

            this.getVUser().setLastResult(result);
        }
    }

    /**
     * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.IObjectTest#assertAttributes(java.lang.String,
     *      oracle.oats.scripting.modules.functionalTest.api.PropertyTest[])
     */
    @Override
    public void assertAttributes(String testName, PropertyTest[] tests) throws AbstractScriptException {
        if (this.getVUser().settings.isExecuteUserDefinedTests()) {
            Result result = verify(testName, tests, TestType.Assertion);

            this.getVUser().setLastResult(result);
        }
    }

    /**
     * Returns the value of the given attribute of this element.
     * 
     * @param property name of the attribute.
     * @return value of the attribute.
     */
    @Override
    public String getAttribute(String property) throws AbstractScriptException {
        String value = getProperty(property);

        return value;
    }

    /**
     * @see oracle.oats.scripting.modules.functionalTest.api.internal.elements.IObjectTest#storeAttribute(java.
     *      lang.String, java.lang.String)
     */
    @Override
    public void storeAttribute(String varName, String property) throws AbstractScriptException {

        long startTime = System.currentTimeMillis();
        Result result = null;
        AttachedData data = new AttachedData();

        try {
            String value = getProperty(property);

            this.getVUser().variables.set(varName, value);

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "storeAttribute");
        }
        catch (AbstractScriptException e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());

            this.getVUser().setLastResult(result);
            throw e;
        }

        this.getVUser().setLastResult(result);
    }

    protected String transform(String s) throws AbstractScriptException {
        return m_service.transform(s);
    }

    /**
     * Each test fetches its property live through GetProperty. Expected values pass through
     * transform, so databank and variable references are resolved first. A mismatch lowers the
     * result to WARN and, for an assertion, calls onActionFail.
     */
    private Result verify(String testName, PropertyTest[] tests, TestType testType) throws AbstractScriptException {
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        AttachedData errData = new AttachedData();
        Result vResult = new Result();
        vResult.setResultCode(ResultCode.PASS);
        vResult.setSummary("SiebelFT.Verify");
        vResult.setAttachedData(data);

        onStartAction(getLocalizedMessage("text.verify.startaction", testName));
        getCurrentResultStep().setResultType(StepResult.ResultType.TestResult);

        for (PropertyTest test : tests) {
            try {
                CASResult result = invokeCASMethod(ACTION_GetProperty, test.getProperty());
                String playbackValue = result.getResultString();

                String testValue = transform(test.getValue());
                String testEndValue = transform(test.getEndValue());

                // These keys are overwritten on every iteration, so after the loop they hold only
                // the last test's values.
                vResult.getAttachedData().set("result.expected", testValue);
                vResult.getAttachedData().set("result.actual", playbackValue);

                StepResult subStep = new StepResult(test.getResultString(playbackValue, testValue, testEndValue));
                subStep.setResultType(StepResult.ResultType.SubTestResult);
                subStep.setBundleID(this.getBundleID());
                getCurrentResultStep().addStep(subStep);
                subStep.setDataUsed(getVUser().databank.getDatabankDescription());
                getVUser().databank.resetDatabankDescription();

                boolean rc = false;

                // Do verify
                try {
                    rc = VerificationUtility.verify(playbackValue, testValue, testEndValue, test.getOperator());
                }
                catch (ObjectTestException e) {
                    errData.set("result.expected", testValue);
                    errData.set("result.actual", playbackValue);

                    vResult.setResultCode(ResultCode.WARN);
                    vResult.setError(e);
                    vResult.setSummary(e.getLocalizedMessage());

                    if (TestType.Assertion.equals(testType)) {
                        onActionFail(e);
                    }
                    else {
                        subStep.addWarning(e.getMessage());
                    }
                    continue;
                }

                if (!rc) {
                    ObjectTestException e = ObjectTestException.createMismatchObjectTestException(testName, test.getResultString(playbackValue, testValue, testEndValue));

                    vResult.setResultCode(ResultCode.WARN);
                    vResult.setError(e);
                    vResult.setSummary(e.getLocalizedMessage());
                    errData.set("result.expected", testValue);
                    errData.set("result.actual", playbackValue);

                    if (testType == TestType.Assertion) {
                        onActionFail(e);
                    }
                    else {
                        subStep.addWarning(e.getMessage());
                    }
                }
            }
            catch (Exception x) {
                vResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(x), errData, x.getLocalizedMessage());

                this.getVUser().setLastResult(vResult);
                throw new SiebelFTException(getLocalizedMessage("error.verify.failed", testName), x);
            }
        }
        onEndAction();

        vResult.setDuration(System.currentTimeMillis() - startTime);
        // errData is filled only on a mismatch or error. When it is used it replaces the attached
        // data, so the result reports the values of the last failing test and not those of the
        // last test run.
        if (errData.get("result.expected") == null) {
            ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(), vResult.getError(), vResult.getAttachedData(), vResult.getSummary());
        }
        else {
            ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(), vResult.getError(), errData, vResult.getSummary());
            vResult.setAttachedData(errData);
        }
        return vResult;
    }

    private Object getTableData() throws AbstractScriptException {
        Object result = invokeMethodObject("GetData");
        return result;
    }

    /**
     * Runs the given cell tests against the table data of this element.
     * 
     * @param testName name of the test.
     * @param tests cell tests to run; rows and columns are 1-based.
     * @param testType verification or assertion.
     * @return the result of the test.
     */
    protected Result test(String testName, CellTest[] tests, TestType testType) throws AbstractScriptException {

        AttachedData resultData = new AttachedData();
        long funcStartTime = System.currentTimeMillis();
        Result result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, 0, null, resultData, "SiebelTable.test");

        // A null test array returns PASS without starting an action or fetching data. An empty
        // array still starts and ends an action.
        if (tests == null) {
            this.getVUser().setLastResult(result);
            return result;
        }

        onStartAction(getLocalizedMessage("text.tabletest.startaction", testName));
        getCurrentResultStep().setResultType(StepResult.ResultType.TestResult);

        // The table data is fetched once and shared by every cell test, so all cells are checked
        // against the same snapshot.
        Object data = getTableData();

        for (CellTest test : tests) {
            try {
                // Cell tests are 1-based, while getTableCellValue takes 0-based indexes. Row 1,
                // column 1 reads rows[0][0].
                String playbackValue = getTableCellValue(data, test.getRow() - 1, test.getColumn() - 1);
                String testValue = transform(test.getValue());
                String testEndValue = transform(test.getEndValue());

                result.getAttachedData().set("result.expected", testValue);
                result.getAttachedData().set("result.actual", playbackValue);

                StepResult subStep = new StepResult(test.getResultString(playbackValue, testValue, testEndValue));
                subStep.setResultType(StepResult.ResultType.SubTestResult);
                subStep.setBundleID(this.getBundleID());
                getCurrentResultStep().addStep(subStep);
                subStep.setDataUsed(getVUser().databank.getDatabankDescription());
                getVUser().databank.resetDatabankDescription();

                boolean rc = VerificationUtility.verify(playbackValue, testValue, testEndValue, test.getOperator());

                if (!rc) {
                    TableTestException e = TableTestException.createTableTestVerifyException(testName, test.getResultString(playbackValue, testValue, testEndValue));

                    result.setResultCode(ResultCode.WARN);
                    result.setError(e);
                    result.setSummary(e.getLocalizedMessage());

                    if (testType == TestType.Assertion) {
                        onActionFail(e);
                    }
                    else {
                        subStep.addWarning(e.getMessage());
                    }
                }
            }
            catch (Exception x) {
                result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - funcStartTime, new ScriptException(x), result.getAttachedData(), x.getLocalizedMessage());
                this.getVUser().setLastResult(result);
                throw new SiebelFTException(getLocalizedMessage("error.tabletest.failed", testName), x);
            }
        }

        onEndAction();
        ResultCodeUtil.buildAllAttachedData(result.getResultCode(), System.currentTimeMillis() - funcStartTime, result.getError(), result.getAttachedData(), result.getSummary());

        this.getVUser().setLastResult(result);
        return result;
    }

    /**
     * String value from a data point by returning the string representation of the object.
     * 
     * @param o the data point.
     * @return its string representation.
     */
    private String stringValue(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        else if (o instanceof Long) {
            return Long.toString(((Long) o).longValue());
        }
        else if (o instanceof Integer) {
            return Integer.toString(((Integer) o).intValue());
        }
        else if (o instanceof Boolean) {
            return Boolean.toString(((Boolean) o).booleanValue());
        }
        // A null cell value gives null.
        return o == null ? null : o.toString();
    }

    /**
     * Returns null, not an exception, when the data is not an array, the row or column is past the
     * end, or the row is not itself an array. Negative indexes, which come from 0 passed to a
     * 1-based caller, are not checked and throw ArrayIndexOutOfBoundsException.
     */
    private String getTableCellValue(Object data, int row, int col) {
        if (data instanceof Object[]) {
            Object rows[] = (Object[]) data;
            if (row < rows.length) {
                Object cols[] = rows[row] instanceof Object[] ? (Object[]) rows[row] : null;
                if (cols != null) {
                    if (col < cols.length) {
                        return stringValue(cols[col]);
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return value of the <code>ClassName</code> property.
     */
    public String getClassName() throws AbstractScriptException {
        CASResult result = invokeCASMethod(ACTION_GetProperty, PROP_ClassName);
        return result.getResultString();
    }

    /**
     * @return value of the <code>RepositoryName</code> property.
     */
    public String getRepositoryName() throws AbstractScriptException {
        CASResult result = invokeCASMethod(ACTION_GetProperty, PROP_RepositoryName);
        return result.getResultString();
    }

    /**
     * @return value of the <code>UIName</code> property.
     */
    public String getUIName() throws AbstractScriptException {
        CASResult result = invokeCASMethod(ACTION_GetProperty, PROP_UIName);
        return result.getResultString();
    }

    /**
     * Returns the value of a table cell.
     * 
     * @param row 1-based row index.
     * @param column 1-based column index.
     * @return value of the cell, or null if it is out of range.
     */
    protected String getTableCell(int row, int column) throws AbstractScriptException {
        return getTableCellValue(getTableData(), row - 1, column - 1);
    }

    /**
     * Stores the value of a table cell in a script variable.
     * 
     * @param varName name of the variable.
     * @param row 1-based row index.
     * @param column 1-based column index.
     * @throws AbstractScriptException
     */
    protected void storeTableCell(String varName, int row, int column) throws AbstractScriptException {

        AttachedData data = new AttachedData();
        long startTime = System.currentTimeMillis();
        Result result = null;

        try {
            String value = getTableCell(row, column);
            this.getVUser().variables.set(varName, value);

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "SiebelTable.storeCell");
        }
        catch (AbstractScriptException e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            this.getVUser().setLastResult(result);

            throw e;
        }
        this.getVUser().setLastResult(result);
    }

    /**
     * @serial name waitForAttribute
     * @serial description element.waitForAttribute.serialDescription
     * @serial param attributeName element.waitForAttribute.attributeName.serialDescription
     * @serial param attributeValue element.waitForAttribute.attributeValue.serialDescription
     * @serial param Timeout element.waitForAttribute.Timeout.serialDescription
     */
    @Parameters(ids = { "attributename", "attributevalue", "Timeout" })
    @DialogCaption(text = "%element.waitForAttribute.DialogCaptionText")
    @InsertDialog(name = "%element.waitForAttribute.DialogCaptionText", treeOrder = 210)
    @TreeText(text = "%element.waitForAttribute.TreeTextText")
    @TreeIcon(icon = "icons/waitForObject.gif")
    @OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.WaitForObjectDialog")
    public void waitForAttribute(String attributeName, String attributeValue, Integer timeoutSeconds) throws AbstractScriptException {
        AttachedData data = new AttachedData();
        long startTime = System.currentTimeMillis();
        Result result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, 0, null, data, "SiebelFT.waitForAttribute");

        onStartAction(getLocalizedMessage("element.invoke.WaitForAttributes", attributeName, attributeValue));

        int timeout;
        if (timeoutSeconds == null) {
            timeout = m_service.getEventTimeOut();
        }
        else {
            // A given timeout is in seconds and is converted to milliseconds, for example 5 gives
            // 5000. With null the service's event timeout is used as it stands, which is assumed
            // to already be in milliseconds, the same as in waitExists.
            timeout = timeoutSeconds * 1000;
        }
        long currentTime = startTime;
        try {
            // Inclusive bound: with a 0 timeout the attribute is still checked once before giving
            // up. Each check also goes through invokeCASMethod, which can itself wait for the
            // element to exist.
            while (currentTime - startTime <= timeout) {
                // A null property value makes this throw NullPointerException, and the catch below
                // reports that as a failure, not as a timeout.
                if (this.getProperty(attributeName).equals(attributeValue)) {
                    break;
                }
                // wait for 100 milliseconds.
                this.getVUser().delay(100);
                currentTime = System.currentTimeMillis();
            }
        }
        catch (Exception e) {
            SiebelFTException x = new SiebelFTException(getLocalizedMessage("error.waitForAttribute.failed", attributeName));

            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, x, result.getAttachedData(), x.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            // onActionFail is called first with a FAIL result in place. The WARN result is set
            // only if onActionFail returns, so the recorded last result depends on whether the
            // failure was allowed to continue.
            onActionFail(x);

            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, x, result.getAttachedData(), x.getLocalizedMessage());
            this.getVUser().setLastResult(result);

        }

        // Also true when the loop ran out without a match. A match leaves the elapsed time at or
        // below the timeout, because currentTime is only refreshed after each delay.
        if (currentTime - startTime > timeout) {
            SiebelFTException x = new SiebelFTException(getLocalizedMessage("error.waitForAttribute.timeout", attributeName, attributeValue));
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, x, result.getAttachedData(), x.getLocalizedMessage());
            this.getVUser().setLastResult(result);
            onActionFail(x);

            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, x, result.getAttachedData(), x.getLocalizedMessage());
            this.getVUser().setLastResult(result);
        }

        this.onEndAction();

        ResultCodeUtil.buildAllAttachedData(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(), result.getSummary());

        this.getVUser().setLastResult(result);
    }

    /**
     * This method invokes the specified CAS Method on child object using CAS.
     * 
     * @param methodName Name of the CAS Method to be invoked.
     * @param args CAS arguments (a String representing a single argument, an array of Strings or null).
     * @return Returned result could be a String, an Object[] or NULL.
     * @throws AbstractScriptException If the method fails.
     */
    public Object invokeMethod(String methodName, Object args) throws AbstractScriptException {
        onStartAction(getLocalizedMessage("element.invoke.ActionText", methodName));
        // Any failure is passed to onActionFail. If that returns instead of throwing, null is
        // returned, which cannot be told apart from a null CAS result.
        try {
            Object result = invokeMethodObject(methodName, args);
            onEndAction();
            return result;
        }
        catch (Exception e) {
            onActionFail(e);
            return null;
        }
    }

    /**
     * This method invokes the specified CAS Method on child object using CAS.
     * 
     * @param methodName Name of the CAS Method to be invoked.
     * @return Returned result could be a String, an Object[] or NULL.
     * @throws AbstractScriptException If the method fails.
     */
    public Object invokeMethod(String methodName) throws AbstractScriptException {
        onStartAction(getLocalizedMessage("element.invoke.ActionText", methodName));
        try {
            Object result = invokeMethodObject(methodName, null);
            onEndAction();
            return result;
        }
        catch (Exception e) {
            onActionFail(e);
            return null;
        }
    }

    public boolean exists() throws AbstractScriptException {

        try {
            // Goes through the direct call so that checking existence never waits for existence.
            // Any SiebelFTException, or a missing ClassName value, counts as not existing.
            CASResult result = invokeCASMethodDirect(m_path, ACTION_GetProperty, PROP_ClassName);
            if (result == null || result.getResultString() == null) {
                return false;
            }
        }
        catch (SiebelFTException e) {
            return false;
        }

        return true;
    }

    /**
     * This method invokes the specified CAS Method on this object using CAS.
     * 
     * @param method name of the method to invoke.
     * @return The result from invoking the method.
     * @throws AbstractScriptException If the call fails.
     */
    private CASResult invokeCASMethod(String method) throws AbstractScriptException {
        return invokeCASMethod(m_path, method, null);
    }

    /**
     * This method invokes the specified CAS Method on this object using CAS.
     * 
     * @param method name of the method to invoke.
     * @param args arguments for the call.
     * @return The result from invoking the method.
     * @throws AbstractScriptException If the call fails.
     */
    private CASResult invokeCASMethod(String method, Object args) throws AbstractScriptException {
        return invokeCASMethod(m_path, method, args);
    }

    /**
     * Wait for an object to exist. Returns <code>false</code> if the service is null or the event timeout passes first.
     * 
     * @throws AbstractScriptException Thrown on error.
     * 
     * @return <code>true</code> if the object eventually exists in Siebel.
     */
    private boolean waitExists() throws AbstractScriptException {
        if (m_service == null) {
            return false;
        }
        long timeout = m_service.getEventTimeOut();
        long t1 = System.currentTimeMillis();

        // Polls every 100 ms until exists() is true or the event timeout has passed. exists()
        // calls invokeCASMethodDirect, not invokeCASMethod, so polling does not recurse back into
        // this wait.
        for (long t2 = t1; (t2 - t1) <= timeout; t2 = System.currentTimeMillis()) {
            if (exists()) {
                return true;
            }

            getVUser().delay(100); // wait for a 100 milliseconds
        }
        return false;
    }

    /**
     * This method invokes the specified CAS Method on child object using CAS.
     * 
     * @param path path to the object whose method is being invoked.
     * @param method name of the method to invoke.
     * @param args arguments for the call.
     * @return The result from invoking the method.
     * @throws AbstractScriptException If the call fails.
     */
    private CASResult invokeCASMethod(String path, String method, Object args) throws AbstractScriptException {
        long startTime = System.currentTimeMillis();

        try {
            // The boolean from waitExists is ignored: if the element never appears within the
            // event timeout, the call below is still made and any failure surfaces from there.
            // This wait can add up to the full event timeout to every CAS call, including each
            // GetProperty poll.
            waitExists();

            return invokeCASMethodDirect(path, method, args);
        }
        catch (SiebelFTException sfe) {
            // Records a failed "Invoke CAS method" step and then rethrows, so callers still see
            // the original exception. Only SiebelFTException is caught here; other script
            // exceptions propagate without a step.
            createCASMethodExceptionResult(startTime, System.currentTimeMillis(), sfe);
            throw sfe;
        }
    }

    /**
     * This method invokes the specified CAS Method on child object using CAS.
     * 
     * @param path path to the object whose method is being invoked.
     * @param method name of the method to invoke.
     * @param args arguments for the call.
     * @return The result from invoking the method.
     * @throws AbstractScriptException If the call fails.
     */
    private CASResult invokeCASMethodDirect(String path, String method, Object args) throws AbstractScriptException {
        if (m_service == null) {
            throw new SiebelFTException("error.service.notinitialized");
        }

        // The path passes through the service's transform before being converted to ODS form, so
        // the recorded path may carry variables that are substituted at call time.
        String transformedPath = transform(path);
        String ods = ODSUtil.PathToODS(transformedPath);
        CASResult result = null;

        SMInvokeMethod smi = new SMInvokeMethod(ods, method, args);
        SiebelMessage sm = m_service.sendMessageWait(smi);

        // Both a null reply and a reply of another message type are rejected. A non-null error
        // string in the CAS result is treated as failure whatever the code is.
        if (!(sm instanceof SMCASResult)) {
            throw new SiebelFTException("error.invalid.resultmessage", sm == null ? "null" : sm.toString());
        }

        result = new CASResult((SMCASResult) sm);
        if (result.getError() != null) {
            throw new SiebelFTException("error.cas.invoke", result.getCode(), result.getError());
        }
        return result;
    }

    /**
     * Create CAS Method exception result.
     * 
     * @param startTime start time of the call.
     * @param currentTime finish time of the call.
     * @param exception the failure.
     */
    private void createCASMethodExceptionResult(long startTime, long currentTime, AbstractScriptException exception) {
        StepResult stepResult = new FunctionalTestResult("Invoke CAS method");
        // Uses the webdom bundle ID rather than this module's bundle ID, so this step's messages
        // resolve from that bundle.
        stepResult.setBundleID("oracle.oats.scripting.modules.webdom.api");
        stepResult.setResultType(StepResult.ResultType.StepResult);
        stepResult.setStartTime(startTime);
        stepResult.setFinishTime(currentTime);

        // Links the new step under the current one and then makes it the VU's current step, so
        // later steps attach beneath the failure step.
        getVUser().stepResult.addStep(stepResult);
        getVUser().stepResult = stepResult;

        stepResult.setError(exception);
    }

    /**
     * This method invokes <code>GetProperty</code> method.
     * 
     * @param name name of the property to be fetched.
     * @return value of the property.
     * @throws AbstractScriptException if the call fails.
     */
    protected String getProperty(String name) throws AbstractScriptException {
        CASResult result = invokeCASMethod(ACTION_GetProperty, name);
        return result.getResultString();
    }

    /**
     * This method invokes <code>GetProperty</code> method and returns the result as a <code>Boolean</code> object.
     * 
     * @param name name of the property to be fetched.
     * @return value of the property as <code>Boolean</code>.
     * @throws AbstractScriptException if the call fails.
     */
    protected Boolean getPropertyBoolean(String name) throws AbstractScriptException {
        Object o = getProperty(name);
        // Any non-Boolean value goes through Boolean.parseBoolean, so every string other than a
        // case-insensitive "true" becomes false.
        return toBoolean(o);
    }

    /**
     * This method invokes <code>GetProperty</code> method and returns the result as an <code>Integer</code> object.
     * 
     * @param name name of the property to be fetched.
     * @return value of the property as <code>Integer</code>. If the result from invoking is not an integer, an exception will be thrown.
     * @throws AbstractScriptException if the call fails.
     */
    protected Integer getPropertyInteger(String name) throws AbstractScriptException {
        Object o = getProperty(name);
        // A value that does not parse as an integer throws NumberFormatException, which is not an
        // AbstractScriptException.
        return toInteger(o);
    }

    /**
     * Convert to Boolean object.
     * 
     * @param o object to be converted.
     * @return the converted value, or null if <code>o</code> is null.
     */
    private Boolean toBoolean(Object o) {
        if (o == null) {
            return null;
        }
        else if (o instanceof Boolean) {
            return (Boolean) o;
        }
        else {
            return Boolean.parseBoolean(o.toString());
        }
    }

    /**
     * Convert to Integer object.
     * 
     * @param o object to be converted.
     * @return the converted value, or null if <code>o</code> is null.
     */
    private Integer toInteger(Object o) {
        if (o == null) {
            return null;
        }
        else if (o instanceof Integer) {
            return (Integer) o;
        }
        else {
            return Integer.parseInt(o.toString());
        }
    }

    /**
     * This method invokes any CAS event.
     * 
     * @param method name of the method to be invoked.
     * @throws AbstractScriptException if the call fails.
     */
    protected void invokeEvent(String method) throws AbstractScriptException {
        invokeCASMethod(method, null);
    }

    /**
     * This method invokes any CAS event.
     * 
     * @param method name of the method to be invoked.
     * @param args arguments for the call.
     * @throws AbstractScriptException if the call fails.
     */
    protected void invokeEvent(String method, Object args) throws AbstractScriptException {
        invokeCASMethod(method, args);
    }

    /**
     * This method invokes a CAS method.
     * 
     * @param method name of the method to invoke.
     * @return results from invoking the method.
     * @throws AbstractScriptException if the call fails.
     */
    protected Object invokeMethodObject(String method) throws AbstractScriptException {
        CASResult result = invokeCASMethod(method, null);
        return result.getResults();
    }

    /**
     * This method invokes a CAS method.
     * 
     * @param method name of the method to invoke.
     * @param args arguments for the call.
     * @return results from invoking the method.
     * @throws AbstractScriptException if the call fails.
     */
    protected Object invokeMethodObject(String method, Object args) throws AbstractScriptException {
        CASResult result = invokeCASMethod(method, args);
        return result.getResults();
    }

    /**
     * This method invokes a CAS method.
     * 
     * @param method name of the method to invoke.
     * @return results from invoking the method.
     * @throws AbstractScriptException if the call fails.
     */
    protected String invokeMethodString(String method) throws AbstractScriptException {
        Object o = invokeMethodObject(method, null);
        return o == null ? null : o.toString();
    }

    /**
     * This method invokes a CAS method.
     * 
     * @param method name of the method to invoke.
     * @param args arguments for the call.
     * @return results from invoking the method.
     * @throws AbstractScriptException if the call fails.
     */
    protected String invokeMethodString(String method, Object args) throws AbstractScriptException {
        Object o = invokeMethodObject(method, args);
        return o == null ? null : o.toString();
    }

    /**
     * This method invokes the specified CAS Method on child object using CAS and converts the result as a Boolean object.
     * 
     * @param method Name of the CAS Method to be invoked.
     * @return Returned result is a Boolean object.
     * @throws AbstractScriptException If the method fails.
     */
    protected Boolean invokeMethodBoolean(String method) throws AbstractScriptException {
        Object o = invokeMethodObject(method, null);
        return toBoolean(o);
    }

    /**
     * This method invokes the specified CAS Method on child object using CAS and converts the result as a Boolean object.
     * 
     * @param method Name of the CAS Method to be invoked.
     * @param args CAS arguments (a String representing a single argument, an array of Strings or null).
     * @return Returned result is a Boolean object.
     * @throws AbstractScriptException If the method fails.
     */
    protected Boolean invokeMethodBoolean(String method, Object args) throws AbstractScriptException {
        Object o = invokeMethodObject(method, args);
        return toBoolean(o);
    }

    /**
     * This method invokes the specified CAS Method on child object using CAS and converts the result as an Integer object.
     * 
     * @param method Name of the CAS Method to be invoked.
     * @return Returned result is an Integer object.
     * @throws AbstractScriptException If the method fails.
     */
    protected Integer invokeMethodInteger(String method) throws AbstractScriptException {
        Object o = invokeMethodObject(method, null);
        return toInteger(o);
    }

    /**
     * This method invokes the specified CAS Method on child object using CAS and converts the result as an Integer object.
     * 
     * @param method Name of the CAS Method to be invoked.
     * @param args CAS arguments (a String representing a single argument, an array of Strings or null).
     * @return Returned result is an Integer object.
     * @throws AbstractScriptException If the method fails.
     */
    protected Integer invokeMethodInteger(String method, Object args) throws AbstractScriptException {
        Object o = invokeMethodObject(method, args);
        return toInteger(o);
    }

    /**
     * Get the localized message for the key, inserting the arguments if necessary.
     * 
     * @param strKey The key in the resources bundle.
     * @param arguments The arguments to be inserted.
     * @return the formatted String
     */
    protected String getLocalizedMessage(String strKey, Object... arguments) {
        return SiebelFTResources.getLocalizedMessage(strKey, arguments);
    }

    /**
     * Return id of this object as recorded at the time it was first recorded.
     * 
     * @return the recorded id.
     */
    protected int getRecordedId() {
        return m_recid;
    }

    /**
     * Checks whether the inner class name of an ODS path matches the given Siebel class.
     * 
     * @param ods the ODS path.
     * @param siebClass the Siebel class name.
     * @return <code>true</code> if the path is valid and its class matches.
     */
    private boolean isSiebelClass(String ods, String siebClass) {
        if (siebClass == null)
            return false;

        ODSPath odsPath = new ODSPath(ods);
        if (!odsPath.isValid())
            return false;

        // Compares with case sensitivity against the innermost class name of the path. An invalid
        // ODS path never matches.
        if (siebClass.equals(odsPath.getInnerClassName())) {
            return true;
        }

        return false;
    }

    /**
     * 
     * @param className class to filter by, or null for all children.
     * @return Returns an array of all children. If className is not null, only the names of those children matching the class are returned.
     * @throws AbstractScriptException
     */
    protected String[] getChildObjects(String className) throws AbstractScriptException {

        // A null result gives null, not an empty array. Every element must be a String ODS, and a
        // null element throws NullPointerException when the error message is built. Returned
        // entries are converted to paths.
        Object results = invokeMethodObject("GetChildren");
        if (results == null) {
            return null;
        }

        if (!(results instanceof Object[])) {
            throw new SiebelFTException(getLocalizedMessage("error.invalid.resulttype", results.getClass().getSimpleName()));
        }

        Object aResults[] = (Object[]) results;
        ArrayList<String> astr = new ArrayList<String>();

        for (Object result : aResults) {
            if (!(result instanceof String)) {
                throw new SiebelFTException(getLocalizedMessage("error.invalid.resulttype", result.getClass().getSimpleName()));
            }
            String ods = (String) result;
            if (className == null || isSiebelClass(ods, className)) {
                astr.add(ODSUtil.ODSToPath(ods));
            }
        }
        return astr.toArray(new String[astr.size()]);
    }

    /**
     * Resolves the path of a child of this element from its class and repository name.
     * 
     * @return path of the child.
     * @throws AbstractScriptException
     */
    protected String childPathFromRepositoryName(String className, String repositoryName) throws AbstractScriptException {
        return m_service.childPathFromRepositoryName(m_path, className, repositoryName);
    }

    @Override
    public String getBundleID() {
        return "oracle.oats.scripting.modules.siebelFT.api";
    }

    /**
     * Class used to fetch the result of calling a CAS Method.
     */
    protected static class CASResult {
        private int m_code;
        private String m_sError;
        private final boolean m_bScalar;
        private Object m_results;

        /**
         * Constructor.
         * 
         * @param smcr instance of the {@link SMCASResult} for the call.
         */
        public CASResult(SMCASResult smcr) {
            m_code = smcr.getCode();
            m_sError = smcr.getError();
            m_results = smcr.getResult();
            // Fixed at construction from the raw result; a later setResults call does not update
            // it, so isScalar keeps describing the original result.
            m_bScalar = !(m_results instanceof Object[]);
        }

        /**
         * @return Return the value of attribute 'm_code'
         */
        public int getCode() {
            return m_code;
        }

        /**
         * @param code Set the value of attribute 'm_code'
         */
        public void setCode(int code) {
            this.m_code = code;
        }

        /**
         * Returns true if the original result was not Object[].
         * 
         * @return <code>true</code> for a scalar result.
         */
        public boolean isScalar() {
            return m_bScalar;
        }

        /**
         * Examine the result, not the result string, to determine the first object that is not an Object[]. Then return that result's toString() value.
         * 
         * @return string value of the first non array object, or null.
         */
        public String getResultString() {
            // Computes the single result twice. It is null both when the raw result is null and
            // when an empty array is met on the way down.
            return getSingleResult() == null ? null : getSingleResult().toString();
        }

        /**
         * Examine the result to determine the first object that is not an Object[].
         * 
         * @return first non array object in the result tree.
         */
        public Object getSingleResult() {
            // Walks down through nested arrays by always taking element 0, so a result like
            // [["a","b"],["c"]] yields "a". Any empty array on the way, at any depth, makes the
            // whole result null.
            Object result = m_results;

            while (result instanceof Object[]) {
                if (((Object[]) result).length <= 0) {
                    return null;
                }
                result = ((Object[]) result)[0];
            }
            return result;
        }

        /**
         * @return the raw results of the call.
         */
        public Object getResults() {
            return m_results;
        }

        /**
         * @param results the raw results of the call.
         */
        public void setResults(Object results) {
            this.m_results = results;
        }

        /**
         * Value of the <code>Error</code> of the CAS call.
         * 
         * @return Return the value of attribute 'm_sError'
         */
        public String getError() {
            return m_sError;
        }

        /**
         * @param error Set the value of attribute 'm_sError'
         */
        public void setError(String error) {
            this.m_sError = error;
        }
    }
}
