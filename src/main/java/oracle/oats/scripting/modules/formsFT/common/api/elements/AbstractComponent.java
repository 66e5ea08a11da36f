/*
 * Base class for Forms functional-test elements. It turns each script action into a replay
 * command, sends it through the FormsConnector singleton and records the outcome on the virtual
 * user. Actions take one of two paths. doReplay wraps the send in a reported step. doSendCommandEx
 * sends quietly and opens a step only for errors whose id falls in the 6200 to 6998 band. Both
 * paths first run string arguments through variable transforms. Property getters, exists polling
 * and the attribute verify, assert and store methods are all built on the getProperty path. The
 * virtual user set at construction is shared state: result handlers, transforms, last-result
 * updates and logging all go through it.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IResult.ResultCode;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.StepResult.ResultType;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTAutomationException;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommReplayCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponse;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.common.api.internal.communication.FormsConnector;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.ObjectTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.IObjectTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestVUDisplayCreator;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.StepResultCreatorHandler;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;

/**
 * Concrete subclasses supply getTestClass, whose value travels with every replay command together
 * with the element path.
 */
public abstract class AbstractComponent extends AbstractFunctionalTestObject implements Serializable, IObjectTest {
	private static final long serialVersionUID = 1L;
	private final static String API_BUNDLE_ID = "oracle.oats.scripting.modules.formsFT.api";
	
	protected String path;
	protected Integer recid;
	private IteratingVUser m_vu;
	protected IResult m_result;
	
	/**
	 * The path is kept both as a test-object attribute and as the field used as the target of
	 * every command. setVUser registers result handlers even when vu is null.
	 */
	protected AbstractComponent(String path, IteratingVUser vu, Integer recId) {
		super(new TestObject(), recId);
		getTestObject().setAttribute("path", path);
		getTestObject().setTClass(getClass().getName());
		this.path = path;
		this.recid = recId;
		setVUser(vu);
	}
	
	/**
	 * With no virtual user the text comes back unchanged. Otherwise variables and databank values
	 * are substituted according to the user's recorded-value and databank settings.
	 */
	protected String transform(String text) throws AbstractScriptException {
		if (text == null)
			return null;
		if (m_vu == null)
			return text;
		return Transforms.transform(text, m_vu.variables, m_vu.settings.getUseRecordedValue(), m_vu.settings.getIsUsingDatabank());
	}
	
	/**
	 * Any exception, including script exceptions, is swallowed and turned into null. The request
	 * goes out under the alias "getAttribute" but runs as getProperty.
	 */
	public String getAttribute(String property) throws AbstractScriptException {
		if (property != null)
		{
			try
			{
				return this.getProperty("getAttribute", property);
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return null;
	}
	
	/**
	 * The cast holds because doSendCommandEx returns null rather than another response type when
	 * the send failed. In that case null is returned here too.
	 */
	protected String doSendCommand(String action, String actionImpl, final Argument[] arguments, final Argument[] showArguments) throws AbstractScriptException
	{
		FormsFTCommResponseSucc res = (FormsFTCommResponseSucc)doSendCommandEx(action, actionImpl, arguments, showArguments);
		return res == null?null:res.getDefaultValueAsString();
	}
	
	/**
	 * The method does not rethrow send or transform failures itself. They are folded into the
	 * virtual user's last result, and null is returned unless the user's exception handling
	 * throws. Elapsed time in every result is measured from entry, so transform time is included.
	 */
	protected FormsFTCommResponse doSendCommandEx(String action, String actionImpl, final Argument[] arguments, final Argument[] showArguments) throws AbstractScriptException
	{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result vResult = null;
		FormsFTCommResponse result = null;
		boolean reportError = false;
		try {
			//transform wrap substitution
			if (arguments != null)
			{
				// Arguments are changed in place, so the caller's Argument objects keep the
				// substituted strings afterwards. Shown arguments are transformed only inside this
				// block, so they stay untransformed when arguments is null.
				for (Argument arg : arguments)
				{
					if (arg.m_value instanceof String)
					{
						arg.m_value = transform((String) arg.m_value);
					}
				}
				
				if (showArguments != null)
				{
					for (Argument arg : showArguments)
					{
						if (arg.m_value instanceof String)
						{
							arg.m_value = transform((String) arg.m_value);
						}
					}
				}
			}
			
			try {		
				// Both arrays are converted to Serializable parameters. A non-serializable value
				// raises IllegalArgumentException, which the generic catch below wraps into a
				// FormsFTException.
				result = FormsConnector.getInstance().sendReplayCommandEx(new FormsFTCommReplayCommand(getTestClass(), path, actionImpl, argumentsToParameters(arguments), argumentsToParameters(showArguments)));
				vResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, actionImpl);
				if (m_vu != null)
				{
					m_vu.setLastResult(vResult);
				}
				
			} catch (FormsFTAutomationException e) {
				// Error ids from 6200 up to and including 6998 are reported as a warning step
				// instead of going through error recovery. For example, 6500 qualifies and 6999
				// does not.
				if (e.getErrorId() >= 6200 && e.getErrorId() < 6999)
				{
					reportError = true;
				}
				AbstractScriptException ase = null;
				// When the caller used an alias, the implementation name in the message is
				// replaced by it. For example, with action "getAttribute" and actionImpl
				// "getProperty", the user sees "getAttribute". The error id is carried over as a
				// string.
				if (action != null && actionImpl != null && !action.equals(actionImpl) && e.getLocalizedMessage() != null)
				{
					String msg = e.getLocalizedMessage().replace(actionImpl, action);
					ase = new FormsFTException(msg, e.getCause(), String.valueOf(e.getErrorId()));
				}
				else
				{
					ase = new FormsFTException(e, e.getCause());
				}
				throw ase;
			} catch (Exception e) {
				AbstractScriptException ase = new FormsFTException(e);
				throw ase;
			}
		} catch (AbstractScriptException e) {
			// This FAIL result is what stays only when there is no virtual user. Both branches
			// below replace or downgrade it.
			vResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			if (m_vu != null)
			{
				// No step was open for a quiet send, so one is started after the fact, failed,
				// classed as OtherResult and ended. The result is then downgraded to WARN without
				// calling handleException.
				if (reportError)
				{
					onStartAction(this.getClass(), action, showArguments == null? arguments : showArguments);
					onActionFail(e);
					getCurrentResultStep().setResultType(ResultType.OtherResult);
					m_vu.getIteratingAgent().endStep(getCurrentResultStep());
					vResult.setResultCode(ResultCode.WARN);
					vResult.setError(e);
					vResult.setSummary(e.getLocalizedMessage());
				}
				else
				{
					// Other errors go through the user's recovery policy. Ignore turns the result
					// into PASS, and every other action gives WARN.
					m_vu.handleException(e);
					ErrorRecoveryAction action1 = m_vu.checkException(e);
					if (action1 != ErrorRecoveryAction.Ignore)
					{
						vResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
					}
					else
					{
						vResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, actionImpl);
					}
				}
				
				m_vu.setLastResult(vResult);
			}
		}
		
		// The value is null after a failed send, so the log line reads, for example, "FormsFT
		// exists:null".
		String value = null;
		if (result instanceof FormsFTCommResponseSucc)
		{
			value = ((FormsFTCommResponseSucc)result).getDefaultValueAsString();
		}
		
		if (m_vu != null)
		{
			m_vu.getVULogging().logCustomAction("FormsFT " + action + ':' + value, m_vu.stepResult.findLastResultForTestResult());
		}
		
		return result;
	}
	
	protected String doSendCommand(String actionImpl, final Argument... arguments) throws AbstractScriptException
	{
		return doSendCommand(actionImpl, actionImpl, arguments, null);
	}
	
	protected FormsFTCommResponse doSendCommandEx(String actionImpl, final Argument[] arguments) throws AbstractScriptException
	{
		return doSendCommandEx(actionImpl, actionImpl, arguments, null);
	}
	
	/**
	 * Unlike doSendCommandEx, this method always reports a step: it opens, starts, sends and ends
	 * the step in that order. Send failures become a WARN result with onActionFail and null is
	 * returned. Transform failures are rethrown. getVUser makes a virtual user mandatory here.
	 */
	protected String doReplay(String action, String actionImpl, final Argument[] arguments, final Argument[] showArguments) throws AbstractScriptException
	{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, 0, null, data, action);
		try {
			// A default step named after the script is opened when none exists, so that
			// onStartAction has a parent step to attach to.
			if (this.getVUser().stepResult == null)
			{
				this.getVUser().beginStep("[Default] " + this.getVUser().scriptPackage.getScriptName());
			}
			//transform wrap substitution
			if (arguments != null)
			{
				try {
					for (Argument arg : arguments)
					{
						if (arg.m_value instanceof String)
						{
							arg.m_value = transform((String) arg.m_value);
						}
					}
					
					if (showArguments != null)
					{
						for (Argument arg : showArguments)
						{
							if (arg.m_value instanceof String)
							{
								arg.m_value = transform((String) arg.m_value);
							}
						}
					}
					// The action is started only after substitution, so the reported arguments
					// show the substituted values.
					onStartAction(this.getClass(), action, showArguments == null? arguments : showArguments);
				}
				catch (AbstractScriptException e)
				{
					// Even on a transform failure the action is started, so the failure is
					// attached to a step, and that step is ended before rethrowing.
					onStartAction(this.getClass(), action, showArguments == null? arguments : showArguments);
					onActionFail(e);
					this.getVUser().getIteratingAgent().endStep(getCurrentResultStep());
					throw e;
				}
			}
			else
			{
				onStartAction(this.getClass(), action, arguments);
			}
			String resultStr = null;
			try {		
				resultStr = FormsConnector.getInstance().sendReplayCommand(new FormsFTCommReplayCommand(getTestClass(), path, actionImpl, argumentsToParameters(arguments), argumentsToParameters(showArguments)));
				// onEndAction runs only on success. Failures use onActionFail instead, and the
				// finally block ends the step either way.
				onEndAction();
				
			} catch (FormsFTAutomationException e) {
				AbstractScriptException ase = new FormsFTException(e, e.getCause());
				onActionFail(ase);
				result.setResultCode(ResultCode.WARN);
				result.setError(ase);
				result.setSummary(e.getLocalizedMessage());
			} catch (Exception e) {
				AbstractScriptException ase = new FormsFTException(e);
				onActionFail(ase);
				result.setResultCode(ResultCode.WARN);
				result.setError(ase);
				result.setSummary(e.getLocalizedMessage());
			} finally {
				this.getVUser().getIteratingAgent().endStep(getCurrentResultStep());
			}
			// This fills the result's attached data from its final code, duration, error and
			// summary, after any WARN downgrade above.
			ResultCodeUtil.buildAllAttachedData(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(), result.getSummary());
			m_vu.setLastResult(result);
			return resultStr;
		} catch (AbstractScriptException e) {
			// This catch covers transform failures and a missing virtual user. FAIL is recorded
			// when possible and the exception is rethrown.
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			if (m_vu != null)
				m_vu.setLastResult(result);
			throw e;
		}
	}
	
	protected String doReplay(String action, String actionImpl, final Argument... arguments) throws AbstractScriptException
	{
		return doReplay(action, actionImpl, arguments, null);
	}
	
	protected String doReplay(String action, final Argument... arguments) throws AbstractScriptException
	{
		return doReplay(action, action, arguments);
	}
	
	/**
	 * A null array maps to null, and order is kept. A null m_value fails the instanceof check and
	 * so raises IllegalArgumentException.
	 */
	private Serializable[] argumentsToParameters(final Argument[] arguments)
	{
		if (arguments == null)
			return null;
		Serializable[] parameters = new Serializable[arguments.length];
		for (int i = 0; i < arguments.length; i++) {
			if ((arguments[i].m_value instanceof Serializable))
			{
				parameters[i] = (Serializable) arguments[i].m_value;
			}
			else
			{
				throw new IllegalArgumentException("Legal argument type must implement Serializable interface!");
			}
		}
		return parameters;
	}

	@SuppressWarnings("unused")
	@Parameters(ids = {})
	@DialogCaption(text = "%element.setFocus.DialogCaptionText")
	@InsertDialog(name = "%element.setFocus.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%element.setFocus.TreeTextText")
	@TreeIcon(icon ="icons/mouse.gif")
	public void setFocus() throws AbstractScriptException {
		// A null second argument selects the single-array overload with a null array, so no
		// parameters are sent and the step shows no arguments.
		doReplay("setFocus", null);
	}
	
	
	public String getProperty(String property) throws AbstractScriptException {
		// The value is wrapped as a named "property" argument and sent under the default
		// "getProperty" alias.
		return getProperty(new Argument[] { new Argument("property", property) });
	}

	public String getProperty(final Argument... arguments) throws AbstractScriptException {
		return getProperty("getProperty", arguments);
	}
	
	protected String getProperty(String methodAlias, final Argument... arguments) throws AbstractScriptException {
		Serializable value = getPropertyEx(methodAlias, arguments);
		// Null here only means the send failed.
		return value == null ? null : value.toString();
	}

	/**
	 * A null default value becomes the string "null", so getProperty never returns null for a
	 * successful reply. A failed send yields a null response, and null is returned.
	 */
	protected Serializable getPropertyEx(String methodAlias, final Argument... arguments) throws AbstractScriptException {
		// The same array serves as the shown arguments, so the step names the requested property.
		FormsFTCommResponseSucc value = (FormsFTCommResponseSucc)doSendCommandEx(methodAlias, "getProperty", arguments, arguments);
		if (value == null) {
			return null;
		} else if (value.getDefaultValue() == null ) {
			return "null";
		} else {
			return value.getDefaultValue();
		}
	}
	
	/**
	 * The alias becomes the action name used in error messages and the log line, while the command
	 * still runs as getProperty.
	 */
	public String getProperty(String methodAlias, String property) throws AbstractScriptException {
		return getProperty(methodAlias, new Argument[] { new Argument("property", property) });
	}
	
	/**
	 * verify reads every current value through this method, one command per property test.
	 */
	protected String getCurrentValue(String property) throws AbstractScriptException
	{
		return getProperty(property);
	}
	
	@SuppressWarnings("unused")
	@Parameters(ids = { "value" })
	@DialogCaption(text = "%element.invokeSoftKey.DialogCaptionText")
	@InsertDialog(name = "%element.invokeSoftKey.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%element.invokeSoftKey.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")

	public void invokeSoftKey(String value) throws AbstractScriptException {
		// The key value goes through variable substitution before it is sent.
		doReplay("invokeSoftKey", new Argument[] { new Argument("value", value)});
	}

	/**
	 * Performs a single check with no waiting.
	 */
	public boolean exists() throws AbstractScriptException {
		return exists(0, null);
	}
	
	public boolean exists(long timeout, TimeUnit timeUnit) throws AbstractScriptException {
		boolean rt = false;
		if (timeout <= 0 || timeUnit == null) {
			// Boolean.valueOf treats null or any reply other than "true" as false, so a failed
			// send reads as "does not exist".
			rt = Boolean.valueOf(doSendCommand("exists", null)).booleanValue();
			return rt;
		} else {
			timeout = timeUnit.toMillis(timeout);
		}

		// Poll with a doubling sleep interval until found or timed out
		long stopTime = System.currentTimeMillis() + timeout;
		long sleepTime = 100;

		do {
			rt = Boolean.valueOf(doSendCommand("exists", null)).booleanValue();
			long timeLeft = stopTime - System.currentTimeMillis();

			if (rt) {
				return true;
			} else if (timeLeft <= 0) {
				return false;
			}

			try {
				// Capping the sleep keeps the loop from sleeping past the deadline.
				sleepTime = sleepTime > timeLeft ? timeLeft : sleepTime;
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				// The interrupt flag is restored for callers, and the last check's value, which is
				// false here, is returned.
				Thread.currentThread().interrupt();
				return rt;
			}

			sleepTime *= 2;
		} while (System.currentTimeMillis() <= stopTime);

		// Reached when the deadline passes during the last sleep. The result of the previous
		// check, false, is returned without another check.
		return rt;
	}

	/** Property "visible" */
	public static final String PROP_VISIBLE = "visible";
	
	/** Property name */
	public static final String PROP_NAME = "name";
	
	/** Property "enabled" */
	public static final String PROP_ENABLED = "enabled";
	
	/** Property "showing" */
	public static final String PROP_SHOWING = "showing";
		
	public static final String PROP_X = "x";
	public static final String PROP_Y = "y";
	public static final String PROP_WIDTH = "width";
	public static final String PROP_HEIGHT = "height";
	public static final String PROP_TITLE = "title";
	public static final String PROP_ACTIVE = "active";
	public static final String PROP_MAXIMIZED = "maximized";
	public static final String PROP_MINIMIXED = "minimized";
	public static final String PROP_MODAL = "modal";
	public static final String PROP_STATUSBARMESSAGE = "statusBarMessage";
	public static final String PROP_STATUSBARERRORCODE = "statusBarErrorCode";
	public static final String PROP_STATUSBARRECORDINFO = "statusBarRecordInfo";
	public static final String PROP_STATUSBARCOUNT = "statusBarCount";

	/**
	 * A reply of "null", which getPropertyEx produces for a missing value, makes these boolean
	 * getters return false.
	 */
	public boolean isVisible() throws AbstractScriptException {
		return getPropertyAsBool(PROP_VISIBLE);
	}
	
	public boolean isEnabled() throws AbstractScriptException {
		return getPropertyAsBool(PROP_ENABLED);
	}

	public boolean isShowing() throws AbstractScriptException {
		return getPropertyAsBool(PROP_SHOWING);
	}
	
	/**
	 * Integer.valueOf raises NumberFormatException for a reply such as "null" and for a null reply
	 * after a failed send.
	 */
	public int getX() throws AbstractScriptException {
		return getPropertyAsInt(PROP_X);
	}

	public int getY() throws AbstractScriptException {
		return getPropertyAsInt(PROP_Y);
	}

	public int getWidth() throws AbstractScriptException {
		return getPropertyAsInt(PROP_WIDTH);
	}

	public int getHeight() throws AbstractScriptException {
		return getPropertyAsInt(PROP_HEIGHT);
	}
	
	public String getName() throws AbstractScriptException {
		return getProperty(PROP_NAME);
	}
	

	public static final String PROP_ALLOBJECTS = "allObjects";
	public static final String PROP_VALUE = "value";
	public static final String PROP_MAXIMUM = "maximum";
	public static final String PROP_MINIMUM = "minimum";
	public static final String PROP_LABEL = "label";
	public static final String PROP_ACCESSIBLENAME = "accessibleName";
	public static final String PROP_SELECTED = "selected";
	public static final String PROP_ALERTMESSAGE = "alertMessage";
	public static final String PROP_TEXT = "text";
	public static final String PROP_ITEMCOUNT = "itemCount";
	public static final String PROP_ALLITEMS = "allItems";
	public static final String PROP_SELECTEDTABLABEL = "selectedTabLabel";
	public static final String PROP_PROMPT = "prompt";
	public static final String PROP_EDITABLE = "editable";
	public static final String PROP_ROWCOUNT = "rowCount";
	public static final String PROP_COLUMNCOUNT = "columnCount";

	/**
	 * When user-defined tests are disabled, this does nothing and records no result.
	 */
	@Override
	public void verifyAttribute(String testName,
			String property, String value, TestOperator operator) throws AbstractScriptException{
		if(getVUser().settings.isExecuteUserDefinedTests()) {
			PropertyTest[] tests = new PropertyTest[1];
			tests[0] = new PropertyTest(property, value, operator);
			verify(testName, tests, TestType.Verification);
		}
	}

	/**
	 * Assertions differ from verifications inside verify: mismatches go through error recovery and
	 * can set the sub-step's error.
	 */
	@Override
	public void assertAttribute(String testName,
			String property, String value, TestOperator operator) throws AbstractScriptException{
		if(getVUser().settings.isExecuteUserDefinedTests()) {
			PropertyTest[] tests = new PropertyTest[1];
			tests[0] = new PropertyTest(property, value, operator);
			verify(testName, tests, TestType.Assertion);
		}
	}

	@Override
	public void verifyAttributes(String name, PropertyTest[] tests) throws AbstractScriptException{
		if(getVUser().settings.isExecuteUserDefinedTests())
			verify(name, tests, TestType.Verification);
	}
	
	@Override
	public void assertAttributes(String name, PropertyTest[] tests) throws AbstractScriptException{
		if(getVUser().settings.isExecuteUserDefinedTests())
			verify(name, tests, TestType.Assertion);
	}
	
	/**
	 * Throws a FormsFTException wrapping error 6260 when no user was set, so any method that needs
	 * the user fails early.
	 */
	protected IteratingVUser getVUser() throws AbstractScriptException{
		if (m_vu == null)
			throw new FormsFTException(new FormsFTAutomationException(6260, null), null);			
		return m_vu;
	}
	
	/**
	 * Both handlers are bound to the given user, so the step results and display output of this
	 * element go to that user.
	 */
	protected void setVUser(IteratingVUser vu){
		m_vu = vu;
		addResultHandler(new StepResultCreatorHandler(m_vu));
		addResultHandler(new FunctionalTestVUDisplayCreator(m_vu));
	}

	/**
	 * verify stamps this bundle id on each sub-step.
	 */
	public String getBundleID() {
		return API_BUNDLE_ID;
	}

	@Override
	public void storeAttribute(String varName, String property) throws AbstractScriptException{
		long startTime = System.currentTimeMillis();
		Result result = null;
		AttachedData data = new AttachedData();
		try{
			// A null attribute, including one caused by a swallowed error, leaves the variable
			// untouched but still produces PASS.
			String attrValue = getAttribute(property);
			if(attrValue != null) {
				getVUser().variables.set(varName, attrValue);
			}
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "FormsFT." + "storeAttribute");
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			if (m_vu != null)
				m_vu.setLastResult(result);
			throw e;
		}
		if (m_vu != null)
			m_vu.setLastResult(result);
	}
	
	/**
	 * verify opens one step per call and adds one sub-step per property test. The result starts as
	 * PASS. It becomes WARN on a mismatch for a verification, and for an assertion whose recovery
	 * action is not Ignore. Failure details go into errData, which replaces the attached data at
	 * the end. The loop continues after each failing test.
	 */
	private Result verify(String name, PropertyTest[] tests, TestType testType) throws AbstractScriptException{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		AttachedData errData = new AttachedData();
		Result vResult = new Result();
		vResult.setResultCode(ResultCode.PASS);
		vResult.setSummary("FormsFT.test: " + name);
		vResult.setAttachedData(data);
		this.onStartAction(MessageFormat.format("Object Test: {0}", name));
		this.getCurrentResultStep().setResultType(ResultType.TestResult);
		
		for (PropertyTest test : tests){
			String propertyName = test.getProperty();
			// Both the expected and end values are substituted and handed to VerificationUtility
			// together with the operator.
			String expected = transform(test.getValue());
			String endValue = transform(test.getEndValue());
			String currentValue = getCurrentValue(propertyName);
			StepResult subStep = null;
			try{
				subStep = new StepResult(test.getResultString(currentValue, expected, endValue));
				subStep.setStartTime(System.currentTimeMillis());
				subStep.setResultType(ResultType.SubTestResult);
				subStep.setBundleID(getBundleID());
				// The databank description is copied to the sub-step and then reset, so each
				// sub-step shows only the data used since the previous one.
				subStep.setDataUsed(getVUser().databank.getDatabankDescription());
				getVUser().databank.resetDatabankDescription();
				this.getCurrentResultStep().addStep(subStep);
				if (currentValue != null) {
					try {
						boolean result = VerificationUtility.verify(currentValue, expected, endValue, test.getOperator());
						if (!result){
							ObjectTestException e = ObjectTestException.createMismatchObjectTestException(name, test.getResultString(currentValue, expected, endValue));
							// A verification always records the mismatch. An assertion records it
							// only when recovery is not Ignore.
							if(getVUser().checkException(e) != ErrorRecoveryAction.Ignore || testType == TestType.Verification){
								vResult.setResultCode(ResultCode.WARN);
								vResult.setError(e);
								vResult.setSummary(e.getLocalizedMessage());
								errData.set("result.expected", expected);
								errData.set("result.actual", currentValue);
							}
							// Assertions apply the recovery policy to the sub-step. Any recovery
							// action not listed leaves the sub-step unchanged here.
							if(TestType.Assertion.equals(testType)){
								m_vu.handleException(e);
								ErrorRecoveryAction action = getVUser().checkException(e);
								switch(action){
									case Warn:
										subStep.addWarning(e.getLocalizedMessage());
										break;
									case Ignore:
										subStep.setIgoredError(e);
										this.getCurrentResultStep().setIgoredError(e);
										break;
									case Reporterrorandcontinue:
									case ReportErrorAndContinue:
										subStep.setError(e);
										break;
								}
							}else
								subStep.addWarning(e.getLocalizedMessage());
						}
						else{
							// Expected and actual values are recorded only for passing tests. A
							// later failure switches the final data over to errData.
							data.set("result.expected", expected);
							data.set("result.actual", currentValue);
						}
					} catch (ObjectTestException e) {
						if(getVUser().checkException(e) != ErrorRecoveryAction.Ignore || testType == TestType.Verification){
							vResult.setResultCode(ResultCode.WARN);
							vResult.setError(e);
							vResult.setSummary(e.getLocalizedMessage());
							errData.set("result.expected", expected);
							errData.set("result.actual", currentValue);
						}
						if(TestType.Assertion.equals(testType))
							this.onActionFail(e);
						else
							subStep.addWarning(e.getMessage());
					}
				} else {
					// A null current value always counts as a mismatch. Because getPropertyEx
					// turns a missing value into "null", this happens only after a failed send.
					ObjectTestException e = ObjectTestException.createMismatchObjectTestException(name, test.getResultString(currentValue, expected, endValue));
					if(getVUser().checkException(e) != ErrorRecoveryAction.Ignore || testType == TestType.Verification){
						vResult.setResultCode(ResultCode.WARN);
						vResult.setError(e);
						vResult.setSummary(e.getLocalizedMessage());
						errData.set("result.expected", expected);
						errData.set("result.actual", "null");
					}
					if(testType == TestType.Assertion)
						this.onActionFail(e);
					else
						subStep.addWarning(e.getLocalizedMessage());
				}
			}catch(AbstractScriptException e){
				// FAIL is recorded as the user's last result at once and the action is failed. The
				// code is then downgraded to WARN, so the final result of the call is WARN.
				vResult.setResultCode(ResultCode.FAIL);
				vResult.setError(e);
				vResult.setSummary(e.getLocalizedMessage());
				vResult.setDuration(System.currentTimeMillis() - startTime);
				ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(), e, errData, vResult.getSummary());
				m_vu.setLastResult(vResult);
				this.onActionFail(e);
				vResult.setResultCode(ResultCode.WARN);
			} finally {
				if(subStep != null)
					subStep.setFinishTime(System.currentTimeMillis());
			}
		}
		this.onEndAction();
		vResult.setDuration(System.currentTimeMillis() - startTime);
		// For example, if test 1 passes and test 2 fails, data holds test 1's values and errData
		// holds test 2's. errData is then built and attached.
		if(errData.get("result.expected") == null)
			ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(), vResult.getError(), vResult.getAttachedData(), vResult.getSummary());
		else{
			ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(), vResult.getError(), errData, vResult.getSummary());
			vResult.setAttachedData(errData);
		}
		m_vu.setLastResult(vResult);
		return vResult;
	}
	
	public boolean getPropertyAsBool(String property) throws AbstractScriptException {
		String val = getProperty(property);
		// Any reply other than "true", ignoring case, returns false.
		return Boolean.valueOf(val);
	}

	public int getPropertyAsInt(String property) throws AbstractScriptException {
		return getPropertyAsInt(property, property);
	}

	protected int getPropertyAsInt(String alias, String property) throws AbstractScriptException {
		String val = getProperty(alias, property);
		// Uses the alias variant, so error messages name the alias instead of getProperty.
		return Integer.valueOf(val);
	}

	public double getPropertyAsDouble(String property) throws AbstractScriptException {
		String val = getProperty(property);
		// Double.valueOf raises NumberFormatException for non-numeric replies such as "null".
		return Double.valueOf(val);
	}
	
	/**
	 * The returned value is sent as the class in every replay command this element issues.
	 */
	protected abstract String getTestClass(); 
}
