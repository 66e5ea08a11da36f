/*
 * Plays back AMF operations for a virtual user through the HTTP service and checks their results.
 * post transforms its inputs and turns the XML form of a message into AMF bytes. It posts those
 * bytes through the HTTP browser, decodes the reply back to XML and stores it as the last AMF
 * response. solve, solveXpath, verifyText and assertText read that stored response, or the last
 * HTTP response header, as their source, so they rely on an earlier post through the same
 * instance. Each operation builds a Result that carries an AmfResult under "AMF_RESULT" and
 * reports it; solve and solveXpath report only when they fail. Errors go to
 * handleFailedErrorRecovery, which rethrows only when the user's recovery action is Fail.
 */
package oracle.oats.scripting.modules.amfLT.api.internal;

import oracle.oats.scripting.modules.amfLT.api.AmfSource;
import oracle.oats.scripting.modules.amfLT.api.exceptions.AmfPlaybackException;
import oracle.oats.scripting.modules.amfLT.api.internal.result.AmfResult;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfMessage;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.exception.AMFSerializationException;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.util.ActionMessageProcessor;
import oracle.oats.scripting.modules.amfLT.api.internal.serializer.xml.exception.XmlSerializationException;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IVUserProvider;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.MatchUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.ThinBrowser;
import oracle.oats.scripting.modules.http.api.exceptions.MatchException;
import oracle.oats.scripting.modules.http.api.exceptions.SolveException;
import oracle.oats.scripting.modules.http.api.internal.InternalEncodeOptions;
import oracle.oats.scripting.modules.http.api.internal.SolveUtil;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

public class InternalAmfService{

	
	/**
	 * Converts between the XML string form, AmfMessage objects and raw AMF bytes, in both
	 * directions; one instance serves every call on this service.
	 */
	private ActionMessageProcessor m_amfProcessor;
	private HTTPService m_http;	
	/**
	 * getVU asks this provider each time instead of caching the user, so every call uses whichever
	 * virtual user is current.
	 */
	protected final IVUserProvider m_vuProvider;
	/**
	 * 
	 * This keeps the last response contents.
	 * Everytime an AMF operation is done, it will be set.
	 */
	private AmfResponse  m_lastResponse;
	
	public InternalAmfService(IVUserProvider amfVUProvider, HTTPService http){
		m_vuProvider = amfVUProvider;		
		m_http = http;
		m_amfProcessor = new ActionMessageProcessor();

	}
	
	public final IteratingVUser getVU()
	{
		return m_vuProvider.getCurrentVUSer();
	}
	
	/**
	 * post calls this even when the response carries a playback exception, so later solves and
	 * text checks search the most recent response whether or not it failed.
	 */
	public void setLastAmfResponse(AmfResponse response){
		m_lastResponse = response;
	}
	
	public AmfResponse getLastAmfResponse(){
		return m_lastResponse;
	}

	/**
	 * Runs one AMF request and response cycle and reports it. If the message cannot be serialized,
	 * it runs recovery and returns early: nothing is reported and the stored last response stays
	 * as it was.
	 */
	public void post(Integer recId, String description, String urlPath, String postMessage) throws AbstractScriptException{
		//Record the start time of this post
		long startTime = System.currentTimeMillis();

		AttachedData data = new AttachedData();
		Result  vResult = new Result();
		// The result starts as PASS and changes to FAIL only if the finished AmfResponse carries a
		// playback exception.
		vResult.setResultCode(IResult.ResultCode.PASS);
		vResult.setSummary("amf.post");
		vResult.setAttachedData(data);
		
		// Transforming before serialization puts variable and databank values into the XML message
		// text before it is encoded to bytes.
		description = transform(description);
		urlPath = transform(urlPath);
		postMessage = transform(postMessage);
		
		//Setup the result information for this operation.
		AmfResult amfResult = new AmfResult(recId, StepResult.ResultType.ResourceResult);
		amfResult.setTitle(description);
		amfResult.setStartTime(startTime);
		
		AmfRequest amfRequest = null;
		AmfResponse amfResponse = null;
		
		//We need to convert the recorded script into an AmfRequest object.
		//This object will contain the postedBytes and so forth.
		try{ 
			amfRequest = prepareAmfRequest(urlPath, postMessage);
		}
		catch(AmfPlaybackException ape){
			// Recovery actions run first; handleFailedErrorRecovery then rethrows only when the
			// action is Fail, otherwise the post is silently skipped.
			AmfResultReporter.performErrorRecoveryActions(ape, getVU());
			handleFailedErrorRecovery(ape);
			return;
		}
		// The custom action is logged only after the request was prepared, so a message that fails
		// to serialize leaves no AMF action entry.
		getVU().getVULogging().logCustomAction("AMF action: "+ description, getVU().stepResult);
		
		
		//This is where the actual navigation to the url happens.
		Response response = navigate(amfRequest);
		// This will trigger any response validation already defined
		m_http.validate(response);
		
		// Now we go build the AMF response
		amfResponse = createAmfResponse(response, description, amfRequest);		
		// Adds an operation invocation error when any body of the reply targets a URI ending in
		// "/onStatus". The check is skipped when an HTTP or decode exception is already set, so
		// that first error is kept.
		validate(amfResponse); //Check for operation invocation errors
		

		amfResult.setRequest(amfRequest);
		amfResult.setResponse(amfResponse);
		amfResult.setFinishTime(System.currentTimeMillis());
		
		// This exception can come from the HTTP layer, from decoding the reply bytes, or from the
		// onStatus check; any of them turns the step into a failure.
		AbstractScriptException abex = amfResponse.getPlaybackException();

		if (abex != null) {
			amfResult.setException(abex);
			//modify the Result object so that the exception cause is reflected.
			vResult.setResultCode(IResult.ResultCode.FAIL);
			vResult.setError(abex);
			vResult.setSummary(abex.getLocalizedMessage());
		}
		// The duration covers transforms, serialization, the network round trip and decoding,
		// measured from the same startTime as the AmfResult.
		vResult.setDuration(System.currentTimeMillis() - startTime);		
		vResult.getAttachedData().set("AMF_RESULT", amfResult);
		
		// The response is stored before reporting and before recovery may throw, so a later solve
		// can still inspect a failed response.
		setLastAmfResponse(amfResponse);
		AmfResultReporter.report(vResult, getVU());
		handleFailedErrorRecovery(vResult.getError());
	}
	
	/**
	 * Does two conversions, XML string to AmfMessage and AmfMessage to bytes, and keeps all three
	 * forms on the request. Both serializer exception types become one AmfPlaybackException
	 * serialization error, so post has one failure type to handle.
	 */
	private AmfRequest prepareAmfRequest(String urlPath, String postMessage)  throws AbstractScriptException{
		
		AmfMessage message = null;
		byte[] postdata = null;
		
		
		// Parse the XML form of the message and encode it as AMF bytes
		try {
			message = m_amfProcessor.stringToAmfMessage(postMessage);	
			postdata = m_amfProcessor.amfMessageToBytes(message);
		} catch (AMFSerializationException e) {
			AbstractScriptException abex = AmfPlaybackException.createSerializationError(e.getLocalizedMessage(),e);
			throw abex;
		} catch (XmlSerializationException e) {
			AbstractScriptException abex = AmfPlaybackException.createSerializationError(e.getLocalizedMessage(),e);
			throw abex;
		}

		//Create an AmfRequest object
		AmfRequest request = new AmfRequest(urlPath);
		request.setAmfMessageXml(postMessage);
		request.setAmfMessage(message);
		request.setAmfMessageBytes(postdata);
		
		return request;
	}
	
	/**
	 * Posts the request's AMF bytes to its URL through the HTTP browser.
	 */
	private Response navigate(AmfRequest request) throws AbstractScriptException
	{
		ThinBrowser browser = m_http.getBrowser();
		// The URL, body bytes and headers all come from the AmfRequest; the AMF payload is sent as
		// the raw POST body.
		Response response = browser.navigate(request.getPostURL(), request.getAmfMessageBytes(), request.getHeaders());
		
		return response;
	}
	
	/**
	 * Never throws for transport or decode problems. It records the exception on the response and
	 * returns it partly filled, without XML or description, so the validator and the caller decide
	 * the outcome.
	 */
	private AmfResponse createAmfResponse(Response httpResponse, String description, AmfRequest amfRequest){
		AmfResponse amfResponse = new AmfResponse();
		amfResponse.setAmfRequest(amfRequest);
		amfResponse.setHttpResponse(httpResponse);
		
		// A transport-level exception stops processing before the bytes are read, so the response
		// has no content bytes or decoded message.
		if(httpResponse.getException() != null){
			amfResponse.setPlaybackException(httpResponse.getException());
			return amfResponse;			
		}
		byte[] contentBytes = httpResponse.getContentsAsBytes();
		amfResponse.setAmfMessageBytes(contentBytes);
		
		AmfMessage message;
		String xmlResponseStr;
		try {
			// Only AMFSerializationException is caught here, and a decode failure keeps the raw
			// bytes set above on the response.
			message = m_amfProcessor.bytesToAmfMessage(contentBytes);
			xmlResponseStr = m_amfProcessor.amfMessageToString(message);
		} catch (AMFSerializationException e) {
			AbstractScriptException abex = AmfPlaybackException.createSerializationError(e.getLocalizedMessage(), e);
			amfResponse.setPlaybackException(abex);
			return amfResponse;
		}
			
		amfResponse.setDescription(description);		
		amfResponse.setAmfMessageBytes(contentBytes);
		amfResponse.setAmfMessage(message);
		amfResponse.setAmfMessageXml(xmlResponseStr);	
		
		return amfResponse;
	}
	
	/**
	 * A new validator is made on each call; its validate method uses only the response passed in.
	 */
	private void validate(AmfResponse amfResponse){

		//Validate pattern 
		OperationInvokeValidator validator = new OperationInvokeValidator();
		validator.validate(amfResponse);
	}
	
	/**
	 * Extracts a regex match from the last response into a script variable. A null varName or
	 * pattern throws NullPointerException before anything is reported. On success it returns
	 * without reporting; only a failure builds a FAIL result and goes through recovery.
	 */
	public void solve(String varName, String pattern, String errorMsg, boolean isOptional,
			AmfSource sourceType, Integer resultIndex, InternalEncodeOptions encodeOption) throws Exception
	{
		
		if ( varName == null ) {			
			throw new NullPointerException("Variable Name cannot be a null value");
		}
		
		if ( pattern == null ) {
			throw new NullPointerException("Regular Expression cannot be a null value");
		}
		
		AttachedData data = new AttachedData();
		Result vResult = new Result();
		vResult.setAttachedData(data);
		vResult.setResultCode(IResult.ResultCode.PASS);
		vResult.setSummary("amf.var");
		
		// Create a step result error in case solve fails
		String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveVariable", new Object[]{varName});
		// The record id is null because a variable step has no recorded request of its own.
		AmfResult result = new AmfResult(null, StepResult.ResultType.VariableResult);
		result.setTitle(stepName);
		result.setStartTime( System.currentTimeMillis());
		vResult.getAttachedData().set("AMF_RESULT", result);
		
		SolveException solveException = null;
		// Source is null when no AMF response has been stored yet and the content source is
		// wanted; that gives a "no contents" failure, and the pattern is not transformed.
		String source = getLastResponseContents(sourceType);
		if ( source != null ) {
			pattern = transform(pattern);
			errorMsg = transform(errorMsg);
			
			// SolveUtil writes the match chosen by resultIndex into the user's variables and
			// returns false when nothing matches.
			boolean passed = SolveUtil.solveRegex(varName, pattern, source, resultIndex, 
					encodeOption, getVU().variables);
			
			if ( !passed ) {
				solveException = SolveException.createSolveExceptionRegex(varName, pattern, errorMsg);
			} 
		} else {
			solveException = SolveException.createSolveExceptionNoContents(varName);
		}
		
		if ( solveException == null ) {
			return;
		}
		
		// The last response is attached only on failure, so the report shows the content the
		// pattern was tested against.
		result.setResponse(getLastAmfResponse());
		//modify the Result object so that the exception cause is reflected.
		vResult.setResultCode(IResult.ResultCode.FAIL);
		vResult.setError(solveException);
		vResult.setSummary(solveException.getLocalizedMessage());
		vResult.setDuration(System.currentTimeMillis() - result.getStartTime());	
		AmfResultReporter.report(vResult, getVU());
		//Apply User and global error recovery response
		handleFailedErrorRecovery(vResult.getError());

	}
	
	
	/**
	 * Solves an XPath against the XML form of the last AMF response; a null source type means
	 * content is used. A null varName or xpath throws before any result is built.
	 */
	public void solveXpath(String varName, String xpath, String lastValue, Integer resultIndex,
			InternalEncodeOptions encodeOption) throws AbstractScriptException
	{
		if ( varName == null ) {
			throw new NullPointerException("Variable Name cannot be a null value");
		}
		
		if ( xpath == null ) {
			throw new NullPointerException("XPath expression cannot be a null value");
		}
		
		AttachedData data = new AttachedData();
		Result vResult = new Result();
		vResult.setAttachedData(data);
		vResult.setResultCode(IResult.ResultCode.PASS);
		vResult.setSummary("amf.var");
		
		// Create a step result error in case solve fails
		String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_SolveVariable", new Object[]{varName});
		AmfResult result = new AmfResult(null, StepResult.ResultType.VariableResult);
		result.setTitle(stepName);
		result.setStartTime( System.currentTimeMillis());
		vResult.getAttachedData().set("AMF_RESULT", result);
		
		SolveException solveException = null;
		String source = getLastResponseContents(null);
		if ( source != null ) {
			xpath = transform(xpath);
			
			String[] results = SolveUtil.solveXpathForContentTypeXml(varName, xpath, source, resultIndex);
			// A null array and an empty array both count as a failed XPath; when there are
			// matches, every one is stored under varName through setAll.
			if ( results == null || results.length == 0 ) {
				// solve xpath failed
				solveException = 
					SolveException.createSolveExceptionPath(varName, xpath, null);
			} else {
				getVU().variables.setAll(varName, results);
			}
		} else {
			// No previous response found so create a solve failure
			solveException = SolveException.createSolveExceptionNoContents(varName);
		}
		
		if ( solveException == null ) {
			return;
		}
		
		result.setResponse(getLastAmfResponse());
		//modify the Result object so that the exception cause is reflected.
		vResult.setResultCode(IResult.ResultCode.FAIL);
		vResult.setError(solveException);
		vResult.setSummary(solveException.getLocalizedMessage());
		vResult.setDuration(System.currentTimeMillis() - result.getStartTime());	
		AmfResultReporter.report(vResult, getVU());
		//Apply User and global error recovery response
		handleFailedErrorRecovery(vResult.getError());
	}

	/**
	 * Checks text as a verification, so a failed match gives a WARN result instead of FAIL.
	 * Whether the run stops is left to handleFailedErrorRecovery.
	 */
	public void verifyText(String testName, String textToVerify, AmfSource sourceType, TextPresence textPresence, MatchOption matchOption) throws MatchException, AbstractScriptException{
		
		
		long startTime = System.currentTimeMillis();
		
		AttachedData data = new AttachedData();

		data.set("result.expected", textToVerify);
		// errorMsg is passed as null, so a failure uses the default MatchException message built
		// from the test name and pattern.
		Result vResult = testText(testName, textToVerify, sourceType, textPresence, matchOption, TestType.Verification, null);
		vResult.setDuration(System.currentTimeMillis() - startTime);
		AmfResultReporter.report(vResult, getVU());
		
		AbstractScriptException abex = vResult.getError();
		if(abex == null){
			data.set("result.actual", textToVerify);
		}
		else{
			data.set("result.actual", "Not Found");
		}
		
		//Apply error recovery response
		handleFailedErrorRecovery(abex);
	}
	
	/**
	 * Works like verifyText except that TestType.Assertion makes a failed match a FAIL result.
	 */
	public void assertText(String testName, String textToAssert, AmfSource sourceType, TextPresence textPresence, MatchOption matchOption) throws MatchException, AbstractScriptException{
		
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();

		data.set("result.expected", textToAssert);	
		Result vResult = testText(testName, textToAssert, sourceType, textPresence, matchOption, TestType.Assertion, null);
		vResult.setDuration(System.currentTimeMillis() - startTime);	
		AmfResultReporter.report(vResult, getVU());

		AbstractScriptException abex = vResult.getError();
		if(abex == null){
			data.set("result.actual", textToAssert);
		}
		else{
			data.set("result.actual", "Not Found");
		}
		
		//Apply error recovery response
		handleFailedErrorRecovery(abex);
	}

	/**
	 * This is one common method used by assertText and verifyText
	 */
	private Result testText(String testName, String pattern, AmfSource sourceType, TextPresence textPresence,
			MatchOption matchOption, TestType testType, String errorMsg) throws AbstractScriptException{
		
		AttachedData data = new AttachedData();
		Result vResult = new Result();		
		vResult.setAttachedData(data);
		vResult.setResultCode(IResult.ResultCode.PASS);
		vResult.setSummary("amf.testText");
		
		// Create a auto result step error in case testText fails
		String stepName = ThinBrowserResources.getLocalizedMessage(
				"HTTPService_VarNamePattern", new Object[]{testName, pattern});
		AmfResult result = new AmfResult(null, StepResult.ResultType.TestResult);
		result.setTitle(stepName);
		result.setStartTime( System.currentTimeMillis());
		vResult.getAttachedData().set("AMF_RESULT", result);
		
		pattern = transform(pattern);
		errorMsg = transform(errorMsg);
		
		// With no source, solved stays false. The text counts as not found, so PassIfPresent
		// fails and any other presence setting passes.
		String source = getLastResponseContents(sourceType);
		boolean solved = false;
		if ( source != null ) {
			solved = MatchUtil.contains(source, pattern, matchOption);
		}

		// The check passes when the match outcome equals whether presence is PassIfPresent. For
		// example, found text with PassIfPresent gives true == true and passes, while found text
		// with any other setting gives true == false and fails.
		boolean passed = (solved == (textPresence == TextPresence.PassIfPresent));
		if(!passed){
			
			MatchException matchException ;
			// A null or empty custom message falls back to a message built from the test name and
			// pattern.
			if ( errorMsg == null || errorMsg.length() == 0  ) {
				matchException =  MatchException.createMatchException(testName, pattern);
			}
			else{
				matchException = new MatchException(errorMsg);
			}
			
			if(testType == TestType.Assertion)
				vResult.setResultCode(IResult.ResultCode.FAIL);
			else
				vResult.setResultCode(IResult.ResultCode.WARN);
			
			vResult.setError(matchException);
			vResult.setSummary(matchException.getLocalizedMessage());
		}
		
		// The verification is logged for passes and failures alike, before the caller reports the
		// result.
		getVU().getVULogging().logVerification(testName, vResult, getVU().stepResult);
		return vResult;
	}
	
	/**
	 * Returns the response header or the XML form of the last AMF response.
	 */
	public String getLastResponseContents(AmfSource sourceType) {

		// Besides a null source type, any value other than ResponseHeader also reads the stored
		// AMF response content.
		if(sourceType == null){
			/**
			 * By default, the source type is Content
			 */
			sourceType = AmfSource.Content;
		}
		
		// Header text comes from the HTTP service's last browser response, not from the stored
		// AmfResponse, so it reflects whichever navigation ran last.
		if(AmfSource.ResponseHeader.equals(sourceType))
		{
			return m_http.getInternalService().getLastResponseHeader(m_http.getLastBrowserResponse());
		}

		AmfResponse lastResponse = getLastAmfResponse();
		// Null before any post has stored a response; the callers treat this as having no
		// contents.
		if (lastResponse == null) {
			return null;
		}
		return lastResponse.getAmfMessageXml();		
	}
	
	/**
	 * Rethrows the given exception unchanged only when the user's recovery check returns Fail; any
	 * other action, or a null action, lets the script go on.
	 */
	public void handleFailedErrorRecovery(AbstractScriptException abex) throws AbstractScriptException
	{
		ErrorRecoveryAction errorAction = getVU().checkException(abex);
		if (errorAction!=null && errorAction == ErrorRecoveryAction.Fail){
			throw abex;
		}
	}

	
	/**
	 * Applies transformations of various types such as parameter and
	 * databank replacement as well as any delayed encoding necessary. The
	 * transform.useRecordedValues may override some transformations.
	 * 
	 * @param s
	 *            The string value to transform
	 * @return The results of the transformations given the current settings.
	 * @throws AbstractScriptException
	 */
	public String transform(String s) throws AbstractScriptException {
	
		// Null passes through, so optional arguments such as errorMsg stay null instead of failing
		// in the transform utility.
		if (s == null)
			return null;
	
		try {
			return TransformsUtil.transform(
					getVU(), s, getVU().variables,
					getVU().settings.getUseRecordedValue(),
					getVU().settings.getIsUsingDatabank());
		} catch (AbstractScriptException e) {
			// The user's exception handling runs first; if it returns, the untransformed string is
			// used so the operation can go on with recorded values.
			getVU().handleException(e);
			return s;
		}
	}
}
