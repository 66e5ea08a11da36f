/*
 * Base class for wrappers that drive and inspect a single Flex object, addressed by a path, inside
 * a web page through named JavaScript functions. Every call goes through
 * ExecuteJavascriptFunction. It runs the path through the service's transform and splits it into
 * an automation id and a document path. It then sends an argument array to that document's
 * JavaScript function, and callers pass the reply to FlexUtil.checkResults. Most calls first poll
 * with waitExists until the object answers. Actions, property verifications, table-cell tests and
 * stores each record a Result on the shared virtual user with setLastResult.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult.ResultCode;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.StepResult.ResultType;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.flexFT.common.api.bundles.FlexFTCommonResources;
import oracle.oats.scripting.modules.flexFT.common.api.internal.exceptions.FlexFTException;
import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.FlexUtil;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.ObjectTestException;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.TableTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.IObjectTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestVUDisplayCreator;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.StepResultCreatorHandler;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;

/**
 * Each instance owns one path; subclasses build their public actions and property getters on the
 * protected helpers below.
 */
public class AbstractFlexFTElement
	extends AbstractFunctionalTestObject
	implements IObjectTest {

	private final FlexFTService m_service;
	private final IteratingVUser m_vu;
	/**
	 * Kept as given; it is transformed again on every JavaScript call rather than once in the
	 * constructor.
	 */
	private final String m_path;

	/**
	 * Returns the same string as FlexFTApiPlugin.PLUGIN_ID.
	 */
	@Override
	protected String getBundleID() {
		return "oracle.oats.scripting.modules.flexFT.api";
	}

	private String getTClass() {
		UserData ud = this.getClass().getAnnotation(UserData.class);
		if (ud != null) {
			String[] data = ud.data();
			if (data != null && data.length > 0) {
				return data[0];
			}
		}
		return this.getClass().getSimpleName();
	}

	/**
	 * The service must be non-null here, because its virtual user is read at once and the result
	 * handlers are built from it.
	 */
	protected AbstractFlexFTElement(FlexFTService service, int recid, String path) {
		super(null, recid);
		m_service = service;
		m_path = path;

		m_vu = service.getVU();
        // The test object is built from the untransformed path, while JavaScript calls use the
        // transformed one.
        TestObject to = FlexUtil.createTestObject(getTClass(), path);
		setTestObject(to);

		addResultHandler(new StepResultCreatorHandler(m_vu));
		addResultHandler(new FunctionalTestVUDisplayCreator(m_vu));
	}

	/**
	 * Stack index 2 skips getStackTrace and replayEvent itself, so the name recorded is the method
	 * that called replayEvent. That means it must be called directly from the public action
	 * method, or the helper's name is reported instead.
	 */
	protected void replayEvent(String action, Object... args) throws AbstractScriptException {
		String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
		Class<? extends AbstractFlexFTElement> cls = this.getClass();

		Result result = null;
		// The step type is set before onStartAction so that the step is recorded as an action.
		getCurrentResultStep().setResultType(ResultType.ActionResult);
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();

		onStartAction(cls, methodName, args);

		try {
			//We must wait for the object to exist so that the javascript
			//functions below exist in the context of the Flex media.
			waitExists();

            // The action name fills the method-name slot, so the JavaScript side receives the
            // application id, automation id, action and then the stringified arguments.
            String[] results = ExecuteJavascriptFunction("webdomflex_replayEvent", action, args);
            FlexUtil.checkResults(results);

			onEndAction();

			String summary = new StringBuilder().append(cls.getSimpleName()).append('.').append(methodName).toString();
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, summary);
			getVU().setLastResult(result);
		} catch(Exception e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVU().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVU().setLastResult(result);
		}
	}

	protected IteratingVUser getVU() {
		return m_vu;
	}

	/**
	 * A null array gives an empty array. The five option types are unwrapped to their getValue()
	 * before toString, and a null element throws NullPointerException, which the caller wraps.
	 */
	private String[] convertToStrings(Object... args) {
		if (args == null) {
			return new String[0];
		}

		String[] astr = new String[args.length];
		for(int i = 0; i < args.length; i++) {
			Object o = args[i];
			if (o instanceof KeyModifier) {
				o = ((KeyModifier)o).getValue();
			}
			else if (o instanceof TriggerEvent) {
				o = ((TriggerEvent)o).getValue();
			}
			else if (o instanceof DateChooserDetail) {
				o = ((DateChooserDetail)o).getValue();
			}
			else if (o instanceof ScrollDetail) {
				o = ((ScrollDetail)o).getValue();
			}
			else if (o instanceof ScrollDirection) {
				o = ((ScrollDirection)o).getValue();
			}

			astr[i]= o.toString();
		}
		return astr;
	}

	protected String transform (String s)  throws AbstractScriptException {
		return m_service.transform(s);
	}

    /**
     * The argument array has two leading slots, or three when methodName is non-null. For example,
     * methodName "click" and funcargs (1, "a") give [appId, automationId, "click", "1", "a"],
     * while methodName null and funcargs ("x") give [appId, automationId, "x"].
     */
    protected String[] ExecuteJavascriptFunction(String jsFunction, String methodName, Object... funcargs) throws AbstractScriptException {
        try {
        	int count = methodName == null ? 2 : 3;
        	String path = transform(m_path);
        	String automationId = FlexUtil.pathToAutomationIdString(path);
        	String documentPath = FlexUtil.pathToDocumentPath(path);
        	// Both parts must come out of the path, or no document can be found.
        	if(automationId == null || documentPath == null)
        		throw new FlexFTException("Invalid flex element path:" + path);

        	String[] args = new String[funcargs.length + count];

            args[0] = FlexUtil.applicationIdFromAutomationId(automationId);
            args[1] = automationId;

            if (methodName != null) {
    			args[2] = methodName;
            }

    		String[] stringArgs = convertToStrings(funcargs);
    		System.arraycopy(stringArgs, 0, args, count, stringArgs.length);
    		DOMDocument doc = m_service.getDocument(documentPath);
    		if(doc == null) {
        		throw new FlexFTException("Invalid document path:" + documentPath);
    		}
            return doc.executeJsFunction(jsFunction, args);
        }
        catch(AbstractScriptException asx) {
        	throw asx;
        }
        catch(Exception x) {
        	throw new FlexFTException("Error in ExecuteJavascriptFunction", x);
        }
    }

    /**
     * The property name travels in the method-name slot with no further arguments. Only a reply
     * with exactly one element yields a value; any other length returns null.
     */
    public String rawGetProperty(String name) throws AbstractScriptException {
		waitExists();
		String[] results = ExecuteJavascriptFunction("webdomflex_rawGetProperty", name);
		String[] data = FlexUtil.checkResults(results);
    	if(data.length == 1) {
    		return data[0];
    	} else {
    		return null;
    	}
    }

    public String rawGetStyle(String name) throws AbstractScriptException {
		waitExists();
		String[] results = ExecuteJavascriptFunction("webdomflex_rawGetStyle", name);
		String[] data = FlexUtil.checkResults(results);
    	if(data.length == 1) {
    		return data[0];
    	} else {
    		return null;
    	}
    }

    public void rawSetProperty(String name, String value) throws AbstractScriptException {
		waitExists();
		String[] results = ExecuteJavascriptFunction("webdomflex_rawSetProperty", name, value);
		FlexUtil.checkResults(results);
    }

    public void rawSetStyle(String name, String value) throws AbstractScriptException {
		waitExists();
		String[] results = ExecuteJavascriptFunction("webdomflex_rawSetStyle", name, value);
		FlexUtil.checkResults(results);
    }

    /**
     * Unlike the raw getters, the name goes after a null method name. A reply must have exactly
     * three elements and the third is returned; any other length gives null.
     */
    protected String getProperty(String name) throws AbstractScriptException {
		waitExists();
		String[] results = ExecuteJavascriptFunction("webdomflex_getObjectProperties", null, name);
		String[] data = FlexUtil.checkResults(results);
    	if(data.length == 3) {
    		return data[2];
    	} else {
    		return null;
    	}
    }

	/**
	 * Null or empty text gives null. Boolean.parseBoolean returns true only for "true" in any
	 * case, so "yes" gives false.
	 */
	protected Boolean getPropertyBool(String name) throws AbstractScriptException {
		String result = getProperty(name);
		if(result == null || result.isEmpty())
			return null;
		return Boolean.parseBoolean(result);
	}

	/**
	 * "NaN" is treated as missing like empty text. Other non-integer text, such as "1.5", makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	protected Integer getPropertyInt(String name) throws AbstractScriptException {
		String result = getProperty(name);
		if(result == null || result.isEmpty() || "NaN".equals(result))
			return null;
		return Integer.parseInt(result);
	}

	protected Long getPropertyLong(String name) throws AbstractScriptException {
		String result = getProperty(name);
		if(result == null || result.isEmpty() || "NaN".equals(result))
			return null;
		return Long.parseLong(result);
	}

	protected Double getPropertyDouble(String name) throws AbstractScriptException {
		String result = getProperty(name);
		if(result == null || result.isEmpty() || "NaN".equals(result))
			return null;
		return Double.parseDouble(result);
	}

	/**
	 * SimpleDateFormat with no pattern uses the default locale's short date-time style. Text in
	 * any other layout raises ParseException, which is rethrown as FlexFTException.
	 */
	protected Date getPropertyDate(String name) throws AbstractScriptException {
		String result = getProperty(name);
		if(result == null || result.isEmpty())
			return null;

		try {
			SimpleDateFormat sdf = new SimpleDateFormat();
			return sdf.parse(result);
		} catch(ParseException px) {
			throw new FlexFTException("Invalid date format in getPropertyDate()", px);
		}
	}

    /**
     * This does not call waitExists, so the object must already be available. It returns the first
     * reply element, or null when the reply is empty.
     */
    protected String invokeMethod(String methodName, Object...args) throws AbstractScriptException {
		String[] results = ExecuteJavascriptFunction("webdomflex_invokeMethod", methodName, args);
		String[] data = FlexUtil.checkResults(results);
		if(data.length > 0) {
			return data[0];
		} else {
			return null;
		}
    }

    public String rawInvokeMethod(String methodName, Object...args) throws AbstractScriptException {
		String[] results = ExecuteJavascriptFunction("webdomflex_rawInvokeMethod", methodName, args);
		String[] data = FlexUtil.checkResults(results);
		if(data.length > 0) {
			return data[0];
		} else {
			return null;
		}
    }

	/**
	 * The result starts as PASS and drops to WARN on any comparison error or mismatch; every test
	 * is run. The waitExists result is not checked, so a missing object shows up later through
	 * getProperty.
	 */
	private Result verify(String testName, PropertyTest[] tests, TestType testType)
		throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		AttachedData errData = new AttachedData();
		Result vResult = new Result();
		vResult.setResultCode(ResultCode.PASS);
		vResult.setSummary("Flex.Verify");
		vResult.setAttachedData(data);

		//We must wait for the object to exist so that the javascript
		//functions below exist in the context of the Flash media.
		waitExists();

		// The step type is switched to TestResult after onStartAction, so that the sub-steps below
		// hang under a test step.
		onStartAction(getLocalizedMessage("text.verify.startaction", testName));
		getCurrentResultStep().setResultType(ResultType.TestResult);
		for (PropertyTest test : tests) {
			try {
				String playbackValue = getProperty(test.getProperty());
				String testValue = transform(test.getValue());
				String testEndValue = transform(test.getEndValue());

				// Create a sub-step for this Property verification
				vResult.getAttachedData().set("result.expected", testValue);
				// These entries are overwritten by each test, so after the loop they describe the
				// last test.
				vResult.getAttachedData().set("result.actual", playbackValue);
				StepResult subStep = new StepResult(test.getResultString(playbackValue, testValue, testEndValue));
				subStep.setResultType(ResultType.SubTestResult);
				getCurrentResultStep().addStep(subStep);
				//Save data bank usage in sub step
				subStep.setDataUsed(m_vu.databank.getDatabankDescription());
				// The reset keeps each sub-step's databank record limited to the values read for
				// its own test.
				m_vu.databank.resetDatabankDescription();

				boolean rc = false;
				try {
					rc = VerificationUtility.verify(playbackValue, testValue, testEndValue,
												test.getOperator());
				} catch(ObjectTestException e) {
					errData.set("result.expected", testValue);
					errData.set("result.actual", playbackValue);
	    			vResult.setResultCode(ResultCode.WARN);
					vResult.setError(e);
					vResult.setSummary(e.getLocalizedMessage());

					if (TestType.Assertion.equals(testType)) {
						// If onActionFail throws, the outer catch turns that into a FAIL result
						// and a FlexFTException.
						onActionFail(e);
					} else {
						subStep.addWarning(e.getMessage());
					}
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
					} else {
						// If a failed validation occurs in a sub-step mark that sub-step as 'Warn'
						subStep.addWarning(e.getMessage());
					}
				}
			} catch (Exception x) {
				// Any error in reading, transforming or failing a test stops the loop. The
				// remaining tests are skipped and onEndAction is not called.
				vResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(x), errData, x.getLocalizedMessage());
				m_vu.setLastResult(vResult);
				throw new FlexFTException(getLocalizedMessage("error.verify.failed", testName), x);
			}
		}
		onEndAction();
		vResult.setDuration(System.currentTimeMillis() - startTime);
		//set error data after end action if fail
		if (errData.get("result.expected") == null)
			ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(),
			    							vResult.getError(), vResult.getAttachedData(), vResult.getSummary());
		else {
			ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(),
															vResult.getError(), errData, vResult.getSummary());
			vResult.setAttachedData(errData);
		}

		return vResult;
	}

	/**
	 * Verify that an attribute has the expected value
	 * @param testName - Name of Test
	 * @param property - Name of Property to test
	 * @param value - Expected Value
	 * @param operator - Operator used to compare
	 * @throws AbstractScriptException
	 */
	public void verifyAttribute(String testName, String property, String value, TestOperator operator )
		throws AbstractScriptException {
		// When user-defined tests are disabled, this does nothing and leaves the last result
		// unchanged; the three methods below follow the same rule.
		if (getVU().settings.isExecuteUserDefinedTests()){
			PropertyTest[] tests = {new PropertyTest(property, value, operator)};
			Result result = verify(testName, tests, TestType.Verification);
			m_vu.setLastResult(result);
		}
	}

	/**
	 * Assert that an attribute has the expected value
	 * @param testName - Name of Test
	 * @param property - Name of property to test
	 * @param value - Expected Value
	 * @param operator - Operator used to compare
	 * @throws AbstractScriptException
	 */
	public void assertAttribute(String testName, String property, String value, TestOperator operator )
		throws AbstractScriptException {
		if (getVU().settings.isExecuteUserDefinedTests()){
			PropertyTest[] tests = {new PropertyTest(property, value, operator)};
			Result result = verify(testName, tests, TestType.Assertion);
			m_vu.setLastResult(result);
		}
	}

	/**
	 * Verify an array of attributes (all tests are run)
	 * @param testName - name of test
	 * @param tests - Array of tests to perform
	 * @throws AbstractScriptException
	 */
	public void verifyAttributes (String testName, PropertyTest[] tests)
		throws AbstractScriptException {
		if (getVU().settings.isExecuteUserDefinedTests()){
			Result result = verify(testName, tests, TestType.Verification);
			m_vu.setLastResult(result);
		}
	}

	/**
	 * Assert an array of attributes (all tests are run)
	 * @param testName - name of test
	 * @param tests - Array of tests to perform
	 * @throws AbstractScriptException
	 */
	public void assertAttributes (String testName, PropertyTest[] tests)
		throws AbstractScriptException {
		if (getVU().settings.isExecuteUserDefinedTests()){
			Result result = verify(testName, tests, TestType.Assertion);
			m_vu.setLastResult(result);
		}
	}

	/**
	 * Get Value of attribute
	 * @param property - Property to return value from
	 * @return String value of property
	 * @throws AbstractScriptException
	 */
	public String getAttribute(String property) throws AbstractScriptException {
		return getProperty(property);
	}

	/**
	 * Holds a snapshot of the whole table, fetched in two JavaScript calls. Cells are stored
	 * row-major and addressed from 1.
	 */
	private class TableData {

		private int m_rows, m_cols;
        private String[] m_data = null;

		public TableData() throws AbstractScriptException {
			//First get the table dimensions.
            String[] results = ExecuteJavascriptFunction("webdomflex_getTableDimensions", null);
            String[] data = FlexUtil.checkResults(results);
            if(data.length == 2) {
            	m_rows = Integer.parseInt(data[0]);
            	m_cols = Integer.parseInt(data[1]);

            	//now get the table data
                results = AbstractFlexFTElement.this.ExecuteJavascriptFunction("webdomflex_getTableData", "0", Integer.toString(m_rows * m_cols - 1));
                data = FlexUtil.checkResults(results);
                // m_data stays null unless the dimensions reply had two elements and the cell
                // count matches rows times columns.
                if(data != null && data.length == m_rows * m_cols) {
                	m_data = data;
                }
            }
		}

		/**
		 * Only the upper bounds are checked. For a 3 by 4 table, cell (2, 3) maps to index (2-1)*4
		 * + (3-1) = 6.
		 */
		public String getCellData(int row, int col) throws AbstractScriptException {
			if(row > m_rows || col > m_cols) {
				throw new FlexFTException("Invalid row, col for table data:(" + row + "," + col + ")");
			}
			return m_data[(row - 1) * m_cols + (col - 1)];
		}
	}

	/**
	 * A null test array records PASS at once, without waiting or opening a step. Otherwise every
	 * cell is read from one snapshot taken before the loop.
	 */
	protected Result test(String testName, CellTest[] tests, TestType testType) throws AbstractScriptException {
		AttachedData resultData = new AttachedData();
		long funcStartTime = System.currentTimeMillis();
        Result result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, 0L, null, resultData, "FlexTable.test");
		if (tests == null) {
			m_vu.setLastResult(result);
			return result;
		}

		//We must wait for the object to exist so that the javascript
		//functions below exist in the context of the Flash media.
		waitExists();

		onStartAction(getLocalizedMessage("text.tabletest.startaction", testName));
		getCurrentResultStep().setResultType(ResultType.TestResult);

		// This is built outside the try, so a failure to fetch the table propagates without a FAIL
		// result being recorded.
		TableData data = new TableData();

		for (CellTest test : tests) {
			try {
				String playbackValue = data.getCellData(test.getRow(), test.getColumn());
				String testValue = transform(test.getValue());
				String testEndValue = transform(test.getEndValue());
				result.getAttachedData().set("result.expected", testValue);
				result.getAttachedData().set("result.actual", playbackValue);

				StepResult subStep = new StepResult(test.getResultString(playbackValue, testValue, testEndValue));
				subStep.setResultType(ResultType.SubTestResult);
				getCurrentResultStep().addStep(subStep);
				//Save data bank usage in sub step
				subStep.setDataUsed(m_vu.databank.getDatabankDescription());
				m_vu.databank.resetDatabankDescription();

				boolean rc = VerificationUtility.verify(playbackValue, testValue, testEndValue, test.getOperator());
				if (!rc) {
					TableTestException e = TableTestException.createTableTestVerifyException(testName, test.getResultString(playbackValue, testValue, testEndValue));
	    			result.setResultCode(ResultCode.WARN);
					result.setError(e);
					result.setSummary(e.getLocalizedMessage());
					// In assertion mode the mismatch goes to onActionFail; otherwise it becomes a
					// sub-step warning and the loop continues.
					if (testType == TestType.Assertion) {
						onActionFail(e);
					} else {
						subStep.addWarning(e.getMessage());
					}
				}
			} catch (Exception x) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - funcStartTime, new ScriptException(x), result.getAttachedData(), x.getLocalizedMessage());
				m_vu.setLastResult(result);
				throw new FlexFTException(getLocalizedMessage("error.tabletest.failed", testName), x);
			}
		}
		onEndAction();
		ResultCodeUtil.buildAllAttachedData(result.getResultCode(), System.currentTimeMillis() - funcStartTime, result.getError(),
				result.getAttachedData(), result.getSummary());
		m_vu.setLastResult(result);
		return result;
	}

	/**
	 * Each call fetches the whole table again.
	 */
	protected String getTableCell(int row, int column) throws AbstractScriptException {
		TableData data = new TableData();
		return data.getCellData(row, column);
	}

	/**
	 * Stores one cell's text in a virtual-user variable. Only script exceptions record a FAIL
	 * result before being rethrown; other exceptions propagate with no result recorded.
	 */
	protected void storeTableCell(String varName, int row, int column)
		throws AbstractScriptException {

		AttachedData data = new AttachedData();

		long startTime = System.currentTimeMillis();
		Result result = null;
		try {
			waitExists();
			String value = getTableCell(row, column);
			m_vu.variables.set(varName, value);
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "SiebelTable.storeCell");
		}
		catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			m_vu.setLastResult(result);
			throw e;
		}
		m_vu.setLastResult(result);
	}

	public void storeAttribute(String varName, String property) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		Result result = null;
		AttachedData data = new AttachedData();
		// The wait sits outside the try, so its exceptions leave no FAIL result.
		waitExists();
		try {
			String value = getProperty(property);
			m_vu.variables.set(varName, value );
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "storeAttribute");
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			m_vu.setLastResult(result);
			throw e;
		}
		m_vu.setLastResult(result);
	}

	/**
	 * Indicates whether the object exists or not.
	 * @return Object exists = true, otherwise false
	 * @throws AbstractScriptException
	 */
	public boolean exists() throws AbstractScriptException {
		try {
			String[] results = ExecuteJavascriptFunction("webdomflex_objectExists", null);
			FlexUtil.checkResults(results);
			return true;
		} catch (FlexFTException e) {
			return false;
		}
    }

	/**
	 * This function waits up to the event timeout for the object to exist.
	 */
    private boolean waitExists() throws AbstractScriptException {
		if(m_service == null)
			return false;

		long timeout = m_service.getEventTimeOut();
		long t1 = System.currentTimeMillis();
		long t2 = t1;
		while(t2 - t1 <= timeout) {
			if(exists())
				return true;
			m_vu.delay(100);
			t2 = System.currentTimeMillis();
		}
		return false;
    }

	/**
	 * Message keys are looked up in the shared Flex resource bundle, and the arguments fill its
	 * placeholders.
	 */
	protected String getLocalizedMessage(String strKey, Object... arguments) {
		return FlexFTCommonResources.getLocalizedMessage(strKey, arguments);
	}
}
