/*
 * Drives HTTP requests for a scripted virtual user and checks or extracts data from the responses.
 * The request builders (get, put, patch, delete, post, xmlPost, multipartPost) resolve parameter
 * collections into query text and body bytes or streams, pack them into NavigateArgs and hand off
 * to doNavigate. The solve methods read the last browser response, or a frame or window response
 * located by a document XPath, and store headers, cookies, regex captures, XPath results or script
 * literals into the virtual user's variables. The verify and assert methods check text, titles,
 * XPath values and response time, attach a StepResult under the current parent step and report
 * through m_httpCounters. Most public operations time themselves from a local startTime, build a
 * Result through ResultCodeUtil and publish it with setLastResult. The browser in m_jBrowser is
 * shared by all of these and is replaced before each run by a clone of the post-initialize
 * snapshot.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.oats.parser.javascript.ScriptLiteralPath;
import oracle.oats.parser.javascript.ScriptRange;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IResult.ResultCode;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.VariableNotFoundException;
import oracle.oats.scripting.modules.basic.api.internal.InternalXML;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.basic.api.internal.exception.InternalXMLServiceException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.internal.utilities.MatchUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.URLReplacementSetting;
import oracle.oats.scripting.modules.basic.api.internal.utilities.VUDisplayUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.XmlUtil;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;
import oracle.oats.scripting.modules.http.api.HTTPMethod;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.exceptions.MatchException;
import oracle.oats.scripting.modules.http.api.exceptions.ResponseTimeException;
import oracle.oats.scripting.modules.http.api.exceptions.SolveException;
import oracle.oats.scripting.modules.http.api.internal.browser.JBrowser;
import oracle.oats.scripting.modules.http.api.internal.browser.WebHTTPNavigator;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLDocumentImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLFrameElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLWindowImpl;
import oracle.oats.scripting.modules.http.api.internal.function.UrlEncodeFunction;
import oracle.oats.scripting.modules.http.api.internal.function.XmlDecodeFunction;
import oracle.oats.scripting.modules.http.api.internal.function.XmlEncodeFunction;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InternalHTTPService extends AbstractHTTPService
{
	/**
	 * Registers three transform functions with SegmentParser when the class is first loaded,
	 * before any instance exists; the registration is static, so every instance created afterwards
	 * sees the same set.
	 */
	static
	{
		//Register all custom transform functions for the SegmentParser with HTTP service
		SegmentParser.addCustomTransformFunction(new UrlEncodeFunction());
		SegmentParser.addCustomTransformFunction(new XmlEncodeFunction());
		SegmentParser.addCustomTransformFunction(new XmlDecodeFunction());
	}
	
	/**
	 * Browser that navigation, element lookups and document lookups go through; beforeScriptRun
	 * replaces it with a clone, so a reference taken from getJBrowser before a run can point at a
	 * browser that is no longer in use.
	 */
	private JBrowser m_jBrowser;
	/**
	 * Template browser captured after script initialization and cloned into m_jBrowser at the
	 * start of each run; it stays null until afterScriptInitialize or the first beforeScriptRun
	 * sets it.
	 */
	private JBrowser m_initJBrowser;
	
	public InternalHTTPService(HTTPService httpService)
	{
		super(httpService);
		// Both the navigator and the browser are handed this service, linking them back to it;
		// creating the browser here means getJBrowser is non-null as soon as the constructor
		// returns.
		m_jBrowser = new JBrowser(new WebHTTPNavigator(this), this);
	}

	/**
	 * Returns whichever browser is current, which changes each time beforeScriptRun clones the
	 * template.
	 */
	public JBrowser getJBrowser()
	{
		return m_jBrowser;
	}
	
	public HTTPService getHTTPService()
	{
		return m_httpService;
	}

	/**
	 * Solves for the Referer Header from the last browser record executed
	 */
	public void solveRefererHeader(String varName, String lastValue) throws AbstractScriptException
	{
		// Passing a null document XPath makes the other overload take the Referer from the last
		// browser response instead of from a frame or window.
		solveRefererHeader(varName, null, lastValue);
	}
	
	/**
	 * Solves for the Referer Header from the document
	 * @param lastValue
	 * @throws AbstractScriptException
	 */
	public void solveRefererHeader(String varName, String documentXPath, String lastValue) throws AbstractScriptException
	{
		Result solveResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attached = new AttachedData();
		
		// The null check sits in its own try so the NullPointerException is first recorded as a
		// FAIL last result; the caller then receives it wrapped in a ScriptException rather than
		// as a bare NullPointerException.
		try
		{
			if (varName == null)
				throw new NullPointerException("varName");
		}
		catch(Exception e)
		{
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime,new ScriptException(e) ,
					attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
			
			throw new ScriptException(e);
		}
		
		try
		{
			// Starting from lastValue means that when no response can be found, the variable
			// simply receives the recorded value instead of the solve failing.
			String url = lastValue;
			Response lastBrowserResponse = null;
			// Only a null documentXPath selects the last browser response; an empty string goes to
			// getResponseByDocXPath, which returns null for it, so with "" the variable receives
			// lastValue.
			if (documentXPath != null)
				lastBrowserResponse = getResponseByDocXPath(documentXPath);
			else
			{
				lastBrowserResponse = getLastBrowserResponse();
			}
			if (lastBrowserResponse != null)
			{
				// The Referer value is derived from the headers of the request that produced the
				// response, not from the response headers.
				Headers headers = lastBrowserResponse.getRequest().getHeaders();
				url = URLUtil.getRequestHeaderURL(headers);
				// A response was found but no URL could be derived from its request headers; this
				// SolveException is handled by the catch below rather than reaching the caller
				// directly.
				if (url == null)
					throw SolveException.createSolveExceptionRefererHeader(varName);
			}
			// Stores the resolved URL, or lastValue when no response was found; if lastValue was
			// null too, a null is stored.
			getVU().variables.setAsObject(varName, url);

			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attached, "");
			getVU().setLastResult(solveResult);
		}
		catch (SolveException e)
		{
			// Only SolveException is handled here: the failure is shown as a variable step,
			// recorded as FAIL, passed to handleException, and, if that call returns normally,
			// overwritten with a WARN last result; the action it returns is not consulted.
			String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveRefererHeader", varName);
			StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
			logVUDisplayMessages(pageStep, getLastBrowserResponse(), getDatabankDescription(), e);

			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
			
			getVU().handleException(e);
			
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN,
					System.currentTimeMillis() - startTime, e, attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
		}
	}
	
	/**
	 * SolveHeader
	 * @param varName
	 * @param headerName
	 * @param lastValue
	 * @throws AbstractScriptException
	 */
	public void solveHeader(String varName, String headerName, String lastValue) throws AbstractScriptException
	{
		Result solveResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attached = new AttachedData();
		
		try
		{
			// Same guard as in solveRefererHeader: a null varName is recorded as FAIL and rethrown
			// wrapped in ScriptException.
			if (varName == null)
				throw new NullPointerException("varName");
		}
		catch(Exception e)
		{
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime,new ScriptException(e) ,
					attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
			
			throw new ScriptException(e);
		}
		
		try
		{
			// lastValue is the fallback both when there is no last response and when that response
			// has no Headers object at all; in the second case a null lastValue still triggers the
			// SolveException below.
			String val = lastValue;
			Response lastBrowserResponse = getLastBrowserResponse();
			if (lastBrowserResponse != null)
			{
				// Unlike solveRefererHeader, the header is looked up in the response headers, and
				// always in the last browser response because no document XPath is accepted.
				Headers headers = lastBrowserResponse.getHeaders();
				if (headers != null)
				{
					// A null from this lookup replaces lastValue, so a missing header on an
					// existing response fails the solve rather than falling back.
					val = headers.get(headerName);
				}
				if (val == null)
					throw SolveException.createSolveExceptionHeader(varName);
			}
			getVU().variables.setAsObject(varName, val);

			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attached, "");
			getVU().setLastResult(solveResult);
		}
		catch (SolveException e)
		{
			// Same failure handling as solveRefererHeader: log a variable step, record FAIL, call
			// handleException, then record WARN if it returns.
			String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveHeader", varName);
			StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
			logVUDisplayMessages(pageStep, getLastBrowserResponse(), getDatabankDescription(), e);

			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
			
			getVU().handleException(e);
			
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN,
					System.currentTimeMillis() - startTime, e, attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
		}
	}
	
	/**
	 * SolveCookieHeader
	 * @param varName
	 * @param key
	 * @param lastValue
	 * @throws AbstractScriptException
	 */
	public IResult solveCookieHeader(String varName, String key, String lastValue,
			InternalEncodeOptions encodeOption) throws AbstractScriptException
	{
		Result solveResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attached = new AttachedData();
		
		try
		{
			// Null varName is recorded as FAIL and rethrown wrapped in ScriptException before any
			// response is examined.
			if (varName == null)
				throw new NullPointerException("varName");
		}
		catch(Exception e)
		{
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime,new ScriptException(e) ,
					attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
			
			throw new ScriptException(e);
		}
		
		try
		{
			// With no last browser response the solve fails immediately; lastValue is never used
			// as a fallback by this method.
			Response lastBrowserResponse = getLastBrowserResponse();
			if (lastBrowserResponse == null)
				throw SolveException.createSolveExceptionNoContents(varName);
			
			String cookieValue = null;
			// Walks from the last response up its parent chain and stops at the first response
			// whose Set-Cookie headers contain key; for a chain C, then its parent B, then B's
			// parent A, a match in B means A is never examined.
			while (lastBrowserResponse != null)
			{
				Headers headers = lastBrowserResponse.getHeaders();
				cookieValue = getCookieHeaderByKey(headers, key);
				if (cookieValue != null)
					break;
				lastBrowserResponse = lastBrowserResponse.getParentResponse();
			}
			// Reached when no response in the whole chain carried the cookie.
			if (cookieValue == null)
				throw SolveException.createSolveExceptionRefererHeader(varName);
			// Encoding is applied only for a non-null option other than None; the raw cookie value
			// is stored otherwise.
			if (encodeOption != null && encodeOption != InternalEncodeOptions.None)
				cookieValue = EncodingUtil.encode(cookieValue, encodeOption);
			getVU().variables.setAsObject(varName, cookieValue);

			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attached, "");
			getVU().setLastResult(solveResult);
			// On success the PASS result is both published as the last result and returned to the
			// caller.
			return solveResult;
		}
		catch (SolveException e)
		{
			// Failure handling mirrors the other header solves: log a variable step, record FAIL,
			// hand the exception to the virtual user, then downgrade to WARN if that call returns.
			String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveCookieHeader", varName);
			StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
			logVUDisplayMessages(pageStep, getLastBrowserResponse(), getDatabankDescription(), e);

			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
			
			getVU().handleException(e);
			
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN,
					System.currentTimeMillis() - startTime, e, attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
		}
		// Reached only from the catch; it returns the WARN result built there, and nothing is
		// returned if handleException throws.
		return solveResult;
	}
	
	/**
	 * Get Cookie Header by key
	 * @param responseHeaders
	 * @param key 
	 * @return Specific cookie value
	 */
	private String getCookieHeaderByKey(Headers responseHeaders, String key)
	{
		// A null header set yields null, which solveCookieHeader treats as not found and answers
		// by moving on to the parent response.
		if (responseHeaders == null)
			return null;

		String result = null;
		// There is no early exit, so the last match wins across all Set-Cookie headers and all
		// their segments: "sid=1; Path=/" followed by "SID=2" gives "2" for key "sid".
		for (Header header : responseHeaders.toArray())
		{
			String name = header.getName();
			if ("Set-Cookie".equalsIgnoreCase(name))
			{
				String cookieValue = header.getValue();
				// Attribute segments are compared just like the cookie pair itself, so key "path"
				// would match the Path attribute; segments without '=' such as "Secure" are
				// skipped.
				String[] array = cookieValue.split(";");
				int equalsPos = 0;
				String attribute_name = null,attribute_value = null;

				for(String cookieStr : array)
				{
					// Splitting at the first '=' keeps later '=' characters in the value: "a=b=c"
					// gives name "a" and value "b=c".
					equalsPos = cookieStr.indexOf('=');
					if (equalsPos != -1)
					{
						attribute_name = cookieStr.substring(0, equalsPos).trim();
						attribute_value = cookieStr.substring(equalsPos + 1).trim();
						// A null key throws NullPointerException here as soon as a Set-Cookie
						// segment containing '=' is reached.
						if (key.equalsIgnoreCase(attribute_name))
							result = attribute_value;
					}
				}
			}
		}
		// Null when no Set-Cookie header carried the key.
		return result;
	}
	
	/**
	 * Runs the response-time check as a verification with no custom message, then republishes its
	 * result with the duration of the whole call; a null minTime or maxTime throws
	 * NullPointerException on unboxing, which is not an AbstractScriptException and so bypasses
	 * the catch.
	 */
	public void verifyResponseTime(String testName, Double minTime,  Double maxTime) throws AbstractScriptException
	{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		
		try
		{
			result = testResponseTime(testName, minTime, maxTime, TestType.Verification, null);
			// The check has already run by this point; when the concurrency manager blocks this
			// operation, the method returns without publishing a last result.
			if (m_concurrencyMgr.preventConcurrentExecution("verifyResponseTime"))
			    return;
			// Rebuilding keeps the code, error, attached data and summary from testResponseTime
			// and only replaces the duration with the time elapsed since this method started.
			result = ResultCodeUtil.buildBasicResult(
					result.getResultCode(), System.currentTimeMillis() - startTime,
					result.getError(), result.getAttachedData(), result.getSummary());
			getVU().setLastResult(result);
		}
		catch(AbstractScriptException e)
		{
			// An exception thrown during the check is recorded as FAIL with a fresh, empty
			// AttachedData, so the expected range is absent from that result, and is then
			// rethrown.
			Result errResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVU().setLastResult(errResult);
			throw e;
		}
	}
	
	/**
	 * Same flow as verifyResponseTime but run as an assertion, so a failed check can throw out of
	 * testResponseTime through handleException and end in the catch below as FAIL.
	 */
	public void assertResponseTime(String testName, Double minTime,  Double maxTime) throws AbstractScriptException
	{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		
		try
		{
			result = testResponseTime(testName, minTime, maxTime, TestType.Assertion, null);
			if (m_concurrencyMgr.preventConcurrentExecution("assertResponseTime"))
			    return;
			result = ResultCodeUtil.buildBasicResult(
					result.getResultCode(), System.currentTimeMillis() - startTime,
					result.getError(), result.getAttachedData(), result.getSummary());
			getVU().setLastResult(result);
		}
		catch(AbstractScriptException e)
		{
			Result errResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVU().setLastResult(errResult);			
			throw e;
		}
	}

	@Deprecated
	public void validateResponseTime(String name, double minSeconds, double maxSeconds, String errorMessage,
			boolean stopIterationOnFailure) throws AbstractScriptException
	{
	    // When blocked by the concurrency manager the whole call is a no-op.
	    if (m_concurrencyMgr.preventConcurrentExecution("validateResponseTime"))
	        return;

		// A missing name is derived from the URL of the last request; with no last response at
		// all, the no-response failure goes to handleException and nothing is tested.
		if(name == null || name.length() == 0)
		{
			Response r = getLastBrowserResponse();
			if(r == null)
			{
				getVU().handleException(ResponseTimeException.createResponseTimeFailure_NoResponse());
				return;
			}
			String prevUrl = r.getRequest().getUrl();
			name = ThinBrowserResources.getLocalizedMessage("HTTPService_ResponseTimeValidation", prevUrl); 				
		}
		// stopIterationOnFailure selects an assertion, which can stop the script through
		// handleException, over a verification, which only warns.
		TestType testType = stopIterationOnFailure ? TestType.Assertion : TestType.Verification;
		
		// Test for response time
		testResponseTime(name, minSeconds, maxSeconds, testType, errorMessage);
	}
	
	/**
	 * Core response-time check: starts optimistic at PASS, compares the last response's total
	 * download time with the inclusive [min, max] range in milliseconds, records a test step and
	 * reports it to m_httpCounters.
	 */
	private Result testResponseTime(String name, double minSeconds, double maxSeconds, TestType testType, String errorMessage) throws AbstractScriptException
	{
		Result result = new Result();
		AttachedData data = new AttachedData();
		result.setAttachedData(data);
		// Records the expected range as text: minSeconds 0.0 and maxSeconds 2.5 give "0.0 - 2.5".
		data.set("result.expected", minSeconds +" - "+maxSeconds);
	    result.setResultCode(ResultCode.PASS);

	    // A blocked call returns the optimistic PASS with only the expected range filled in and
	    // creates no step.
	    if (m_concurrencyMgr.preventConcurrentExecution("testResponseTime"))
	        return result;

	    Response r = getLastBrowserResponse();
		// With no last response the failure goes to handleException; if that returns, the result
		// becomes WARN and no step is created.
		if(r == null)
		{
			ResponseTimeException noResponse = ResponseTimeException.createResponseTimeFailure_NoResponse();
			getVU().handleException(noResponse);
			result.setResultCode(ResultCode.WARN);
			result.setError(noResponse);
			result.setSummary(noResponse.getLocalizedMessage());
			return result;
		}
		// A response that ended in an exception yields WARN carrying that exception, without
		// checking timing, creating a step or calling the exception handlers.
		if (r.getException() != null)
		{
			result.setResultCode(ResultCode.WARN);
			result.setError(r.getException());
			result.setSummary(r.getException().getLocalizedMessage());
			return result;
		}
		
		// The step is attached under the last parent that accepts test results and takes over the
		// current databank description, which is then reset so the next step does not repeat it.
		String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_ServerResponseTest", name);
		StepResult stepResult = new StepResult(stepName);
		stepResult.setStartTime(System.currentTimeMillis());
		stepResult.setResultType(StepResult.ResultType.TestResult);
		
		// Attach ourselves to the parent step result
		StepResult parentStep = getVU().stepResult.findLastResultForTestResult();
		if(parentStep != null)
			parentStep.addStep(stepResult);
		stepResult.setDataUsed(getVU().databank.getDatabankDescription());
		getVU().databank.resetDatabankDescription();

		// The cast truncates toward zero, so 1.9999 s becomes 1999 ms; with min 0.0 and max 2.5 (0
		// and 2500 ms), an actual 3000 ms fails and "result.actual" records 3.0.
		long minMillis = (long)(minSeconds * 1000.0);
		long maxMillis = (long)(maxSeconds * 1000.0);
		long actualMillis = r.getTotalDownloadTime();
		data.set("result.actual", (actualMillis / 1000.0));
		
		// Both bounds are inclusive: an actual time exactly equal to minMillis or maxMillis
		// passes.
		boolean failed = actualMillis < minMillis || actualMillis > maxMillis;
		if(failed)
		{
			// The custom message is resolved first; only when it is null or empty after that is
			// the default message, built from the name, the bounds and the actual seconds, used.
			errorMessage = transform(errorMessage);
			ResponseTimeException responseException;
			if(errorMessage == null || errorMessage.length() == 0)
			{
				responseException = ResponseTimeException.createResponseException(name, minSeconds, maxSeconds, ((double)actualMillis)/1000.0);	
			}
			else
			{
				responseException = ResponseTimeException.createResponseTimeFailure(errorMessage);				
			}
			// A verification is downgraded to WARN right after this, and the failure is logged
			// with that code before any error recovery action is applied.
			result.setResultCode(ResultCode.FAIL);
			result.setError(responseException);
			result.setSummary(responseException.getLocalizedMessage());
			// if call is verifyResponsetime, mark result code as WARN
	    	if (testType == TestType.Verification)
	    		result.setResultCode(ResultCode.WARN);
	    	// log verification failure
	    	getVU().getVULogging().logVerification(name, result, getVU().stepResult);
			
			// For an assertion the action returned by handleException can lower the code to WARN
			// or PASS; this happens after logVerification, so the logged code is the one before
			// recovery.
			if(testType == TestType.Assertion)
			{
				try
				{					
					ErrorRecoveryAction action = getVU().handleException(responseException);
                    if(action == ErrorRecoveryAction.Warn)
                        result.setResultCode(ResultCode.WARN);
                    else if(action == ErrorRecoveryAction.Ignore)
                        result.setResultCode(ResultCode.PASS);
				}
				catch(AbstractScriptException e)
				{
					// If handleException throws, the step is closed and reported before rethrowing
					// so the counters still see it.
					stepResult.setFinishTime(System.currentTimeMillis());
					m_httpCounters.endServerRespTestReport(stepResult, r);
					throw e;
				}
			}
			else
				getVU().handleWarning(responseException);
		}
		else
			getVU().getVULogging().logVerification(name, result, getVU().stepResult);
		// Closes and reports the step on the pass path and on every failure path that did not
		// throw.
		stepResult.setFinishTime(System.currentTimeMillis());
		m_httpCounters.endServerRespTestReport(stepResult, r);
		
		return result;
	}
	
	/**
	 * Runs testText as a verification and republishes with the whole call's duration; any error on
	 * the result yields WARN and no error yields PASS, whatever code testText set.
	 */
	public void verifyText(String testName, String documentXPath, String textToVerify, InternalSource sourceType, TextPresence textPresence, MatchOption matchOption) throws AbstractScriptException
	{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// The expected value is recorded as passed in, not transformed; the match itself
		// transforms the pattern inside internalMatchText.
		data.set("result.expected", textToVerify);
		
		try 
		{
			result = testText(testName, documentXPath, textToVerify, sourceType, textPresence, matchOption, TestType.Verification, null);
			// The check has already run; when blocked, no last result is published.
			if (m_concurrencyMgr.preventConcurrentExecution("verifyText"))
			    return;
			if (result.getError() == null)
			{
				// "result.actual" is set to the expected text rather than to what was matched;
				// with FailIfPresent, a failure caused by finding the text is still recorded as
				// "Not Found".
				data.set("result.actual", textToVerify);
				result = ResultCodeUtil.buildBasicResult(
						ResultCode.PASS, System.currentTimeMillis() - startTime,
						result.getError(), data, result.getSummary());	
			}else
			{
				data.set("result.actual", "Not Found");
				result = ResultCodeUtil.buildBasicResult(
						ResultCode.WARN, System.currentTimeMillis() - startTime,
						result.getError(), data, result.getSummary());	
			}
			getVU().setLastResult(result);
		} catch(AbstractScriptException e)
		{
			// An exception from the check, such as one thrown by handleException, is recorded as
			// FAIL and rethrown.
			data.set("result.actual", "Not Found");
			Result errResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());	
			getVU().setLastResult(errResult);
			
			throw e;
		}
	}
	
	public void assertText(String testName, String documentXPath, String textToAssert, InternalSource sourceType, TextPresence textPresence, MatchOption matchOption) throws MatchException, AbstractScriptException
	{
		// Transforming first means the recorded expected value shows the resolved text.
		textToAssert = transform(textToAssert);
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		data.set("result.expected", textToAssert);
		try
		{
			result = testText(testName, documentXPath, textToAssert, sourceType, textPresence, matchOption,
					TestType.Assertion, null);
			if (m_concurrencyMgr.preventConcurrentExecution("assertText"))
			    return;
			if (result.getError() == null)
				data.set("result.actual", textToAssert);
			else
				data.set("result.actual", "Not Found");
			// Unlike verifyText, the code chosen by testText is kept; only the duration and
			// attached data are replaced.
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
					System.currentTimeMillis() - startTime,result.getError(), 
					data, result.getSummary());	
			getVU().setLastResult(result);
		} catch(AbstractScriptException e)
		{
			data.set("result.actual", "Not Found");
			Result errResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());	
			getVU().setLastResult(errResult);
			
			throw e;
		}
	}
	
	public void assertTitle(String documentXPath, String title, MatchOption matchOption) throws Exception
	{
		// The expected title is transformed before the test so both the comparison and the
		// recorded expected value use the resolved text.
		title = transform(title);
		testTitle(documentXPath, title, matchOption, TestType.Assertion);
	}
	
	public void verifyTitle(String documentXPath, String title, MatchOption matchOption) throws Exception
	{
		title = transform(title);
		testTitle(documentXPath, title, matchOption, TestType.Verification);
	}
	
	/**
	 * Shared body of assertTitle and verifyTitle: runs validateTitle unless blocked, then
	 * republishes its result with this call's duration and the recorded actual value.
	 */
	private void testTitle(String documentXPath, String title, MatchOption matchOption, TestType testType) throws AbstractScriptException
	{
		Result result = new Result();
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		data.set("result.expected", title);
		try
		{
			// The concurrency manager is asked twice: a blocked first call substitutes a
			// placeholder PASS for validateTitle, and a blocked second call skips publishing the
			// last result.
			if (m_concurrencyMgr.preventConcurrentExecution("testTitle"))
	        {
	            result.setResultCode(ResultCode.PASS);
	            result.setSummary("http.testTitle");
	        }
			else
				result = validateTitle(data, startTime, documentXPath, title, matchOption, testType);
			if (m_concurrencyMgr.preventConcurrentExecution("testTitle"))
			    return;
			// "result.actual" shows the expected title on success and "Not Found" on failure; the
			// extracted title itself is not recorded.
			if (result.getError() == null)
				data.set("result.actual", title);
			else
				data.set("result.actual", "Not Found");
			result = ResultCodeUtil.buildBasicResult(
					result.getResultCode(), System.currentTimeMillis() - startTime,
					result.getError(), data, result.getSummary());
			getVU().setLastResult(result);
		} catch(AbstractScriptException e)
		{
			// Exceptions thrown by validateTitle, typically from handleException on an assertion,
			// are recorded as FAIL and rethrown.
			data.set("result.actual", "Not Found");
			Result errResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());	
			getVU().setLastResult(errResult);
			
			throw e;
		}
	}
	
	private Result validateTitle(AttachedData attached, long startTime, String documentXPath, 
			String title, MatchOption matchOption, TestType testType) throws AbstractScriptException
	{
		Result result = new Result();
		// We'll assume the best
	    result.setResultCode(ResultCode.PASS);
	    result.setSummary("http.testTitle");
	    
		Response response = null;
		// A non-empty document XPath selects the frame or window response it locates, which may be
		// null; otherwise the last browser response is used.
		if (documentXPath !=null && documentXPath.length()>0)
		{
			response = getResponseByDocXPath(documentXPath);
		}
		else
		{
			response = getLastBrowserResponse();
		}

		String source = getLastResponseContents(response, InternalSource.Html);
		
		// The test passes when the title extracted from the HTML source contains the expected
		// title under the given match option, so with a substring-style option a longer page title
		// can still pass.
		boolean passed = MatchUtil.contains(TitleUtil.extractTitleFromContents(source), title, matchOption);
		
		String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_TitleTest", title);
		StepResult findResult = new StepResult(stepName);
		findResult.setResultType(StepResult.ResultType.TestResult);
		// The step takes over the current databank description and resets it, as the other test
		// steps do.
		findResult.setDataUsed(getVU().databank.getDatabankDescription());
		getVU().databank.resetDatabankDescription();
		
		// Attach ourselves to the parent step result
		StepResult parentStepResult = getVU().stepResult.findLastResultForTestResult();
		if(parentStepResult != null)
		    parentStepResult.addStep(findResult);
		
		StringBuilder vuTitle = new StringBuilder();
		VUDisplayUtil.getVUDisplayTitle(getVU().stepResult, vuTitle);
		
		// The prefixed name is used only for logging; the StepResult keeps the name it was created
		// with.
		stepName = vuTitle.toString() + "." + stepName;
		if(passed)
		{
			getVU().getVULogging().logVerification(stepName, result, getVU().stepResult);			
		}
		else
		{
			// Handle error
			MatchException matchException = MatchException.createTitleMatchException(title);
			// checkException is only consulted here: an Ignore action leaves PASS with no error
			// attached, anything else gives WARN even for an assertion; testTitle turns a thrown
			// exception into FAIL.
			if (getVU().checkException(matchException) != ErrorRecoveryAction.Ignore)
			{
				result.setResultCode(ResultCode.WARN);
				result.setError(matchException);
				result.setSummary(matchException.getLocalizedMessage());
			}
			getVU().getVULogging().logVerification(stepName, result, getVU().stepResult);
			// Assertions go to handleException, which can throw, and verifications to
			// handleWarning; the try only exists to close the step before a thrown exception
			// leaves.
			try
			{
				if(testType == TestType.Assertion)
					//Will throw the exception
					getVU().handleException(matchException);
				else
					getVU().handleWarning(matchException);
			}
			catch(AbstractScriptException e)
            {
				m_httpCounters.endTestReport(findResult);
                throw e;
            }
		}
		// Reached on a pass and on any failure that did not throw.
		m_httpCounters.endTestReport(findResult);
		return result;
	}

	/**
	 * Picks the response to search, the frame or window response for a non-empty document XPath or
	 * the last browser response otherwise, and delegates to validateText; a null response is
	 * passed through.
	 */
	private Result testText(String testName, String documentXPath, String pattern, InternalSource sourceType, TextPresence textPresence, MatchOption matchOption, TestType testType, String errorMsg) throws AbstractScriptException
	{
		// When blocked, returns a placeholder PASS without creating a step or examining any
		// response.
		if (m_concurrencyMgr.preventConcurrentExecution("testText"))
	    {
	        Result result = new Result();
	        result.setResultCode(ResultCode.PASS);
	        result.setSummary("http.testText");
	        return result;
	    }
		
		Response response = null;
		if (documentXPath !=null && documentXPath.length()>0)
		{
			response = getResponseByDocXPath(documentXPath);
		}
		else
		{
			response = getLastBrowserResponse();
		}
		return validateText(testName, response, pattern, sourceType, textPresence, matchOption, testType, errorMsg);
	}
	
	/**
	 * Test presence of one text to another
	 * @param testName Name of the test
	 * @param response the response to search
	 * @param pattern the text to find in the response
	 * @param sourceType The stream which is to undergo find.
	 * @param textPresence either Present or Not
	 * @param matchOption either Exact or RegEx or glob 
	 * @param testType either Verification or Assertion
	 * @param errorMsg the error message to be attached to the exception that will be thrown
	 * @return the Result.
	 * @throws AbstractScriptException
	 */
	protected Result validateText(String testName, Response response, String pattern, InternalSource sourceType, TextPresence textPresence, MatchOption matchOption, TestType testType, String errorMsg) throws AbstractScriptException	
	{
		//Transform test name
		testName = transform(testName);
		
		// The step name uses the transformed test name but the raw pattern, since the pattern is
		// only transformed later inside internalMatchText.
		String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_VarNamePattern", testName, pattern);
		StepResult findResult = new StepResult(stepName);
		findResult.setResultType(StepResult.ResultType.TestResult);
		findResult.setDataUsed(getVU().databank.getDatabankDescription());
		getVU().databank.resetDatabankDescription();
		
		// Attach ourselves to the parent step result
		StepResult parentStepResult = getVU().stepResult.findLastResultForTestResult();
		// Attaches the step under the last parent that accepts test results; when there is none,
		// the step is still reported in finally but has no parent.
		if(parentStepResult != null)
		    parentStepResult.addStep(findResult);

		try
		{
			Result result = internalMatchText(testName, response, pattern, sourceType, textPresence, matchOption, testType, errorMsg);
			// On a pass no response or error is handed to the display, so the page is not attached
			// for successful checks.
			if(result.isPassed())
			{
				//Verification or Assert passed so no need for the error.
				logVUDisplayMessages(findResult, null, getDatabankDescription(), null);
			}
			else
			{
				logVUDisplayMessages(findResult, response, getDatabankDescription(), result.getError());				
			}
			return result;
		}
		catch(AbstractScriptException ase)
		{
			// Exceptions, including those thrown by handleException for assertions, are displayed
			// against the response and then rethrown.
			logVUDisplayMessages(findResult, response, getDatabankDescription(), ase);
			throw ase;
		}
		finally
		{	
			// Runs on every exit path, so each step created above is reported exactly once.
			m_httpCounters.endTestReport(findResult);
		}
	}

	protected Result internalMatchText(String testName, Response response, String pattern, InternalSource sourceType, TextPresence textPresence, MatchOption matchOption, TestType testType, String errorMsg) throws AbstractScriptException
	{
	    // Starts optimistic at PASS; only a failed match changes the code.
	    Result result = new Result();
	    // We'll assume the best
	    result.setResultCode(ResultCode.PASS);
	    result.setSummary("http.testText");
	    
		//Transform pattern and errorMsgs
		pattern = transform(pattern);
		// A message that is null or empty after transformation falls back to the default message
		// below.
		errorMsg = transform(errorMsg);
		
		// A null source type stays null; otherwise the value is mapped to the InternalSource
		// constant of the same name.
		InternalSource parentSource = (sourceType == null) ? null : InternalSource.valueOf(sourceType.toString());
		
		String source = getLastResponseContents(response, parentSource);

		boolean solved = true;
		// A response with no contents for the chosen source counts as not found, so it passes a
		// FailIfPresent check and fails a PassIfPresent one.
		if (source != null)  
			solved = MatchUtil.contains(source, pattern, matchOption);
		else
			solved = false;
		
		// Passing means the found state equals the expected presence: PassIfPresent with the text
		// found passes, FailIfPresent with the text found fails, FailIfPresent with it absent
		// passes.
		boolean passed = solved == (textPresence == TextPresence.PassIfPresent);
		if(passed)
		{
			//Report verification success
			getVU().getVULogging().logVerification(testName, result, getVU().stepResult);
		}
		else
		{
			//Report failure
			MatchException matchException;
			if(errorMsg == null || errorMsg.length() == 0)
				matchException = MatchException.createMatchException(testName, pattern);
			else
				matchException = new MatchException(errorMsg);
			// checkException may be called twice to pick the code: Ignore gives PASS, Warn gives
			// WARN, anything else FAIL; the error and summary are attached in every case, even
			// under Ignore.
			if (getVU().checkException(matchException) == ErrorRecoveryAction.Ignore)
			{
			    result.setResultCode(ResultCode.PASS);
			}
			else if (getVU().checkException(matchException) == ErrorRecoveryAction.Warn)
			{
			    result.setResultCode(ResultCode.WARN);
			}
			else
			{
			    result.setResultCode(ResultCode.FAIL);
			}
			// A verification is then forced to WARN, whatever code the recovery action picked.
			result.setError(matchException);
			result.setSummary(matchException.getLocalizedMessage());
	    	// if case is verify, mark result code as WARN
	    	if (testType == TestType.Verification)
	    		result.setResultCode(ResultCode.WARN);
			// Logged before the exception is handled, so the log shows this code even when
			// handleException goes on to throw.
			getVU().getVULogging().logVerification(testName, result, getVU().stepResult);

			// Handle error
			if(testType == TestType.Assertion)
				//Will throw the exception
				getVU().handleException(matchException);
			else
				getVU().handleWarning(matchException);
		}
		
		return result;
	}
	
	/**
	 * Returns null when the XPath is null or empty, when it locates nothing, or when the element
	 * is not a frame or window.
	 */
	private String getDocumentSource(String documentXPath, InternalSource source)
	{
		String sourceOption = null;

		if (documentXPath !=null && documentXPath.length()>0)
		{
			Response response = getResponseByDocXPath(documentXPath);
			if (response !=null)
				sourceOption = getLastResponseContents(response, source);
		}
		
		return sourceOption;
	}
	
	/**
	 * Only frame elements, through their window, and window elements yield a response; any other
	 * element type, or no element, yields null.
	 */
	private Response getResponseByDocXPath(String documentXPath)
	{
		Response response = null;
		
		if (documentXPath !=null && documentXPath.length()>0)
		{
			// The lookup runs against the current browser, so it sees whatever document that
			// browser holds after the latest navigation.
			Element element = m_jBrowser.findElement(documentXPath);
			if (element != null)
			{
				if (element instanceof HTMLFrameElementImpl)
				{
					response = ((HTMLFrameElementImpl)element).getWindow().getResponse();
				}
				else if (element instanceof HTMLWindowImpl)
				{
					response = ((HTMLWindowImpl)element).getResponse();
				}
				
			}
		}
		
		return response;
	}
	
	/**
	 * HTML content of the response behind a frame or window XPath, or null when none is found.
	 */
	public String getResponseContent(String xpath)
	{
		Response response = getResponseByDocXPath(xpath);
		if (response != null)
			return getLastResponseContents(response, InternalSource.Html);
		return null;
	}
	
	/**
	 * Header text of the response behind a frame or window XPath, or null when none is found.
	 */
	public String getResponseHeaders(String xpath)
	{
		Response response = getResponseByDocXPath(xpath);
		if (response != null)
			return getLastResponseContents(response, InternalSource.ResponseHeader);
		return null;
	}
		
	@Deprecated
	public void match(String description, String pattern, String errorMsg, InternalSource sourceType, boolean isFailedIfSolved,	boolean isRegEx, boolean stopOnFailure) throws AbstractScriptException
	{
	    // When blocked by the concurrency manager the whole call is a no-op.
	    if (m_concurrencyMgr.preventConcurrentExecution("match"))
	        return;
		// isFailedIfSolved and isRegEx map onto FailIfPresent and RegEx; otherwise PassIfPresent
		// and Exact are used.
		TextPresence textPresence = isFailedIfSolved ? TextPresence.FailIfPresent : TextPresence.PassIfPresent;
		MatchOption matchOption = isRegEx ? MatchOption.RegEx : MatchOption.Exact;
		if(description == null)
			description = "";
		TestType testType = stopOnFailure ? TestType.Assertion : TestType.Verification;
		// Searches the last browser response (no document XPath); the returned Result is discarded
		// and no last result is published here.
		testText(description, null, pattern, sourceType, textPresence, matchOption, testType, errorMsg);
	}
	
	/**
	 * Solves a variable by regular expression, searching the parent responses of the last browser response
	 */
	public void solveRedirectNavs(String varName, String pattern, String errorMsg, boolean isOptional, InternalSource sourceType,
			Integer resultIndex, InternalEncodeOptions encodeOption) throws Exception
	{
		// Null arguments throw NullPointerException directly, before the concurrency check and
		// without publishing any result.
		if (varName == null)
			throw new NullPointerException("varName");
		
		if (pattern == null)
			throw new NullPointerException("pattern");
		
		if (m_concurrencyMgr.preventConcurrentExecution("solve"))
	        return;
			
		// The pattern is resolved once, before the walk, and reused for every response examined.
		pattern = transform(pattern);
		
		try
		{
			// The last browser response itself is never searched: the loop moves to its parent
			// before reading contents.
			Response currentResponse = getLastBrowserResponse();

			// For a chain L, its parent P1 and P1's parent P2, P1 is searched and then P2; if P2
			// has no parent and nothing matched, the regex SolveException is thrown.
			while(true)
			{
				// Only reachable with no last browser response at all, in which case the method
				// returns silently without setting anything.
				if(currentResponse == null)
					return;
				currentResponse = currentResponse.getParentResponse();
				if(currentResponse == null)
					throw SolveException.createSolveExceptionRegex(varName, pattern, errorMsg);

				// A parent with no contents for the source type is skipped rather than failing the
				// walk.
				String source = getCurrentResponseContents(currentResponse, sourceType);
				if(source != null)
				{
					// solveRegex stores the variable itself on success, so returning here is the
					// success path.
					if(SolveUtil.solveRegex(varName, pattern, source, resultIndex, encodeOption, getVU().variables))
						// Found the variable
						return;
				}
			}

		}
		catch (SolveException e)
		{
			// An optional solve swallows the failure completely: no step is logged, no result is
			// published and the variable is left unchanged.
			if(isOptional)
			    return;
			
			String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveVariable", varName);
			StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
			logVUDisplayMessages(pageStep, getLastBrowserResponse(), getDatabankDescription(), e);

			
			// When handleException returns, the variable receives the segment string built from
			// its own name; this method never publishes a last result.
			getVU().handleException(e);
			// Recovery - return the segment
			getVU().variables.setAsObject(varName, SegmentParser.buildSegmentString(varName));
		}
	}

	public void solve(String varName, String documentXPath, String pattern, String errorMsg, boolean isOptional, 
			InternalSource sourceType, Integer resultIndex, InternalEncodeOptions encodeOption) throws Exception
	{
		String source = null;
		// A non-empty document XPath reads the located frame or window response; a null from that
		// lookup becomes a no-contents failure in the core solve.
		if(documentXPath !=null && documentXPath.length()>0)
		{
			source = getDocumentSource(documentXPath, sourceType);
		}
		else
		{
			source = getLastResponseContents(sourceType);
		}
		solve(varName, pattern, errorMsg, isOptional, source, resultIndex, encodeOption);
	}
	
	public void solve(String varName, String documentXPath, String pattern, String errorMsg, boolean isOptional, 
			InternalSource sourceType, Integer resultIndex, IEncoder encoder) throws Exception
	{
		String source = null;
		// Same source selection as the InternalEncodeOptions overload; the encoder is passed
		// through unchanged.
		if(documentXPath !=null && documentXPath.length()>0)
		{
			source = getDocumentSource(documentXPath, sourceType);
		}
		else
		{
			source = getLastResponseContents(sourceType);
		}
		solve(varName, pattern, errorMsg, isOptional, source, resultIndex, encoder);
	}
	public void solve(String varName, String pattern, String errorMsg, boolean isOptional, String source,
	        Integer resultIndex, InternalEncodeOptions encodeOption) throws Exception
	{
	    // Converts the option into an IEncoder through HttpEncodeDelegate so that a single core
	    // overload does the solving.
	    solve(varName, pattern, errorMsg, isOptional, source, resultIndex, HttpEncodeDelegate
	            .getDelegate().delegateEncoder(encodeOption));
	    
	}
	public void solve(String varName, String pattern, String errorMsg, boolean isOptional, String source,
			Integer resultIndex, IEncoder encoder) throws Exception
	{
		Result solveResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		
		try
		{
			// Null checks record FAIL and rethrow the original NullPointerException, unlike the
			// XPath and header solves, which wrap it in ScriptException.
			if (varName == null)
				throw new NullPointerException("varName");

			if (pattern == null)
				throw new NullPointerException("pattern");
		}
		catch(Exception e)
		{
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime,new ScriptException(e), 
					data, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
			
			throw e;
		}
		
		// When blocked, a PASS is published and nothing is solved or stored.
		if (m_concurrencyMgr.preventConcurrentExecution("solve"))
	    {
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
					System.currentTimeMillis() - startTime,null, 
					data, "");
			getVU().setLastResult(solveResult);
	        return;
	    }

		pattern = transform(pattern);
		
		try
		{
			// A null source, for example from a document XPath that located nothing, fails with
			// the no-contents exception before any matching.
			if (source == null)
				throw SolveException.createSolveExceptionNoContents(varName);
			
			// solveRegex stores the captured value, with resultIndex and the encoder applied, and
			// returns false when nothing matched; errorMsg is only used to build the exception.
			if(!SolveUtil.solveRegex(varName, pattern, source, resultIndex, encoder, getVU().variables))
				throw SolveException.createSolveExceptionRegex(varName, pattern, errorMsg);
			
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data, "");
			getVU().setLastResult(solveResult);
		}
		catch (SolveException e)
		{
			// An optional solve publishes WARN and leaves the variable holding whatever value it
			// had before.
			if(isOptional)
			{
				getVU().setLastResult(ResultCodeUtil.buildBasicResult(
						ResultCode.WARN, System.currentTimeMillis() - startTime,
						e, data, e.getLocalizedMessage()));
			    return;
			}
			
			String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveVariable", varName);
			StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
			logVUDisplayMessages(pageStep, getLastBrowserResponse(), getDatabankDescription(), e);

			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
			
			// The segment string is stored before the recovery action is examined, so the variable
			// holds it whatever code is chosen below.
			ErrorRecoveryAction action = getVU().handleException(e);
			// Recovery - return the segment
			getVU().variables.setAsObject(varName, SegmentParser.buildSegmentString(varName));

			// When handleException returns, its action picks the final code: Warn gives WARN,
			// Ignore gives PASS with the error still attached, and any other action leaves FAIL.
			if(action == ErrorRecoveryAction.Warn)
			{
				solveResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN,
						System.currentTimeMillis() - startTime, e, data, 
						e.getLocalizedMessage());
				getVU().setLastResult(solveResult);
			}
			else if(action == ErrorRecoveryAction.Ignore)
			{
				solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
						System.currentTimeMillis() - startTime, e, data, 
						e.getLocalizedMessage());
				getVU().setLastResult(solveResult);
			}
			else
			{
				solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
						System.currentTimeMillis() - startTime, e, data, 
						e.getLocalizedMessage());
				getVU().setLastResult(solveResult);
			}
		}
	}
	
	public void solveXpath(String varName, String xpath, String lastValue, Integer resultIndex, InternalEncodeOptions encodeOption) throws AbstractScriptException
	{
		// Uses the whole last response and its content type; the last-response getters come from
		// the superclass.
		String data = getLastResponseContents(); 
		String contentType = getLastResponseContentType();
		solveXpath(varName, xpath, data, contentType, lastValue, resultIndex, encodeOption);
	}
	
	public void solveXpath(String varName, String xpath, String data, String contentType, String lastValue, Integer resultIndex, 
				InternalEncodeOptions encodeOption) throws AbstractScriptException
	{
		Result solveResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attached = new AttachedData();
		
		try
		{
			// Null arguments are recorded as FAIL and rethrown wrapped in ScriptException.
			if (varName == null)
				throw new NullPointerException("varName");
			if (xpath == null)
				throw new NullPointerException("varName");
		}
		catch(Exception e)
		{
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime,new ScriptException(e) ,
					attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
			
			throw new ScriptException(e);
		}
		
		// When blocked, a PASS is published and nothing is solved.
		if (m_concurrencyMgr.preventConcurrentExecution("solveXpath"))
	    {
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attached, "");
			getVU().setLastResult(solveResult);
	        return;
	    }
		
		try
		{
			if (data == null)
				throw SolveException.createSolveExceptionNoContents(varName);
			// The path is transformed only after the null-data check, so a missing response fails
			// without resolving it.
			xpath = transform(xpath);
			String[] results = solveXpath(startTime, varName, xpath, data, contentType, resultIndex, encodeOption);
			// An empty array counts the same as null: both end in the path SolveException.
			if ((results == null) || (results.length == 0))
				throw SolveException.createSolveExceptionPath(varName, xpath, null);
			else
			{
				// Every result is stored under varName, not only the first one.
				getVU().variables.setAll(varName, results);
				solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
						System.currentTimeMillis() - startTime, null, attached, 
						"Found");
				getVU().setLastResult(solveResult);
			}
		}
		catch (SolveException e)
		{
			String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveVariable", varName);
			StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
			logVUDisplayMessages(pageStep, getLastBrowserResponse(), getDatabankDescription(), e);

			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
			
			// The recovery action is ignored: once handleException returns, the variable receives
			// the segment string and the final code is WARN, even when the action was Ignore.
			getVU().handleException(e);
			// Recovery - return the segment
			getVU().variables.setAsObject(varName, SegmentParser.buildSegmentString(varName));
			
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN,
					System.currentTimeMillis() - startTime, e, attached, 
					e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
		}
	}
	
	private String[] solveXpath(long startTime, String varName, String xpath, String data, String contentType,
			Integer resultIndex, InternalEncodeOptions encodOption) throws AbstractScriptException
	{
		// Delegates to SolveUtil together with the superclass's XPath API caches, last cached
		// response and download settings, so repeated queries against the same response can share
		// parsed state.
		return SolveUtil.solveXpath(varName, xpath, data, contentType, resultIndex, encodOption,
			m_cachedXPathAPIProvider, m_fastXPathAPI, m_lastCachedResponse, m_downloadHandler.getSettings());
	}

	public void solveXPath(String varName, String documentXPath, String xpath, String lastValue, Integer resultIndex, InternalEncodeOptions encodeOption) throws AbstractScriptException
	{
		try
		{
			// Null arguments throw ScriptException without publishing any last result, unlike
			// solveXpath.
			if (varName == null)
				throw new NullPointerException("varName");
			if (xpath == null)
				throw new NullPointerException("xpath");
		}
		catch(Exception e)
		{			
			throw new ScriptException(e);
		}
		
		String[] results = null;
		AttachedData attached = new AttachedData();
		// The content type comes from the last browser response even when documentXPath selects a
		// different frame or window.
		String contentType = getLastResponseContentType();
		long startTime = System.currentTimeMillis();
		
		try 
		{
			// This overload has no concurrency check, and lastValue does not take part in the
			// solve.
			results = solveXpathWithDocXPath(startTime, varName, documentXPath, xpath, contentType, resultIndex, encodeOption);

			if ((results == null) || (results.length == 0))
				throw SolveException.createSolveExceptionPath(varName, xpath, null);
			else
			{
				getVU().variables.setAll(varName, results);
				Result solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attached, 
					"Found");
				getVU().setLastResult(solveResult);
			}
		}
		catch (SolveException e)
		{
			String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveVariable", varName);
			StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
			logVUDisplayMessages(pageStep, getLastBrowserResponse(), getDatabankDescription(), e);

			Result solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, attached, e.getMessage());
			getVU().setLastResult(solveResult);
			
			// No segment string is stored on failure, so if handleException returns, the variable
			// keeps its previous value.
			getVU().handleException(e);
		}
	}
	
	private String[] solveXpathWithDocXPath(long startTime, String varName, String documentXPath,String xpath, String contentType,
			Integer resultIndex, InternalEncodeOptions encodOption) throws AbstractScriptException
	{		
		
		String data = null;
		try{
			// Any unexpected failure while locating the document is wrapped into a general
			// ScriptException, which SolveException handlers do not catch.
			data = getDocumentSource(documentXPath, null);
		}catch(Exception e)
		{
			ScriptException exception = ScriptException.createGeneralScriptException(e);
			throw exception;
		}
		
		if (data == null)
			throw SolveException.createSolveExceptionNoContents(varName);
		
		// The untransformed path is kept so that every error message shows the path as written in
		// the script.
		String originalXPath = xpath;
		xpath = transform(xpath);
		
		// Check first if it is XML content
		if(XmlUtil.isXmlContent(contentType))
		{
			String[] results;
			try
			{
				results = XmlUtil.solveXpath(xpath, new InternalXML(data));
			}
			catch (InternalXMLServiceException e)
			{
				throw SolveException.createSolveExceptionPath(varName, originalXPath, e.getLocalizedMessage());
			}
			
			// An index within range returns just that one result; with 3 results and index 5 the
			// XML answer is dropped and the browser parse runs instead.
			if(resultIndex != null)
			{
				if(resultIndex < results.length)
				{
					String result = results[resultIndex];
					return new String[] { result };
				}
			}
			else if(results.length > 0)
			{
				// XML results are returned without the encoding option applied, unlike the browser
				// path below.
				return results;
			}
		}

		// Fail-over to using JBrowser to do the parsing
		
		try
		{	
			// Finds the DOM to query: for a frame, its content document; for any other element,
			// its owner document.
			HTMLDocumentImpl doc = getDocument(documentXPath);
			List<String> texts = m_jBrowser.findElementTexts(doc, xpath);
			if (texts == null || texts.isEmpty())
			{
				throw SolveException.createSolveExceptionPath(varName, originalXPath, null);
			}
			
			// check if the Xpath was for 'href' elements
			if (URLUtil.isURLXPattern(xpath))
			{
				for(int j = 0; j < texts.size(); j++)
				{
					String urlString = URLUtil.stripDotFromUrlString(texts.get(j));
					texts.set(j, urlString);
				}
			}
			
			if (texts != null && resultIndex != null)
			{
				// An index at or past the end fails; a negative index throws from get and is
				// turned into the same path SolveException by the catch below.
				if (resultIndex >= texts.size())
					throw SolveException.createSolveExceptionPath(varName, originalXPath, null);
				String result = texts.get(resultIndex).toString();
				if (encodOption != null && encodOption != InternalEncodeOptions.None)
					result = EncodingUtil.encode(result, encodOption);
				return new String[]{result}; 
			}
			// The array is allocated as String[], which is what lets the cast on return succeed.
			Object[] results = texts.toArray(new String[texts.size()]);
			if (encodOption != null && encodOption != InternalEncodeOptions.None)
			{
				for (int j = 0; j < results.length; j++)
				{
					String result = (String) results[j];
					result = EncodingUtil.encode(result, encodOption);
					results[j] = result;
				}
			}
			return (String[]) results; 
		}
		catch(Exception e)
		{
			throw SolveException.createSolveExceptionPath(varName, originalXPath, null);
		}
	}

	public void	verifyXPath(String testName, String xpath, Integer resultIndex,	String textToVerify, TextPresence textPresence, MatchOption matchOption) throws AbstractScriptException
	{
		// Verification flavour of testXPath; a failed match is reported through handleWarning.
		testXPath(testName, xpath, resultIndex, textToVerify, textPresence, matchOption, TestType.Verification);
	}

	/**
	 * Shared body of verifyXPath and assertXPath, following the same two-step concurrency pattern
	 * as testTitle.
	 */
	private void testXPath(String testName, String xpath, Integer resultIndex, String textToVerify, TextPresence textPresence, MatchOption matchOption, TestType testType) throws AbstractScriptException
	{
		Result result = new Result();
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// The expected text is resolved before it is recorded and before any comparison.
		textToVerify = transform(textToVerify);
		data.set("result.expected", textToVerify);
		
		try {
			if (m_concurrencyMgr.preventConcurrentExecution("testXPath"))
	        {
	            result.setResultCode(ResultCode.PASS);
	            result.setSummary("http.testXPath");
	        }
			else
				result = validateXPath(data, startTime, testName, xpath, resultIndex, textToVerify, textPresence, matchOption, testType);
			// A second check decides whether to publish the last result; when blocked, nothing is
			// published.
			if (m_concurrencyMgr.preventConcurrentExecution("testXPath"))
			    return;
			if (result.getError() == null)
			{
				// As with titles, the expected text is recorded as the actual value on success,
				// and "Not Found" on failure.
				data.set("result.actual", textToVerify);
			}else
				data.set("result.actual", "Not Found");
			result = ResultCodeUtil.buildBasicResult(
					result.getResultCode(), System.currentTimeMillis() - startTime,
					result.getError(), data, result.getSummary());
			getVU().setLastResult(result);
		} catch(AbstractScriptException e)
		{
			data.set("result.actual", "Not Found");
			Result errResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());	
			getVU().setLastResult(errResult);
			
			throw e;
		}
	}

	private Result validateXPath(AttachedData attached, long startTime, String testName, String xpath, Integer resultIndex, String textToVerify, TextPresence textPresence, MatchOption matchOption, TestType testType) throws AbstractScriptException
	{
		Result result = new Result();
		result.setResultCode(ResultCode.PASS);
		result.setSummary("http.testXPath");
		String[] results = null;
        
		// The browser query receives the path as given; only the fallback below transforms it.
		List<Node> nodes = m_jBrowser.findNodes(xpath, resultIndex);
	    results = new String[nodes.size()];
	    if (nodes != null && nodes.size()>0)
	    {
	    	for (int i = 0;i <nodes.size();i++)
	    	{
	    		Node curNode = nodes.get(i);
	    		// Attribute nodes contribute their value and every other node its text content.
	    		if (curNode instanceof Attr)
	    			results[i] = ((Attr)curNode).getValue();
	    		else
	    			results[i] = curNode.getTextContent();
	    	}
	    }
	    // The fallback runs only when the DOM query produced nothing; it uses the last response
	    // with no encoding, and any failure there just leaves no results.
	    if ((results == null) || (results.length == 0))
	    {
	    	// The jBrowser findNodes is for DOM and HTML documents, it might not work with CSS content
	    	// Fail-over to SolveXPath if there is a problem with jBrowser finNodes
	    	String source = getLastResponseContents();
		    String contentType = getLastResponseContentType();
		    try
		    {
		    	xpath = transform(xpath);
		    	// testName is passed in the variable-name position, so it appears in any messages
		    	// SolveUtil builds.
		    	results = solveXpath(startTime, testName, xpath, source, contentType, resultIndex, null);
		    }
		    catch(AbstractScriptException e)
		    {
		    	results = null;
		    }
	    }
	    boolean passed = false;
	    // The test passes as soon as one result satisfies matchResult; with FailIfPresent, results
	    // "abc" and "xyz" and expected "abc", "xyz" passes, so the whole test passes.
	    if((results != null) && (results.length != 0))
	    {
	        for(Object resultByXPath : results)
			{
	        	passed = matchResult(String.valueOf(resultByXPath), textToVerify, textPresence, matchOption);
				if(passed)
					break;
			}
        }
		
		String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_XPathTest", testName);
		StepResult findResult = new StepResult(stepName);
		findResult.setResultType(StepResult.ResultType.TestResult);
		// The step takes over the current databank description and resets it, as the other test
		// steps do.
		findResult.setDataUsed(getVU().databank.getDatabankDescription());
		getVU().databank.resetDatabankDescription();
		
		// Attach ourselves to the parent step result
		StepResult parentStepResult = getVU().stepResult.findLastResultForTestResult();
		if(parentStepResult != null)
		    parentStepResult.addStep(findResult);
		
		StringBuilder vuTitle = new StringBuilder();
		VUDisplayUtil.getVUDisplayTitle(getVU().stepResult, vuTitle);
		
		stepName = vuTitle.toString() + "." + stepName;
		
		if(passed)
		{
			getVU().getVULogging().logVerification(testName, result, getVU().stepResult);
		}
		else
		{
			// Handle error
			MatchException matchException = MatchException.createXPathMatchException(testName, textToVerify);
			// An Ignore action from checkException leaves PASS with no error attached; any other
			// action gives WARN, even for an assertion.
			if (getVU().checkException(matchException) != ErrorRecoveryAction.Ignore)
			{
				result.setResultCode(ResultCode.WARN);
				result.setError(matchException);
				result.setSummary(matchException.getLocalizedMessage());
			}
			getVU().getVULogging().logVerification(testName, result, getVU().stepResult);
			try{
				if(testType == TestType.Assertion)
					//Will throw the exception
					getVU().handleException(matchException);
				else
					getVU().handleWarning(matchException);
			}catch(AbstractScriptException e)
			{
				// The step is closed and reported before an exception from handleException leaves
				// the method.
				m_httpCounters.endTestReport(findResult);
				throw e; 
			}
		}
		m_httpCounters.endTestReport(findResult);
		return result;
	}

	public void	assertXPath(String testName, String xpath, Integer resultIndex,	String textToVerify, TextPresence textPresence, MatchOption matchOption) throws AbstractScriptException
	{
		// Assertion flavour of testXPath; a failed match goes to handleException, which can stop
		// the script.
		testXPath(testName, xpath, resultIndex, textToVerify, textPresence, matchOption, TestType.Assertion);
	}
	
	/**
	 * Searches the first argument for textToVerify under the match option and compares the outcome
	 * with the expected presence, as internalMatchText does; a null first argument counts as not
	 * found.
	 */
	private boolean matchResult(String pattern,  String textToVerify, TextPresence textPresence, MatchOption matchOption)
	{
		boolean solved = true;
		if (pattern != null)  
			solved = MatchUtil.contains(pattern, textToVerify, matchOption);
		else
			solved = false;
		
		boolean passed = solved == (textPresence == TextPresence.PassIfPresent);
		return passed;
	}

	/**
	 * Returns null for a null or empty XPath or when nothing matches; any located element that is
	 * not a frame is cast through its owner document, so the caller gets the enclosing page rather
	 * than a sub-document.
	 */
	private HTMLDocumentImpl getDocument(String documentXPath)
	{
		HTMLDocumentImpl doc = null;
		if (documentXPath !=null && documentXPath.length()>0)
		{
			Element element = m_jBrowser.findElement(documentXPath);
			if (element != null)
			{
				if (element instanceof HTMLFrameElementImpl)
				{
					doc = (HTMLDocumentImpl)((HTMLFrameElementImpl)element).getContentDocument();
				}
				else
				{
					doc = (HTMLDocumentImpl)element.getOwnerDocument();
				}
			}
		}
		return doc;
	}
	public void solveGroupJavaScript(String documentXPath, String []paths) throws SolveException, AbstractScriptException
	{
		Result solveResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attached = new AttachedData();
		
		// When blocked, a PASS is published and nothing is solved.
		if (m_concurrencyMgr.preventConcurrentExecution("solveGroupJavaScript"))
	    {
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attached, "");
			getVU().setLastResult(solveResult);
	        return;
	    }
		
		InternalSource sourceType = InternalSource.Html;
		String source = null;
		// The script source is always read as HTML, from the located frame or window or from the
		// last browser response.
		if(documentXPath !=null && documentXPath.length()>0)
		{
			source = getDocumentSource(documentXPath, sourceType);
		}
		else
		{
			source = getLastResponseContents(sourceType);
		}
		
		// PASS is published before the results are checked and then overwritten if any path is
		// missing.
		Map<ScriptLiteralPath,ScriptRange> results = SolveUtil.solveGroupJavaScript(source, paths);
		solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
				System.currentTimeMillis() - startTime, null, attached, 
				"Found");		
		getVU().setLastResult(solveResult);
		
		try
		{
			// Every path must resolve: a map smaller than paths.length fails the whole group, and
			// the step and exception name only paths[0].
			if (results == null || results.size() != paths.length)
			{
				String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveScriptVariable", paths[0]);
				StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
	
				SolveException exception = SolveException.createSolveExceptionJSVariable(paths[0]);
				logVUDisplayMessages(pageStep, getLastBrowserResponse(), getDatabankDescription(), exception);
				solveResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN,
						System.currentTimeMillis() - startTime, exception, attached, 
						exception.getLocalizedMessage());
				getVU().setLastResult(solveResult);
				
				// The return skips storing any of the paths that did resolve.
				getVU().handleException(exception);
				return;
			}			
			processScriptResults(results);
		}
		catch (AbstractScriptException e)
		{
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN,
					System.currentTimeMillis() - startTime, e, attached, 
					e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
		}
	}
	
	public void solveGroupJavaScript(String documentXPath, String path) throws SolveException, AbstractScriptException
	{
		Result solveResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attached = new AttachedData();
		
		// When blocked, a PASS is published and nothing is solved.
		if (m_concurrencyMgr.preventConcurrentExecution("solveGroupJavaScript"))
	    {
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, attached, "");
			getVU().setLastResult(solveResult);
	        return;
	    }
		
		InternalSource sourceTypeString = InternalSource.Html;
		String source = null;
		if(documentXPath !=null && documentXPath.length()>0)
		{
			source = getDocumentSource(documentXPath, sourceTypeString);
		}
		else
		{
			source = getLastResponseContents(sourceTypeString);
		}
		
		Map<ScriptLiteralPath,ScriptRange> results = SolveUtil.solveGroupJavaScript(source, path);
		solveResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
				System.currentTimeMillis() - startTime, null, attached, 
				"Found");		
		getVU().setLastResult(solveResult);
		
		try
		{
			// With a single path, only a null or empty map counts as failure.
			if (results == null || results.size() == 0)
			{
				String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveScriptVariable", path);
				StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
	
				SolveException exception = SolveException.createSolveExceptionJSVariable(path);
				logVUDisplayMessages(pageStep, getLastBrowserResponse(), getDatabankDescription(), exception);
				solveResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN,
						System.currentTimeMillis() - startTime, exception, attached, 
						exception.getLocalizedMessage());
				getVU().setLastResult(solveResult);
				
				getVU().handleException(exception);
			}			
			// Also reached after a failure that handleException did not throw on;
			// processScriptResults returns at once for a null map and does nothing for an empty
			// one.
			processScriptResults(results);
		}
		catch (AbstractScriptException e)
		{
			// As in the array overload, exceptions are converted into a WARN last result and not
			// rethrown.
			solveResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN,
					System.currentTimeMillis() - startTime, e, attached, 
					e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
		}
	}

	@SuppressWarnings("unchecked")
	private void processScriptResults(Map<ScriptLiteralPath,ScriptRange> results) throws AbstractScriptException
	{
		// A null map is accepted and means nothing to store.
		if ((results == null) || (results.keySet() == null))
			return;
		Set result_keys = results.keySet();
		for(Object key : result_keys)
		{
			Object one_result = results.get(key);
			// Keys that are not ScriptLiteralPath, or whose range is null, are skipped.
			if (one_result !=null && key instanceof ScriptLiteralPath )
			{
				ScriptRange range = (ScriptRange)one_result;
				String pathKey = ((ScriptLiteralPath )key).toString();
				// The variable name is the key text before its first ':', so a key whose text is
				// "a:b" sets variable "a"; key text without ':' makes substring throw
				// StringIndexOutOfBoundsException.
				getVU().variables.set( pathKey.substring(0, pathKey.indexOf(":")), range.getContent());
			}
			
		}
	}
	
	// internal implementation of JNavigate
	public void navigate(Integer id,String url,
			String httpdata,Headers additionalHeaders,
			boolean followRedirects,String respCharset,HTTPMethod method)
	throws Exception
	{
		// Packs the arguments into NavigateArgs so that all navigation converges on doNavigate.
		NavigateArgs args = new NavigateArgs();
	    args.setId(id);
		args.setUrl(url);
		// A null body leaves the request without data; otherwise getBytes() encodes it with the
		// platform default charset.
		if (httpdata != null)
		{
			args.setHttpdata(httpdata.getBytes());
		}
		args.setAdditionalHeaders(additionalHeaders);
		args.setFollowRedirects(followRedirects);
		args.setResponseCharset(respCharset);
		args.setMethod(method);
		// This overload marks the request concurrent, as the other overloads do.
		args.setIsConcurrent(m_concurrencyMgr.isConcurrent());

		// Routes through navigate(NavigateArgs), which all overloads without a step name share.
		navigate(args);
	}

	// internal implementation of JNavigate
	public void navigate(Integer id,String url,
			byte[] httpdata,Headers additionalHeaders,
			boolean followRedirects,String respCharset,HTTPMethod method)
	throws Exception
	{
		NavigateArgs args = new NavigateArgs();
	    args.setId(id);
		args.setUrl(url);
		// The bytes are passed as given, null included, with no charset conversion.
		args.setHttpdata(httpdata);
		args.setAdditionalHeaders(additionalHeaders);
		args.setFollowRedirects(followRedirects);
		args.setResponseCharset(respCharset);
		args.setMethod(method);
		args.setIsConcurrent(m_concurrencyMgr.isConcurrent());
		navigate(args);
	}
	
	// internal implementation of JNavigate
	public void navigate(Integer id, String url, Headers additionalHeaders,	boolean followRedirects,
			String respCharset, HTTPMethod method, InputStream httpStream) throws Exception	
	{
		NavigateArgs args = new NavigateArgs();
	    args.setId(id);
		args.setUrl(url);
		// The body is supplied only by the stream, so no byte data is set.
		args.setHttpdata(null);
		args.setAdditionalHeaders(additionalHeaders);
		args.setFollowRedirects(followRedirects);
		args.setResponseCharset(respCharset);
		args.setMethod(method);
		args.setHttpStream(httpStream);
		args.setIsConcurrent(m_concurrencyMgr.isConcurrent());
		navigate(args);

	}
	
	public void navigate(NavigateArgs args) throws Exception
	{
	    // Single entry point that overloads without a step name funnel into; doNavigate comes from
	    // the superclass.
	    doNavigate(args);		
	}

	public Header header(String name, String value, Header.HeaderAction action) throws AbstractScriptException
	{
		// Name and value are resolved first, so a name that only becomes Referer after
		// transformation still gets URL replacement.
		name = transform(name);
		value = transform(value);
		if ("Referer".equalsIgnoreCase(name))
			// Allow dynamic translation of the Referer Header
			value = URLReplacementSetting.replace(value, getVU().settings.getReplaceURLs());
		return new Header(name, value, action);	
	}
	
	public void get(Integer recid, String urlPath, Object querystring, Header[] headers, 
				Boolean bEncode, String reqCharset,	String respCharset) throws Exception
	{
		Result solveResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attached = new AttachedData();
		
		String queryString = null;
		try
		{
			// Only VariableNotFoundException is handled here; any other failure while building the
			// query string propagates.
			queryString = getQueryString(querystring, bEncode, reqCharset);
		}
		catch (VariableNotFoundException e) 
		{
		    String stepName = MainResources.getLocalizedMessage("VARIABLE_NOT_FOUND", new Object[]{e.getVarName()}); 
		    StepResult pageStep = createNewStepResult(stepName, StepResult.ResultType.VariableResult);
		    logVUDisplayMessages(pageStep, getLastBrowserResponse(), getDatabankDescription(), e);

		    solveResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL,
		    		System.currentTimeMillis() - startTime, e, attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
		    
		    // If handleException returns, WARN is published and the request still goes out, with a
		    // null query string and therefore no query part.
		    getVU().handleException(e);
		    solveResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN,
		    		System.currentTimeMillis() - startTime, e, attached, e.getLocalizedMessage());
			getVU().setLastResult(solveResult);
		}
		
		get(recid, urlPath, queryString, headers, bEncode, reqCharset, respCharset);
	}
	public void get(Integer recid, String urlPath, String querystring, Header[] headers, 
					Boolean bEncode, String reqCharset,	String respCharset) throws Exception
	{
		// GET is sent without a body and always follows redirects.
		String url = makeUrl(urlPath, querystring);
		Headers head = new Headers(headers);
		HTTPMethod method = HTTPMethod.GET;
	    navigate(recid, url, (String)null, head, true, respCharset, method);
	}

	public void put(Integer recid, String urlPath, InternalParamCollection querystring, 
			InternalParamCollection putdata, Header[] headers, Boolean bEncode, String reqCharset, 
			String respCharset) throws Exception 
	{
		// Query and body collections are resolved against the virtual user's variables,
		// recorded-value and databank settings; a null collection yields null text.
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring, bEncode, reqCharset,
	            getVU().variables, getVU().settings.getUseRecordedValue(),getVU().settings.getIsUsingDatabank(), getVU());
		String pdText = putdata == null ? null : InternalParamUtil.toTransformedString(putdata, bEncode, reqCharset,
	            getVU().variables, getVU().settings.getUseRecordedValue(),getVU().settings.getIsUsingDatabank(), getVU());
		byte[] putbytes = null;
		// Body bytes: the binary charset name is converted by BinaryUtil.hexString2Binary, a null
		// or empty charset uses the platform default, and any other name is used as the encoding,
		// which throws UnsupportedEncodingException if unknown.
		if (pdText != null)
		{
	        // Handle CharSet as OracleBinary
	        if ("OracleBinary".equalsIgnoreCase(reqCharset))
	            putbytes = BinaryUtil.hexString2Binary(pdText);
	        else
	            if (reqCharset == null || reqCharset.length() == 0)
	                putbytes = pdText.getBytes();
	            else
	                putbytes = pdText.getBytes(reqCharset);

		}
		String url = makeUrl(urlPath, qsText);
		Headers head = new Headers(headers);
		HTTPMethod method = HTTPMethod.PUT;
	    // Sent through the byte[] overload with redirects followed.
	    navigate(recid, url, putbytes, head, true, respCharset, method);
	}

	public void patch(Integer recid, String urlPath, InternalParamCollection querystring, 
			InternalParamCollection patchdata, Header[] headers, Boolean bEncode, String reqCharset, 
			String respCharset) throws Exception 
	{
		// Same resolution and body-encoding rules as put; only the method differs.
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring, bEncode, reqCharset,
	            getVU().variables, getVU().settings.getUseRecordedValue(),getVU().settings.getIsUsingDatabank(), getVU());
		String pdText = patchdata == null ? null : InternalParamUtil.toTransformedString(patchdata, bEncode, reqCharset,
	            getVU().variables, getVU().settings.getUseRecordedValue(),getVU().settings.getIsUsingDatabank(), getVU());
		byte[] patchbytes = null;
		if (pdText != null)
		{
	        // Handle CharSet as OracleBinary
	        if ("OracleBinary".equalsIgnoreCase(reqCharset))
	            patchbytes = BinaryUtil.hexString2Binary(pdText);
	        else
	            if (reqCharset == null || reqCharset.length() == 0)
	                patchbytes = pdText.getBytes();
	            else
	                patchbytes = pdText.getBytes(reqCharset);

		}
		String url = makeUrl(urlPath, qsText);
		Headers head = new Headers(headers);
		HTTPMethod method = HTTPMethod.PATCH;
	    // Sent through the byte[] overload with PATCH and redirects followed.
	    navigate(recid, url, patchbytes, head, true, respCharset, method);
	}

	
	public void delete(Integer recid, String urlPath, InternalParamCollection querystring, 
			InternalParamCollection deletedata, Header[] headers, Boolean bEncode, String reqCharset, 
			String respCharset) throws Exception 
	{
		// Same resolution and body-encoding rules as put, sent as DELETE.
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring, bEncode, reqCharset,
	            getVU().variables, getVU().settings.getUseRecordedValue(),getVU().settings.getIsUsingDatabank(), getVU());
		String pdText = deletedata == null ? null : InternalParamUtil.toTransformedString(deletedata, bEncode, reqCharset,
	            getVU().variables, getVU().settings.getUseRecordedValue(),getVU().settings.getIsUsingDatabank(), getVU());
		byte[] deletebytes = null;
		if (pdText != null)
		{
	        // Handle CharSet as OracleBinary
	        if ("OracleBinary".equalsIgnoreCase(reqCharset))
	            deletebytes = BinaryUtil.hexString2Binary(pdText);
	        else
	            if (reqCharset == null || reqCharset.length() == 0)
	                deletebytes = pdText.getBytes();
	            else
	                deletebytes = pdText.getBytes(reqCharset);

		}
		String url = makeUrl(urlPath, qsText);
		Headers head = new Headers(headers);
		HTTPMethod method = HTTPMethod.DELETE;
	    navigate(recid, url, deletebytes, head, true, respCharset, method);
	}
	/**
	 * Step-named variant of delete: it builds NavigateArgs itself and calls doNavigate with
	 * stepName instead of going through navigate.
	 */
	public void delete(Integer recid, String urlPath, InternalParamCollection querystring, 
			InternalParamCollection deletedata, Header[] headers, Boolean bEncode, String reqCharset, 
			String respCharset, String stepName) throws Exception 
	{
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring,
			bEncode, reqCharset, getVU().variables,	getVU().settings.getUseRecordedValue(),
			getVU().settings.getIsUsingDatabank(), getVU());
		String pdText = deletedata == null ? null : InternalParamUtil.toTransformedString(deletedata,
			bEncode, reqCharset,getVU().variables, getVU().settings.getUseRecordedValue(),
			getVU().settings.getIsUsingDatabank(), getVU());
		byte[] deletebytes = null;
		if (pdText != null)
		{
	        // Handle CharSet as OracleBinary
	        if ("OracleBinary".equalsIgnoreCase(reqCharset))
	            deletebytes = BinaryUtil.hexString2Binary(pdText);
	        else
	            if (reqCharset == null || reqCharset.length() == 0)
	                deletebytes = pdText.getBytes();
	            else
	                deletebytes = pdText.getBytes(reqCharset);

		}
		String url = makeUrl(urlPath, qsText);
		NavigateArgs args = new NavigateArgs();
	    args.setId(recid);
		args.setUrl(url);
		// Data is set only when a body collection was supplied; with none, the request carries no
		// data.
		if (deletedata != null)
		{
			args.setHttpdata(deletebytes);
		}
		args.setAdditionalHeaders(new Headers(headers));
		args.setFollowRedirects(true);
		args.setResponseCharset(respCharset);
		args.setMethod(HTTPMethod.DELETE);
		args.setIsConcurrent(m_concurrencyMgr.isConcurrent());
		doNavigate(args, stepName);
	}
	
	public void post(Integer recid, String urlPath, InternalParamCollection querystring, 
			InternalParamCollection postdata, Header[] headers, Boolean bEncode, String reqCharset, 
			String respCharset) throws Exception 
	{
		// Form-style POST: resolves the collections and encodes the body under the same charset
		// rules as put.
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring, bEncode, 
	            reqCharset, getVU().variables, getVU().settings.getUseRecordedValue(),
	            getVU().settings.getIsUsingDatabank(), getVU());
		String pdText = postdata == null ? null : InternalParamUtil.toTransformedString(postdata, bEncode, 
	            reqCharset, getVU().variables, getVU().settings.getUseRecordedValue(),
	            getVU().settings.getIsUsingDatabank(), getVU());

		byte[] postbytes = null;
		if (pdText != null)
		{
	        // Handle CharSet as OracleBinary
	        if ("OracleBinary".equalsIgnoreCase(reqCharset))
	            postbytes = BinaryUtil.hexString2Binary(pdText);
	        else
	            if (reqCharset == null || reqCharset.length() == 0)
	                postbytes = pdText.getBytes();
	            else
	                postbytes = pdText.getBytes(reqCharset);

		}
		String url = makeUrl(urlPath, qsText);
		Headers head = new Headers(headers);
		HTTPMethod method = HTTPMethod.POST;
	    // Sent through the byte[] overload with POST and redirects followed.
	    navigate(recid, url, postbytes, head, true, respCharset, method);
	}

	public void multipartPost(Integer recid, String urlPath, InternalParamCollection querystring,
			InternalParamCollection postdata, Header[] headers, String boundary, Boolean bEncode, String reqCharset, String respCharset) throws Exception
	{
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring,
			bEncode, reqCharset, getVU().variables,	getVU().settings.getUseRecordedValue(), getVU().settings.getIsUsingDatabank(),
			getVU());
		// The multipart body is built as a stream from the raw parameters and the boundary rather
		// than from transformed text.
		InputStream postStream = postdata == null ? null : buildMultiPartPostStream(postdata.getParams(), boundary, reqCharset);
		String url = makeUrl(urlPath, qsText);
		Headers head = new Headers(headers);
		// The following headers take precedence
		head.setIfNotSet(getMultiPartHeaders(boundary));
	    // Sent through the stream overload, so no byte body is set.
	    navigate(recid, url, head, true, respCharset, HTTPMethod.POST, postStream);
	}

	//Use xmlPost to send the XML data
	public void xmlPost(Integer recid, String urlPath, InternalParamCollection querystring, 
			String postdata, Header[] headers, Boolean bEncode, String reqCharset, 
			String respCharset) throws Exception 
	{
		InputStream postStream = null;
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring, bEncode, 
        		reqCharset, getVU().variables,getVU().settings.getUseRecordedValue(),
        		getVU().settings.getIsUsingDatabank(), getVU());
		String url = makeUrl(urlPath, qsText);
		// A null or empty string sends no body; any other text is converted to a stream using
		// reqCharset.
		if (postdata !=null && !"".equals(postdata))
		{
			postStream = transformStream(postdata, reqCharset);
		}
		// getXMLPostHeaders builds the header set for this post from the caller's headers.
		Headers inputHeaders = getXMLPostHeaders(headers);
		navigate(recid, url, inputHeaders, true, respCharset, HTTPMethod.POST, postStream);
	}
	
	public void post(Integer recid, String urlPath, InternalParamCollection querystring,
			String postdata, Header[] headers, Boolean bEncode, String reqCharset,	String respCharset) throws Exception
	{
		InputStream postStream = null;
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring, bEncode,
			reqCharset, getVU().variables, getVU().settings.getUseRecordedValue(),
			getVU().settings.getIsUsingDatabank(), getVU());
		String url = makeUrl(urlPath, qsText);
		if (postdata !=null && !"".equals(postdata))
		{
			postStream = transformStream(postdata, reqCharset);
		}
		// Headers are copied one by one; a null headers array throws NullPointerException in the
		// loop.
		Headers additonalHeaders = new Headers();
		for (Header header : headers)
			additonalHeaders.add(header);
	    navigate(recid, url, additonalHeaders, true, respCharset, HTTPMethod.POST, postStream);
	}
	
	public void get(Integer recid, String urlPath, Object querystring, Header[] headers, 
			Boolean bEncode, String reqCharset,	String respCharset, String stepName) throws Exception 	
	{
		// A wrapped ParamCollection is unwrapped to its internal collection before the query
		// string is built.
		if (querystring instanceof HTTPService.ParamCollection)
			querystring = ((HTTPService.ParamCollection)querystring).getInternalParamCollection();
		
		// Unlike the other get with an Object query string, VariableNotFoundException is not
		// handled here and propagates to the caller.
		String queryString = getQueryString(querystring, bEncode, reqCharset);
		String url = makeUrl(urlPath, queryString);
		
		NavigateArgs args = new NavigateArgs();
	    args.setId(recid);
		args.setUrl(url);
		args.setHttpdata(null);
		args.setAdditionalHeaders(new Headers(headers));
		args.setFollowRedirects(true);
		args.setResponseCharset(respCharset);
		args.setMethod(HTTPMethod.GET);
		args.setIsConcurrent(m_concurrencyMgr.isConcurrent());
		// Passing stepName to doNavigate is the reason this overload exists beside the plain get.
		doNavigate(args, stepName);
	}
	public void put(Integer recid, String urlPath, InternalParamCollection querystring, 
			InternalParamCollection putdata, Header[] headers, Boolean bEncode, String reqCharset,
			String respCharset, String stepName) throws Exception 
	{
		// Same resolution and body-encoding rules as the plain put; only the step name differs.
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring, bEncode,
				reqCharset, getVU().variables, getVU().settings.getUseRecordedValue(),
				getVU().settings.getIsUsingDatabank(), getVU());
		String pdText = putdata == null ? null : InternalParamUtil.toTransformedString(putdata, bEncode,
				reqCharset, getVU().variables, getVU().settings.getUseRecordedValue(),
				getVU().settings.getIsUsingDatabank(), getVU());

		byte[] putbytes = null;
		if (pdText != null)
		{
	        // Handle CharSet as OracleBinary
	        if ("OracleBinary".equalsIgnoreCase(reqCharset))
	            putbytes = BinaryUtil.hexString2Binary(pdText);
	        else
	            if (reqCharset == null || reqCharset.length() == 0)
	                putbytes = pdText.getBytes();
	            else
	                putbytes = pdText.getBytes(reqCharset);

		}
		String url = makeUrl(urlPath, qsText);
		NavigateArgs args = new NavigateArgs();
	    args.setId(recid);
		args.setUrl(url);
		// Data is set only when a body collection was supplied.
		if (putdata != null)
		{
			args.setHttpdata(putbytes);
		}
		args.setAdditionalHeaders(new Headers(headers));
		args.setFollowRedirects(true);
		args.setResponseCharset(respCharset);
		args.setMethod(HTTPMethod.PUT);
		args.setIsConcurrent(m_concurrencyMgr.isConcurrent());
		doNavigate(args, stepName);
	}
	public void patch(Integer recid, String urlPath, InternalParamCollection querystring, 
			InternalParamCollection patchdata, Header[] headers, Boolean bEncode, String reqCharset,
			String respCharset, String stepName) throws Exception 
	{
		// Same resolution and body-encoding rules as the plain patch, sent with a step name.
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring, bEncode,
				reqCharset, getVU().variables, getVU().settings.getUseRecordedValue(),
				getVU().settings.getIsUsingDatabank(), getVU());
		String pdText = patchdata == null ? null : InternalParamUtil.toTransformedString(patchdata, bEncode,
				reqCharset, getVU().variables, getVU().settings.getUseRecordedValue(),
				getVU().settings.getIsUsingDatabank(), getVU());

		byte[] patchbytes = null;
		if (pdText != null)
		{
	        // Handle CharSet as OracleBinary
	        if ("OracleBinary".equalsIgnoreCase(reqCharset))
	            patchbytes = BinaryUtil.hexString2Binary(pdText);
	        else
	            if (reqCharset == null || reqCharset.length() == 0)
	                patchbytes = pdText.getBytes();
	            else
	                patchbytes = pdText.getBytes(reqCharset);

		}
		String url = makeUrl(urlPath, qsText);
		NavigateArgs args = new NavigateArgs();
	    args.setId(recid);
		args.setUrl(url);
		// Data is set only when a body collection was supplied.
		if (patchdata != null)
		{
			args.setHttpdata(patchbytes);
		}
		args.setAdditionalHeaders(new Headers(headers));
		args.setFollowRedirects(true);
		args.setResponseCharset(respCharset);
		args.setMethod(HTTPMethod.PATCH);
		args.setIsConcurrent(m_concurrencyMgr.isConcurrent());
		doNavigate(args, stepName);
	}

	public void post(Integer recid, String urlPath, InternalParamCollection querystring, 
			InternalParamCollection postdata, Header[] headers, Boolean bEncode, String reqCharset,
			String respCharset, String stepName) throws Exception 
	{
		// Same resolution and body-encoding rules as the plain form post.
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring, bEncode, 
	            reqCharset, getVU().variables, getVU().settings.getUseRecordedValue(),
	            getVU().settings.getIsUsingDatabank(), getVU());
		String pdText = postdata == null ? null : InternalParamUtil.toTransformedString(postdata, bEncode, 
	            reqCharset, getVU().variables, getVU().settings.getUseRecordedValue(),
	            getVU().settings.getIsUsingDatabank(), getVU());
		byte[] postbytes = null;
		if (pdText != null)
		{
	        // Handle CharSet as OracleBinary
	        if ("OracleBinary".equalsIgnoreCase(reqCharset))
	            postbytes = BinaryUtil.hexString2Binary(pdText);
	        else
	            if (reqCharset == null || reqCharset.length() == 0)
	                postbytes = pdText.getBytes();
	            else
	                postbytes = pdText.getBytes(reqCharset);

		}
		String url = makeUrl(urlPath, qsText);
		NavigateArgs args = new NavigateArgs();
	    args.setId(recid);
		args.setUrl(url);
		if (postdata != null)
		{
			// This overload sets the body with setPostdata, while the other step-named builders
			// use setHttpdata.
			args.setPostdata(postbytes);
		}
		args.setAdditionalHeaders(new Headers(headers));
		args.setFollowRedirects(true);
		args.setResponseCharset(respCharset);
		args.setMethod(HTTPMethod.POST);
		args.setIsConcurrent(m_concurrencyMgr.isConcurrent());
		doNavigate(args, stepName);
	}
	
	public void xmlPost(Integer recid, String urlPath, InternalParamCollection querystring,
			String postdata, Header[] headers, Boolean bEncode,	String reqCharset, String respCharset, String stepName) throws Exception
	{
		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring, bEncode, 
	            reqCharset, getVU().variables, getVU().settings.getUseRecordedValue(),
	            getVU().settings.getIsUsingDatabank(), getVU());
		String url = makeUrl(urlPath, qsText);
		InputStream postStream = null;
		// A null or empty string leaves the request without a post stream.
		if (postdata !=null && !"".equals(postdata))
		{
			postStream = transformStream(postdata, reqCharset);
		}
		NavigateArgs args = new NavigateArgs();
	    args.setId(recid);
		args.setUrl(url);
		if (postStream != null) {
			args.setPostStream(postStream);
		}
		
		// Uses the same header construction as the xmlPost without a step name.
		Headers inputHeaders = getXMLPostHeaders(headers);
		args.setAdditionalHeaders(inputHeaders);
		args.setFollowRedirects(true);
		args.setResponseCharset(respCharset);
		args.setMethod(HTTPMethod.POST);
		args.setIsConcurrent(m_concurrencyMgr.isConcurrent());
		doNavigate(args, stepName);
	}

	public void multipartPost(Integer recid, String urlPath, InternalParamCollection querystring,
					InternalParamCollection postdata, Header[] headers,	Boolean bEncode, String reqCharset, 
					String respCharset, String stepName, String boundary) throws Exception
	{

		String qsText = querystring == null ? null : InternalParamUtil.toTransformedString(querystring,
			bEncode, reqCharset, getVU().variables,	getVU().settings.getUseRecordedValue(), getVU().settings.getIsUsingDatabank(),
			getVU());
		// Same body and header construction as the multipartPost without a step name; only the
		// hand-off to doNavigate with stepName differs.
		InputStream postStream = postdata == null ? null : buildMultiPartPostStream(postdata.getParams(), boundary, reqCharset);
		String url = makeUrl(urlPath, qsText);
		Headers head = new Headers(headers);
		// The following headers take precedence
		head.setIfNotSet(getMultiPartHeaders(boundary));
		NavigateArgs args = new NavigateArgs();
	    args.setId(recid);
		args.setUrl(url);
		if (postStream != null) {
			args.setPostStream(postStream);
		}
        
		args.setAdditionalHeaders(head);
		args.setFollowRedirects(true);
		args.setResponseCharset(respCharset);
		args.setMethod(HTTPMethod.POST);
		args.setIsConcurrent(m_concurrencyMgr.isConcurrent());
		doNavigate(args, stepName);
	}

    @Override
    protected void afterScriptInitialize()
    {        
        super.afterScriptInitialize();
        
        // Captures the browser as it stands after initialization so every run can start from that
        // state.
        m_initJBrowser =  m_jBrowser;
    }
	
    @Override
    protected void beforeScriptRun() {
    	super.beforeScriptRun();
    	
    	// When no initialization snapshot exists, the current browser becomes the template.
    	if(m_initJBrowser == null)
    		m_initJBrowser = m_jBrowser;    	
    	// Each run gets a fresh clone of the template, so it starts from the snapshot rather than
    	// from the browser the previous run left behind.
    	m_jBrowser = m_initJBrowser.clone();
    }
    
    public IEncoder getEncoder(String encoderName)
    {
		// Looks up an encoder by name through the shared HttpEncodeDelegate.
		return HttpEncodeDelegate.getDelegate().delegateEncoder(encoderName);
    }

    public IEncoder getEncoder(HTTPService.EncodeOptions encodeOption)
    {
		// Converts the public option to its internal form first, so a null option throws
		// NullPointerException.
		return HttpEncodeDelegate.getDelegate().delegateEncoder(encodeOption.toInternal());
    }
}
