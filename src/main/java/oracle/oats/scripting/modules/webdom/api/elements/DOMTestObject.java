package oracle.oats.scripting.modules.webdom.api.elements;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.OverrideDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ResultUnavailableException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.xpath.api.exception.XPathException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.api.ISegmentTranslator;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.ObjectTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.IObjectTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.services.InvalidPathException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestResult;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestVUDisplayCreator;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.StepResultCreatorHandler;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.StepResultCreateUtility;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;
import oracle.oats.scripting.modules.webdom.common.api.exception.ObjectNotFoundException;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.elements.DOMInternalObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.WebDomUtilResources;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

/**
 * DOMTestObject is the base class for all HTML Elements correlating to HTML tags
 * <p>
 *
 */

public abstract class DOMTestObject extends AbstractFunctionalTestObject implements IObjectTest {

	private static final long serialVersionUID = 1L;
	private IBrowserHelperService m_internalService;
	private DOMInternalObject m_internalDOMObject;
	
	protected String m_path;

	protected IResult m_result;

	/**
	 * @param internal the service
	 *            object
	 * @param obj the corresponding DOMNode object
	 * @param path the XPath of this object
	 * @param recId the id passed to the base test object
	 */
	public DOMTestObject(
			IBrowserHelperService internal,
			DOMNode obj,
			String path, Integer recId) {
		super(obj,recId);
		this.m_internalService = internal;
		this.m_internalDOMObject = new DOMInternalObject(obj);
		
		this.m_path = path;
		
		// Result handlers are registered only for the WebDOM service, because only it supplies a
		// virtual user.
		if(this.m_internalService instanceof InternalWebDOMService){
			IteratingVUser vuser = this.getVUser();
			this.addResultHandler(new StepResultCreatorHandler(vuser));
			this.addResultHandler(new FunctionalTestVUDisplayCreator(vuser));
		}
	}

	public DOMInternalObject getInternalObject(){
		return this.m_internalDOMObject;
	}
	
	/**
	 * Set the target test object
	 * @param testObject the test object
	 */
	@Override
	protected void setTestObject(TestObject testObject) {
		super.setTestObject(testObject);
		// The wrapper is rebuilt only for DOMNode targets; any other test object leaves the
		// previous wrapper, and its node, in place.
		if(testObject instanceof DOMNode)
			this.m_internalDOMObject = new DOMInternalObject((DOMNode)testObject);
	}
	
	protected void onActionFail(PlaybackException exception)
			throws AbstractScriptException {
		
		String errMsg = exception.getMessage();
		// The XPath is appended after variable transformation, so the error message shows the path
		// as it was actually searched.
		String newErrMsg = errMsg + ", XPath: " + transform(this.getPath());
		super.onActionFail(PlaybackException.createPlaybackException(newErrMsg));
	}

	/**
	 * Set the path of this object
	 * @param path the new path
	 */
	protected void setPath(String path) {
		m_path = path;
	}

	/**
	 * Get path of current test object
	 * @return the current path
	 */
	protected String getPath() {
		return m_path;
	}

	/**
	 * Get the service of this test object
	 * @return the service
	 */
	protected IBrowserHelperService getInternalService() {
		return this.m_internalService;
	}

	/**
	 * Set the target service type of the test object
	 * @param internal the service object
	 */
	protected void setInternalService(IBrowserHelperService internal) {
		this.m_internalService = internal;
	}

	/**
	 * Run the command by sending it to the server side
	 * @param message the command message
	 * @return The Result object from the server side
	 * @throws AbstractScriptException
	 * @see Result
	 */
	protected Result runCommand(String message)
			throws AbstractScriptException {
		return this.m_internalService.sendMessage(message,
				this.getEventTimeOut()); 
	}

	/**
	 * Parse the command result
	 *
	 * @param result the Result object returned from the server side
	 * @param cmdName the name of the command
	 * @return the result String for this command
	 */
	protected String getCommandResult(Result result, String cmdName) {
		// A null result and a COMMAND_FAIL result both give null, the same as when no entry has
		// the command's name.
		if(result==null || result.getType()== Result.TYPE.COMMAND_FAIL)
			return null;
		List<NameValuePair> list = result.getResults();
		for (NameValuePair r : list) {
			if (r.getName().equals(cmdName))
				return r.getValue();
		}
		return null;
	}

	/**
	 * Send the event/command string to the server side
	 *
	 * @param cmdStr command to send
	 * @throws AbstractScriptException
	 */
	protected void sendEvent(String cmdStr) throws AbstractScriptException {
		try {
			if(m_internalService instanceof InternalWebDOMService)
				((InternalWebDOMService)m_internalService).sendEvent(cmdStr);
		} catch (PlaybackException e) {
			// The original exception is dropped; the new one carries only the path and the command
			// text.
			throw PlaybackException.createPlaybackException(m_path,
					cmdStr);
		}
	}

	/**
	 * Get timeout for event in seconds.
	 *
	 * @return timeout specified for the script playback
	 */
	protected int getEventTimeOut() {
		// This is false only when m_internalService is null, in which case 0 is returned.
		if(m_internalService instanceof IBrowserHelperService)
			return this.m_internalService.getEventTimeOut();
		return 0;
	}
	
	
	protected InternalWebDOMService getInternalWebDOMService(){
		if(m_internalService instanceof InternalWebDOMService)
			return (InternalWebDOMService)m_internalService;
		else
			return null;
	}
	
	protected IteratingVUser getVUser(){
		if(m_internalService instanceof InternalWebDOMService){
			return ((InternalWebDOMService)m_internalService).getVUser();
		}
		else
			return null;
	}

	/**
	 * Method will return updated ADF calendar path where absoluteLocator OR attribute is used 
	 * on wrong node
	 * @param path
	 * @throws AbstractScriptException 
	 */
	private String hackADFPath(String path) throws AbstractScriptException {
		// The whole rewrite is skipped unless an ADFCalendar custom element is registered; in that
		// case the path is returned untransformed.
		Class<?> ADFCalender = InternalCustomDOMElement.getCustomElementMap("ADFCalendar");
		if(ADFCalender != null) {
			
			// Variables are substituted before parsing, so the printed path that is returned is
			// already transformed.
			path=transform(path);
			Path xPath = new Path(path);
			
			Operator previousOperator = Operator.UNKNOWN;
			PathSegments pathSegments;
			try {
				pathSegments = PathUtil.parsePath(xPath);
			
				for (int i = 0; i < pathSegments.size() ; i++) {
					PathSegment segment = pathSegments.get(i);
					if(InternalCustomDOMElement.getCustomElementMap(segment.getTestClass()) != null) {					
						
						List<IAttribute> attributesList = segment.getAttributes();
						Iterator<IAttribute> iterator = attributesList.iterator();
						
						while (iterator.hasNext()) {
							Attribute attribute = (Attribute) iterator.next();
							// The condition holds only when the operator carried by the previous
							// attribute is OR. In that case every attribute of the segment is
							// replaced by this absoluteLocator alone. previousOperator is never
							// reset between segments, so it can come from the last attribute of an
							// earlier segment.
							if("absoluteLocator".equalsIgnoreCase(attribute.getName()) && Operator.OR.equals(previousOperator)) {
								segment.removeAttributes();
								segment.addAttribute(attribute);
								break;
							}
							previousOperator = attribute.getAndOrOperator();
						}
					}
				}
				return PathUtil.printPath(pathSegments);
				
			} catch (TransformerException e) {			
				throw new InvalidPathException("Error when transforming path: '" + xPath.getValue() + "'.", e);
			} catch (XPathException e) {
				throw new InvalidPathException("Error when parsing path: '" + xPath.getValue() + "'.", e);
			}
		}
		return path;
	}
	
	/**
	 * Check to see if the target test object is available.
	 *
	 * @throws AbstractScriptException
	 */
	protected boolean checkTestObject(String path, ISegmentTranslator xpath) throws AbstractScriptException {
		
		long startTime=System.currentTimeMillis();
		
		if(this.getInternalService() instanceof InternalWebDOMService) {
			InternalWebDOMService service=(InternalWebDOMService)this.getInternalService();

			// The element is looked up again only when there is no cached node or the cached node
			// has no attributes; a node with attributes is reused without re-checking the page.
			if (this.getTestObject() == null || this.getTestObject().getAttributeNames().size() <= 0) {
				if(xpath == null)
					setTestObject(service.findDomElement(path, null, null, true));
				else
					setTestObject(service.findDomElement(path, xpath));
			}

			if(this.getTestObject()==null){
				ObjectNotFoundException e=null;
				String message = service.transform(this.m_path);
				// When transforming the path changes nothing, the message shows the path once;
				// otherwise it shows it as "path = transformed", so variable substitutions are
				// visible in the timeout message.
				if (message.equals(this.m_path)){
					e = new ObjectNotFoundException(WebDomUtilResources.getLocalizedMessage(
							"FIND_OBJECT_TIME_OUT", new Object[]{this.m_path}));
				}else{
					message = this.m_path + " = " + message;
					e = new ObjectNotFoundException(WebDomUtilResources.getLocalizedMessage(
							"FIND_OBJECT_TIME_OUT", new Object[]{message}));
				}
				try{
					ErrorRecoveryAction action = this.handleObjectNotFoundException(e, startTime);
					if(action != ErrorRecoveryAction.Fail){
						this.getVUser().getVULogging().logCustomAction("WEBDOM_FIND_DOM_ELEMENT",
								this.getVUser().stepResult);
					}
				}finally{
					// The current step result is always moved back to its parent, even when error
					// handling throws, so later steps are not attached under the failed lookup
					// step.
					this.getVUser().stepResult=this.getVUser().stepResult.getParent();
				}
				return false;
			}
			return true;
		}else{
			// other services
			return this.getTestObject()!=null;
		}
	}
	
	/**
	 * Check to see if the target test object is available.
	 *
	 * @throws AbstractScriptException
	 */
	protected boolean checkTestObject(String path) throws AbstractScriptException {
		return checkTestObject(path,null);
	}
	
	/**
	 * Check to see if the target test object is available.
	 *
	 * @throws AbstractScriptException
	 */
	protected boolean checkTestObject() throws AbstractScriptException {
		return checkTestObject(getPath());
	}
			
	
	/**
	 * Check to see if the target test object is available. Optional timeout can be specified.
	 *
	 * @throws AbstractScriptException
	 */
	protected boolean checkTestObject(Integer timeout) throws AbstractScriptException {
		if(this.getInternalService() instanceof InternalWebDOMService) {
			if (this.getTestObject() == null || this.getTestObject().getAttributeNames().size() <= 0){
				InternalWebDOMService service=(InternalWebDOMService)this.getInternalService();
				this.setTestObject(
						service.findDomElement(this.getPath(),
								timeout, null, true));
			}
			
			if(this.getTestObject()==null){
				ObjectNotFoundException e = new ObjectNotFoundException(WebDomUtilResources.getLocalizedMessage("FIND_OBJECT_TIME_OUT",new Object[]{this.m_path}));
				ErrorRecoveryAction action = handleObjectNotFoundException(e);	
				// Unlike the path-based overload, the step result is popped only when the action
				// is not Fail; a Fail leaves the current step where it is.
				if(action != ErrorRecoveryAction.Fail){						
					this.getVUser().getVULogging().logCustomAction("FIND_OBJECT_TIME_OUT",this.getVUser().stepResult);
					this.getVUser().stepResult=this.getVUser().stepResult.getParent();
				}
				return false;
			}
			return true;
		}else{
			// other services
			return this.getTestObject()!=null;
		}
	}

	public boolean exists(Integer timeout, TimeUnit timeUnit) throws AbstractScriptException {
		DOMNode domNode = null;
		
		if(timeout != null && timeUnit != null) {
			// The duration is converted to whole seconds, so anything under one second (for
			// example 500 milliseconds) truncates to 0. Without both a timeout and a unit the
			// search runs with timeout 0.
			timeout = Integer.valueOf(String.valueOf(timeUnit.toSeconds(Long.parseLong(timeout.toString()))));
		}else{
			timeout = 0;
		}
				
		if(this.getInternalService() instanceof InternalWebDOMService) {
			InternalWebDOMService service=(InternalWebDOMService)this.getInternalService();
			// The final false argument, unlike checkTestObject, means a missing element is only
			// reported through the return value; no error recovery or step result is produced
			// here.
			domNode = service.findDomElement(this.getPath(),
								timeout, null, false);
		}
		if(domNode != null)
			return true;
		return false;
	}
	
	public boolean exists() throws AbstractScriptException {
		return this.exists(null, null);
	}
	
	/**
	 * updateFailedResultWithScreenShot runs before recovery is decided, so a screenshot is taken
	 * even when the error is later ignored.
	 */
	private ErrorRecoveryAction handleObjectNotFoundException(ObjectNotFoundException e) throws AbstractScriptException{
		StepResultCreateUtility.updateFailedResultWithScreenShot(this.getVUser().stepResult, this.getVUser());
		ErrorRecoveryAction action = null;
		if (e instanceof ObjectNotFoundException) {
			action = this.getVUser().handleException(e);
		}
		return action;
	}
	
	private ErrorRecoveryAction handleObjectNotFoundException(ObjectNotFoundException e, long startTime) throws AbstractScriptException {
		ErrorRecoveryAction action = null;
		try {	
			action = this.handleObjectNotFoundException(e);
			oracle.oats.scripting.modules.basic.api.Result result = null;
			AttachedData data = new AttachedData();
			if (action != null) {				
				if (action == ErrorRecoveryAction.Warn) {
					result = ResultCodeUtil.buildBasicResult(
							IResult.ResultCode.WARN, System.currentTimeMillis()-startTime,
							e, data, e.getLocalizedMessage());
					this.getVUser().setLastResult(result);
				} else if (action == ErrorRecoveryAction.Ignore) {
					result = ResultCodeUtil.buildBasicResult(
							IResult.ResultCode.PASS, System.currentTimeMillis()-startTime,
							e, data, e.getLocalizedMessage());
					this.getVUser().setLastResult(result);
				} else {
					result = ResultCodeUtil.buildBasicResult(
							IResult.ResultCode.FAIL, System.currentTimeMillis()-startTime,
							e, data, e.getLocalizedMessage());
					this.getVUser().setLastResult(result);
				}
			}
		} finally {
			// The page report is always ended, even if building the result throws.
			this.getVUser().getCountersReporter().endPageReport(this.getVUser().stepResult);
		}
		return action;
	}


	/**
	 * StoreAttribute is used to retrieve the value of the given attribute and
	 * save it in the given variable.
	 *
	 * @param varName Name of the variable
	 * @param property Attribute to retrieve the value from
	 * @throws AbstractScriptException
	 */
	public void storeAttribute(String varName, String property)
			throws AbstractScriptException {

		long startTime=System.currentTimeMillis();     
		oracle.oats.scripting.modules.basic.api.Result result = null;
		AttachedData data = new AttachedData();     

		this.onStartAction(WebDomMessages.DOMTestObject_STORE_ATTRIBUTE,
				new Object[]{varName});

		try {
			if (this.checkTestObject()) {
				// A PASS result is prepared before the attribute is read. If getAttribute falls
				// back to runSimpleCommand, m_result is replaced by that command's result, and
				// that result is what gets reported below.
				m_result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis()-startTime, 
						null, data, "DOMTestObject.storeAttribute");
				String attrValue = getAttribute(property);
				if (attrValue == null) {
					throw ObjectTestException.createAttributeNotFoundObjectTestException(property);
				} else {
					this.getVUser().variables.set(varName, attrValue);
				}
				this.onEndAction();
				// An object that was not found keeps the result its lookup recorded.
				result = ResultCodeUtil.buildBasicResult(m_result.getResultCode(), System.currentTimeMillis()-startTime, 
						m_result.getError(), data, m_result.getSummary());
				this.getVUser().setLastResult(result);
			}

		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL, System.currentTimeMillis()-startTime, e, data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

			this.onActionFail(e);
			ErrorRecoveryAction action = this.getVUser().checkException(e); 
			if(action != ErrorRecoveryAction.Ignore){
				result = ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.WARN, System.currentTimeMillis()-startTime, e, data, e.getLocalizedMessage());
			}else{
				// When the error is ignored, the earlier m_result code is reported instead of the
				// failure.
				result = ResultCodeUtil.buildBasicResult(m_result.getResultCode(), System.currentTimeMillis()-startTime, 
						m_result.getError(), data, m_result.getSummary());
			}
			this.getVUser().setLastResult(result);
		}
	}

	/**
	 * getAttribute is used to retrieve the value of the given attribute.
	 *
	 * @param property Attribute to retrieve the value from
	 * @return the attribute value, or null if it is not available
	 * @throws AbstractScriptException
	 */
	public String getAttribute(String property)
			throws AbstractScriptException {
		if (this.checkTestObject()) {
			DOMNode node = this.m_internalDOMObject.getNode();
			// An attribute cached on the node is used first; only otherwise is a GetAttribute
			// command sent to the browser side. A null property never reaches the command and
			// yields null.
			if(node!=null && node.hasAttribute(property))
				return node.getStringAttribute(property);
			else{
				if (property != null) {
					NameValuePair para = new NameValuePair("AttrName", property);
					return runSimpleCommand("GetAttribute", para);
				}
			}
		}
		return null;
	}

	/**
	 * VerifyAttribute is used to verify an attribute value that is dynamic in
	 * nature.
	 *
	 * @param name Name to be associated with test
	 * @param property Identifier of the attribute to retrieve
	 * @param value The value that is expected
	 * @param operator The comparison operator to use to compare the expected
	 *            value and the location
	 * @throws AbstractScriptException
	 */
	public void verifyAttribute(String name, String property, String value,
			TestOperator operator) throws AbstractScriptException {
		if (this.getVUser().settings.isExecuteUserDefinedTests()) {
			oracle.oats.scripting.modules.basic.api.Result result = null;
			AttachedData data = new AttachedData();
			if (this.checkTestObject()) {
				PropertyTest test = new PropertyTest(property, value, operator);
				PropertyTest[] tests = new PropertyTest[] { test };
				result = this.verify(name, tests, TestType.Verification);
			} else {
				// When the object cannot be found, the result is recorded as PASS; the not-found
				// handling in checkTestObject has already dealt with the error.
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 0, null, data, "DOMTestObject.verifyAttribute");
			}
			this.getVUser().setLastResult(result);
		}

	}

	/**
	 * AssertAttribute is used to verify an attribute value that is dynamic in
	 * nature.
	 *
	 * @param name Name to be associated with test
	 * @param property Identifier of the attribute to retrieve
	 * @param value The value that is expected
	 * @param operator The comparison operator to use to compare the expected
	 *            value and the location
	 * @throws AbstractScriptException
	 */
	public void assertAttribute(String name, String property, String value,
			TestOperator operator) throws AbstractScriptException {
		if (this.getVUser().settings.isExecuteUserDefinedTests()) {
			oracle.oats.scripting.modules.basic.api.Result result = null;
			AttachedData data = new AttachedData();
			if (this.checkTestObject()) {
				PropertyTest test = new PropertyTest(property, value, operator);
				PropertyTest[] tests = new PropertyTest[] { test };
				result = this.verify(name, tests, TestType.Assertion);
			}else {
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 0, null, data, "DOMTestObject.assertAttribute");
			}
			this.getVUser().setLastResult(result);
		}
	}

	/**
	 * Verify is used to verify attribute values that are dynamic in nature.
	 *
	 * @param name Name to be associated with test
	 * @param test The property tests to run
	 * @throws AbstractScriptException
	 */
	public void verifyAttributes(String name, PropertyTest[] test)
			throws AbstractScriptException {
		if (this.getVUser().settings.isExecuteUserDefinedTests()) {
			oracle.oats.scripting.modules.basic.api.Result result = null;
			AttachedData data = new AttachedData();
			if (this.checkTestObject()) {
				result = this.verify(name, test, TestType.Verification);
			}else {
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 0, null, data, "DOMTestObject.verifyAttributes");
			}
			this.getVUser().setLastResult(result);
		}
	}


	/**
	 * Assert is used to verify attribute values that are dynamic in nature.
	 *
	 * @param name Name to be associated with test
	 * @param test The property tests to run
	 * @throws AbstractScriptException
	 */
	public void assertAttributes(String name, PropertyTest[] test)
			throws AbstractScriptException {
		if (this.getVUser().settings.isExecuteUserDefinedTests()) {
			oracle.oats.scripting.modules.basic.api.Result result = null;
			AttachedData data = new AttachedData();
			if (this.checkTestObject()) {
				result = this.verify(name, test, TestType.Assertion);
			}else {
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 0, null, data, "DOMTestObject.assertAttributes");
			}
			this.getVUser().setLastResult(result);
		}
	}

	/**
	 * Verify is used to verify attribute values that are dynamic in nature.
	 *
	 * @param name Name to be associated with test
	 * @param test Identifier of the test condition
	 * @param type Indicate whether using Verify or Assert
	 * @throws AbstractScriptException
	 */
	private oracle.oats.scripting.modules.basic.api.Result verify(String name, PropertyTest[] test,
			TestType type)
					throws AbstractScriptException {

		long startTime=System.currentTimeMillis();
		AttachedData data = new AttachedData();
		AttachedData errData = new AttachedData();
		oracle.oats.scripting.modules.basic.api.Result result = new oracle.oats.scripting.modules.basic.api.Result();
		String expectedResult = null;
		String actualResult = null;

		// This is the second availability check; the public callers have already checked, so
		// normally the node is cached and no new search happens.
		if (this.checkTestObject()) {
			result.setResultCode(IResult.ResultCode.PASS);
			result.setSummary("Verify");

			for (PropertyTest t : test) {

				this.onStartAction(MessageFormat.format(
						WebDomMessages.DOMTestObject_RESULT_OBJECT_TEST, name)
						, new Object[]{}
						);
				this.getCurrentResultStep().setResultType(StepResult.ResultType.TestResult);

				String property = t.getProperty();
				boolean passed = false;
				StepResult sr = null;
				try {
					expectedResult = this.transform(t.getValue());
					actualResult = this.getAttribute(property);
					String endValueResult = transform(t.getEndValue());
					String resultMsg = t.getResultString(actualResult, expectedResult, endValueResult);
					sr = new StepResult(resultMsg);
					sr.setStartTime(System.currentTimeMillis());
					sr.setResultType(StepResult.ResultType.SubTestResult);
					sr.setBundleID(this.getBundleID());
					sr.setDataUsed(this.getVUser().databank.getDatabankDescription());
					// The databank description is cleared after being attached, so each sub-step
					// records only the data used since the previous one.
					this.getVUser().databank.resetDatabankDescription();
					this.getCurrentResultStep().addStep(sr);

					try{
						passed = VerificationUtility.verify(actualResult, expectedResult, endValueResult, t.getOperator(), 
								this.getInternalWebDOMService().getSettings().getDateFormat());
					}catch(ObjectTestException e){
						if(this.getVUser().checkException(e) != ErrorRecoveryAction.Ignore){
							data.set("result.expected", expectedResult);
							data.set("result.actual", actualResult);
							// errData, not data, is attached to this WARN result, so the expected
							// and actual values set just above are not included in it.
							result = ResultCodeUtil.buildBasicResult(
									IResult.ResultCode.WARN, System.currentTimeMillis()-startTime, 
									e, errData, e.getLocalizedMessage());
						}
						if(TestType.Assertion.equals(type))
							this.onActionFail(e);
						else {
							sr.addWarning(e.getMessage());
							StepResultCreateUtility.updateFailedResultWithScreenShot(this.getCurrentResultStep(), this.getVUser()); 
						}
					}


					// passed stays false after an ObjectTestException from the comparison, so the
					// mismatch handling below also runs, and a failing assertion reaches
					// onActionFail twice.
					if (!passed) {
						ObjectTestException e = ObjectTestException
								.createMismatchObjectTestException(name, t
										.getResultString(actualResult,
												expectedResult,
												endValueResult));
						if(this.getVUser().checkException(e) != ErrorRecoveryAction.Ignore){
							data.set("result.expected", expectedResult);
							data.set("result.actual", actualResult);
							result = ResultCodeUtil.buildBasicResult(
									IResult.ResultCode.WARN, System.currentTimeMillis()-startTime, 
									e, data, e.getLocalizedMessage());
						}
						if(TestType.Assertion.equals(type))
							this.onActionFail(e);
						else {
							sr.addWarning(e.getMessage());
							StepResultCreateUtility.updateFailedResultWithScreenShot(this.getCurrentResultStep(), this.getVUser());
						}
					}
				} catch (Exception e) {
					result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis()-startTime,
							new ScriptException(e), data, e.getLocalizedMessage());
					this.getVUser().setLastResult(result);
					this.onActionFailAndSendOLTReport(e);
					// A FAIL result is recorded and reported first, then replaced by a WARN
					// carrying the same attached data, so execution continues with the following
					// tests.
					result = ResultCodeUtil.buildBasicResult(
							IResult.ResultCode.WARN, System.currentTimeMillis()-startTime, 
							new ScriptException(e), result.getAttachedData(), e.getLocalizedMessage());
					this.getVUser().setLastResult(result);
				}finally{
					if(sr != null){
						sr.setFinishTime(System.currentTimeMillis());
					}
				}

			}
			this.onEndActionAndSendOLTReport();
		}else {
			result.setResultCode(IResult.ResultCode.FAIL);
			result.setSummary("Verify");
		}
		// Expected and actual values are attached only when no earlier branch set attached data;
		// they describe the last test in the array.
		if( result.getAttachedData() == null){
			data.set("result.expected", expectedResult);
			data.set("result.actual", actualResult);
			result.setAttachedData(data);
		}
		// The result is rebuilt so its duration covers the whole verify call.
		result = ResultCodeUtil.buildBasicResult(result.getResultCode(), 
				System.currentTimeMillis()-startTime, result.getError(), result.getAttachedData(), result.getSummary());
		this.getVUser().setLastResult(result);
		return result;

	}

	protected void sendOLTReport() {
		this.getVUser().getCountersReporter().endTestResport(this.getCurrentResultStep());
	}

	/**
	 * Transform str specified by replacing all the special formats to the
	 * pre-defined string values.
	 *
	 * @param str String to transform
	 * @return transformed string
	 */
	protected String transform(String str) throws AbstractScriptException {
		return Transforms.transform(str, this.getVUser().variables,
				this.getVUser().settings.getUseRecordedValue(),
				this.getVUser().settings.getIsUsingDatabank()
				);
	}

	/**
	 * Wait for the test object to be found.
	 *
	 * @throws AbstractScriptException
	 *
	 */
	public void waitFor() throws AbstractScriptException {
		waitFor(null);
	}

	/**
	 * Wait for the test object to be found.
	 *
	 * @param timeoutInSeconds Wait for the object within timeoutInSeconds s.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { "Timeout" })
	@DialogCaption(text = "Wait For Object")
	@InsertDialog(name = "Wait For Object", treeOrder = 2010)
	@TreeText(text = "WaitFor {{className}}(\"{{simplePath}}\")")
	@TreeIcon(icon = "icons/waitForObject.gif")
	@OverrideDialog(dialog="oracle.oats.scripting.modules.webdom.dialog.WaitForObjectDialog")
	public void waitFor(Integer timeoutInSeconds) throws AbstractScriptException {
		oracle.oats.scripting.modules.basic.api.Result result = null;
		long startTime=System.currentTimeMillis();
		AttachedData data = new AttachedData();

		try {
			if (this.checkTestObject(timeoutInSeconds)) {

				this.onStartAction(this.getClass());
				this.onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis()-startTime, 
					null, data, "DOMTestObject.waitFor");
			this.getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL, System.currentTimeMillis()-startTime, e, data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

			this.onActionFail(e);
			if(this.getVUser().checkException(e) != ErrorRecoveryAction.Ignore){
				result = ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.WARN, System.currentTimeMillis()-startTime, e, data, e.getLocalizedMessage());
			}else{
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis()-startTime, 
						null, data, "DOMTestObject.waitFor");
			}
			this.getVUser().setLastResult(result);
		}
	}

	/**
	 * Load the parameter info of the test object
	 *
	 * @return the parameter list
	 */
	public List<NameValuePair> loadParameters() {
		return new ArrayList<NameValuePair>();
	}

	/**
	 * Get the bundle id of this DOM Element type
	 *
	 * @return bundle id
	 */
	protected String getBundleID() {
		return "oracle.oats.scripting.modules.webdom.api";
	}

	/**
	 * Run the commands defined in the WebDOM Interface. The result is parsed
	 * and the final value is returned.
	 *
	 * @param commandName the command to run
	 * @param parameter command parameters
	 * @return simple value of the results
	 * @throws AbstractScriptException
	 */
	protected String runSimpleCommand(String commandName,
			NameValuePair parameter)
					throws AbstractScriptException {
		oracle.oats.scripting.modules.basic.api.Result rcResult = new oracle.oats.scripting.modules.basic.api.Result();
		// m_result is replaced on every call, so storeAttribute reports the outcome of the most
		// recent command.
		m_result = rcResult;
		rcResult.setResultCode(IResult.ResultCode.PASS);
		rcResult.setSummary("getAttribute");

		if (checkTestObject()) {
			List<NameValuePair> parameters = loadParameters();
			// loadParameters returns a new list on each call here, so adding to it does not affect
			// later commands.
			if (parameter != null)
				parameters.add(parameter);
			try {
				String message = MessageUtil.buildMessage(commandName,
						parameters);
				Result result = this.runCommand(message);
				String strResult = getCommandResult(result, commandName);
				return strResult;
			} catch (ParseMessageException e) {
				rcResult.setError(e);
				rcResult.setSummary(e.getLocalizedMessage());
				rcResult.setResultCode(IResult.ResultCode.FAIL);

				this.getVUser().handleException(e);
				// handleException runs before checkException; the result code becomes WARN unless
				// the error is ignored, in which case it is PASS. Both cases return null.
				if(this.getVUser().checkException(e) != ErrorRecoveryAction.Ignore){
					rcResult.setResultCode(IResult.ResultCode.WARN);
				} else {
					rcResult.setResultCode(IResult.ResultCode.PASS);
				}
				return null;
			}
		}
		return null;
	}

	protected void setPassIfNoError(long startTime, AttachedData data, String apiName)throws ResultUnavailableException{
		// PASS is set only when a last result exists and has no error; a failure recorded earlier
		// in the action is kept.
		if(getVUser().getLastResult() != null && !getVUser().getLastResult().hasError()){
			oracle.oats.scripting.modules.basic.api.Result result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis()-startTime, 
					null, data, apiName);
			getVUser().setLastResult(result);
		}
	}

	/**
	 * Each test object should load the parameters if there are any. Most test
	 * objects don't need to have parameters. But it is not all true.
	 *
	 * @param element the DOMNode object
	 */
	protected abstract void initializingParameters(TestObject element);
	
	private List<String> GetDismissedAlertDialogs() throws AbstractScriptException{
		String message = "";
		message = MessageUtil.buildMessage("GetDismissedAlertDialog",new ArrayList<NameValuePair>());
		Result scriptResult = runCommand(message);
		List<String> list = new ArrayList<String>();
		for(NameValuePair r:scriptResult.getResults()){
			list.add(r.getValue());
		}
		return list;
	}
	
	private List<String> GetJavaScriptError() throws AbstractScriptException{
		String message = "";
		message = MessageUtil.buildMessage("GetJavaScriptError",new ArrayList<NameValuePair>());
		Result scriptResult = runCommand(message);
		List<String> list = new ArrayList<String>();
		for(NameValuePair r:scriptResult.getResults()){
			list.add(r.getValue());
		}
		return list;
	}
	
	/**
	 * Collecting dismissed dialogs and script errors runs only for the WebDOM service. Each text
	 * becomes its own step result, and any failure here is swallowed so the action itself still
	 * runs.
	 */
	protected void OnBeforeStartAction(){
		try{
			if(this.getInternalService() == null || !(this.getInternalService() instanceof InternalWebDOMService))
				return;
			if(((InternalWebDOMService)this.getInternalService()).isAutoDismissAlertDialog()){
				List<String> dialogTexts = GetDismissedAlertDialogs();
				for(String text:dialogTexts){
					FunctionalTestResult stepResult = StepResultCreateUtility.createStepResult(this.getBundleID(),
							null);
			
					String msg = MessageFormat.format(WebDomMessages.WEB_DISMISSED_ALERT_DIALOG,text);
					StepResultCreateUtility.updateStepResult(stepResult, null, msg, null);
					this.getResultHandler().handleResult(stepResult);
				}
			}
			if(((InternalWebDOMService)this.getInternalService()).isLogJavaScriptError()){
					List<String> dialogTexts = GetJavaScriptError();
					for(String text:dialogTexts){
						FunctionalTestResult stepResult = StepResultCreateUtility.createStepResult(this.getBundleID(),
								null);
				
							String msg = MessageFormat.format(WebDomMessages.WEB_JAVASCRIPT_ERROR,text);
							StepResultCreateUtility.updateStepResult(stepResult, null, msg, null);
							this.getResultHandler().handleResult(stepResult);
					}
				
			}
		}catch(Exception e){
			// errors while collecting dialogs and script errors are ignored
		}
	}
}
