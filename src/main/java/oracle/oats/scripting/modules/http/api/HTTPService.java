package oracle.oats.scripting.modules.http.api;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.annotations.APIElementType;
import oracle.oats.scripting.modules.basic.api.annotations.AttachedDataService;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.URLEncodingException;
import oracle.oats.scripting.modules.http.api.elements.WebHTTPElement;
import oracle.oats.scripting.modules.http.api.elements.WebHTTPForm;
import oracle.oats.scripting.modules.http.api.elements.WebHTTPFrame;
import oracle.oats.scripting.modules.http.api.elements.WebHTTPLink;
import oracle.oats.scripting.modules.http.api.elements.WebHTTPWindow;
import oracle.oats.scripting.modules.http.api.exceptions.MatchException;
import oracle.oats.scripting.modules.http.api.exceptions.SolveException;
import oracle.oats.scripting.modules.http.api.internal.AbstractHTTPService;
import oracle.oats.scripting.modules.http.api.internal.AbstractTextValidator;
import oracle.oats.scripting.modules.http.api.internal.CachedResponse;
import oracle.oats.scripting.modules.http.api.internal.EncodingUtil;
import oracle.oats.scripting.modules.http.api.internal.GlobalAssertTextValidator;
import oracle.oats.scripting.modules.http.api.internal.GlobalVerifyTextValidator;
import oracle.oats.scripting.modules.http.api.internal.HeadersUtil;
import oracle.oats.scripting.modules.http.api.internal.IEncoder;
import oracle.oats.scripting.modules.http.api.internal.IThinBrowserContainer;
import oracle.oats.scripting.modules.http.api.internal.InternalEncodeOptions;
import oracle.oats.scripting.modules.http.api.internal.InternalFileParam;
import oracle.oats.scripting.modules.http.api.internal.InternalHTTPService;
import oracle.oats.scripting.modules.http.api.internal.InternalParam;
import oracle.oats.scripting.modules.http.api.internal.InternalParamCollection;
import oracle.oats.scripting.modules.http.api.internal.InternalParamUtil;
import oracle.oats.scripting.modules.http.api.internal.InternalResourceFileParam;
import oracle.oats.scripting.modules.http.api.internal.NavigateArgs;
import oracle.oats.scripting.modules.http.api.internal.ParamBuilder;

@ServiceFieldName(name = "http")
@AttachedDataService(name = "http")
@LocalizationBundle(id = "oracle.oats.scripting.modules.http.api")
public class HTTPService implements IScriptService, IThinBrowserContainer {
	
	private IteratingVUser m_vu = null;
	
	/**
	 * Null until setCurrentVUser has run, so every delegating method below fails before then. Only
	 * the static urlEncode methods and javaScriptPath work without a user.
	 */
	private InternalHTTPService m_internalService;
	
	public enum EncodeOptions {
		None, 
		URLEncode, 
		URLDecode, 
		XMLEncode, 
		XMLDecode, 
		RemoveNewlines, 
		ConvertNewlinesToCRLF, 
		ConvertNewlinesToLF,
		EncodeURIComponent;
		
		/**
		 * Maps each constant to the internal constant of the same name. A constant added without a
		 * matching case falls through to the null return below.
		 */
		public InternalEncodeOptions toInternal() {
			switch(this) {
				case None:
					return InternalEncodeOptions.None;
				case URLEncode:
					return InternalEncodeOptions.URLEncode;
				case URLDecode:
					return InternalEncodeOptions.URLDecode;
				case XMLEncode:
					return InternalEncodeOptions.XMLEncode;
				case XMLDecode:
					return InternalEncodeOptions.XMLDecode;
				case RemoveNewlines:
					return InternalEncodeOptions.RemoveNewlines;
				case ConvertNewlinesToCRLF:
					return InternalEncodeOptions.ConvertNewlinesToCRLF;
				case ConvertNewlinesToLF:
					return InternalEncodeOptions.ConvertNewlinesToLF;
				case EncodeURIComponent:
					return InternalEncodeOptions.EncodeURIComponent;
			}
			return null;
		}
	}
	
	public enum Source {
		Html, 
		ResponseHeader, 
		DisplayContent,
		RequestHeader;
		
		/**
		 * One-to-one mapping by name. A new constant without a case returns null.
		 */
		public AbstractHTTPService.InternalSource toInternal() {
			switch(this) {
				case Html:
					return AbstractHTTPService.InternalSource.Html;
				case ResponseHeader:
					return AbstractHTTPService.InternalSource.ResponseHeader;
				case DisplayContent:
					return AbstractHTTPService.InternalSource.DisplayContent;
				case RequestHeader:
					return AbstractHTTPService.InternalSource.RequestHeader;
			}
			return null;
		}
	}
	
	@Override
	@Deprecated
	public IteratingVUser getCurrentVUSer() {
		// Null until setCurrentVUser has run.
		return m_vu;
	}	
	
	/**
	 * VU should be set before calling any of the apis.
	 * @param vu
	 */
	public void setCurrentVUser(IteratingVUser vu) {
		// Setting the same user again returns here, so the internal service is not added as a
		// listener twice.
		if(m_vu == vu){
			return;
		}
		// The internal service is created only on the first assignment and then reused. Every
		// later user set here gets that same instance added as a listener.
		if(m_vu == null){
			m_vu = vu;
			m_internalService = new InternalHTTPService(this);
		} else {
			m_vu = vu;
		}
		m_vu.addListener(m_internalService);
	}
	
	/**
	 * Always returns the page source for the last browser response
	 * 
	 * @return Page source
	 */
	public String getHtmlContent(String xpath){
		return m_internalService.getResponseContent(xpath);
	}
	
	/**
	 * Always returns the response headers for the last browser response
	 * 
	 * @return Response headers
	 */
	public String getResponseHeaders(String xpath){
		return m_internalService.getResponseHeaders(xpath);
	}
	
	/**
	 * Always returns the last response from browser.
	 * 
	 * @return Response
	 */
	public Response getLastBrowserResponse() {
		return m_internalService.getLastBrowserResponse();
	}

	/**
	 * Get the Last Response Contents from SOLVE paremeter from navigate steps
	 * 
	 * @return LastResponseContents
	 */
	public String getLastResponseContents() {
		// Defaults to the HTML source.
		return m_internalService.getLastResponseContents(Source.Html.toInternal());
	}
	
	/**
	 * Get the Last Response Contents SOLVE paremeter from navigate steps
	 * 
	 * @param sourceType
	 *            Source
	 * @return LastResponseContents
	 */
	public String getLastResponseContents(Source sourceType) {
		// A null source is passed on as null rather than defaulting to HTML.
		return m_internalService.getLastResponseContents(sourceType == null ? null : sourceType.toInternal());
	}
	
	/**
	 * Get the Last Response Contents SOLVE paremeter from navigate steps
	 * 
	 * @param lastBrowserResponse
	 *            Response
	 * @param sourceType
	 *            Source
	 * @return LastResponseContents
	 */
	@Deprecated
	public String getLastResponseContents(Response lastBrowserResponse, Source sourceType) {
		return m_internalService.getLastResponseContents(lastBrowserResponse, 
				sourceType == null ? null : sourceType.toInternal());
	}
	
	/**
	 * A non-static inner class, so instances need an enclosing HTTPService. The conversions read
	 * variables and settings from that service's current user at call time, not at construction.
	 */
	public class Param {
		
		private InternalParam m_baseParam;
		
		public Param(String name, String value) {
			m_baseParam = new InternalParam(name, value);
		}
		
		public Param(String value) {
			m_baseParam = new InternalParam(value);
		}
		
		public String getName() {
			return m_baseParam.getName();
		}
		
		public String getValue() {
			return m_baseParam.getValue();
		}
		
		public String toTransformedString(String charset) throws AbstractScriptException {
			return InternalParamUtil.toTransformedString(
						m_baseParam, 
						charset, 
						m_vu.variables, 
						m_vu.settings.getUseRecordedValue(), 
						m_vu.settings.getIsUsingDatabank(),
						m_vu);
		}
		
		public String toTransformedString() throws AbstractScriptException {
			return InternalParamUtil.toTransformedString(
						m_baseParam,  
						m_vu.variables, 
						m_vu.settings.getUseRecordedValue(), 
						m_vu.settings.getIsUsingDatabank(),
						m_vu);
		}
		
		public byte[] toBytes(String charset) throws AbstractScriptException  {
			return InternalParamUtil.toBytes(
						m_baseParam, 
						charset, 
						m_vu.variables, 
						m_vu.settings.getUseRecordedValue(), 
						m_vu.settings.getIsUsingDatabank(),
						m_vu);
		}
		
		public InputStream toStream(String charset) throws AbstractScriptException {
			return InternalParamUtil.toStream(
						m_baseParam, 
						charset, 
						m_vu.variables, 
						m_vu.settings.getUseRecordedValue(), 
						m_vu.settings.getIsUsingDatabank(),
						m_vu);
		}
		
		/**
		 * Package-private hook that subclasses override. ParamCollection builds its internal
		 * collection from whatever this returns.
		 */
		InternalParam getInternalParam() {
			return m_baseParam;
		}
	}
	
	/**
	 * Holds two internal params: the plain name/value one kept by Param and the file one here.
	 * getName, getValue and toTransformedString read the plain one. The file name and content type
	 * affect only toBytes, toStream and getInternalParam.
	 */
	public class FileParam extends Param {

		private InternalFileParam m_baseFileParam;
		
		public FileParam(String name, String value, String fileName, String contentType) {
			super(name, value);
			m_baseFileParam = new InternalFileParam(name, value, fileName, contentType);
		}
		
		public String getFilename() {
			return m_baseFileParam.getFilename();
		}
		
		public String getContentType() {
			return m_baseFileParam.getContentType();
		}
		
		public void setFilename(String filename) {
			m_baseFileParam.setFilename(filename);
		}

		public void setContentType(String contentType) {
			m_baseFileParam.setContentType(contentType);
		}
		
		@Override
		public byte[] toBytes(String charset) throws AbstractScriptException  {
			return InternalParamUtil.toBytes(
						m_baseFileParam, 
						charset, 
						m_vu.variables, 
						m_vu.settings.getUseRecordedValue(), 
						m_vu.settings.getIsUsingDatabank(),
						m_vu);
		}
		
		@Override
		public InputStream toStream(String charset) throws AbstractScriptException {
			return InternalParamUtil.toStream(
						m_baseFileParam, 
						charset, 
						m_vu.variables, 
						m_vu.settings.getUseRecordedValue(), 
						m_vu.settings.getIsUsingDatabank(),
						m_vu);
		}
		
		@Override
		InternalParam getInternalParam() {
			return m_baseFileParam;
		}
	}
	
	/**
	 * This m_baseParam is a separate field from the private one in Param. The inherited string,
	 * byte and stream conversions use the plain value param, while collections built from this
	 * object use the resource param returned by getInternalParam.
	 */
	public class ResourceFileParam extends Param {

		private final InternalResourceFileParam m_baseParam;
		
		public ResourceFileParam(String value) {
			super(value);
			m_baseParam = new InternalResourceFileParam(value);
		}
		
		@Override
		InternalParam getInternalParam() {
			return m_baseParam;
		}
	}
	
	/**
	 * Either text mode, built from a string, or param mode, built from an array. m_params is set
	 * only in param mode.
	 */
	public class ParamCollection {

		private InternalParamCollection m_baseParamCollection;
		
		private Param[] m_params;
		
		public ParamCollection(String text) {
			m_baseParamCollection = new InternalParamCollection(text);
		}
		
		/**
		 * Both params and every element must be non-null; otherwise this throws a
		 * NullPointerException. An empty array gives an empty collection.
		 */
		public ParamCollection(Param[] params) {
			InternalParam[] baseParams = new InternalParam[params.length];
			for(int i = 0; i < params.length; i++) {
				Param param = params[i];
				baseParams[i] = param.getInternalParam();
			}
			 m_baseParamCollection = new InternalParamCollection(baseParams);
			 // Keeps the caller's array itself. Later edits to it show in getParams but not in the
			 // internal collection, which captured the internal params above.
			 m_params = params;
		}
		
		public boolean isText() {
			return m_baseParamCollection.isText();
		}
		
		public Param[] getParams() {
			// Returns null in text mode, so callers must check isText or handle null.
			if(isText() || m_baseParamCollection == null) {
				return null;
			}
			return m_params;
		}
		
		public String getText() {
			return m_baseParamCollection.getText();
		}
		
		public String toTransformedString(boolean encode, String charset) throws AbstractScriptException {
			return InternalParamUtil.toTransformedString(
						m_baseParamCollection,
						encode, 
						charset, 
						m_vu.variables, 
						m_vu.settings.getUseRecordedValue(), 
						m_vu.settings.getIsUsingDatabank(),
						m_vu);
		}
		
		public InternalParamCollection getInternalParamCollection() {
			return m_baseParamCollection;
		}
	}
	
	/*----------------------Browser APIs ------------------------*/
	/**
	 * Clears the cookies
	 * 
	 */
	public void clearCookies() {
		m_internalService.clearCookies();
	}

	/**
	 * Adds an offline validator for the response.
	 * 
	 * @param validator
	 *            validator to add
	 */
	public void addValidator(IValidator validator) {
		m_internalService.addValidator(validator);
	}
	
	/**
	 * remove an offline validator for the response.
	 * 
	 * @param validator
	 *            validator to remove
	 */
	public boolean removeValidator(IValidator validator) {
		return m_internalService.removeValidator(validator);
	}

	/**
	 * Retrieves the global validation list.
	 * 
	 */
	public List<IValidator> getValidatorList() {
		return m_internalService.getValidatorList();
	}

	/**
	 * Validates offline response using the online validations specified
	 * 
	 * @param r
	 *            Response Object
	 * @throws AbstractScriptException
	 */
	public void validate(Response r) throws AbstractScriptException {
		m_internalService.validate(r);
	}

	/**
	 * Gets thinbrowser Object
	 * 
	 */
	@Override
	public ThinBrowser getBrowser() {
		return m_internalService.getBrowser();
	}

	/**
	 * Gets settings Object
	 * 
	 */
	public Settings getSettings() {
		return m_internalService.getSettings();
	}

	/**
	 * Gets HTTP common metrics
	 * 
	 */
	public HttpCounters getHttpCounters() {
		return m_internalService.getHttpCounters();
	}

	/**
	 * Set useragent property on the browser
	 * 
	 * @param userAgent
	 *            User agent value
	 * @throws AbstractScriptException
	 */
	public void setUserAgent(String userAgent) throws AbstractScriptException {
		m_internalService.setUserAgent(userAgent);
	}

	public void setAcceptLanguage(String acceptLanguage) {
		m_internalService.setAcceptLanguage(acceptLanguage);		
	}

	/**
	 * Loads a keystore
	 * 
	 * @param keystoreFilePath
	 * @param keystorePassword
	 * @throws AbstractScriptException
	 */
	public void loadKeystore(String keystoreFilePath, String keystorePassword) throws AbstractScriptException {
		m_internalService.loadKeystore(keystoreFilePath, keystorePassword);
	}

	/**
	 * Adds the given authentication credentials for the host specified in the
	 * url param.
	 * 
	 * @param url
	 *            url to which the authentication needs to be applied
	 * @param username
	 *            username
	 * @param password
	 *            password
	 * @throws AbstractScriptException
	 */
	public void addAuthentication(String url, String username, String password) throws AbstractScriptException {
		addAuthentication(url, username, password, false);
	}

	/**
	 * Adds the given authentication credentials for the host specified in the
	 * url param. Allow specified forcing use of NTLMV2
	 * 
	 * @param url
	 * @param username
	 * @param password
	 * @param bNTLMv2
	 *            Specifies whether or not to force NTLMv2 authentication
	 * @throws AbstractScriptException
	 */
	public void addAuthentication(String url, String username, String password, boolean bNTLMv2) throws AbstractScriptException {
		m_internalService.addAuthentication(url, username, password, bNTLMv2);
	}

	/**
	 * Adds the given authentication credentials for the host specified in the
	 * url param, using the given authentication mechanism
	 * 
	 * @param url
	 * @param username
	 * @param password
	 * @param mechanism
	 *            the authentication mechanism
	 * @throws AbstractScriptException
	 */
	public void addAuthentication(String url, String username, String password, String mechanism) throws AbstractScriptException {
		m_internalService.addAuthentication(url, username, password, mechanism);
	}
	
	/**
	 * Add cookie to the cookie manager
	 * 
	 * @param cookieString
	 * @param charset
	 * @throws UnsupportedEncodingException
	 * @throws AbstractScriptException
	 */
	public void addCookie(String cookieString, String charset) throws UnsupportedEncodingException, AbstractScriptException {
		m_internalService.addCookie(cookieString, charset);
	}
	
	/**
	 * Remove cookie with the specified name from the cookie manager
	 * 
	 * @param cookieName
	 * @throws AbstractScriptException
	 */
	public void removeCookie(String cookieName) throws AbstractScriptException {
		m_internalService.removeCookie(cookieName);
	}

	/**
	 * Start the capture of concurrent requests
	 * 
	 * @throws Exception
	 */
	public void beginConcurrent(String concurrentSectionId) throws Exception {
		m_internalService.beginConcurrent(concurrentSectionId);
	}

	/**
	 * End concurrent requests capturing section and execute captured requests
	 * concurrently
	 * 
	 * @param concurrentSectionId
	 * @throws Exception
	 */
	public void endConcurrent(String concurrentSectionId) throws Exception {
		m_internalService.endConcurrent(concurrentSectionId);
	}

	public void endConcurrent(final String concurrentSectionId, final long timeoutSeconds) throws Exception {
		m_internalService.endConcurrent(concurrentSectionId, timeoutSeconds);
	}

	/**
	 * Gets a registered encoder by encoder name
	 * 
	 * @param encoderName
	 * @return encoder instance
	 */
	public IEncoder getEncoder(String encoderName) {
		return m_internalService.getEncoder(encoderName);
	}
	
	/**
	 * Gets a registered encoder by encode options
	 * 
	 * @param encodeOptions
	 * @return encoder instance
	 */
	public IEncoder getEncoder(EncodeOptions encodeOptions) {
		return m_internalService.getEncoder(encodeOptions);
	}

	/*------------------- Solve API--------------------*/
	/**
	 * 
	 * @param varName
	 * @param lastValue
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.RefererElement")
	public void solveRefererHeader(String varName, String lastValue) throws AbstractScriptException {
		m_internalService.solveRefererHeader(varName, lastValue);
	}
	
	/**
	 * 
	 * @param varName
	 * @param documentXPath
	 * @param lastValue
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.RefererElement")
	public void solveRefererHeader(String varName, String documentXPath, String lastValue) throws AbstractScriptException {
		m_internalService.solveRefererHeader(varName, documentXPath, lastValue);
	}

	/**
	 * 
	 * @param varName
	 * @param headerName
	 * @param lastValue
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.HeaderVarElement")
	public void solveHeader(String varName, String headerName, String lastValue) throws AbstractScriptException {
		m_internalService.solveHeader(varName, headerName, lastValue);
	}

	/**
	 * 
	 * @param varName
	 * @param key
	 * @param lastValue
	 * @param encodeOption
	 * @return
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.CookiePairElement")
	public IResult solveCookieHeader(String varName, String key, String lastValue, EncodeOptions encodeOption) throws AbstractScriptException {
		return m_internalService.solveCookieHeader(varName, key, lastValue, encodeOption == null ? null : encodeOption.toInternal());
	}
	

	/*----------------------Validation APIs ------------------------*/

	/**
	 * Verify that response time is between the given range
	 * 
	 * @param testName
	 * @param minTime
	 * @param maxTime
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.ServerResponseElement")
	public void verifyResponseTime(String testName, Double minTime, Double maxTime) throws AbstractScriptException {
		// When user-defined tests are turned off in the settings, this call does nothing and no
		// result is recorded. The same gate applies to the other verify and assert methods below.
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			m_internalService.verifyResponseTime(testName, minTime, maxTime);
		}
	}

	/**
	 * Assert that response time is between the given range
	 * 
	 * @param testName
	 * @param minTime
	 * @param maxTime
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.ServerResponseElement")
	public void assertResponseTime(String testName, Double minTime, Double maxTime) throws AbstractScriptException {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			m_internalService.assertResponseTime(testName, minTime, maxTime);
		}
	}

	@Deprecated
	public void validateResponseTime(String name, double minSeconds,
			double maxSeconds, String errorMessage, boolean stopIterationOnFailure) throws AbstractScriptException {
		// Not gated by the user-defined tests setting, unlike verifyResponseTime and
		// assertResponseTime.
		m_internalService.validateResponseTime(name, minSeconds, maxSeconds, errorMessage, stopIterationOnFailure);
	}

	/**
	 * Verify that Response body contains / does not contain the given
	 * Form/button/link name or value
	 * 
	 * @param testName
	 * @param textToVerify
	 * @param sourceType
	 * @param textPresence
	 * @param matchOption
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.TextMatchingElement")
	public void verifyText(String testName, String textToVerify, Source sourceType, TextPresence textPresence, MatchOption matchOption) throws AbstractScriptException {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			// Passes no document path.
			m_internalService.verifyText(testName, null, textToVerify, sourceType == null ? null : sourceType.toInternal(), textPresence, matchOption);
		}
	}
	
	/**
	 * Assert that Response body contains / does not contain the given
	 * Form/button/link name or value
	 * 
	 * @param testName
	 * @param textToAssert
	 * @param sourceType
	 * @param textPresence
	 * @param matchOption
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.TextMatchingElement")
	public void assertText(String testName, String textToAssert, Source sourceType, TextPresence textPresence, MatchOption matchOption) throws MatchException, AbstractScriptException {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			m_internalService.assertText(testName, null, textToAssert, sourceType == null ? null : sourceType.toInternal(), textPresence, matchOption);
		}
	}

	/**
	 * Verify / Assert that Response body match / does not match the supplied
	 * validation string
	 * 
	 * @param description
	 * @param pattern
	 * @param errorMsg
	 * @param sourceType
	 * @param isFailedIfSolved
	 * @param isRegEx
	 * @throws AbstractScriptException
	 */
	@Deprecated
	public void match(String description, String pattern, String errorMsg, Source sourceType, boolean isFailedIfSolved, boolean isRegEx) throws AbstractScriptException {
		// stopOnFailure defaults to false.
		match(description, pattern, errorMsg, sourceType, isFailedIfSolved, isRegEx, false);
	}

	/**
	 * Verify / Assert that Response body match / does not match the supplied
	 * validation string
	 * 
	 * @param description
	 * @param pattern
	 * @param errorMsg
	 * @param sourceType
	 * @param isFailedIfSolved
	 * @param isRegEx
	 * @param stopOnFailure
	 * @throws AbstractScriptException
	 */
	@Deprecated
	public void match(String description, String pattern, String errorMsg, Source sourceType, boolean isFailedIfSolved, boolean isRegEx, boolean stopOnFailure) throws AbstractScriptException {
		m_internalService.match(description, pattern, errorMsg, sourceType == null ? null : sourceType.toInternal(), isFailedIfSolved, isRegEx, stopOnFailure);
	}
	
	/**
	 * 
	 * @param varName
	 * @param pattern
	 * @throws Exception
	 */	
	public void solve(String varName, String pattern) throws Exception {
		// Defaults: no error message, not optional, null source, null result index and no
		// encoding.
		solve(varName, pattern, null, false, null, null);
	}
	
	/**
	 * 
	 * @param varName
	 * @param pattern
	 * @param errorMsg
	 * @throws Exception
	 */
	public void solve(String varName, String pattern, String errorMsg) throws Exception {
		solve(varName, pattern, errorMsg, false, null, null);
	}

	/**
	 * 
	 * @param varName
	 * @param pattern
	 * @param errorMsg
	 * @param isOptional
	 * @throws Exception
	 */
	public void solve(String varName, String pattern, String errorMsg, boolean isOptional) throws Exception {
		solve(varName, pattern, errorMsg, isOptional, null, null);
	}
	
	/**
	 * 
	 * @param varName
	 * @param pattern
	 * @param errorMsg
	 * @param isOptional
	 * @param sourceType
	 * @throws Exception
	 */
	public void solve(String varName, String pattern, String errorMsg, boolean isOptional, Source sourceType) throws Exception {
		solve(varName, pattern, errorMsg, isOptional, sourceType, null);
	}
	
	/**
	 * 
	 * @param varName
	 * @param pattern
	 * @param errorMsg
	 * @param isOptional
	 * @param sourceType
	 * @param resultIndex
	 * @throws Exception
	 */
	public void solve(String varName, String pattern, String errorMsg, boolean isOptional, Source sourceType, Integer resultIndex) throws Exception {
		solve(varName, pattern, errorMsg, isOptional, sourceType, resultIndex, EncodeOptions.None);
	}

	/**
	 * Solve API
	 * 
	 * @param varName
	 * @param pattern
	 * @param errorMsg
	 * @param isOptional
	 * @param sourceType
	 * @param resultIndex
	 * @param encodeOption
	 * @throws Exception
	 */
	public void solveRedirectNavs(String varName, String pattern, String errorMsg, boolean isOptional, Source sourceType, Integer resultIndex, EncodeOptions encodeOption) throws Exception {
		m_internalService.solveRedirectNavs(varName, pattern, errorMsg, isOptional, sourceType == null ? null : sourceType.toInternal(), resultIndex, encodeOption == null ? null : encodeOption.toInternal());
	}

	/**
	 * Solve API
	 * 
	 * @param varName
	 * @param pattern
	 * @param errorMsg
	 * @param isOptional
	 * @param sourceType
	 * @param resultIndex
	 * @param encodeOption
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.VarElement")
	public void solve(String varName, String pattern, String errorMsg, boolean isOptional, Source sourceType, Integer resultIndex, EncodeOptions encodeOption) throws Exception {
		// Passes no document path. Null source and encode option are passed on as null.
		m_internalService.solve(varName, null, pattern, errorMsg, isOptional, sourceType == null ? null : sourceType.toInternal(), resultIndex, encodeOption == null ? null : encodeOption.toInternal());
	}
	
	/**
	 * Solve API
	 * 
	 * @param varName
	 * @param pattern
	 * @param errorMsg
	 * @param isOptional
	 * @param sourceType
	 * @param resultIndex
	 * @param encoder
	 * @throws Exception
	 */
	public void solve(String varName, String pattern, String errorMsg, boolean isOptional, Source sourceType, Integer resultIndex, IEncoder encoder) throws Exception {
		m_internalService.solve(varName, null, pattern, errorMsg, isOptional, sourceType == null ? null : sourceType.toInternal(), resultIndex, encoder == null ? null : encoder);
	}

	@Deprecated
	public void solveXpath(String varName, String xpath, String lastValue, Integer resultIndex) throws AbstractScriptException {
		// Kept for the older lowercase name. It forwards with no encoding.
		solveXPath(varName, xpath, lastValue, resultIndex, EncodeOptions.None);
	}

	@Deprecated
	public void solveXpath(String varName, String xpath, String lastValue, Integer resultIndex, EncodeOptions encodeOption) throws AbstractScriptException {
		solveXPath(varName, xpath, lastValue, resultIndex, encodeOption);
	}
	/**
	 * 
	 * @param varName
	 * @param xpath
	 * @param lastValue
	 * @param resultIndex
	 * @param encodeOption
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.XpathElement")
	public void solveXPath(String varName, String xpath, String lastValue, Integer resultIndex, EncodeOptions encodeOption) throws AbstractScriptException {
		// Calls the internal solveXpath with no document path. The overload that takes a document
		// path goes to solveXPath.
		m_internalService.solveXpath(varName, xpath, lastValue, resultIndex, encodeOption == null ? null : encodeOption.toInternal());
	}

	/**
	 * Verify API support for XMLPath element
	 * 
	 * @param testName
	 * @param xpath
	 * @param resultIndex
	 * @param textToVerify
	 * @param textPresence
	 * @param matchOption
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.XPathTestElement")
	public void verifyXPath(String testName, String xpath, Integer resultIndex, String textToVerify, TextPresence textPresence, MatchOption matchOption) throws AbstractScriptException {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			m_internalService.verifyXPath(testName, xpath, resultIndex, textToVerify, textPresence, matchOption);
		}
	}

	/**
	 * Assert API support for XMLPath element
	 * 
	 * @param testName
	 * @param xpath
	 * @param resultIndex
	 * @param textToVerify
	 * @param textPresence
	 * @param matchOption
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.XPathTestElement")
	public void assertXPath(String testName, String xpath, Integer resultIndex, String textToVerify, TextPresence textPresence, MatchOption matchOption) throws AbstractScriptException {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			m_internalService.assertXPath(testName, xpath, resultIndex, textToVerify, textPresence, matchOption);
		}
	}
	
	/**
	 * Builds a colon separated javascript path
	 * 
	 * @param name
	 * @param scriptLanguage
	 * @param scriptIndex
	 * @param literalIndex
	 * @param literalType
	 * @return
	 */
	public String javaScriptPath(String name, int scriptLanguage, int scriptIndex, int literalIndex, int literalType) {
		// Joins the five parts with colons. For example, ("x", 1, 0, 5, 2) gives "x:1:0:5:2".
		// String.valueOf turns a null name into "null" instead of throwing.
		return new StringBuilder(String.valueOf(name)).append(":").append(scriptLanguage).append(":").append(scriptIndex).append(":").append(literalIndex).append(":").append(literalType).toString();
	}

	/**
	 * Solve group javascript
	 * 
	 * @param paths
	 * @throws SolveException
	 * @throws AbstractScriptException
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.ScriptVarGroupElement")
	public void solveGroupJavaScript(String[] paths) throws SolveException, AbstractScriptException {
		// Passes no document path.
		m_internalService.solveGroupJavaScript(null, paths);
	}

	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.ScriptVarGroupElement")
	public void solveGroupJavaScript(String path) throws SolveException, AbstractScriptException {
		// Passes no document path.
		m_internalService.solveGroupJavaScript(null, path);
	}

	/*----------------------HTTP Nav API ------------------------*/
	/**
	 * @param id
	 * @param url
	 * @throws Exception
	 */
	public void navigate(Integer id, String url) throws Exception {
		// Defaults to GET with no post data and with redirects followed.
		navigate(id, url, null, true, HTTPMethod.GET);
	}

	/**
	 * Navigate
	 * 
	 * @param id
	 * @param url
	 * @param method
	 * @throws Exception
	 */
	public void navigate(Integer id, String url, HTTPMethod method) throws Exception {
		navigate(id, url, null, true, method);
	}

	/**
	 * @param url
	 * @param postdata
	 * @param method
	 * @throws Exception
	 */
	public void navigate(String url, String postdata, HTTPMethod method) throws Exception {
		navigate(url, postdata, true, method);
	}

	/**
	 * Navigate
	 * 
	 * @param url
	 * @param postdata
	 * @param followRedirects
	 * @param method
	 * @throws Exception
	 */
	public void navigate(String url, String postdata, boolean followRedirects, HTTPMethod method) throws Exception {
		navigate(null, url, postdata, followRedirects, method);
	}

	/**
	 * Navigate
	 * 
	 * @param id
	 * @param url
	 * @param postdata
	 * @param followRedirects
	 * @param method
	 * @throws Exception
	 */
	public void navigate(Integer id, String url, String postdata, boolean followRedirects, HTTPMethod method) throws Exception {
		// No additional headers.
		navigate(id, url, postdata, null, followRedirects, method);
	}

	/**
	 * Navigate
	 * 
	 * @param id
	 * @param url
	 * @param postdata
	 * @param additionalHeaders
	 * @param followRedirects
	 * @param method
	 * @throws Exception
	 */
	public void navigate(Integer id, String url, String postdata, Headers additionalHeaders, boolean followRedirects, HTTPMethod method) throws Exception {
		// Null response charset.
		navigate(id, url, postdata, additionalHeaders, followRedirects, null, method);
	}

	/**
	 * Navigate
	 * 
	 * @param id
	 * @param url
	 * @param postdata
	 * @param additionalHeaders
	 * @param followRedirects
	 * @param respCharset
	 * @param method
	 * @throws Exception
	 */
	public void navigate(Integer id, String url, String postdata, Headers additionalHeaders, boolean followRedirects, String respCharset, HTTPMethod method) throws Exception {
		m_internalService.navigate(id, url, postdata, additionalHeaders, followRedirects, respCharset, method);
	}

	/**
	 * Navigate
	 * 
	 * @param id
	 * @param url
	 * @param postdata
	 * @param additionalHeaders
	 * @param followRedirects
	 * @param method
	 * @throws Exception
	 */
	public void navigate(Integer id, String url, byte[] postdata, Headers additionalHeaders, boolean followRedirects, HTTPMethod method) throws Exception {
		// The String and byte[] postdata overloads take the same number of arguments. A bare null
		// postdata literal matches both and will not compile without a cast.
		navigate(id, url, postdata, additionalHeaders, followRedirects, null, method);
	}

	/**
	 * Navigate
	 * 
	 * @param id
	 * @param url
	 * @param postdata
	 * @param additionalHeaders
	 * @param followRedirects
	 * @param respCharset
	 * @param method
	 * @throws Exception
	 */
	public void navigate(Integer id, String url, byte[] postdata, Headers additionalHeaders, boolean followRedirects, String respCharset, HTTPMethod method) throws Exception {
		m_internalService.navigate(id, url, postdata, additionalHeaders, followRedirects, respCharset, method);
	}
	/**
	 * Navigate
	 * 
	 * @param id -
	 *            recording id for this navigate
	 * @param url -
	 *            url to be requested
	 * @param additionalHeaders -
	 *            additional headers to be sent as part of request
	 * @param followRedirects -
	 *            whether redirects need to be handled internally
	 * @param respCharset -
	 *            response charset
	 * @param method -
	 *            HTTP Method
	 * @param postStream -
	 *            stream content
	 * @throws Exception
	 */
	public void navigate(Integer id, String url, Headers additionalHeaders, boolean followRedirects, String respCharset, HTTPMethod method, InputStream postStream) throws Exception {
		m_internalService.navigate(id, url, additionalHeaders, followRedirects, respCharset, method, postStream);
	}

	/**
	 * Navigates using the given arguments
	 * 
	 * @param args
	 * @throws Exception
	 */
	protected void navigate(NavigateArgs args) throws Exception {
		// Extension point for subclasses that build their own argument object.
		m_internalService.navigate(args);
	}

	/*----------------------HTTP Data setter helper APIs ------------------------*/

	/**
	 * Sets a generic nameValue Param for given name and value
	 * 
	 * @param name
	 * @param value
	 * @return
	 */
	public Param param(String name, String value) {
		return ParamBuilder.createNameValueParam(this, name, value);
	}

	/**
	 * Sets a generic value only Param for given value
	 * 
	 * @param value
	 * @return
	 */
	public Param param(String value) {
		return ParamBuilder.createValueParam(this, value);
	}

	/**
	 * Sets a filename Param for given name, value, filename and content type
	 * 
	 * @param name
	 * @param value
	 * @param fileName
	 * @param contentType
	 * @return
	 */
	public Param param(String name, String value, String fileName, String contentType) {
		return ParamBuilder.creatFileParam(this, name, value, fileName, contentType);
	}
	
	/**
	 * Generates param collection to be used to represent querystring
	 * 
	 * @param params
	 * @return
	 */
	public ParamCollection querystring(Param... params) {
		// querystring, postdata, putdata, patchdata, deletedata and httpdata all build the same
		// kind of collection. The name only marks the role at the call site. Calling with no
		// arguments gives an empty collection.
		return new ParamCollection(params);
	}
	
	/**
	 * Generates param collection to be used to represent text
	 * 
	 * @param text
	 * @return
	 */
	public ParamCollection text(String text) {
		return new ParamCollection(text);
	}
	
	public ParamCollection postdata(Param... params) {
		return new ParamCollection(params);
	}
	
	public ParamCollection putdata(Param... params) {
		return new ParamCollection(params);
	}
	
	public ParamCollection patchdata(Param... params) {
		return new ParamCollection(params);
	}
	
	public ParamCollection deletedata(Param... params) {
		return new ParamCollection(params);
	}
	
	public ParamCollection httpdata(Param... params) {
		return new ParamCollection(params);
	}

	/**
	 * Returns the passed in headers as an array
	 * 
	 * @param headers
	 * @return
	 */
	public Header[] headers(Header... headers) {
		// Returns the varargs array itself, so it can be passed where a Header[] is expected.
		return headers;
	}

	/**
	 * Builds a Header object for the given name, value and action
	 * 
	 * @param name -
	 *            Header name
	 * @param value -
	 *            Header value
	 * @param action -
	 *            ADD / REMOVE
	 * @throws AbstractScriptException
	 */
	public Header header(String name, String value, Header.HeaderAction action) throws AbstractScriptException {
		return m_internalService.header(name, value, action);
	}
	
	/**
	 * UrlEncodes data with the default charset. 
	 * 
	 * @param s -  data 
	 * @return string
	 * @throws URLEncodingException
	 */
	public static String urlEncode(String s) throws URLEncodingException {
		// A null charset and a null exclusion list are passed on to EncodingUtil.
		return urlEncode(s, null, null);
	}

	/**
	 * UrlEncodes data with supplied charset. 
	 * 
	 * @param s - data
	 * @param charset - charset 
	 * @return string
	 * @throws URLEncodingException
	 */
	public static String urlEncode(String s, String charset) throws URLEncodingException {
		return urlEncode(s, charset, null);
	}
	
	/**
	 * UrlEncodes data with supplied charset. 
	 * The noEncodeList can be used to specify the characters to exclude from encoding.
	 * 
	 * @param s - data
	 * @param charset - charset
	 * @param noEncodeList - list of characters to not encode
	 * @return
	 * @throws URLEncodingException
	 */
	public static String urlEncode(String s, String charset, char[] noEncodeList) throws URLEncodingException {
		return EncodingUtil.urlEncode(s, charset, noEncodeList);
	}
	
	/*-----------------------------Generific API-------------------------*/
	
	/**
	 * GET method
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param headers
	 * @param encode
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.HttpGetElement")
	public void get(Integer recid, String urlPath, Object querystring, Header[] headers, Boolean encode, String reqCharset, String respCharset) throws Exception {
		// The query string goes on as the caller's object. ParamCollection values from the shorter
		// overloads reach the internal service unconverted, unlike post, put, patch and delete,
		// which unwrap them first.
		m_internalService.get(recid, urlPath, querystring, addRefererHeader(headers), encode, reqCharset, respCharset);
	}

	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param encode
	 * @throws Exception
	 */
	public void get(Integer recid, String urlPath, ParamCollection querystring, Boolean encode) throws Exception {
		get(recid, urlPath, querystring, null, encode, null, null);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @throws Exception
	 */
	public void get(Integer recid, String urlPath, ParamCollection querystring) throws Exception {
		get(recid, urlPath, querystring, null, true, null, null);
	}

	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @throws Exception
	 */
	public void get(Integer recid, String urlPath) throws Exception {
		get(recid, urlPath, null, null, true, null, null);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param postdata
	 * @param encode
	 * @throws Exception
	 */
	public void post(Integer recid, String urlPath, ParamCollection postdata, Boolean encode) throws Exception {
		// No query string, headers or charsets.
		post(recid, urlPath, null, postdata, null, encode, null, null);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param postdata
	 * @throws Exception
	 */
	public void post(Integer recid, String urlPath, ParamCollection postdata) throws Exception {
		// Encoding defaults to true here.
		post(recid, urlPath, null, postdata, null, true, null, null);
	}
	
	/**
	 * POST method
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param postdata
	 * @param headers
	 * @param encode
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.HttpPostElement")
	public void post(Integer recid, String urlPath, ParamCollection querystring, ParamCollection postdata, Header[] headers,
			Boolean encode, String reqCharset, String respCharset) throws Exception {
		m_internalService.post(recid, urlPath, querystring == null ? null : querystring.getInternalParamCollection(),
				postdata == null ? null : postdata.getInternalParamCollection(), addRefererHeader(headers), encode, reqCharset, respCharset);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param putdata
	 * @param encode
	 * @throws Exception
	 */
	public void put(Integer recid, String urlPath, ParamCollection putdata, Boolean encode) throws Exception {
		// This put overload takes encode before the body, while the String-body overload takes
		// headers and then encode. Because of that, calls with null literals resolve to only one
		// overload.
		put(recid, urlPath, null, encode, putdata, null, null, null);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param putdata
	 * @throws Exception
	 */
	public void put(Integer recid, String urlPath, ParamCollection putdata) throws Exception {
		// Encoding defaults to true.
		put(recid, urlPath, null, true, putdata, null, null, null);
	}
	
	/**
	 * PUT method
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param encode
	 * @param putdata
	 * @param headers
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.HttpPutElement")
	public void put(Integer recid, String urlPath, ParamCollection querystring, Boolean encode, ParamCollection putdata, Header[] headers, String reqCharset, String respCharset) throws Exception {
		m_internalService.put(recid, urlPath, querystring == null ? null : querystring.getInternalParamCollection(), putdata == null ? null : putdata.getInternalParamCollection(), addRefererHeader(headers), encode, reqCharset, respCharset);
	}
	
	/**
	 * PUT method
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param putdata
	 * @param headers
	 * @param encode
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.HttpPutElement")
	public void put(Integer recid, String urlPath, ParamCollection querystring, String putdata, Header[] headers, Boolean encode, String reqCharset, String respCharset) throws Exception {
		// A String body is wrapped as a text collection; a null body stays null.
		InternalParamCollection pdata = null;
		if(putdata != null) {
			pdata = new ParamCollection(putdata).getInternalParamCollection();
		}
		m_internalService.put(recid, urlPath, querystring == null ? null : querystring.getInternalParamCollection(), 
				pdata, addRefererHeader(headers), encode, reqCharset, respCharset);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param patchdata
	 * @param encode
	 * @throws Exception
	 */
	public void patch(Integer recid, String urlPath, ParamCollection patchdata, Boolean encode) throws Exception {
		patch(recid, urlPath, null, patchdata, null, encode, null, null);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param patchdata
	 * @throws Exception
	 */
	public void patch(Integer recid, String urlPath, ParamCollection patchdata) throws Exception {
		// Encoding defaults to true.
		patch(recid, urlPath, null, patchdata, null, true, null, null);
	}
	
	/**
	 * Patch method
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param patchdata
	 * @param headers
	 * @param encode
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.HttpPatchElement")
	public void patch(Integer recid, String urlPath, ParamCollection querystring, ParamCollection patchdata, Header[] headers, Boolean encode, String reqCharset, String respCharset) throws Exception {
		m_internalService.patch(recid, urlPath, querystring == null ? null : querystring.getInternalParamCollection(), patchdata == null ? null : patchdata.getInternalParamCollection(), addRefererHeader(headers), encode, reqCharset, respCharset);
	}
	
	/**
	 * Patch method
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param encode
	 * @param patchdata
	 * @param headers
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.HttpPatchElement")
	public void patch(Integer recid, String urlPath, ParamCollection querystring, Boolean encode, String patchdata, Header[] headers, String reqCharset, String respCharset) throws Exception {
		// A String body is wrapped as a text collection; a null body stays null.
		InternalParamCollection pdata = null;
		if(patchdata != null) {
			pdata = new ParamCollection(patchdata).getInternalParamCollection();
		}
		m_internalService.patch(recid, urlPath, querystring == null ? null : querystring.getInternalParamCollection(), 
				pdata, addRefererHeader(headers), encode, reqCharset, respCharset);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param deletedata
	 * @param encode
	 * @throws Exception
	 */
	public void delete(Integer recid, String urlPath, ParamCollection deletedata, Boolean encode) throws Exception {
		delete(recid, urlPath, null, encode, deletedata, null, null, null);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param putdata
	 * @throws Exception
	 */
	public void delete(Integer recid, String urlPath, ParamCollection putdata) throws Exception {
		// Encoding defaults to true.
		delete(recid, urlPath, null, true, putdata, null, null, null);
	}
	
	/**
	 * Delete method
	 * eg, m_vu.http.delete(1, "/delete", null, encode, m_vu.http.deletedata(m_vu.http.param("q", "book")), null, null, null);
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param encode
	 * @param deletedata
	 * @param headers
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.HttpDeleteElement")
	public void delete(Integer recid, String urlPath, ParamCollection querystring, Boolean encode, ParamCollection deletedata, Header[] headers, String reqCharset, String respCharset) throws Exception {
		m_internalService.delete(recid, urlPath, querystring == null ? null : querystring.getInternalParamCollection(), deletedata == null ? null : deletedata.getInternalParamCollection(), addRefererHeader(headers), encode, reqCharset, respCharset);
	}
	
	/**
	 * Delete method
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param deletedata
	 * @param headers
	 * @param encode
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.HttpDeleteElement")
	public void delete(Integer recid, String urlPath, ParamCollection querystring, String deletedata, Header[] headers, Boolean encode, String reqCharset, String respCharset) throws Exception {
		// A String body is wrapped as a text collection; a null body stays null.
		InternalParamCollection ddata = null;
		if(deletedata != null) {
			ddata = new ParamCollection(deletedata).getInternalParamCollection();
		}
		m_internalService.delete(recid, urlPath, querystring == null ? null : querystring.getInternalParamCollection(), 
				ddata, addRefererHeader(headers), encode, reqCharset, respCharset);
	}
	
	/**
	 * Multipart form post method
	 * eg, m_vu.http.multipartPost(1, "/cam.jhtml", m_vu.http.postdata(m_vu.http.param("q", "{unicode}"), 
			m_vu.http.param("location", "zipcode={zip}")));
	 * 
	 * @param recid
	 * @param urlPath
	 * @param postdata
	 * @throws Exception
	 */
	public void multipartPost(Integer recid, String urlPath, ParamCollection postdata) throws Exception {
		// No query string, headers or boundary. Encoding is on by default through the next
		// overload.
		multipartPost(recid, urlPath, null, postdata, null, null);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param postdata
	 * @param headers
	 * @param boundary
	 * @throws Exception
	 */
	public void multipartPost(Integer recid, String urlPath, ParamCollection querystring, ParamCollection postdata, Header[] headers, String boundary) throws Exception {
		// Encoding on and charsets null.
		multipartPost(recid, urlPath, querystring, postdata, headers, boundary, true, null, null);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param postdata
	 * @param headers
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	public void multipartPost(Integer recid, String urlPath, ParamCollection querystring, ParamCollection postdata, Header[] headers, String reqCharset, String respCharset) throws Exception {
		// Boundary null and encoding on.
		multipartPost(recid, urlPath, querystring, postdata, headers, null, true, reqCharset, respCharset);
	}
	
	/**
	 * Multipart form post method
	 * eg,  m_vu.http.multipartPost(1, "/cam.jhtml", null, m_vu.http.postdata(
			m_vu.http.param("q", "{unicode}"), m_vu.http.param("location", "zipcode={zip}")), null, null, null, null, null);
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param postdata
	 * @param headers
	 * @param boundary
	 * @param encode
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.MultiPartPostNavElement")
	public void multipartPost(Integer recid, String urlPath, ParamCollection querystring, ParamCollection postdata, Header[] headers, String boundary, Boolean encode, String reqCharset, String respCharset) throws Exception {
		m_internalService.multipartPost(recid, urlPath, querystring == null ? null : querystring.getInternalParamCollection(), postdata == null ? null : postdata.getInternalParamCollection(), addRefererHeader(headers), boundary, encode, reqCharset, respCharset);
	}
	
	/**
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param postdata
	 * @param headers
	 * @param encode
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.XmlPostElement")
	public void xmlPost(Integer recid, String urlPath, ParamCollection querystring, String postdata, Header[] headers, Boolean encode, String reqCharset, String respCharset) throws Exception {
		// Headers are passed unchanged here, so no Referer is added, unlike the
		// ParamCollection-based overloads.
		m_internalService.xmlPost(recid, urlPath, querystring == null ? null : querystring.getInternalParamCollection(), postdata, headers, encode, reqCharset, respCharset);
	}
	
	/**
	 * Generic POST method. Post string data
	 * 
	 * @param recid
	 * @param urlPath
	 * @param querystring
	 * @param encode
	 * @param headers
	 * @param postdata
	 * @param reqCharset
	 * @param respCharset
	 * @throws Exception
	 */
	public void post(Integer recid, String urlPath, ParamCollection querystring, Boolean encode, Header[] headers, String postdata, String reqCharset, String respCharset) throws Exception {
		// Headers are passed unchanged, so no Referer is added. The body string is sent as given
		// rather than wrapped in a collection.
		m_internalService.post(recid, urlPath, querystring == null ? null : querystring.getInternalParamCollection(), postdata, headers, encode, reqCharset, respCharset);
	}
	
	/**
	 * A call like get(recid, urlPath) with a null query string resolves to this overload, because
	 * String is more specific than Object. This path skips addRefererHeader, which makes no
	 * difference when headers are null.
	 */
	protected void get(Integer recid, String urlPath, String querystring, Header[] headers, Boolean encode, String reqCharset, String respCharset) throws Exception {
		m_internalService.get(recid, urlPath, querystring, headers, encode, reqCharset, respCharset);
	}
	
	/**
	 * 
	 * @param recId
	 * @param xpathToForm
	 * @return
	 * @throws AbstractScriptException
	 */
	public WebHTTPForm form(Integer recId, String xpathToForm) throws AbstractScriptException {
		// The path goes through transform before the lookup. The returned element comes from the
		// last page held by the browser.
		xpathToForm = m_internalService.transform(xpathToForm);
		return m_internalService.getJBrowser().findForm(xpathToForm, recId);
	}
	
	/**
	 * 
	 * @param recId
	 * @param xpathToLink
	 * @return
	 * @throws AbstractScriptException
	 */
	public WebHTTPLink link(Integer recId, String xpathToLink) throws AbstractScriptException {
		xpathToLink = m_internalService.transform(xpathToLink);
		return m_internalService.getJBrowser().findLink(xpathToLink, recId);
	}
	
	/**
	 * 
	 * @param recId
	 * @param xpathToFrame
	 * @return
	 * @throws AbstractScriptException
	 */
	public WebHTTPFrame frame(Integer recId, String xpathToFrame) throws AbstractScriptException {
		xpathToFrame = m_internalService.transform(xpathToFrame);
		return m_internalService.getJBrowser().findFrame(xpathToFrame, recId);
	}
	
	/**
	 * 
	 * @param recId
	 * @param xpathToWindow
	 * @return
	 * @throws AbstractScriptException
	 */
	public WebHTTPWindow window(Integer recId, String xpathToWindow) throws AbstractScriptException {
		xpathToWindow = m_internalService.transform(xpathToWindow);
		return m_internalService.getJBrowser().findWindow(xpathToWindow, recId);
	}
	
	/**
	 * 
	 * @param xpathToElement
	 * @return
	 * @throws AbstractScriptException
	 */
	public WebHTTPElement element(String xpathToElement) throws AbstractScriptException {
		xpathToElement = m_internalService.transform(xpathToElement);
		// Looks up the element with a null recording id, unlike form, link, frame and window.
		return m_internalService.getJBrowser().findElement(xpathToElement, null);
	}
	
	/**
	 * 
	 * @param varName
	 * @param documentXPath
	 * @param pattern
	 * @param errorMsg
	 * @param isOptional
	 * @param sourceType
	 * @param resultIndex
	 * @param encodeOption
	 * @throws Exception
	 */
	public void solve(String varName, String documentXPath, String pattern, String errorMsg, boolean isOptional, Source sourceType, Integer resultIndex, EncodeOptions encodeOption) throws Exception {
		m_internalService.solve(varName, documentXPath, pattern, errorMsg, isOptional, sourceType == null ? null : sourceType.toInternal(), resultIndex, encodeOption == null ? null : encodeOption.toInternal());
	}
	
	/**
	 * 
	 * @param documentXPath
	 * @param paths
	 * @throws SolveException
	 * @throws AbstractScriptException
	 */
	public void solveGroupJavaScript(String documentXPath, String[] paths) throws SolveException, AbstractScriptException {
		m_internalService.solveGroupJavaScript(documentXPath, paths);
	}
	
	/**
	 * 
	 * @param documentXPath
	 * @param path
	 * @throws SolveException
	 * @throws AbstractScriptException
	 */
	public void solveGroupJavaScript(String documentXPath, String path) throws SolveException, AbstractScriptException {
		m_internalService.solveGroupJavaScript(documentXPath, path);
	}
	
	/**
	 * 
	 * @param varName
	 * @param documentXPath
	 * @param xpath
	 * @param lastValue
	 * @param resultIndex
	 * @param encodeOption
	 * @throws AbstractScriptException
	 */
	public void solveXPath(String varName, String documentXPath, String xpath, String lastValue, Integer resultIndex, EncodeOptions encodeOption) throws AbstractScriptException {
		m_internalService.solveXPath(varName, documentXPath, xpath, lastValue, resultIndex, encodeOption == null ? null : encodeOption.toInternal());
	}
	
	/**
	 * 
	 * @param testName
	 * @param documentXPath
	 * @param textToAssert
	 * @param sourceType
	 * @param textPresence
	 * @param matchOption
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.TextMatchingElement")
	public void assertText(String testName, String documentXPath, String textToAssert, Source sourceType, TextPresence textPresence, MatchOption matchOption) throws Exception {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			m_internalService.assertText(testName, documentXPath, textToAssert, sourceType == null ? null : sourceType.toInternal(), textPresence, matchOption);
		}
	}
	
	/**
	 * 
	 * @param testName
	 * @param documentXPath
	 * @param textToVerify
	 * @param sourceType
	 * @param textPresence
	 * @param matchOption
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.webhttp.modelElements.step.TextMatchingElement")
	public void verifyText(String testName, String documentXPath, String textToVerify, Source sourceType, TextPresence textPresence, MatchOption matchOption) throws Exception {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			m_internalService.verifyText(testName, documentXPath, textToVerify, sourceType == null? null : sourceType.toInternal(), textPresence, matchOption);
		}
	}

	/**
	 * 
	 * @param title
	 * @param matchOption
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.TitleTestElement")
	public void assertTitle(String title, MatchOption matchOption) throws Exception {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			// Passes no document path.
			m_internalService.assertTitle(null, title, matchOption);
		}
	}
	
	/**
	 * 
	 * @param documentXPath
	 * @param title
	 * @param matchOption
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.TitleTestElement")
	public void assertTitle(String documentXPath, String title, MatchOption matchOption) throws Exception {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			m_internalService.assertTitle(documentXPath, title, matchOption);
		}
	}

	/**
	 * 
	 * @param title
	 * @param matchOption
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.TitleTestElement")
	public void verifyTitle(String title, MatchOption matchOption) throws Exception {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			// Passes no document path.
			m_internalService.verifyTitle(null, title, matchOption);
		}
	}
	
	/**
	 *  
	 * @param documentXPath
	 * @param title
	 * @param matchOption
	 * @throws Exception
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.http.modelElements.step.TitleTestElement")
	public void verifyTitle(String documentXPath, String title, MatchOption matchOption) throws Exception {
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			m_internalService.verifyTitle(documentXPath, title, matchOption);
		}
	}
	
	public InternalHTTPService getInternalService() {
		// Null until setCurrentVUser has run.
		return m_internalService;
	}
	
	/**
	 * Adds in a TextValidator to the HTTP Validator list
	 * 
	 * @param testName
	 * @param textToAssert
	 * @param sourceType
	 * @param textPresence
	 * @param matchOption
	 */
	public void addGlobalAssertText(String testName, String textToAssert, Source sourceType, TextPresence textPresence, MatchOption matchOption) {
		// Validators are keyed by test name, whatever their kind. An existing verify validator
		// with this name is swapped for an assert one. An existing assert validator is updated in
		// place. When user-defined tests are off, nothing is registered or changed.
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			AbstractTextValidator newTextValidator = findTextValidatorByName(testName);
			if (newTextValidator != null) {
				if (!(newTextValidator instanceof GlobalAssertTextValidator)) {
					removeValidator(newTextValidator);
					newTextValidator = new GlobalAssertTextValidator(testName, m_internalService);
					addValidator(newTextValidator);
				}
			} else {
				newTextValidator = new GlobalAssertTextValidator(testName, m_internalService);
				addValidator(newTextValidator);
			}
			// These setters run on both the new and the reused validator, so a repeat call with
			// the same name overwrites the earlier pattern and options.
			newTextValidator.setPattern(textToAssert);
			newTextValidator.setSourceType(sourceType);
			newTextValidator.setTextPresence(textPresence);
			newTextValidator.setMatchOption(matchOption);			
		}
	}
	/* Helper Method to find Validator in the global validator List by Name, 
	 * if null then it has not been created
	 */
	private AbstractTextValidator findTextValidatorByName(String testName) {
		// The first text validator whose name matches wins. A null name or a null list yields
		// null, and validators that are not text validators are never matched.
		AbstractTextValidator textValidator = null;
		List<IValidator> validators = getValidatorList();
		if ((validators!= null) && (testName != null)) {
			Iterator<IValidator> validatorIter = validators.iterator();
			while (validatorIter.hasNext()) {
				IValidator validator = validatorIter.next();
				if (validator instanceof AbstractTextValidator) {
					if (testName.equals(((AbstractTextValidator) validator).getTestName())) {
						textValidator = (AbstractTextValidator) validator;
						break;
					}
				}
			}
		}
		return textValidator;
	}

	/**
	 * Remove the Text Validator from the Global Validator List
	 * 
	 * @param testName
	 * @return
	 */
	public boolean removeGlobalTextValidator(String testName) {
		// Returns false when no text validator has this name.
		AbstractTextValidator oldTextValidator = findTextValidatorByName(testName); 
		if (oldTextValidator != null) {
			return removeValidator(oldTextValidator);
		}
		return false;
	}

	/**
	 * Add in a TextValidator To the global Validator List
	 * @param testName
	 * @param textToAssert
	 * @param sourceType
	 * @param textPresence
	 * @param matchOption
	 */
	public void addGlobalVerifyText(String testName, String textToAssert, Source sourceType, TextPresence textPresence, MatchOption matchOption) {
		// Mirror of addGlobalAssertText. An assert validator with the same name is replaced by a
		// verify one, so one name never holds both kinds.
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			AbstractTextValidator newTextValidator = findTextValidatorByName(testName);
			if (newTextValidator != null) {
				if (!(newTextValidator instanceof GlobalVerifyTextValidator)) {
					removeValidator(newTextValidator);
					newTextValidator = new GlobalVerifyTextValidator(testName, m_internalService);
					addValidator(newTextValidator);
				}
			} else {
				newTextValidator = new GlobalVerifyTextValidator(testName, m_internalService);
				addValidator(newTextValidator);
			}
			newTextValidator.setPattern(textToAssert);
			newTextValidator.setSourceType(sourceType);
			newTextValidator.setTextPresence(textPresence);
			newTextValidator.setMatchOption(matchOption);			
		}
	}

	@Deprecated
	public CachedResponse getCachedResponse() {
		return m_internalService.getCachedResponse();
	}
	
	/**
	 * Adds a Referer header only when the caller passed a headers array; a null array stays null
	 * and no Referer is sent. The value is the URL of the request behind the last cached response,
	 * so after a request to /login the next step carries that login URL. With no cached response,
	 * or one without a request, the array is returned unchanged.
	 */
	private Header[] addRefererHeader(Header[] headers) {
		if (headers == null) return null;
		
		String refererURL = null;
		CachedResponse resp = m_internalService.getCachedResponse();
		if (resp != null && resp.getLastResponse() != null 
				&& resp.getLastResponse().getRequest() != null) {
			refererURL = resp.getLastResponse().getRequest().getUrl();
		}

		if (refererURL != null) {
			Header[] newHeaders = HeadersUtil.addRefererHeader(headers, refererURL);
			return newHeaders;
		} else {
			return headers;
		}
	}
}
