/*
 * Runs HTTP navigation for a scripted virtual user. Navigation arguments become prepared requests
 * on a per-user thin browser, and each request is either sent at once or scheduled as a job on a
 * concurrency manager. Each outcome is recorded as a step result, a last result and hit counters.
 * After a navigation the response is cached, checked by the registered validators and logged as
 * display messages; when the download-manager setting is on, its embedded resource URLs are then
 * fetched as concurrent child steps. Lifecycle events from the iterating virtual user reset shared
 * state: cookies are snapshotted after initialization and restored after runs unless preserved,
 * global headers are cleared before runs, and cached XPath helpers are cleared before each step.
 * Keystore and trust-manager material loaded at construction is attached to top-level navigation
 * requests.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;

import oracle.oats.lbrowser.ssl.CLIX509TrustManager;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IIteratingVUserListener;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IResult.ResultCode;
import oracle.oats.scripting.modules.basic.api.IVUserProvider;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.StepResult.ResultType;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.VUDisplayMessage;
import oracle.oats.scripting.modules.basic.api.internal.counters.BasicReportUtil;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.internal.utilities.MatchUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TextMatchUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.URLReplacementSetting;
import oracle.oats.scripting.modules.http.api.CompletedRequest;
import oracle.oats.scripting.modules.http.api.Cookie;
import oracle.oats.scripting.modules.http.api.HTTPMethod;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.HTTPService.ParamCollection;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Header.HeaderAction;
import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.scripting.modules.http.api.HttpCounters;
import oracle.oats.scripting.modules.http.api.HttpVarAttachedData;
import oracle.oats.scripting.modules.http.api.IValidator;
import oracle.oats.scripting.modules.http.api.PreparedRequest;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.ResponseAttachedData;
import oracle.oats.scripting.modules.http.api.Settings;
import oracle.oats.scripting.modules.http.api.ThinBrowser;
import oracle.oats.scripting.modules.http.api.exceptions.KeystoreLoadException;
import oracle.oats.scripting.modules.http.api.exceptions.ThinBrowserException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.DefaultDownloadResourceParser;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerHandler;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.IDownloadManagerResourceParser;
import oracle.oats.scripting.modules.http.api.internal.function.UrlEncodeFunction;
import oracle.oats.scripting.modules.http.api.internal.function.XmlDecodeFunction;
import oracle.oats.scripting.modules.http.api.internal.function.XmlEncodeFunction;
import oracle.oats.util.OatsSecurityProvider;
import oracle.oats.util.URLEncoder;
import oracle.oats.utilities.OpenScriptInputStream;

import org.apache.log4j.Logger;

/**
 * @exclude
 */
public abstract class AbstractHTTPService implements IIteratingVUserListener
{
	/**
	 * Receives construction-time keystore load failures and skipped malformed resource URLs, which
	 * are logged rather than thrown.
	 */
	private static final Logger s_logger = Logger.getLogger(AbstractHTTPService.class);

	/**
	 * Thin browser obtained for this virtual-user provider at construction; requests, the cookie
	 * jar and settings are all reached through it.
	 */
	protected final ThinBrowser m_browser;
	protected final HttpCounters m_httpCounters;
	/**
	 * Decides whether navigations run inline or are queued as jobs; while a concurrent section is
	 * open, results are built as future results instead of basic ones.
	 */
	protected final ConcurrencyManager m_concurrencyMgr;
	/**
	 * Synchronized list, so validators can be added or removed while validate() iterates under the
	 * list's own lock; null validators are never stored.
	 */
	private final List<IValidator> m_validators = Collections.synchronizedList(new ArrayList<IValidator>());
	/**
	 * Client-certificate material copied onto each top-level PreparedRequest in navigate(); filled
	 * at construction from settings, and the factory and path are replaced by any later successful
	 * loadKeystore call.
	 */
	protected KeyManagerFactory m_keyManagerFactory;
	protected CLIX509TrustManager m_trustManager;
	protected String m_keystorePath;
	/**
	 * Parses responses for embedded resource URLs; it starts with the default parser and accepts
	 * more through addDownloadResourceParser.
	 */
	protected final DownloadManagerHandler m_downloadHandler;
	/**
	 * Snapshot of the cookie jar taken after script initialization and restored by clearCookies()
	 * and after runs; it stays null until afterScriptInitialize runs.
	 */
	private List<Cookie> m_initCookies;

	/**
	 * Both fields hold the same HTTPService given to the constructor, one typed for virtual-user
	 * lookup and one as the service itself.
	 */
	protected final IVUserProvider m_vuProvider;
	protected final HTTPService m_httpService;
	 
	/**
	 * Both XPath helpers keep per-response state, so resetXPathAPIs clears them before every
	 * navigation and every step.
	 */
	protected final CachedXPathAPIProvider m_cachedXPathAPIProvider = new CachedXPathAPIProvider();
	protected final FastXPathAPI m_fastXPathAPI = new FastXPathAPI();
	
	/**
	 * Holds the most recent top-level response plus its cached renderings; the getLast* readers
	 * use those cached strings only when asked about this exact response object.
	 */
	protected final CachedResponse m_lastCachedResponse = new CachedResponse();

	/**
	 * Registers the URL-encode, XML-encode and XML-decode transform functions with the segment
	 * parser once per class load, so transform() can apply them in the strings of any instance.
	 */
	static
	{
		SegmentParser.addCustomTransformFunction(new UrlEncodeFunction());
        SegmentParser.addCustomTransformFunction(new XmlEncodeFunction());
        SegmentParser.addCustomTransformFunction(new XmlDecodeFunction());
	}

	/**
	 * @exclude
	 */
	public AbstractHTTPService(HTTPService httpService)
	{
		// Order matters: the browser, counters and concurrency manager exist before the keystore
		// load, which reads settings through getVU() and may record a step result on failure.
		m_vuProvider = httpService;
		m_httpService = httpService;

		m_browser = ThinBrowserFactory.getInstanceByVUserProvider(httpService);
		m_httpCounters = new HttpCounters(httpService);
		m_concurrencyMgr = new ConcurrencyManager(httpService);
		
		// These two validators are installed first, so they run before any validator a caller
		// adds, though either can still be removed with removeValidator.
		addValidator(new ResponseCodeValidator());
		addValidator(new ZeroLengthContentValidator());
		
		//below code for EM (Enterprise Manager).
		KeystoreResult keystoreResult = null;
		// A failed load leaves keystoreResult null, so the keystore fields keep their null
		// defaults.
		try
		{
			keystoreResult = loadKeystoreForEM();	
		}
		catch(AbstractScriptException ex)
		{
			//keystore can be used at runtime also. Problem during EM should not affect regular run.
			s_logger.error("Error loading keystore for EM", ex);
		}
		
		// loadKeystore has already set the factory and path fields on success; this copy also
		// brings in the trust manager, which only this construction-time load provides.
		if (keystoreResult != null)
		{
			m_keyManagerFactory = keystoreResult.m_keyManagerFactory;
			m_trustManager = keystoreResult.m_trustManager;
			m_keystorePath = keystoreResult.m_keystorePath; 
		}
		
		m_downloadHandler = new DownloadManagerHandler(httpService);
		
		m_downloadHandler.addResourceParser(new DefaultDownloadResourceParser());
	}

	/**
	 * @exclude
	 */
	public IVUserProvider getVUserProvider()
	{
		return m_vuProvider;
	}

	/**
	 * @exclude
	 */
	public ThinBrowser getBrowser()
	{
		return m_browser;
	}

	/**
	 * @exclude
	 */
	public final IteratingVUser getVU()
	{
		// Looks up the current virtual user on every call rather than caching it, so callers
		// always see whichever user the provider reports now.
		return m_vuProvider.getCurrentVUSer();
	}

	/**
	 * @exclude
	 */
	public void setUserAgent(String userAgent) throws AbstractScriptException
	{
		// The user agent is passed through variable transformation before it is stored; without a
		// browser the transformed value is discarded.
		userAgent = transform(userAgent);
		if (getBrowser() != null)
		{
			getBrowser().getSettings().setUserAgent(userAgent);
		}
	}

	/**
	 * @exclude
	 */
	public void setAcceptLanguage(String acceptLanguage)
	{
		// Unlike setUserAgent, the language value is stored as given, without variable
		// transformation.
		if (getBrowser() != null)
		{
			getBrowser().getSettings().setAcceptLanguage(acceptLanguage);
		}
	}

	/**
	 * @exclude
	 */
	public void addAuthentication(String url, String username, String password)
			throws AbstractScriptException
	{
		// Uses the Default mechanism, the same as passing false for NTLMv2.
		addAuthentication(url, username, password, false);
	}

	/**
	 * @exclude
	 */
	public void addAuthentication(String url, String username, String password,
			boolean bNTLMv2) throws AbstractScriptException
	{
		// Maps the flag to a mechanism name: true gives NTLM2 and false gives Default.
		String mechanism = "Default";
		if (bNTLMv2)
		{
			mechanism = "NTLM2";
		}
		addAuthentication(url, username, password, mechanism);
	}

	/**
	 * @exclude
	 */
	public void addAuthentication(String url, String username, String password,
			String mechanism) throws AbstractScriptException
	{
		// All work, including the step result and JCE setup, is skipped when there is no browser.
		if (getBrowser() != null)
		{
			url = transform(url);
			username = transform(username);
			password = transform(password);
			// URL replacement runs after variable transformation, so replacement rules match the
			// resolved URL and not the raw script text.
			url = URLReplacementSetting.replace(url, getVU().settings.getReplaceURLs());
			
			getBrowser().addAuthentication(url, username, password, mechanism);
			// The recorded step name includes the username but not the password.
			String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_ADD_AUTHENTICATION", username);
			StepResult findResult = new StepResult(stepName);
			findResult.setResultType(ResultType.StepResult);
			getVU().stepResult.addStep(findResult);

			// Security provider setup runs after the credentials are registered, on every call;
			// configureJCE serializes it across instances.
			configureJCE();
		}
	}

	/**
	 * Static, so every service instance locks on the same object, the provider class itself.
	 */
	private static void configureJCE()
	{
		// protect against concurrent init of JCE
		synchronized (OatsSecurityProvider.class)
		{
			OatsSecurityProvider.initAppend();
		}
	}

	/**
	 * @exclude
	 */
	public void addCookie(String cookieString, String charset) 
		throws UnsupportedEncodingException, AbstractScriptException
	{
		// Both strings are transformed even when the browser is absent, so a transform failure is
		// thrown either way.
		cookieString = transform(cookieString);
		charset = transform(charset);
		if (getBrowser() != null)
		{
			getBrowser().getCookieJar().addCookie(cookieString, charset);
		}
	}

	/**
	 * @exclude
	 */
	public void removeCookie(String cookieName) throws AbstractScriptException
	{
		cookieName = transform(cookieName);
		if (getBrowser() != null)
		{
			getBrowser().getCookieJar().removeCookie(cookieName);
		}
	}

	/**
	 * @exclude
	 */
	public void beginConcurrent(String concurrentSectionId) throws Exception
	{
		// A null id is rejected here, before it reaches the concurrency manager; the endConcurrent
		// overloads make no such check.
		if (concurrentSectionId == null)
		{
			throw new NullPointerException("concurrentSectionId");
		}
		
		m_concurrencyMgr.beginConcurrent(concurrentSectionId);
	}
	
	/**
	 * @exclude
	 */
	public void endConcurrent(String concurrentSectionId) throws Exception
	{
		// Delegates with a timeout of Long.MAX_VALUE seconds, so callers that give no timeout get
		// the largest value the timed overload accepts.
		m_concurrencyMgr.endConcurrent(concurrentSectionId, Long.MAX_VALUE);
	}

	/**
	 * @exclude
	 */
	public void endConcurrent(String concurrentSectionId, long timeoutSeconds) throws Exception
	{
		m_concurrencyMgr.endConcurrent(concurrentSectionId, timeoutSeconds);
	}
	
	/**
	 * Passes no step name, so navigate falls back to the normalized URL as the step name.
	 */
	protected void doNavigate(NavigateArgs args) throws Exception
	{
		doNavigate(args, null);
	}

	/**
	 * Inside an open concurrent section the navigation is wrapped in a job and scheduled, and this
	 * returns before the request completes; otherwise it runs on this thread and its results are
	 * set when it returns.
	 */
	protected void doNavigate(NavigateArgs args, String stepName) throws Exception
	{
		if (m_concurrencyMgr.isConcurrent())
		{
			ConcurrentNavigateJob job = new ConcurrentNavigateJob(args, stepName);
			m_concurrencyMgr.schedule(job);
		}
		else
		{
			navigate(args, stepName);
		}
	}

	/**
	 * Runs one top-level navigation end to end: it normalizes the URL, prepares and sends the
	 * request with the keystore material, records the step, validates the response, reports hits
	 * and then sets the virtual user's last result. Script exceptions become PASS, WARN or FAIL
	 * results according to the user's recovery action instead of propagating; other exceptions are
	 * wrapped as ScriptException and rethrown.
	 */
	private void navigate(NavigateArgs args, String stepName) throws Exception
	{
		// Cleared first so that XPath lookups never reuse data computed from the previous
		// response.
		resetXPathAPIs();
		
		AttachedData data = new AttachedData();
		Response lastBrowserResponse;
		Integer id = args.getId();
		String url = args.getUrl();
		
		String scheme = URLUtil.parseScheme(url);

		if (scheme == null)
		{
			url = "http://" + url;
		}
		else
		{
			scheme = scheme.toLowerCase();
			if (!scheme.equals("http") && !scheme.equals("https") && !scheme.equals("file"))
			{
				url = "file:///" + url;
			}
		}

		Headers additionalHeaders = args.getAdditionalHeaders();
		byte[] httpdata = (byte[]) null;
		InputStream httpList = null;
		httpdata = args.getHttpdata();
		httpList = args.getHttpStream();
		boolean followRedirects = args.isFollowRedirects();

		HTTPMethod method = args.getMethod();

		// Ignored URLs return before any step result exists, so no step, last result or hit is
		// recorded for them.
		if (isIgnoredURL(url))
		{
			return;
		}

		// A null, empty or whitespace-only step name falls back to the normalized URL.
		if (stepName == null || stepName.trim().length() == 0)
		{
			stepName = url;
		}

		StepResult singleStepResult = new StepResult(stepName);
		
		if (args.getIsConcurrent())
		{
			singleStepResult.setConcurrent();
		}
		
		singleStepResult.setStartTime(System.currentTimeMillis());
		singleStepResult.setResultType(ResultType.ResourceResult);

		// The databank values in use are attached to the step and also kept as a comma-joined
		// string for the display messages, then reset so the next step starts with an empty
		// description.
		singleStepResult.setDataUsed(this.getVU().databank.getDatabankDescription());
		String databankDesc = getDatabankDescription();
		getVU().databank.resetDatabankDescription();
		
		List<String> resourcesUrl = null;
		try
		{
			PreparedRequest request = null;
			try 
			{
			  request = m_browser.preparedRequest(args.getId(), url,
					httpdata, additionalHeaders, method, httpList);
			} 
			catch(ThinBrowserException e) 
			{
			  // errors like unknown host etc are reported before navigation
			  // executes, and even before an open-url request is recorded
			  // catch these, but keep OpenURL in Failure State
				singleStepResult.setRecId(id);
			  // The failed step is still attached to the current step result and, outside
			  // concurrency, becomes the user's current step result, just as on success, before
			  // the exception is rethrown.
			  getVU().stepResult.addStep(singleStepResult);
			  
			  if (!m_concurrencyMgr.isConcurrent())
			  {
			    getVU().stepResult = singleStepResult;
			  }
			  throw e;
			}
			// Per-request options come from the arguments and from the service's keystore fields
			// just before sending; the concurrency flag is read from the manager at this moment.
			request.setFollowRedirects(followRedirects);
			request.setConcurrent(m_concurrencyMgr.isConcurrent());
			request.setKeyManagerFactory(m_keyManagerFactory);
			request.setKeystorePath(m_keystorePath);
			request.setTrustManager(m_trustManager);
			lastBrowserResponse = m_browser.navigate(request);

			// A null response is recorded as the step's error and thrown as a ScriptException.
			if (lastBrowserResponse == null)
			{
				ScriptException e = new ScriptException(
						new IllegalStateException("Null browser response"));
				singleStepResult.setError(e);
				throw e;
			}
			
            // The response is cached before validation and reporting, so getLastBrowserResponse
            // and the getLast* readers see it even if a validator throws.
            setLastBrowserResponse(lastBrowserResponse);
            
			// A charset given in the arguments overrides the one the response declared, which
			// changes how its contents are decoded later.
			if(args.getResponseCharset() != null)
			{
			  lastBrowserResponse.setContentCharset(args.getResponseCharset());
			}
						
			singleStepResult.setRecId(id);
							
			singleStepResult.setAttachedData(ResponseAttachedData
					.createNameValueData(getVU(), lastBrowserResponse, false));
			getVU().stepResult.addStep(singleStepResult);
			
			// Only sequential navigations replace the user's current step result; concurrent ones
			// are only added as children, since several may finish in any order.
			if (!m_concurrencyMgr.isConcurrent())
			{
				getVU().stepResult = singleStepResult;
			}
			
			getVU().getVULogging().logNavAction(singleStepResult);
			
			// A 304 status, or a header block exactly equal to the in-cache marker string, marks
			// the content as served from cache, and it is logged that way.
			if(lastBrowserResponse != null && 
			(lastBrowserResponse.getResponseCode() == 304 || 
			"200 Found In Cache\r\n\r\n".equals(lastBrowserResponse.getHeaders().toString())))
		    {
				getVU().getVULogging().logCachedData(lastBrowserResponse.getRequest().getUrl(), singleStepResult);
		    }
			
			try
			{
				// 204 responses skip the validators because they carry no body; the finally block
				// logs display messages whether or not a validator throws.
				if(lastBrowserResponse.getResponseCode() != 204)
				{
					validate(lastBrowserResponse);
				}
			}
			finally
			{
			  logVUDisplayMessages(singleStepResult.getParent(), lastBrowserResponse, databankDesc, null);
			}
				
			// The response's own exception is attached to the step only when the user's recovery
			// policy for it is Fail or one of the report-and-continue actions.
			if (needReportError(lastBrowserResponse, null))
			{
				singleStepResult.setError(lastBrowserResponse.getException());
			}
			
			reportRequestsHits(singleStepResult, lastBrowserResponse);

			// A response exception is thrown even when it was not attached above, so the recovery
			// handling in the catch block decides the final result code.
			if (lastBrowserResponse.getException() != null)
			{
				throw lastBrowserResponse.getException();
			}

			// Errors that came up from child steps are not rethrown here; only an error raised on
			// this step itself fails the navigation.
			if (singleStepResult.getError() != null)
			{
				if(!singleStepResult.isErrorFromChildren())
				{
					throw singleStepResult.getError();
				}
			}
			
			// The duration is measured from the step's start time, so it covers request
			// preparation, transfer, validation and reporting.
			setLastResult(ResultCode.PASS, System.currentTimeMillis()
					- singleStepResult.getStartTime(), null, data, singleStepResult.getCommentString());
			
			//Get the resource URLs in the servlet response
			if(getVU().settings.getBoolean("http.usedownloadmanager"))
			{
				// Resources are parsed only after a passing navigation; on failure resourcesUrl
				// stays null and processDownloadResources returns at once.
				resourcesUrl = getDownloadResources(getLastBrowserResponse(), singleStepResult);
			}
		}
		catch (AbstractScriptException e)
		{
			// FAIL is set first, so a last result exists even if handleException throws; it is
			// then replaced by the returned action: Warn gives WARN, Ignore gives PASS and
			// anything else gives FAIL.
			setLastResult(ResultCode.FAIL, System.currentTimeMillis()
					- singleStepResult.getStartTime(), e, data, e.getLocalizedMessage());
			ErrorRecoveryAction action = getVU()
					.handleException(e);
			if (action == ErrorRecoveryAction.Warn)
			{
				setLastResult(ResultCode.WARN, System.currentTimeMillis()
						- singleStepResult.getStartTime(), e, data, e.getLocalizedMessage());
			}
			else if(action == ErrorRecoveryAction.Ignore)
			{
				setLastResult(ResultCode.PASS, System.currentTimeMillis()
						- singleStepResult.getStartTime(), e, data, e.getLocalizedMessage());
			}
			else
			{
				setLastResult(ResultCode.FAIL, System.currentTimeMillis()
						- singleStepResult.getStartTime(), e, data, e.getLocalizedMessage());
			}
		}
		catch (Exception e)
		{
			// Other exceptions skip result recording and are rethrown wrapped; the finally block
			// still closes the stream and ends the step.
			throw new ScriptException(e);
		}
		finally
		{
			if (httpList != null)
			{
				httpList.close();
			}
			// Every path through the try block, including the early rethrow of
			// ThinBrowserException, ends the step here.
			getVU().endStep(singleStepResult);
		}
		
		//Process the resource urls if download manager is enabled 
		if(getVU().settings.getBoolean("http.usedownloadmanager"))
		{
			// Resources are fetched after the page step has ended, in their own concurrent section
			// whose steps attach to the page's step result.
			processDownloadResources(resourcesUrl, singleStepResult, args);
		}
	}

	/**
	 * Joins the databank entries with commas and no spaces, so entries 'a' and 'b' give 'a,b' and
	 * no entries give an empty string.
	 */
	protected String getDatabankDescription()
	{
		StringBuilder databankDesc = new StringBuilder();
		for(String data:getVU().databank.getDatabankDescription())
		{
			if(databankDesc.length() != 0)
				databankDesc.append(',');
			databankDesc.append(data);
		}
		
		return databankDesc.toString();
	}
	
	/**
	 * Returns true when the recovery action for the response's exception, or failing that for the
	 * given error, is Fail or one of the two report-and-continue variants; the response's
	 * exception takes precedence, and callers must pass a non-null response.
	 */
	private boolean needReportError(Response lastResponse,AbstractScriptException error)
	{
		boolean isProblem = false;

		if (lastResponse.getException() != null)
		{
			ErrorRecoveryAction action = getVU().checkException(
					lastResponse.getException());
			if (action == ErrorRecoveryAction.Fail
					|| action == ErrorRecoveryAction.ReportErrorAndContinue
					|| action == ErrorRecoveryAction.Reporterrorandcontinue)

			{
				isProblem = true;
			}
		}
		else if (error != null)
		{
			ErrorRecoveryAction action = getVU().checkException(
					error);
			if (action == ErrorRecoveryAction.Fail
					|| action == ErrorRecoveryAction.ReportErrorAndContinue
					|| action == ErrorRecoveryAction.Reporterrorandcontinue)

			{
				isProblem = true;
			}
		}					
		return isProblem;
	}
	
	/**
	 * With no response, one record carrying only the error text is always logged; with a response,
	 * records are built only when the logging policy wants them for this problem state, and an
	 * error message, if present, replaces each record's own message.
	 */
	protected void logVUDisplayMessages(StepResult stepResult, Response lastResponse,String databankDescription,AbstractScriptException error)
	{
		String errorMsg = null;
		if(error != null)
		{
			errorMsg = ExceptionUtilities.getErrorMessage(error);
		}
		
		if (lastResponse == null)
		{
			VUDisplayMessage record = new VUDisplayMessage();
			// The instance name is a timer-style name built from the step result and passed
			// through validateTimerName with a limit argument of 2000.
			record.setInstanceName(BasicReportUtil.validateTimerName(
					BasicReportUtil.createTimerNameFromVULog(stepResult),2000));
			record.setMessage(errorMsg);
			record.setDatabankDescription(databankDescription);
			getVU().getVULogging().log(record);
		}
		else
		{
			boolean isProblem = needReportError(lastResponse, error);
			if (getVU().getVULogging().isShouldLogVUDisplay(isProblem))
			{
				List<VUDisplayMessage> records = 
					ResponseUtil.createVUDisplayMessages(
						getVU().getScript().getScriptPackage().getScriptName(), lastResponse,
						databankDescription,
						getVU().settings.getMaxSaveContSize());
				String instanceName = BasicReportUtil.validateTimerName(
                		BasicReportUtil.createTimerNameFromVULog(stepResult),2000);
				for (VUDisplayMessage record : records)
				{
				    record.setInstanceName(instanceName);					
					if(errorMsg != null)
					{
						record.setMessage(errorMsg);
					}
					
					getVU().getVULogging().log(record);
				}
			}
		}
	}
	
	/**
	 * Inside a concurrent section the result is a future result tied to the manager; otherwise a
	 * basic result is built at once. Either way it replaces the user's last result.
	 */
	private void setLastResult(ResultCode resultCode, long duration,
			AbstractScriptException error, AttachedData attachedData, 
			String summary)
	{
		IResult result;
		
		if (m_concurrencyMgr.isConcurrent())
		{
			result = buildFutureResult(resultCode, duration, error, attachedData, summary, m_concurrencyMgr);
		}
		else 
		{
			result = ResultCodeUtil.buildBasicResult(resultCode, duration, error, attachedData, summary);
		}

		getVU().setLastResult(result);
	}

	/**
	 * The outcome is also written into the attached data under result.* keys, so it travels with
	 * that data alongside the future result.
	 */
	private FutureResult buildFutureResult(ResultCode resultCode, long duration, AbstractScriptException error, AttachedData attachedData, String summary, ConcurrencyManager mgr) 
	{
		attachedData.set("result.code", resultCode); //$NON-NLS-1$
		attachedData.set("result.error", error); //$NON-NLS-1$
		attachedData.set("result.summary", summary); //$NON-NLS-1$
		attachedData.set("result.duration", duration); //$NON-NLS-1$
		
		return new FutureResult(resultCode, duration, error, attachedData, summary, mgr);
	}

	/**
	 * @exclude 
	 */
	public void addDownloadResourceParser(IDownloadManagerResourceParser downloadResourceParser)
	{
		// Added parsers take part in later navigations whenever the download-manager setting is
		// on.
		m_downloadHandler.addResourceParser(downloadResourceParser);
	}
	
	/**
	 * Returns a list of all the resources that have to be downloaded. 
	 * This method does not return the text content of those resources.
	 * 
	 * @param lastResponse
	 * @return List of resource URLs
	 * @throws Exception
	 */
	private List<String> getDownloadResources(Response lastResponse, StepResult parentPageStepResult) throws Exception
	{
		try
		{
			// Each parsed path is unquoted and resolved against the response's request URL, and is
			// skipped when it is malformed or ignored; the rest are collected in the set's
			// iteration order.
			Set<String> resourceSet = m_downloadHandler.parseDownloadResources(lastResponse);
			
			List<String> allResourcesUrl = new ArrayList<String>();
			String documentStr = lastResponse.getRequest().getUrl();
			
			StringBuilder resourceSB = new StringBuilder();
			
			for (String resourcePath : resourceSet)
			{
				resourcePath = URLUtil.stripQuoteFromUrlString(resourcePath);

				URL newUrl = null;
				try
				{
					newUrl = URLUtil.constructAbsolutePath(documentStr, resourcePath);
				}
				catch (MalformedURLException ex)
				{
					// ignore this url. Log the message.
					s_logger.warn("Malformed URL :" + ex.getLocalizedMessage());
					continue;
				}
				String newUrlStr = newUrl.toString();

				// check to ignore the URL from the url_ignore list
				if (isIgnoredURL(newUrlStr))
					continue;
				
				// Each URL is followed by CRLF, so three resources give three lines, which are
				// stored as HTTP_RESOURCE on the page's response data.
				resourceSB.append(newUrlStr).append("\r\n");

				allResourcesUrl.add(newUrlStr);
			}

			//Keep the resources URL in the ResponseAttachedData of page's step result
			if(parentPageStepResult.getAttachedData() instanceof NameValueData &&
			parentPageStepResult.getAttachedData().getType().equals(ResponseAttachedData.DATA_TYPE))
			{
				((NameValueData)parentPageStepResult.getAttachedData()).put("HTTP_RESOURCE", resourceSB.toString());
			}

			return allResourcesUrl;
		}
		catch (Exception e)
		{
			// Any failure, including one from the parsers, is wrapped as a ScriptException.
			throw new ScriptException(e);
		}

	}
	
	/**
	 * Downloads the resources in concurrent mode. 
	 * 
	 * @param allResourcesUrl
	 * @param args
	 * @throws Exception
	 */
	protected void processDownloadResources(List<String> allResourcesUrl, 
	StepResult parentPageStepResult, NavigateArgs args) throws Exception
	{
		// A null or empty list returns without opening a concurrent section.
		if(allResourcesUrl == null || allResourcesUrl.size() == 0)
		{
			return;
		}
		
		try
		{
			// The section id is derived from the page step's GUID, so each page step gets its own
			// section.
			String concurrentSectionId = "_DownloadResources_" + parentPageStepResult.getGUID();
			
			m_concurrencyMgr.beginConcurrent(concurrentSectionId);
			
			for (String resourcePath : allResourcesUrl)
			{
				// Resource requests inherit only the page's extra headers and redirect policy;
				// downloadResource always sends them as GET with no body.
				NavigateArgs resourceArgs = new NavigateArgs();
				resourceArgs.setUrl(resourcePath);
				resourceArgs.setAdditionalHeaders(args.getAdditionalHeaders());
				resourceArgs.setFollowRedirects(args.isFollowRedirects());
				resourceArgs.setIsConcurrent(true);

				ConcurrentNavigateJob job = new ConcurrentNavigateJob(resourceArgs, resourcePath);
				job.setIsResource(true);
				job.setParentStepResult(parentPageStepResult);
				m_concurrencyMgr.schedule(job);
			}

			// Closes the section with a Long.MAX_VALUE timeout before returning.
			m_concurrencyMgr.endConcurrent(concurrentSectionId, Long.MAX_VALUE);
		}
		catch (Exception e)
		{
			throw new ScriptException(e);
		}
	}
	
	/**
	 * Fetches one embedded resource as a GET child step of the page. It encodes spaces if needed,
	 * sends the request marked as a concurrent resource request, attaches the response data,
	 * reports hits and validates. Script exceptions go to the user's recovery handling and are not
	 * rethrown; other exceptions are wrapped and rethrown.
	 */
	private void downloadResource(StepResult parentPageStepResult, NavigateArgs args) throws Exception
	{
		Headers additionalHeaders = args.getAdditionalHeaders();
		boolean followRedirects = args.isFollowRedirects();
		
		try
		{
			 String resourceUrl = args.getUrl();
			 // Only spaces are encoded, and only for URLs not detected as already encoded, so
			 // existing escapes are not encoded twice.
			 if(!URLEncoder.isURLEncoded(resourceUrl))
			 {
				 resourceUrl = URLEncoder.encodeURLForSpaceOnly(true, new StringBuilder(resourceUrl));
			 }
			 
			 StepResult singleStepResult = new StepResult(resourceUrl);
			 singleStepResult.setStartTime(System.currentTimeMillis());
			 singleStepResult.setResultType(ResultType.ResourceResult);
			 if (args.getIsConcurrent())
			 {
				 singleStepResult.setConcurrent();
			 }
			 			 
			 // The request has no body and no input stream and always uses GET.
			 PreparedRequest request = m_browser.preparedRequest(args.getId(), resourceUrl, 
					 null, additionalHeaders, HTTPMethod.GET, null);
				
			 request.setConcurrentResourceRequest(true);
			 request.setFollowRedirects(followRedirects);
			 
			 Response lastBrowserResponse = m_browser.navigate(request);
			 
			 if (lastBrowserResponse == null)
			 {
				 ScriptException e = new ScriptException(new IllegalStateException("Null browser response"));
				 singleStepResult.setError(e);
				 throw e;
			 }
			 
			 // The true flag marks the attached data as belonging to a resource; navigate passes
			 // false.
			 singleStepResult.setAttachedData(ResponseAttachedData.createNameValueData(getVU(), lastBrowserResponse, true));
			 
			 //Add this step to the parent step result
			 parentPageStepResult.addStep(singleStepResult);

			 reportRequestsHits(singleStepResult, lastBrowserResponse);
			 
			 // Unlike navigate, 204 responses are validated too.
			 validate(lastBrowserResponse);
			 
			 if (lastBrowserResponse.getException() !=  null)
			 {
				 throw lastBrowserResponse.getException();
			 }
			 
			 if (singleStepResult.getError() != null)
			 {
				 throw singleStepResult.getError();
			 }

			 // endStep is reached only when nothing above threw.
			 getVU().endStep(singleStepResult);
		}
		catch(AbstractScriptException e) 
		{
			getVU().handleException(e);
		}
		catch(Exception e)
		{
			throw new ScriptException(e);
		}
	}
	
	/**
	 * Sets the step's download time, then walks from the response up through its parents,
	 * recording downloaded byte counts and ending one hit report per response visited. The walk
	 * stops at null, or at a response that had a keep-alive failure and has no parent, so such a
	 * root response is not counted.
	 */
	private void reportRequestsHits(StepResult step,
			Response lastBrowserResponse)
	{
		Response curResponse = lastBrowserResponse;
		// Calculate download time.
		long totalDownloadTime = ReportUtil.calcIterationDownloadTime(step);
		step.setDownloadTime(totalDownloadTime);

		while (curResponse != null
				&& (curResponse.getKeepAliveFailure() == null || curResponse
						.getParentResponse() != null))
		{
			// The same step's data is overwritten on each pass, so after the loop it holds the
			// byte count of the last response visited.
			INameValueData rad = ReportUtil.getResponseAttachedData(step);
			if (rad != null)
			{
				rad.put("DOWNLOADED_CONTENT_LENGTH",
						curResponse.getTotalDownloadBytes());
			}

			m_httpCounters.endHitReport(step);
			curResponse = curResponse.getParentResponse();
		}
	}

	private boolean isIgnoredURL(String urlString)
	{
		List<String> urls = getSettings().getIgnoredUrls();
		if (urls != null)
		{
			String path = URLUtil.stripQueryString(urlString).toLowerCase();
			for (String urlToIgnore : urls)
			{
				if (urlToIgnore != null && urlToIgnore.length() > 0
						&& path.endsWith(urlToIgnore))
				{
					return true;
				}
			}
		}
		List<String> urlPatterns = getSettings().getIgnoredUrlRegExPatterns();
		if (urlPatterns != null)
		{
			for (String urlPattern : urlPatterns)
			{
				if (MatchUtil.contains(urlString, urlPattern, MatchOption.RegEx))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Use Content-Type as "application/xml" if a POST has some XML string given as parameter. 
	 * @param headers
	 * @return
	 */
	 protected Headers getXMLPostHeaders(Header[] headers)
	 {
		 // Adds Content-Type application/xml only when neither the given headers nor the browser's
		 // global headers already set one, so an explicit content type is kept.
		 Headers inputHeaders = new Headers(headers);
		 if(inputHeaders.get("Content-Type") == null && 
		 getBrowser().getGlobalHeaders().get("Content-Type") == null)
		 {
			 Header header = new Header("Content-Type", "application/xml", HeaderAction.Modify);
		  	 inputHeaders.setIfNotSet(header);
		 }
		 return inputHeaders;
	 }
	 
	 /**
	  * Use Content-Type as "application/json" if a POST has some json string given as parameter.
	  * @param headers
	  * @return
	  */
	 protected Headers getJsonPostHeaders(Header[] headers)
	 {
		 // Follows the same rule as getXMLPostHeaders, using application/json.
		 Headers inputHeaders = new Headers(headers);
		 if(inputHeaders.get("Content-Type") == null && 
		 getBrowser().getGlobalHeaders().get("Content-Type") == null)
		 {
			 Header header = new Header("Content-Type", "application/json", HeaderAction.Modify);
		  	 inputHeaders.setIfNotSet(header);
		 }
		 return inputHeaders;
	 }
	 
	// Message Resposne Validation methods

	/**
	 * @exclude
	 */
	public void addValidator(IValidator validator)
	{
		// Null validators are ignored; duplicates are allowed, and a validator added twice runs
		// twice.
		if (validator != null)
		{
			m_validators.add(validator);
		}
	}

	/**
	 * @exclude
	 */
	public boolean removeValidator(IValidator validator)
	{
		// Removes one occurrence and reports whether it was present.
		return m_validators.remove(validator);
	}

	/**
	 * @exclude
	 */
	public List<IValidator> getValidatorList()
	{
		// Returns null rather than an empty list when there are no validators; otherwise it
		// returns a copy taken under the list lock, which callers can iterate while others change
		// the original.
		synchronized (m_validators)
		{
			int size = m_validators.size();
			if (size <= 0)
			{
				return null;
			}
			List<IValidator> lValidators = new ArrayList<IValidator>(
					m_validators);
			return lValidators;
		}
	}

	/**
	 * @exclude
	 */
	public void validate(Response r) throws AbstractScriptException
	{
		// A null response is skipped without error. Validators run in insertion order while the
		// list lock is held, so additions from other threads wait, and the first validator that
		// throws stops the rest.
		if (r == null)
		{
			return;
		}
		synchronized (m_validators)
		{
			for (IValidator validator : m_validators)
			{
				validator.validate(r);
			}
		}
	}
	
	/**
	 * @exclude
	 */
	public void onEvent(IteratingVUserEvent event)
	{
		// Sends lifecycle events to the protected hooks; step events pass their first argument as
		// the StepResult, and other event types are ignored.
		switch (event.getType())
		{
			case afterScriptInitialize:
				afterScriptInitialize();
				break;
			case beforeScriptRun:
				beforeScriptRun();
				break;
			case afterScriptRun:
				afterScriptRun();
				break;
			case beforeEndStep:
				beforeEndStep((StepResult)event.getArguments()[0]);
				break;
			case afterEndStep:
				afterEndStep((StepResult)event.getArguments()[0]);
				break;
			case beforeBeginStep:
				beforeBeginStep();
				break;
		}
	}

	/**
	 * @exclude
	 */
	protected void afterScriptInitialize()
	{
		// Captured after initialization, so cookies set during init survive each run's reset.
		m_initCookies = m_browser.getCookieJar().getAllCookies();
	}

	/**
	 * @exclude
	 */
	protected void beforeScriptRun()
	{
		// Global headers set during the previous run are dropped before each run.
		m_browser.clearGlobalHeaders();
	}

	/**
	 * @exclude
	 */
	protected void afterScriptRun()
	{
		if (clearCacheAfterScriptRun())
		{
			m_browser.clearCache();
		}
		
		// Inherited virtual users skip this reset. Other users have their cookies restored to the
		// post-initialization snapshot unless cookies are preserved, and their connections closed
		// unless connections are preserved.
		if (!getVU().isInheritedVU())
		{
			if (! m_browser.getSettings().getPreserveCookies())
			{
				m_browser.getCookieJar().removeAllCookies();
				m_browser.getCookieJar().addCookies(m_initCookies);
			}
			if (! m_browser.getSettings().getPreserveConnections())
			{
				m_browser.disconnect();
			}
		}
	}

	/**
	 * @exclude
	 */
	protected void onAfterNavigationEvent(IteratingVUserEvent event)
	{
		// Hands navigation events to the current virtual user's own event handling.
		getVU().onEvent(event);
	}

	/**
	 * RepeatUser cache mode always keeps the cache; every other mode follows the
	 * clear-after-iteration setting.
	 */
	private boolean clearCacheAfterScriptRun()
	{
		Settings httpSettings = getSettings();
		Settings.CacheSetting cacheMethod = httpSettings.getCacheSetting();
		if (cacheMethod == Settings.CacheSetting.RepeatUser)
		{
			return false;
		}
		return httpSettings.isClearCacheAfterIteration();
	}

	/**
	 * @exclude
	 */
	public Settings getSettings()
	{
		return m_browser.getSettings();
	}

	/**
	 * @exclude
	 */
	public HttpCounters getHttpCounters()
	{
		return m_httpCounters;
	}
	
	/**
	 * @exclude
	 */
	protected void beforeEndStep(StepResult finishedStepResult)
	{
	}

	/**
	 * @exclude
	 */
	protected void beforeBeginStep()
	{
		resetXPathAPIs();
	}
	
	/**
	 * @exclude
	 */
	protected void afterEndStep(StepResult finishedStepResult)
	{
	}
	
	
	/**
	 * Called before each navigation and each step, so XPath evaluations always run against the
	 * current response.
	 */
	protected void resetXPathAPIs()
	{
		m_cachedXPathAPIProvider.clearCachedXPathAPI();
		m_fastXPathAPI.clear();		
	}
	
	/**
	 * @exclude
	 */
	protected String makeUrl(String urlPath, String querystring)
			throws AbstractScriptException
	{
		// Only the path is transformed. With no '?' a separator is added, so '/a' and 'x=1' give
		// '/a?x=1'; with an existing '?' the query is appended directly, so '/a?b=2' and '&x=1'
		// give '/a?b=2&x=1', and the caller supplies any '&'.
		String transformedURL = transform(urlPath);
		if (querystring != null)
		{
			StringBuffer sb = new StringBuffer();
			if (transformedURL.indexOf("?") == -1)
			{
				sb.append(transformedURL).append('?').append(querystring);
			}
			else
			{
				sb.append(transformedURL).append(querystring);
			}
			return sb.toString();
		}
		else
		{
			return transformedURL;
		}
	}

	/**
	 * @exclude
	 */
	protected String getQueryString(Object querystring, Boolean bEncode,
			String reqCharset) throws Exception
	{
		// Parameter collections are rendered with variable transformation, optional encoding in
		// the request charset, and the user's recorded-value and databank settings. Plain strings
		// are returned unchanged and untransformed, and null or any other type gives null. bEncode
		// must be non-null for collection inputs because it is unboxed.
		String qs = null;
		if (querystring == null)
		{
			return qs;
		}

		if (querystring instanceof InternalParamCollection)
		{
			InternalParamCollection params = ((InternalParamCollection) querystring);
			qs = InternalParamUtil.toTransformedString(params,
					bEncode.booleanValue(), reqCharset, getVU().variables,
					getVU().settings.getUseRecordedValue(),
					getVU().settings.getIsUsingDatabank(), getVU());
		}
		else if (querystring instanceof ParamCollection)
		{
			InternalParamCollection params = ((ParamCollection) querystring)
					.getInternalParamCollection();
			qs = InternalParamUtil.toTransformedString(params,
					bEncode.booleanValue(), reqCharset, getVU().variables,
					getVU().settings.getUseRecordedValue(),
					getVU().settings.getIsUsingDatabank(), getVU());
		}
		else if (querystring instanceof String)
		{
			String params = (String) querystring;
			qs = params;
		}
		return qs;
	}
	
	/**
	 * Builds construction-time TLS material from virtual-user settings. A client keystore is
	 * loaded only when both its path and password settings exist, and a trust manager is created
	 * only when verifyServerAuth parses as true, falling back to the no-argument constructor if
	 * the truststore settings fail. The result is always non-null, with null parts for whatever
	 * was not configured.
	 */
	protected KeystoreResult loadKeystoreForEM() throws AbstractScriptException
	{
		// key manager
		String keystorePath = getVU().settings.get("http.keystorePath");
		String keystorePassword = getVU().settings.get("http.keystorePassword");
		KeystoreResult keystoreResult = null;
		
		if (keystorePath != null && keystorePassword != null)
		{
			keystoreResult = loadKeystore(keystorePath, keystorePassword);
		}

		// trust manager
		CLIX509TrustManager trustManager = null;
		String truststorePath = getVU().settings.get("http.truststorePath");
		String truststorePassword = getVU().settings.get("http.truststorePassword");
		
		// Boolean.valueOf treats a missing setting, or any text other than 'true' in any case, as
		// false.
		boolean isVerifyServerAuth = 
				Boolean.valueOf(getVU().settings.get("http.verifyServerAuth")).booleanValue();
		
		if(isVerifyServerAuth)
		{			
			try
			{
				// Constructs a CLIX509TrustManager and sets the path to
				// the truststore and the password
				trustManager = new CLIX509TrustManager(truststorePath, truststorePassword, isVerifyServerAuth);
			}
			catch (Exception e)
			{
				trustManager = new CLIX509TrustManager();
			}
		}
		
		if (keystoreResult != null)
		{
			return new KeystoreResult(keystoreResult.m_keyManagerFactory,
					trustManager, keystoreResult.m_keystorePath);	
		}
		else
		{
			return new KeystoreResult(null, trustManager, null);
		}
	}
	
	/**
	 * @exclude
	 */
	public KeystoreResult loadKeystore(String keystoreFilePath, String keystorePassword)
		throws AbstractScriptException
	{
		// A null or blank path returns an all-null result without touching the fields.
		if (keystoreFilePath == null || "".equals(keystoreFilePath.trim()))
		{
			return new KeystoreResult(null, null, null);
		}
		
		// load the keystore
		InputStream is = null;
		try
		{
			// Loads a JKS keystore through a SunX509 key manager factory, using the same password
			// for the store and for its keys.
			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
			KeyStore keyStore = KeyStore.getInstance("JKS");
			is = new FileInputStream(keystoreFilePath);
			
			keyStore.load(is, keystorePassword.toCharArray());
			keyManagerFactory.init(keyStore, keystorePassword.toCharArray());
			
			// The fields are updated only on success, so a failed load keeps any earlier factory
			// and path for later navigations.
			m_keyManagerFactory = keyManagerFactory;
			m_keystorePath = keystoreFilePath;

			return new KeystoreResult(keyManagerFactory, null, keystoreFilePath);
		}
		catch(Exception e)
		{
			// the password is masked so it does not end up in the step results
			String stepName = ThinBrowserResources.getLocalizedMessage("HTTPService_LoadKeystore", keystoreFilePath,
					"********");
			// The failure is recorded as its own step and handed to the user's recovery handling;
			// if that returns, an all-null result is returned.
			createNewStepResult(stepName, ResultType.StepResult);
			KeystoreLoadException exception = new KeystoreLoadException(e);
			getVU().handleException(exception);
			return new KeystoreResult(null, null, null);
		}
		finally
		{
			// Close failures are ignored, since by this point the keystore has been read or the
			// load has already failed.
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch(IOException ignore)
				{
				}
			}
		}
	}

	/**
	 * @exclude
	 */
	public void clearCookies()
	{
		// Resets the jar to the snapshot from afterScriptInitialize rather than leaving it empty.
		m_browser.getCookieJar().removeAllCookies();
		m_browser.getCookieJar().addCookies(m_initCookies);
	}
		
	/**
	 * Create a new StepResult for current step. This method should return
	 * the parent step result.
	 * 
	 * @param newStepName local step name
	 * @param type step result type
	 * @return parent step result
	 */
	protected StepResult createNewStepResult(String newStepName, ResultType type)
	{
		// Attaches the new step under the last step result named after the last response's initial
		// request URL, which is the name navigate gives when no step name is supplied, and returns
		// that step's parent. Without such a step, the new step goes under the user's current step
		// result, which is returned; only in that case do VariableResult steps get empty variable
		// data attached.
		StepResult pageResult = null;
		StepResult findResult = new StepResult(newStepName);
		findResult.setResultType(type);

		StepResult parentStepResult = null;
		Response response = getLastBrowserResponse();
		if (response != null)
		{
			String parentStepName = response.getRequest().getInitRequest().getUrl();
			parentStepResult = getVU().stepResult.findLastStepResult(parentStepName);
		}
		if (parentStepResult != null)
		{
			parentStepResult.addStep(findResult);
			pageResult = parentStepResult.getParent();
		}
		else
		{
			if (type.equals(ResultType.VariableResult))
			{
				findResult.setAttachedData(new NameValueData(HttpVarAttachedData.DATA_TYPE));
			}
			getVU().stepResult.addStep(findResult);
			pageResult = getVU().stepResult;
		}
		return pageResult;
	}

	/**
	 * Selects which part of a response the getLast*Contents and getCurrentResponseContents methods
	 * return; a null selector is treated as Html.
	 */
	public enum InternalSource
	{
		/**
		 * The HTML source of the response
		 */
		Html,

		/**
		 * All of the response headers for the last response for this page
		 */
		ResponseHeader,

		/**
		 * The content as a browser would display it
		 */
		DisplayContent,

		/**
		 * All of the request headers of the original request for this page
		 */
		RequestHeader
	}

	/**
	 * Reads directly from the given response instead of the cache, and returns null when the
	 * concurrency manager blocks the call or the response is null. ResponseHeader joins each
	 * header block along the redirect chain from the initial request, each followed by a blank
	 * line. Other selectors decode the content bytes with the response charset, falling back to
	 * getContents when the charset or bytes are missing or the charset is unknown; RequestHeader
	 * is not handled separately here and returns the HTML.
	 */
	protected String getCurrentResponseContents(Response currentBrowserResponse, InternalSource sourceType)
	{
		if (m_concurrencyMgr.preventConcurrentExecution("getLastResponseContents"))
		{
			return null;
		}

		if (currentBrowserResponse == null)
		{
			return null;
		}
		if (sourceType == null)
		{
			sourceType = InternalSource.Html;
		}

		String lastResponseCharset  = currentBrowserResponse.getContentCharset();

		if (InternalSource.ResponseHeader == sourceType)
		{
			StringBuffer sb = new StringBuffer();
			CompletedRequest curRequest = currentBrowserResponse.getRequest().getInitRequest();
			while (curRequest != null)
			{
				if(curRequest.getResponse() != null && curRequest.getResponse().getHeaders()!= null)
				{
					sb.append(curRequest.getResponse().getHeaders().toString());
					sb.append("\r\n\r\n");
				}
				curRequest = curRequest.getNextRequest();
			}
			
			try
			{
				return (null != lastResponseCharset) ?
					new String(sb.toString().getBytes(), lastResponseCharset) : sb.toString();
			}
			catch (UnsupportedEncodingException e)
			{
				return sb.toString();
			}
		}

		String html = null;
		try
		{
			html = (null != lastResponseCharset && null != currentBrowserResponse.getContentsAsBytes())
					? 	new String(currentBrowserResponse.getContentsAsBytes(), lastResponseCharset)
					:	currentBrowserResponse.getContents();
		}
		catch (UnsupportedEncodingException e)
		{
			html = currentBrowserResponse.getContents();
		}

		if (InternalSource.DisplayContent == sourceType)
		{
			return TextMatchUtil.renderHtmlContent(html);
		}

		return html;
	}

	/**
	 * Get the response body of the last response.
	 * @return the last response content
	 */
	public String getLastResponseContents()
	{
		// Shorthand for the Html selector on the cached last response.
		return getLastResponseContents(InternalSource.Html);
	}

	/**
	 * Get the last response body or values of the request headers or response headers
	 * @param sourceType specify the source HTML, REQUAST_HEADER, RESPONSE_HEADER
	 * @return the response value for the sourceType specified
	 * @exclude
	 */
	public String getLastResponseContents(InternalSource sourceType)
	{
		Response lastBrowserResponse = getLastBrowserResponse();
		return getLastResponseContents(lastBrowserResponse, sourceType);
	}

	/**
	 * Get the last response body or values of the request headers or response headers
	 * @param lastBrowserResponse the response object
	 * @param sourceType specify the source HTML, REQUAST_HEADER, RESPONSE_HEADER
	 * @return the response value for the sourceType specified
	 * @exclude
	 */
	public String getLastResponseContents(Response lastBrowserResponse,
			InternalSource sourceType)
	{
		// Returns null when the concurrency manager blocks the read or the response is null;
		// otherwise it chooses a reader by selector, and both null and Html reach the HTML reader.
		if (m_concurrencyMgr.preventConcurrentExecution("getLastResponseContents"))
		{
			return null;
		}

		if (lastBrowserResponse == null)
		{
			return null;
		}
		if (sourceType == null)
		{
			sourceType = InternalSource.Html;
		}

		if (InternalSource.ResponseHeader == sourceType)
		{
			return getLastResponseHeader(lastBrowserResponse);
		}
		if (InternalSource.DisplayContent == sourceType)
		{
			return getLastResponseDisplayContent(lastBrowserResponse);
		}
		if (InternalSource.RequestHeader == sourceType)
		{
			return getLastRequestHeader(lastBrowserResponse);
		}

		return getLastResponseHtml(lastBrowserResponse);
	}
	
	/**
	 * @exclude
	 */
	public Response getLastBrowserResponse()
	{
		// Reads the shared cache, which only top-level navigations update; resource downloads do
		// not change it.
		return m_lastCachedResponse.getLastResponse();
	}
	
	/**
	 * @exclude
	 */
	public void setLastBrowserResponse(Response lastBrowserResponse)
	{
		m_lastCachedResponse.setLastResponse(lastBrowserResponse);
	}

	private String getLastResponseDisplayContent(Response response)
	{
		// The comparison is by identity: the cached rendering is used only for the exact cached
		// object, and any other response is rendered afresh.
		if (getLastBrowserResponse() == response)
		{
			return m_lastCachedResponse.getRenderedResponseContent();
		}

		// get content from HTML
		String html = ResponseUtil.getResponseHtml(response);
		String displayContent = TextMatchUtil.renderHtmlContent(html);

		return displayContent;
	}

	/**
	 * @exclude
	 */
	public String getLastResponseHtml(Response response)
	{
		// The same identity rule applies: cached content for the cached response, fresh extraction
		// for any other.
		if (getLastBrowserResponse() == response)
		{
			return m_lastCachedResponse.getResponseContent();
		}
		return ResponseUtil.getResponseHtml(response);
	}

	/**
	 * @exclude
	 */
	public String getLastRequestHeader(Response response)
	{
		if (getLastBrowserResponse() == response)
		{
			return m_lastCachedResponse.getRequestHeaders();
		}

		return ResponseUtil.getRequestHeaders(response);
	}

	/**
	 * @exclude
	 */
	public String getLastResponseHeader(Response response)
	{
		if (getLastBrowserResponse() == response)
		{
			return m_lastCachedResponse.getResponseHeaders();
		}

		return ResponseUtil.getResponseHeaders(response);
	}

	/**
	 * Get response content type since it may have different value in case of
	 * redirects.
	 * @return The content type of the response
	 */
	public String getLastResponseContentType()
	{
		// Walks the redirect chain from the initial request and keeps the Content-Type of the last
		// response that has headers, so after a redirect the final page's type wins, or null if
		// that response lacks the header. A cached last response is required.
		CompletedRequest curRequest;
		String contentType = null;

		curRequest = getLastBrowserResponse().getRequest().getInitRequest();

		while (curRequest != null)
		{	
			if(curRequest.getResponse() != null && curRequest.getResponse().getHeaders() != null)
			{
				String responseContentType = curRequest.getResponse().getHeaders().get("Content-Type");
				contentType = responseContentType;
			}
			curRequest = curRequest.getNextRequest();
		}

		return contentType;
	}

	/**
	 * @exclude
	 * Will constrcut multipart form data headers with the given boundary and file contents.
	 * 
	 * @param params
	 *            an array of key value pairs and file pointers
	 * @param boundary
	 *            the multipart boundary, or null for the default one
	 * @param reqCharset
	 *            the request charset
	 * @return the data stream for the POST body of the request
	 */
	protected InputStream buildMultiPartPostStream(InternalParam[] params, String boundary, String reqCharset)
			throws AbstractScriptException
	{
		// A null boundary uses the same default as getMultiPartContentTypeString, so the body
		// agrees with its Content-Type header.
		if (boundary == null)
		{
			boundary = "---------------------------7d02e51314c01de";
		}
		byte[] bBoundary = new StringBuilder("--").append(boundary).toString().getBytes();
		byte[] newLine = "\r\n".getBytes();
		
		// The body is built as an ordered list of streams handed to OpenScriptInputStream; bis
		// only stages the small boundary chunks and is reset after each one.
		List<InputStream> inList = new ArrayList<InputStream>();
		ByteArrayOutputStream bis = new ByteArrayOutputStream();
		
		try
		{
			for(InternalParam param:params)
			{
				// Resource-file parameters contribute their transformed content with no boundary
				// before it, while every other parameter is preceded by '--' plus the boundary and
				// CRLF. Each parameter is followed by CRLF. For boundary B and one plain parameter
				// the parts are '--B\r\n', the parameter stream, '\r\n' and then '--B--\r\n'.
				if (param instanceof InternalResourceFileParam)
				{				
					inList.add(InternalParamUtil.transformStream(param.getValue(), reqCharset,
							getVU().variables, getVU().settings
									.getUseRecordedValue(), getVU().settings
									.getIsUsingDatabank(), getVU()));
				}
				else
				{
					// write out the segment's boundary
					bis.write(bBoundary);
					bis.write(newLine);
					inList.add(new ByteArrayInputStream(bis.toByteArray()));
					bis.reset();
					
					if (param instanceof InternalFileParam)
					{
						// handle files
						InternalFileParam fileParam = (InternalFileParam) param;
						inList.add(InternalParamUtil.toStream(fileParam, reqCharset,
								getVU().variables, getVU().settings
										.getUseRecordedValue(), getVU().settings
										.getIsUsingDatabank(), getVU()));
					}
					else
					{
						// handle regular parameter values
						inList.add(InternalParamUtil.toStream(param, reqCharset,
								getVU().variables, getVU().settings
										.getUseRecordedValue(), getVU().settings
										.getIsUsingDatabank(), getVU()));
					}
				}		
				inList.add(new ByteArrayInputStream(newLine));		
			}
		
			// the close-boundary
			bis.write(bBoundary);
			bis.write("--\r\n".getBytes());
			inList.add(new ByteArrayInputStream(bis.toByteArray()));
			bis.close();		
		}
		catch (IOException e)
		{
			// An I/O failure goes to the user's recovery handling; if that returns, the streams
			// collected so far are still returned.
			getVU().handleException(new ScriptException(e));
		}
						
		return new OpenScriptInputStream(inList);	
	}

	/**
	 * @exclude
	 * @param boundary
	 * @return
	 */
	protected Header getMultiPartHeaders(String boundary)
	{
		Header header = new Header("Content-Type",
				getMultiPartContentTypeString(boundary), HeaderAction.Modify);
		return header;
	}

	/**
	 * @exclude
	 */
	protected String getMultiPartContentTypeString(String boundary)
	{
		// For boundary 'B' this gives 'multipart/form-data; boundary=B'.
		StringBuffer sb = new StringBuffer();
		sb.append("multipart/form-data; boundary=").append(
				(boundary == null) ? "---------------------------7d02e51314c01de" : boundary);
		return sb.toString();
	}
	
	/**
	 * @exclude
	 */
	public InputStream transformStream(String s, String charset)
		throws AbstractScriptException
	{
		// Applies the same variable, recorded-value and databank rules as transform, but returns
		// the result as a stream, using the given charset.
		return InternalParamUtil.transformStream(s, charset, getVU().variables, getVU().settings
			.getUseRecordedValue(), getVU().settings
			.getIsUsingDatabank(), getVU());
	}
	
	/**
	 * @exclude
	 */
	public CachedResponse getCachedResponse()
	{
		return m_lastCachedResponse;
	}

	/**
	 * @exclude
	 */
	public String transform(String s)
			throws AbstractScriptException
	{
		// Shared substitution step used by setUserAgent, addAuthentication, the cookie methods and
		// makeUrl; it resolves against the current user's variables and settings on every call.
		return InternalParamUtil.transform(s, getVU().variables, getVU().settings
			.getUseRecordedValue(), getVU().settings
				.getIsUsingDatabank(), getVU());
	}

	/**
	 * Queued unit of work: resource jobs run downloadResource under their parent step, and other
	 * jobs run navigate with their step name. The resource flag and the parent must be set before
	 * scheduling, as processDownloadResources does, because run reads them when it executes.
	 */
	private class ConcurrentNavigateJob implements IConcurrentJob
	{
		private NavigateArgs m_args;
		private String m_stepName;
		private boolean m_isResource = false;
		private StepResult m_parentStepResult;

		public ConcurrentNavigateJob(NavigateArgs args, String stepName)
		{
			m_args = args;
			m_stepName = stepName;
		}

		public void setIsResource(boolean isResource)
		{
			m_isResource = isResource;
		}

		public void setParentStepResult(StepResult parentStep)
		{
			m_parentStepResult = parentStep;
		}

		@Override
		public void run() throws Exception
		{
			if (m_isResource)
			{
				downloadResource(m_parentStepResult, m_args);
			}
			else
			{
				navigate(m_args, m_stepName);
			}
		}
	}
	
	/**
	 * Immutable triple passed from the keystore loaders to the constructor; any part may be null
	 * when it was not configured or failed to load.
	 */
	static protected final class KeystoreResult
	{
		final KeyManagerFactory m_keyManagerFactory;
		final CLIX509TrustManager m_trustManager;
		final String m_keystorePath;
		
		public KeystoreResult(KeyManagerFactory factory, 
				CLIX509TrustManager trustManager, String keystorePath)
		{
			m_keyManagerFactory = factory;
			m_trustManager = trustManager;
			m_keystorePath = keystorePath;
		}
	}
}
