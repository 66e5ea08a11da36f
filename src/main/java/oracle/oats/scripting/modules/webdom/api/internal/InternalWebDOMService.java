package oracle.oats.scripting.modules.webdom.api.internal;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.xml.transform.TransformerException;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IIteratingVUserListener;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.InitializeServiceException;
import oracle.oats.scripting.modules.basic.api.internal.IScriptServiceEventHandler;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.MatchUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TextMatchUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.Tracer;
import oracle.oats.scripting.modules.basic.common.api.helperService.BrowserHelperGuid;
import oracle.oats.scripting.modules.basic.common.api.helperService.HelperServiceConnector;
import oracle.oats.scripting.modules.basic.common.api.net.PortManagementUtilities;
import oracle.oats.scripting.modules.basic.xpath.api.exception.XPathException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.browser.api.AbstractBrowser;
import oracle.oats.scripting.modules.browser.api.BrowserService;
import oracle.oats.scripting.modules.browser.api.BrowserSettings;
import oracle.oats.scripting.modules.browser.api.ChromeBrowser;
import oracle.oats.scripting.modules.browser.api.FireFoxBrowser;
import oracle.oats.scripting.modules.browser.api.IBrowserCommandHandler;
import oracle.oats.scripting.modules.browser.api.IBrowserEventListener;
import oracle.oats.scripting.modules.browser.api.InternetExplorerBrowser;
import oracle.oats.scripting.modules.browser.api.SafariBrowser;
import oracle.oats.scripting.modules.browser.api.utilities.FireFoxUtil;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.functionalTest.api.ISegmentTranslator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.MatchException;
import oracle.oats.scripting.modules.functionalTest.api.internal.services.FuncTestSrvc;
import oracle.oats.scripting.modules.functionalTest.api.internal.services.InvalidPathException;
import oracle.oats.scripting.modules.functionalTest.api.internal.services.ScriptEnumerationException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestResult;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.IFailedScreenShotCreatorListener;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.StepResultCreateUtility;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.IValidator;
import oracle.oats.scripting.modules.webdom.api.Source;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.api.elements.DOMObjectFactory;
import oracle.oats.scripting.modules.webdom.api.elements.DOMTestObject;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.api.exceptions.HtmlTestException;
import oracle.oats.scripting.modules.webdom.api.exceptions.SolveException;
import oracle.oats.scripting.modules.webdom.api.exceptions.TitleTestException;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;
import oracle.oats.scripting.modules.webdom.api.internal.service.EnumSrvc;
import oracle.oats.scripting.modules.webdom.common.api.exception.BrowserHelperException;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.exception.WaitForPageTimeoutException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.BrowserHelperConnector;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperListener;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IOSConnector;
import oracle.oats.scripting.modules.webdom.common.api.internal.constant.DOMActionDefinitions;
import oracle.oats.scripting.modules.webdom.common.api.internal.elements.ICustomDOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNodes;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.InstallFFExtUtility;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.InstallIEBHOUtility;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.WebDomChromeUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.WebDomFFUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.WebDomIEUtil;
import oracle.oats.util.Base64;
import oracle.oats.utilities.FileUtil;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.RegistryUtility;
import oracle.oats.utilities.RunCommand;

import org.apache.log4j.Logger;

/**
 * Web DOM playback service for one virtual user. It connects to the browser helper, sends events
 * and commands through a PlayBackHandler, finds DOM elements by path with retry, and records
 * title, HTML and text-match test steps. It also listens to browser launch and close, to VUser
 * lifecycle events and to script-service highlight events.
 */
public class InternalWebDOMService extends FuncTestSrvc implements IBrowserEventListener,
		IBrowserHelperService, IIteratingVUserListener,IScriptServiceEventHandler,
		IBrowserCommandHandler, IFailedScreenShotCreatorListener {
	private static final String MODULE_ID = "oracle.oats.scripting.modules.webdom";
	private IteratingVUser m_vu;
	private EnumSrvc m_enumSrvc;
	private BrowserService m_browserService;
	private PlayBackHandler m_handler;
	private WebDomSettings m_settings;
	/**
	 * Browser preferences collected by addBrowserPreference. They are handed to the Firefox
	 * profile preparation in updateBrowserService, so they only take effect if added before the
	 * browser is launched.
	 */
	private final HashMap<String, Object> m_prefsCache = new HashMap<String, Object>();
	private int m_port;

	private boolean m_isBrowserLauched = false;

	private Logger logger = Logger.getLogger(InternalWebDOMService.class);

	__CollectDebugData __collectDebugData = new __CollectDebugData();

	/**
	 * Wrapped in a synchronized list because validators can be added or removed from other
	 * threads. validate() still locks the list explicitly while it iterates.
	 */
	private final List<IValidator> m_validators = Collections
			.synchronizedList(new ArrayList<IValidator>());

	/**
	 * Check if the iOS playback enabled.
	 * 
	 * @return
	 *         <code>true</code> if iOS playback is enabled, otherwise <code>false</code>.
	 */
	public boolean isUsingIOS() {
		// iOS playback is identified only by the Safari browser type. Every isUsingIOS branch
		// depends on that mapping.
		return BrowserSettings.BrowserType.Safari.equals(m_browserService.getSettings()
				.getBrowserType());
	}
	
	/**
	 * Add Browser Preference. These preferences are different from the firefox cmd line parameters which starts with "-".
	 * These options are more like Firefox user settings which could be added to firefox browser profile with user 
	 * preference name and value.
	 * 
	 * @param key
	 *     The browser preference name
	 * @param value
	 *     The browser preference value
	 */
	public void addBrowserPreference(String key, Object value) {
		m_prefsCache.put(key, value);
	}

	/**
	 * Constructs an InternalWebDOMService object.
	 */
	public InternalWebDOMService() {
	}

	/**
	 * Constructs an InternalWebDOMService object with given IteratingVUser
	 * object.
	 * 
	 * @param vuser
	 *            given IteratingVUser object.
	 */
	public InternalWebDOMService(IteratingVUser vuser) {
		m_vu = vuser;
		// The browser service must already be registered with the VUser. If it is missing, the
		// error is logged rather than thrown and m_browserService stays null, so later calls that
		// use it will fail.
		m_browserService = (BrowserService)m_vu.scriptServices.get(BrowserService.class);
		if (m_browserService == null) {
			BrowserException browserException = BrowserException
					.createErrorOrderForBrowserServiceDeclaration();
			m_vu.logger.error(browserException.getMessage(), browserException);
		} else {
			// Registering here is what makes onBeforeLaunch and onAfterLaunch run for this
			// service, and what routes browser commands to it.
			m_browserService.addListener(this);
			m_browserService.getInteralService().setBrowserCommandHandler(this);
		}
		m_vu.addListener(this);
	}

	/**
	 * Gets current VUser object.
	 * 
	 * @return current VUser object.
	 */
	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}

	/**
	 * Sets event handler to the given PlayBackHandler object.
	 * 
	 * @param handler
	 *            given PlayBackHandler object.
	 */
	public void setHanlder(PlayBackHandler handler) {
		m_handler = handler;
	}

	/**
	 * Posts event to browser.
	 * 
	 * @param eventString
	 *            event string.
	 * @throws AbstractScriptException 
	 */
	public void postEvent(String eventString) throws AbstractScriptException {
		sendMessage(eventString);
	}

	/**
	 * Sends event to browser.
	 * 
	 * @param eventString
	 *            event string.
	 * @param timeout
	 *            timeout value in milli-second.
	 * @return result from browser, in xml format.
	 * @throws AbstractScriptException
	 *             if sending fails or the browser reports a failed event or
	 *             command.
	 */
	public Result sendEvent(String eventString, long timeout)
			throws AbstractScriptException {
		Result result = sendMessage(eventString, timeout);
		// Both event and command failures become a PlaybackException. The browser's own error text
		// is only written to the debug log.
		if (result.getType() == Result.TYPE.EVENT_FAIL
				|| result.getType() == Result.TYPE.COMMAND_FAIL) {
			String errorMsg = result
					.getParameterValue("ErrorMessage");
			m_vu.logger.debug("Error message when play event: " + errorMsg);
			throw PlaybackException.createPlaybackException(eventString);
		}
		return result;
	}

	/**
	 * Sends event to browser.
	 * 
	 * @param eventString
	 *            event string.
	 * @return result from browser, in xml format.
	 * @throws AbstractScriptException
	 *             if sending fails or the browser reports a failed event or
	 *             command.
	 */
	public Result sendEvent(String eventString) throws AbstractScriptException {
		// The event timeout setting is in seconds and the handler expects milliseconds, for
		// example 30 becomes 30000.
		return sendEvent(eventString, m_settings.getEventTimeout() * 1000);
	}

	/**
	 * Creates parameters for event, constructs event based on creating
	 * parameters, and then sends it to browser.
	 * 
	 * @param recid
	 *            record ID.
	 * @param windowIndex
	 *                    window index.
	 * @param value
	 *                    value String.
	 * @param action
	 *                    operation action, like click, double click, etc.
	 * @param nodes
	 *            node list.
	 * @throws Exception
	 */
	public void fireEvent(Integer recid, int windowIndex, String value,
			Actions action, DOMNodes nodes) throws Exception {
		Vector<NameValuePair> attributes = new Vector<NameValuePair>();
		attributes.add(new NameValuePair("WindowIndex", Integer
				.toString(windowIndex)));
		// Only these three actions carry a Value attribute. Click, DoubleClick and Focus send the
		// window index alone.
		if (action == Actions.Check || action == Actions.SetText
				|| action == Actions.KeyPress) {
			attributes.add(new NameValuePair("Value", value));
		}

		String eventHeader = action.getStr();
		if (eventHeader != null) {
			String message=null;
			try {
			 message = MessageUtil.buildMessage(eventHeader, attributes, nodes);
			} catch (ParseMessageException e) {
				m_vu.handleException(e);
				return;
			}
			sendEvent(message);
		}
	}

	/**
	 * Send command to browser. This method may block until the given timeout
	 * expires.
	 * 
	 * @param command
	 *            command string.
	 * @return result of running the command, in xml format.
	 * @throws AbstractScriptException
	 *             if sending the command fails.
	 */
	public Result runCommand(String command) throws AbstractScriptException {
		// Unlike sendEvent, a failed result type is returned to the caller rather than thrown.
		return sendMessage(command, m_settings.getEventTimeout() * 1000);
	}

	/**
	 * Gets command result, in string type.
	 * 
	 * @param result
	 *            result instance in xml file.
	 * @param commandPrefix
	 *            command prefix
	 * @return command result if success, otherwise {@code null}.
	 */
	public String getCommandResult(Result result, String commandPrefix) {
		// Returns the value of the first result whose name equals the prefix. It returns null for
		// a null result, a COMMAND_FAIL result or no matching name.
		if ((result != null) && (result.getType() != Result.TYPE.COMMAND_FAIL)) {
			List<NameValuePair> results = result.getResults();
			for (NameValuePair attribute : results) {
				if (attribute.getName().equals(commandPrefix)) {
					return attribute.getValue();
				}
			}
		}
		return null;
	}
	
	/**
	 * Sends the specified message to helper service through the playback
	 * handler without waiting for a result.
	 * 
	 * @param message
	 *            A String to be sent.
	 * @throws BrowserHelperException
	 *             thrown if the Helper Service failed to run specified command.
	 * @throws PlaybackException
	 *             Thrown if an error occurs on playback.
	 * @throws WaitForPageTimeoutException
	 *             Thrown if waiting for page not to be busy timeout.
	 */
	public void sendMessage(String message) throws BrowserHelperException,
			PlaybackException, WaitForPageTimeoutException {
		m_handler.sendMessage(message);
	}

	/**
	 * Sends the specified message to helper service through the playback
	 * handler and waits for the result.
	 * 
	 * @param message
	 *            A String to be sent.
	 * @param timeout
	 *            timeout value in milli-second.
	 * @return result from browser.
	 * @throws BrowserHelperException
	 *             thrown if the Helper Service failed to run specified command.
	 * @throws PlaybackException
	 *             Thrown if an error occurs on playback.
	 * @throws WaitForPageTimeoutException
	 *             Thrown if waiting for page not to be busy timeout.
	 */
	@Override
	public Result sendMessage(String message, long timeout)
			throws BrowserHelperException, PlaybackException,
			WaitForPageTimeoutException {
		// PlaybackException and WaitForPageTimeoutException pass through unchanged so callers can
		// tell them apart. Any other exception becomes a BrowserHelperException that keeps only
		// the localized message.
		try {
			return m_handler.sendMessage(message, timeout);
		} catch(PlaybackException pe) {
			throw pe;
		} catch (WaitForPageTimeoutException pe) {
			throw pe;
		}catch(Exception e){
			throw new BrowserHelperException(e.getLocalizedMessage());
		}
	}
	
	/**
	 * Send WebDom preference setting to the browser helper.
	 * 
	 * @param name
	 *            the exact setting name.
	 * @param value
	 *            the exact setting value.
	 */
	public void sendSetting(String name, String value)
			throws PlaybackException {
		m_handler.sendSetting(name, value);
	}

	/**
	 * Helper method for sending a request to the browser and getting original
	 * result message back.
	 * 
	 * @param message
	 *            the message to send to the browser.
	 * @return Returns the raw string received from the browser.
	 * @throws AbstractScriptException
	 */
	public String sendBrowserMessageGetRawString(String message)
			throws AbstractScriptException {
		// Uses a fixed 10000 ms timeout, independent of the event timeout setting.
		Result ret = sendMessage(message, 10000);
		if (ret != null)
			return ret.getRawResultString();
		return null;
	}

	/**
	 * Helper method for sending a request to the browser and get result values
	 * in the form of String list.
	 * 
	 * @param message
	 *            the message to send to the browser.
	 * @return List of result string received from the browser. Returns
	 *         {@code null} if no result received.
	 * @throws BrowserHelperException
	 * @throws PlaybackException
	 * @throws WaitForPageTimeoutException
	 */
	public List<String> sendBrowserMessageGetResults(String message)
			throws BrowserHelperException, PlaybackException,
			WaitForPageTimeoutException {
		// Keeps only the result values, in result order. The names are dropped.
		Result ret = sendMessage(message, 10000);
		if (ret != null) {
			List<NameValuePair> params = ret.getResults();
			List<String> values = new ArrayList<String>();
			for (NameValuePair pair : params) {
				values.add(pair.getValue());
			}
			return values;
		}
		return null;
	}

	private void initializeSettings() throws AbstractScriptException {
		// m_settings stays null when the VUser or its settings are absent. Getters such as
		// getEventTimeOut check for that case.
		if (m_vu != null && m_vu.settings != null) {
			m_settings = new WebDomSettings(m_vu.settings);
		}
	}

	private void startHandler() {
		// Keeps a handler that was already set through setHanlder, so a preset handler is not
		// replaced.
		if (m_handler == null) {
			m_handler = new PlayBackHandler(this, m_settings);
		}
	}

	private void cleanUp() throws PlaybackException {
		// An inherited VUser shares the handler and browser process, so it must not stop playback
		// or kill Firefox.
		if (!m_vu.isInheritedVU()) {
			stopHandler();
			if (BrowserSettings.BrowserType.Firefox.equals(m_browserService.getSettings()
					.getBrowserType()))
				WebDomFFUtil.closeFirefoxProcess(m_vu.getId());
		}
	}

	private void stopHandler() {
		try {
			m_handler.stopPlayback();
		} catch (PlaybackException e) {
			m_vu.logger.debug(e.getMessage(), e);
		}
	}

	public oracle.oats.scripting.modules.basic.api.Result titleMatch(String testName, String actualTitle,
			String expectedTitle, TestType testType)
			throws AbstractScriptException {
		long statTimestamp = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		data.set("result.expected", expectedTitle);
		data.set("result.actual", actualTitle);

		oracle.oats.scripting.modules.basic.api.Result result = new oracle.oats.scripting.modules.basic.api.Result();
		result.setResultCode(IResult.ResultCode.PASS);
		result.setSummary("webdom.match");
		result.setAttachedData(data);
		// The expected title goes through variable and databank substitution before matching. The
		// attached data still records the untransformed text.
		expectedTitle = transform(expectedTitle);
		boolean passed = false;
		// A null actual title always fails the match.
		if (actualTitle != null) {
			passed = MatchUtil.contains(actualTitle, expectedTitle,
					MatchOption.ExactEntireString);
		}
		StepResult stepResult = createTitleTestResult(testName, statTimestamp,
				System.currentTimeMillis());
		stepResult.setDataUsed(this.getVUser().databank
				.getDatabankDescription());
		this.getVUser().databank.resetDatabankDescription();

		TitleTestException e = null;
		if (!passed) {
			e = TitleTestException.createTitleTestFailure(testName,
					expectedTitle, actualTitle);
			// With Ignore recovery, the error and summary are not attached to the result.
			if (getVUser().checkException(e) != ErrorRecoveryAction.Ignore) {
				result.setError(e);
				result.setSummary(e.getLocalizedMessage());
			}
			// For an assertion, the result is FAIL until handleException returns. After that it is
			// WARN if recovery is anything but Ignore, and PASS under Ignore. handleException may
			// also throw and end the step early.
			if (TestType.Assertion.equals(testType)) {
				result.setResultCode(IResult.ResultCode.FAIL);
				StepResultCreateUtility.updateFailedResultWithScreenShot(stepResult, getVUser());
				
				this.getVUser().getCountersReporter().endTestResport(stepResult);
				getVUser().handleException(e);
				if (getVUser().checkException(e) != ErrorRecoveryAction.Ignore) {
					result.setResultCode(IResult.ResultCode.WARN);
				} else { // ErrorRecoveryAction.Ignore
					result.setResultCode(IResult.ResultCode.PASS);
				}

			} else {
				// A non-assertion failure is reported as a warning and never throws from here.
				result.setResultCode(IResult.ResultCode.WARN);
				getVUser().handleWarning(e);
			}
			StepResultCreateUtility.updateFailedResultWithScreenShot(stepResult, getVUser());
		}
		getVUser().endStep(stepResult);

		this.getVUser().getCountersReporter().endTestResport(stepResult);
		return result;
	}

	public oracle.oats.scripting.modules.basic.api.Result htmlMD5Match(byte[] htmlString, Integer recid, String testName,
			String actualHtmlMD5, String expectedHtmlMD5, TestType testType)
			throws AbstractScriptException {
		long statTimestamp = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		data.set("result.expected", expectedHtmlMD5);
		data.set("result.actual", actualHtmlMD5);

		oracle.oats.scripting.modules.basic.api.Result result = new oracle.oats.scripting.modules.basic.api.Result();
		result.setResultCode(IResult.ResultCode.PASS);
		result.setSummary("webdom.match");
		result.setAttachedData(data);
		boolean passed = false;
		// Both digests must be present. A null on either side fails without comparing.
		if (actualHtmlMD5 != null && expectedHtmlMD5 != null) {
			passed = MatchUtil.contains(actualHtmlMD5, expectedHtmlMD5,
					MatchOption.ExactEntireString);
		}
		StepResult stepResult = createHTMLTestResult(testName, statTimestamp,
				System.currentTimeMillis());
		
		INameValueData attdata = new NameValueData("WebdomAttachedData");
		// The raw HTML bytes are attached to the step so the report can show the page. The
		// contents string uses the platform default charset.
		attdata.put("HTML_C0NTENT_FILE", htmlString);
		((FunctionalTestResult)stepResult).setContents(new String(htmlString));
		
		stepResult.setAttachedData(attdata);
		stepResult.setRecId(recid);

		HtmlTestException e = null;
		if (!passed) {
			data.set("result.actual", "Not Found");
			// The failure message is chosen by which input was missing, checked in this order:
			// actual digest, expected digest, record id, then a plain mismatch.
			if(actualHtmlMD5 == null){
				e = HtmlTestException.createHtmlTestFailureForActualDigest(testName);
			}else if (expectedHtmlMD5 == null){
				e = HtmlTestException.createHtmlTestFailureForExpectedDigest(testName);
			}else if (recid == null){
				e = HtmlTestException.createHtmlTestFailureForRecordId(testName);
			}else{
				e = HtmlTestException.createHtmlTestFailure(testName, expectedHtmlMD5, actualHtmlMD5);
			}
			if (getVUser().checkException(e) != ErrorRecoveryAction.Ignore) {
				result.setError(e);
				result.setSummary(e.getLocalizedMessage());
			}
			if (TestType.Assertion.equals(testType)) {
				result.setResultCode(IResult.ResultCode.FAIL);
				this.getVUser().getCountersReporter().endTestResport(stepResult);
				getVUser().handleException(e);
				
				if (getVUser().checkException(e) != ErrorRecoveryAction.Ignore){
					result.setResultCode(IResult.ResultCode.WARN);
				}
				else{ // ErrorRecoveryAction.Ignore
					result.setResultCode(IResult.ResultCode.PASS);
				}

			} else {
				result.setResultCode(IResult.ResultCode.WARN);
				getVUser().handleWarning(e);
			}
		}
		getVUser().endStep(stepResult);
		this.getVUser().getCountersReporter().endTestResport(stepResult);
		return result;
	}
	
	public oracle.oats.scripting.modules.basic.api.Result match(String testName, String content, String pattern,
			Source sourceType, TextPresence textPresence,
			MatchOption matchOption, TestType testType)
			throws AbstractScriptException {
		long statTimestamp = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		data.set("result.expected", pattern);
		// The actual value starts as the pattern and is replaced with "Not Found" only on failure.
		data.set("result.actual", pattern);

		oracle.oats.scripting.modules.basic.api.Result result = new oracle.oats.scripting.modules.basic.api.Result();
		result.setResultCode(IResult.ResultCode.PASS);
		result.setSummary("webdom.match");
		result.setAttachedData(data);
		pattern = transform(pattern);
		boolean solved = false;
		if(content != null){
			if (sourceType == Source.DisplayContent){
				// DisplayContent matches against rendered text instead of the raw HTML markup.
				content = TextMatchUtil.renderHtmlContent(content);
			}
			solved = MatchUtil.contains(content, pattern, matchOption);
		}
		// Passes when the found state agrees with the expectation. Found with PassIfPresent
		// passes, not found with PassIfAbsent passes, and the other two cases fail.
		boolean passed = !(solved ^ (textPresence == TextPresence.PassIfPresent));

		StepResult stepResult = createTextMatchingTestResult(testName, pattern,
				statTimestamp, System.currentTimeMillis());
		stepResult.setDataUsed(this.getVUser().databank
				.getDatabankDescription());
		this.getVUser().databank.resetDatabankDescription();

		MatchException e = null;
		if (!passed) {
			
			// Unlike titleMatch, the screenshot is captured before the exception is handled, and
			// only once.
			StepResultCreateUtility.updateFailedResultWithScreenShot(stepResult, m_vu);
			
			data.set("result.actual", "Not Found");
			e = new MatchException(pattern, content,
					textPresence == TextPresence.PassIfPresent);
			if (getVUser().checkException(e) != ErrorRecoveryAction.Ignore) {
				result.setError(e);
				result.setSummary(e.getLocalizedMessage());
			}
			if (TestType.Assertion.equals(testType)) {
				result.setResultCode(IResult.ResultCode.FAIL);
				this.getVUser().getCountersReporter().endTestResport(stepResult);
				getVUser().handleException(e);
				if (getVUser().checkException(e) != ErrorRecoveryAction.Ignore) {
					result.setResultCode(IResult.ResultCode.WARN);
				} else { // ErrorRecoveryAction.Ignore
					result.setResultCode(IResult.ResultCode.PASS);
				}

			} else {
				result.setResultCode(IResult.ResultCode.WARN);
				getVUser().handleWarning(e);
			}
		}
		getVUser().endStep(stepResult);

		this.getVUser().getCountersReporter().endTestResport(stepResult);
		return result;
	}

	/**
	 * Send command to browser to get web page HTML.
	 * 
	 * @param parameters
	 *            Parameters of the HTML command.
	 * @return Web Page HTML of the specified port.
	 * @throws AbstractScriptException
	 *             if the command fails.
	 */
	public String getHTML(List<NameValuePair> parameters)
			throws AbstractScriptException {
		// If building the message fails and handleException returns, the empty message is still
		// sent.
		String message = "";
		try {
			message = MessageUtil.buildMessage(
					"GetHtml", parameters);
		} catch (ParseMessageException e) {
			this.getVUser().handleException(e);
		}
		Result r = runCommand(message);
		String path = getCommandResult(r, "GetHtml");
		String content = null;

		// On iOS the command result is the HTML itself. Elsewhere it is the path of a temporary
		// file written by the helper.
		if (this.isUsingIOS()) {
			content = path;
		} else {
			if (path != null) {
				File htmlFile = new File(path);
				if (htmlFile.exists()) {
					try {
						byte[] temp = FileUtil.readBytesFromFile(path);
						// A read error yields an empty string, while a missing file or missing
						// result yields null. The temporary file is deleted in both read cases.
						content = new String(temp, "UTF8");
					} catch (IOException e) {
						content = "";
					}

					htmlFile.delete();
				}
			}
		}
		return content;
	}

	/**
	 * Send command to browser to get web page XML.
	 * 
	 * @param parameters
	 *            Parameters of the XML command.
	 * @return Web Page XML of the specified port.
	 * @throws AbstractScriptException
	 *             if the command fails.
	 */
	public String getXML(List<NameValuePair> parameters)
			throws AbstractScriptException {
		String message = "";
		try {
			message = MessageUtil.buildMessage(
					"GetXML", parameters);
		} catch (ParseMessageException e) {
			this.getVUser().handleException(e);
		}
		Result r = runCommand(message);
		String path = getCommandResult(r, "GetXML");
		String content = null;
		if (path != null) {
			File xmlFile = new File(path);
			if (xmlFile.exists()) {
				try {
					byte[] temp = FileUtil.readBytesFromFile(path);
					content = new String(temp, "UTF8");
				} catch (IOException e) {
					content = "";
				}
				xmlFile.delete();
			}
		}
		return content;
	}

	/**
	 * Send command to browser to get web page HTML.
	 * 
	 * @param parameters
	 *            Parameters of the HTML command.
	 * @return Web Page HTML of the specified port, in byte array type.
	 * @throws AbstractScriptException
	 *             if the command fails.
	 */
	public byte[] getHTMLBytes(List<NameValuePair> parameters)
			throws AbstractScriptException {
		String message = "";
		try {
			message = MessageUtil.buildMessage(
					"GetHtml", parameters);
		} catch (ParseMessageException e) {
			this.getVUser().handleException(e);
		}
		Result r = runCommand(message);
		String path = getCommandResult(r, "GetHtml");
		if (this.isUsingIOS()) {
			// On iOS the bytes come from the result string in the platform default charset.
			return path != null ? path.getBytes() : null;
		} else {
			byte[] content = (byte[]) null;
			if (path != null) {
				File htmlFile = new File(path);
				if (htmlFile.exists()) {
					try {
						content = FileUtil.readBytesFromFile(path);
					} catch (IOException e) {
					
					}
					htmlFile.delete();
				}
			}

			return content;
		}
	}

	public oracle.oats.scripting.modules.basic.api.Result solve(String content, String varName, String pattern,
			Source sourceType, Integer resultIndex)
			throws AbstractScriptException {
		// Rendering happens only for non-null content. Null content leads to zero solutions and a
		// solve warning.
		if (content != null && sourceType == Source.DisplayContent){
			content = TextMatchUtil.renderHtmlContent(content);
		}
		return createSolveResult(content, varName, pattern, resultIndex);
	}

	private oracle.oats.scripting.modules.basic.api.Result createSolveResult(String content, String varName,
			String pattern, Integer resultIndex) throws AbstractScriptException {
		long statTimestamp = System.currentTimeMillis();
		oracle.oats.scripting.modules.basic.api.Result solveResult = new oracle.oats.scripting.modules.basic.api.Result();
		solveResult.setResultCode(IResult.ResultCode.PASS);
		// Always false here, so an out-of-range index is always reported as an error.
		boolean isOptional = false;
		pattern = transform(pattern);
		String stepName = WebDomMessages.getLocalizedMessage("WEBDOM_SOLVE",
				pattern);
		solveResult.setSummary(stepName);
		FunctionalTestResult findResult = new FunctionalTestResult(stepName);
		m_vu.stepResult.addStep(findResult);

		List<String> solutions = PatternSolver.solveIt(PatternSolver
				.getPerlPatternEx(pattern), content);
		int size = 0;
		if (solutions != null) {
			size = solutions.size();
		}
		String errorMsg = null;
		// Empty content gets its own message. Null content falls through to the generic failure
		// message.
		if (content != null && content.length() < 1) {
			errorMsg = WebDomMessages.getLocalizedMessage(
					"WEBDOM_SOLVE_NO_CONTENT", varName);
		} else {
			errorMsg = WebDomMessages.getLocalizedMessage(
					"WEBDOM_FAIL_TO_SOLVE", varName);
		}
		try {
			if (size == 0) {
				SolveException exception = new SolveException(errorMsg, pattern);
				solveResult.setError(exception);
				solveResult.setSummary(errorMsg);
				m_vu.handleException(exception);
				solveResult.setResultCode(IResult.ResultCode.WARN);
			} else {
				if (resultIndex != null) {
					String result = null;
					// An index equal to or larger than the number of matches is an error. For
					// example, index 2 with 2 solutions fails.
					if (resultIndex >= size && !isOptional) {
						errorMsg = WebDomMessages.getLocalizedMessage(
								"WEBDOM_INDEX_OUT_OF_BOUND", resultIndex, size);
						SolveException exception = new SolveException(errorMsg,
								pattern);
						solveResult.setError(exception);
						solveResult.setSummary(errorMsg);
						m_vu.handleException(exception);
						solveResult.setResultCode(IResult.ResultCode.WARN);
					} else {
						result = solutions.get(resultIndex).toString();
					}
					// After an out-of-range error that handleException did not throw, the variable
					// is set to null.
					m_vu.variables.setAsObject(varName, result);
				} else {
					// Without an index, every match is stored under the variable name.
					Object[] results = solutions.toArray();
					m_vu.variables.setAllAsObject(varName, results);
				}
			}
		} catch (AbstractScriptException e) {
			solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - statTimestamp, e,
					new AttachedData(), e.getLocalizedMessage());
			m_vu.setLastResult(solveResult);
			// A SolveException escalated by handleException is rethrown after the result is
			// recorded. Other script exceptions only mark the result FAIL.
			if (e instanceof SolveException && !isOptional) {
				throw e;
			}
		}
		return solveResult;
	}
	
	/**
	 * Find a DomNode Element.<br>
	 * This function will retry and timeout with the default event timeout value.<br>
	 * <p>
	 * If element is not found at the end of the time-out period an error will
	 * return.
	 * </p>
	 * 
	 * @param path
	 *            A complete element path.
	 * @return this DomNode instance if element is found.
	 * @throws AbstractScriptException
	 *             if exception occurs while transforming.<br>
	 *             <b>Note:</b> This method will cause the script to fail if the
	 *             element is not found in the time-out period.
	 */
	public DOMNode findDomElement(String path) throws AbstractScriptException {
		return findDomElementTimeout(path, null);
	}

	/**
	 * Transforms the input content.
	 * 
	 * @param s
	 *            The input content to be transformed.
	 * @return the transformed content.
	 * 
	 * @throws AbstractScriptException
	 *             if exception occurs while transforming.
	 */
	public String transform(String s) throws AbstractScriptException {
		if (s == null) {
			return null;
		}
		return Transforms.transform(s, m_vu.variables,
				m_vu.settings.getUseRecordedValue(),
				m_vu.settings.getIsUsingDatabank());
	}

	/**
	 * Attempts to lookup and construct a DOM element for the current script
	 * state given a complete element path.
	 * 
	 * @param path
	 *            A complete element path. Separate each path segment with a
	 *            separation character (i.e. "/" or "|" or "\").
	 * @param timeoutInSeconds
	 *            A retry timeout period. Several attempts at locating an
	 *            element can occur until a find is successful or the retry time
	 *            out has been achieved. Script retry timeout overrides any
	 *            preference retry timeout setting.
	 * @return The lookup DOM element in the case that it's unique or an error.
	 * @throws AbstractScriptException
	 *             if some exception occurs
	 */
	public DOMNode findDomElementTimeout(String path, Integer timeoutInSeconds)
			throws AbstractScriptException {
		return findDomElement(path, timeoutInSeconds, null /* recId */, true);
	}

	/**
	 * Attempts to lookup and construct a DOM element for the current script
	 * state given a complete element path.
	 * 
	 * @param path
	 *            A complete element path. Separate each path segment with a
	 *            separation character (i.e. "/" or "|" or "\").
	 * @param timeoutInMilliSeconds
	 *            A retry timeout period. Several attempts at locating an
	 *            element can occur until a find is successful or the retry time
	 *            out has been achieved. Script retry timeout overrides any
	 *            preference retry timeout setting.
	 * @return The lookup DOM element in the case that it's unique or an error.
	 * @throws AbstractScriptException
	 *             if some exception occurs
	 */
	public DOMNode findDomElementInMilliSeconds(String path,
			Integer timeoutInMilliSeconds) throws AbstractScriptException {
		return findDomElementInMilliSeconds(null, path, timeoutInMilliSeconds,
				null /* recId */, true);
	}

	/**
	 * Attempts to lookup and construct a DOM element for the current script
	 * state given a complete element path.
	 * 
	 * @param path
	 *            A complete element path. Separate each path segment with a
	 *            separation character (i.e. "/" or "|" or "\").
	 * @param timeoutInSeconds
	 *            A retry timeout period. Several attempts at locating an
	 *            element can occur until a find is successful or the retry time
	 *            out has been achieved. Script retry timeout overrides any
	 *            preference retry timeout setting.
	 * @param handleException
	 *            If true AbstractScriptException will be handled, it is false
	 *            otherwise.
	 * @return The lookup DOM element in the case that it's unique or an error.
	 * @throws AbstractScriptException
	 *             if some exception occurs
	 */
	public DOMNode findDomElement(String path, Integer timeoutInSeconds,
			boolean handleException) throws AbstractScriptException {
		return findDomElement(path, timeoutInSeconds, null /* recId */,
				handleException);
	}

	/**
	 * Attempts to lookup and construct a DOM element for the current script
	 * state given a complete element path.
	 * 
	 * @param path
	 *            A complete element path. Separate each path segment with a
	 *            separation character (i.e. "/" or "|" or "\").
	 * @param timeoutInSeconds
	 *            A retry timeout period. Several attempts at locating an
	 *            element can occur until a find is successful or the retry time
	 *            out has been achieved. Script retry timeout overrides any
	 *            preference retry timeout setting.
	 * @param recId
	 *            The ID of the record in which the call is made. Pass an empty
	 *            value if the caller is called from a composite object.
	 * @param handleException
	 *            If true AbstractScriptException will be handled, it is false
	 *            otherwise.
	 * @return The lookup DOM element in the case that it's unique or an error.
	 * @throws AbstractScriptException
	 *             if some exception occurs
	 */
	public DOMNode findDomElement(String path, Integer timeoutInSeconds,
			Integer recId, boolean handleException)
			throws AbstractScriptException {
		return findDomElement(null, path, timeoutInSeconds, recId,
				handleException);
	}

	/**
	 * Attempts to lookup and construct a DOM element for the current script
	 * state given a complete element path.
	 * 
	 * @param path
	 *            A complete element path. Separate each path segment with a
	 *            separation character (i.e. "/" or "|" or "\").
	 * @param trans
	 *            An ISegmentTranslator Transformer which runs on each segment
	 *            before it is used.
	 * @return The lookup DOM element in the case that it's unique or an error.
	 * @throws AbstractScriptException
	 *             if some exception occurs
	 */
	public DOMNode findDomElement(String path, ISegmentTranslator trans)
			throws AbstractScriptException {
		return findDomElementInMilliSeconds(null, path, null /* timeout */, null /* recId */,
				true, trans);
	}

	/**
	 * Attempts to lookup and construct a DOM element for the current script
	 * state given a complete element path.
	 * 
	 * @param current
	 *            The start of the search. If not specified, the search is
	 *            performed on the entire Document.
	 * @param path
	 *            A complete element path. Separate each path segment with a
	 *            separation character (i.e. "/" or "|" or "\").
	 * @param timeoutInSeconds
	 *            A retry timeout period. Several attempts at locating an
	 *            element can occur until a find is successful or the retry time
	 *            out has been achieved. Script retry timeout overrides any
	 *            preference retry timeout setting.
	 * @param recId
	 *            The ID of the record in which the call is made. Pass an empty
	 *            value if the caller is called from a composite object.
	 * @param handleException
	 *            If true AbstractScriptException will be handled, it is false
	 *            otherwise.
	 * @return The lookup DOM element in the case that it's unique or an error.
	 * @throws AbstractScriptException
	 *             if some exception occurs
	 */
	public DOMNode findDomElement(DOMNode current, String path,
			Integer timeoutInSeconds, Integer recId, boolean handleException)
			throws AbstractScriptException {
		Integer timeoutInMilliSeconds = null;
		if (timeoutInSeconds != null) {
			// Converts seconds to milliseconds, for example 5 becomes 5000. A null timeout stays
			// null so the event timeout setting applies later.
			timeoutInMilliSeconds = timeoutInSeconds.intValue() * 1000;
		}
		return findDomElementInMilliSeconds(current, path, timeoutInMilliSeconds,
				recId, handleException);
	}

	private DOMNode findDomElementInMilliSeconds(DOMNode current, String path,
			Integer timeout, Integer recId, boolean handleException)
			throws AbstractScriptException {
		return findDomElementInMilliSeconds(current, path, timeout, recId,
				handleException, null);
	}

	private DOMNode findDomElementInMilliSeconds(DOMNode current, String path,
			Integer timeout, Integer recId, boolean handleException,
			ISegmentTranslator trans) throws AbstractScriptException {
		path = transform(path);

		Path xPath = new Path(path);
		DOMNode node = null;
		// The enum service is registered lazily so lookups work even if beforeScriptInitialize ran
		// for a different VUser.
		if (getEnumSrvcByNamespace(m_enumSrvc.getNamespace()) == null) {
			registerEnumSrvc(m_enumSrvc);
		}
		// The timeout is in milliseconds. A null value falls back to the event timeout setting
		// converted from seconds.
		long timeOut = (timeout == null) ? m_settings.getEventTimeout() * 1000
				: timeout.intValue();
		Date currentDateTime = new Date();
		long startTime = currentDateTime.getTime();

		// retry until the element is found or the timeout expires
		while (true) {
			try {
				node = (DOMNode) super.findTestObject(current, xPath, trans);
				return node;
			} catch (ScriptEnumerationException e) {
				if (shouldTimeout(path, startTime, timeOut, recId,
						handleException, e))
					return node;
			} catch (BrowserHelperException e) {
				if (shouldTimeout(path, startTime, timeOut, recId,
						handleException, e))
					return node;
			} catch (PlaybackException e) {
				// Playback exceptions are never retried. Only FAIL_TO_PLAYBACK also records a
				// failed step before being rethrown.
				if (e.getErrorCode().equals("FAIL_TO_PLAYBACK"))
					createPlayBackExceptionResult(path, startTime,
							(new Date()).getTime(), recId, e);
				throw e;
			}
		}
	}

	private StepResult createTextMatchingTestResult(String testName,
			String pattern, long startTime, long currentTime)
			throws AbstractScriptException {

		StepResult stepResult = new FunctionalTestResult(
				WebDomMessages.getLocalizedMessage("WEBDOM_TEXT_MATCHING_TEST",
						testName, pattern));
		stepResult.setBundleID("oracle.oats.scripting.modules.webdom.api");
		
		stepResult.setResultType(StepResult.ResultType.TestResult);
		stepResult.setStartTime(startTime);
		stepResult.setFinishTime(currentTime);
		m_vu.stepResult.addStep(stepResult);
		// The new step becomes the VUser's current step, so later steps nest under it until
		// endStep.
		m_vu.stepResult = stepResult;
		return stepResult;
	}

	private StepResult createTitleTestResult(String testName, long startTime,
			long currentTime) throws AbstractScriptException {
		StepResult stepResult = new FunctionalTestResult(
				WebDomMessages.getLocalizedMessage("WEBDOM_TITLE_TEST",
						testName));
		stepResult.setBundleID("oracle.oats.scripting.modules.webdom.api");
		stepResult.setResultType(StepResult.ResultType.TestResult);
		stepResult.setStartTime(startTime);
		stepResult.setFinishTime(currentTime);
		m_vu.stepResult.addStep(stepResult);
		m_vu.stepResult = stepResult;
		return stepResult;
	}

	private StepResult createHTMLTestResult(String testName, long startTime,
			long currentTime) throws AbstractScriptException {
		StepResult stepResult = new FunctionalTestResult(
				WebDomMessages.getLocalizedMessage("WEBDOM_HTML_TEST",
						testName));
		stepResult.setBundleID("oracle.oats.scripting.modules.webdom.api");
		stepResult.setResultType(StepResult.ResultType.HTMLTestResult);
		stepResult.setStartTime(startTime);
		stepResult.setFinishTime(currentTime);
		m_vu.stepResult.addStep(stepResult);
		m_vu.stepResult = stepResult;
		return stepResult;
	}

	/**
	 * Returns true once the timeout has passed, throws for an invalid path when handleException is
	 * set, and otherwise sleeps one second and returns false so the caller retries.
	 */
	private boolean shouldTimeout(String path, long startTime, long timeOut,
			Integer recId, boolean handleException, Exception ex)
			throws AbstractScriptException {
		Date currentDateTime = new Date();
		long currentTime = currentDateTime.getTime();

		// An invalid path cannot start resolving by waiting, so it fails at once instead of
		// waiting out the timeout. When handleException is false it is retried like any other
		// miss.
		if (handleException && (ex instanceof InvalidPathException)) {
			PlaybackException exception = PlaybackException
					.createInvalidPathException(path);
			createInvalidPathExceptionResult(path, startTime, currentTime,
					recId, exception);
			throw exception;
		}

		// Strictly greater, so the attempt that lands exactly on the timeout is followed by one
		// more retry.
		if (currentTime - startTime > timeOut) {
			if (handleException) {
				createObjectTimeoutExceptionResult(startTime, currentTime, recId);
			}
			return true;
		}
		try {
			// An interrupt is swallowed here and the retry loop continues.
			Thread.sleep(1000);
		} catch (InterruptedException e) {

		}
		return false;
	}

	private void createPlayBackExceptionResult(String path, long startTime,
			long currentTime, Integer recId, PlaybackException exception) {

		StepResult stepResult = new FunctionalTestResult(
				WebDomMessages.getLocalizedMessage("WEBDOM_FAILED_TO_PLAYBACK"));
		// The returned name is not used.
		stepResult.getStepNameForCounter();
		
		stepResult.setBundleID("oracle.oats.scripting.modules.webdom.api");
		stepResult.setResultType(StepResult.ResultType.StepResult);
		stepResult.setStartTime(startTime);
		stepResult.setFinishTime(currentTime);
		stepResult.setRecId(recId);
		m_vu.stepResult.addStep(stepResult);
		m_vu.stepResult = stepResult;
		stepResult.setError(exception);
		m_vu.getVULogging().logCustomAction("WEBDOM_FAILED_TO_PLAYBACK",
				stepResult);

	}

	private void createObjectTimeoutExceptionResult(long startTime,
			long currentTime, Integer recId) {
		StepResult stepResult = new FunctionalTestResult(
				WebDomMessages.getLocalizedMessage("WEBDOM_FIND_DOM_ELEMENT"));		
		stepResult.getStepNameForCounter();
		
		stepResult.setBundleID("oracle.oats.scripting.modules.webdom.api");
		stepResult.setResultType(StepResult.ResultType.StepResult);
		stepResult.setStartTime(startTime);
		stepResult.setFinishTime(currentTime);
		stepResult.setRecId(recId);
		m_vu.stepResult.addStep(stepResult);
		m_vu.stepResult = stepResult;
		m_vu.getVULogging().logCustomAction("WEBDOM_FIND_DOM_ELEMENT",
				stepResult);
	}

	private void createInvalidPathExceptionResult(String path, long startTime,
			long currentTime, Integer recId, PlaybackException exception) {
		StepResult stepResult = new FunctionalTestResult(
				WebDomMessages.getLocalizedMessage(
						"WEBDOM_INVALID_PATH_EXCEPTION", path));
		stepResult.setBundleID("oracle.oats.scripting.modules.webdom.api");
		stepResult.setResultType(StepResult.ResultType.StepResult);
		stepResult.setStartTime(startTime);
		stepResult.setFinishTime(currentTime);
		stepResult.setRecId(recId);
		m_vu.stepResult.addStep(stepResult);
		m_vu.stepResult = stepResult;
		stepResult.setError(exception);
		// the language key, not the path, names the logged action
		m_vu.getVULogging().logCustomAction("WEBDOM_INVALID_PATH_EXCEPTION",
				stepResult);
	}

	/**
	 * Creates a DOM test object for the path, after checking that the class
	 * type matches the type given by the last path segment.
	 * 
	 * @param classType
	 *            given classType.
	 * @param path
	 *            given path String.
	 * @param recId
	 *            record ID.
	 * @return returns the associated DOMTestObject Object.
	 * @throws AbstractScriptException 
	 */
	public DOMTestObject findDOMTestObject(String classType, String path,
			Integer recId) throws AbstractScriptException {
		String classTypeByPath = null;
		PathSegments pathSegments = null;
		// Only these built-in element types are checked against the path. Other class types are
		// created without the check.
		if (classType != null
				&& (classType.contains("DOMButton")
						|| classType.contains("DOMText")
						|| classType.contains("DOMCheckbox")
						|| classType.contains("DOMRadioButton")
						|| classType.contains("DOMSelect")
						|| classType.contains("DOMLink")
						|| classType.contains("DOMImage")
						|| classType.contains("DOMTextArea") || classType
							.contains("DOMObject"))) {

			try {
				pathSegments = PathUtil.parsePath(path);

				// the last segment in the path
				PathSegment last = pathSegments.get(pathSegments.size() - 1);
				String tClass = last.getTestClass();
				if (tClass != null) {
					// The test class is split at its first underscore into tag and type. For
					// example "input_text" gives tag "input" and type "text". A leading underscore
					// at position 0 is not treated as a separator.
					String tag = (tClass.indexOf("_") > 0) ? tClass.substring(
							0, tClass.indexOf("_")) : tClass;
					if (tClass.indexOf("_") > 0) {
						String type = tClass
								.substring(tClass.indexOf("_") + 1);
						classTypeByPath = DOMActionDefinitions
								.getDOMActionObjectClassName(tag, type, null);
					} else {
						classTypeByPath = DOMActionDefinitions
								.getDOMActionObjectClassName(tag, null, null);
					}
				}
				if (classTypeByPath != null) {
					// A substring test, because classType is fully qualified and the derived name
					// may be short.
					if (!classType.contains(classTypeByPath)) {
						throw PlaybackException.createPlaybackException("classType:'"
								+ classType
										.replace(
												"oracle.oats.scripting.modules.webdom.api.elements.",
												"") + "' does not match the type from path: '"+last.toString()+"'.");
					}
				}
			} catch (TransformerException e) {
				m_vu.logger.warn("Error when transforming path: '"+path+"'.",e);
			} catch (XPathException e) {
				m_vu.logger.warn("Error when parsing path: '"+path+"'.",e);
			}
		}

		// The object is created without resolving a node. The path is stored on it for later
		// lookup.
		DOMTestObject testObject = DOMObjectFactory.createDOMTestObject(
				classType, this, null, path, recId);
		return testObject;
	}

	/**
	 * Finds the node for the path and creates a DOM test object for it.
	 * 
	 * @param current
	 *            Current DOMTestObject Object.
	 * @param classType
	 *            given classType.
	 * @param path
	 *            given path String.
	 * @param recId
	 *            record ID.
	 * @return returns the associated DOMTestObject Object.
	 * @throws AbstractScriptException
	 *             if exception occurs.
	 */
	public DOMTestObject findDOMTestObject(DOMTestObject current,
			String classType, String path, Integer recId)
			throws AbstractScriptException {
		return findDOMTestObject(current, classType, path, null, recId, true);
	}

	/**
	 * Finds the node for the path and creates a DOM test object for it.
	 * 
	 * @param current
	 *            Current DOMTestObject Object.
	 * @param classType
	 *            given classType.
	 * @param path
	 *            given path String.
	 * @param timeout
	 *            time out value, in second.
	 * @param recId
	 *            record ID.
	 * @param handleException
	 *            If true AbstractScriptException will be handled.
	 * @return returns the associated DOMTestObject Object.
	 * @throws AbstractScriptException
	 *             if exception occurs.
	 */
	public DOMTestObject findDOMTestObject(DOMTestObject current,
			String classType, String path, Integer timeout, Integer recId,
			boolean handleException) throws AbstractScriptException {
		// An invalid path only produces a warning. The lookup still proceeds.
		if (!PathValidator.validate(transform(path), classType)) {
			m_vu.logger.warn(WebDomMessages.getLocalizedMessage("WEBDOM_PATH_WARNING",path));
		}
		DOMNode currentNode = null;
		// A current object without an internal object searches from the document root.
		if (current != null && current.getInternalObject() != null)
			currentNode = current.getInternalObject().getNode();
		DOMNode node = findDomElement(currentNode, path, timeout, recId,
				handleException);

		DOMTestObject testObject = DOMObjectFactory.createDOMTestObject(
				classType, this, node, path, recId);
		return testObject;
	}

	/**
	 * Gets the identification name of the first custom element in the path.
	 * 
	 * @param path
	 *            given path.
	 * @return returns the custom element test class, or {@code null}.
	 */
	public String getIdentificationName(String path) {
		// Returns the first segment whose test class has a registered custom element map. Parse
		// and transform errors give null.
		try {
			PathSegments segments = null;
			try {
				segments = PathUtil.parsePath(transform(path));
			} catch (AbstractScriptException e) {
				return null;
			}
			Iterator iterator = segments.iterator();
			while (iterator.hasNext()) {
				PathSegment segment = (PathSegment) iterator.next();
				String tClass = segment.getTestClass();
				if (InternalCustomDOMElement.getCustomElementMap(tClass) != null) {
					return tClass;
				}
			}

		} catch (TransformerException e) {
		} catch (XPathException e) {
		}
		return null;
	}

	/**
	 * Gets the custom DOM element.
	 * 
	 * @param identificationName
	 *            given identification name.
	 * @param path
	 *            give path String.
	 * @param recid
	 *            record ID.
	 * @return returns a custom DOM Element Object.
	 * @throws AbstractScriptException
	 *             if exception occurs.
	 */
	public InternalCustomDOMElement getCustomDOMElement(
			String identificationName, String path, Integer recid)
			throws AbstractScriptException {
		InternalCustomDOMElement customElement = InternalCustomDOMElement
				.constructCustomDOMElement(identificationName, this, null,
						path, recid);
		return customElement;
	}

	/**
	 * Gets the IteratingVUser object.
	 * 
	 * @return returns an iterating vuser object.
	 */
	public IteratingVUser getVUser() {
		return m_vu;
	}

	/**
	 * Gets event timeOut value.
	 * 
	 * @return returns the event timeout value.
	 */
	@Override
	public int getEventTimeOut() {
		// Returns the timeout in milliseconds, or -1 before settings are initialized.
		if (m_settings != null)
			return m_settings.getEventTimeout() * 1000;
		return -1;
	}

	/**
	 * Auto dismiss alert JavaScript dialog?
	 * 
	 * @return {@code true} if auto dismisses alert dialog, {@code false}
	 *         otherwise.
	 */
	public Boolean isAutoDismissAlertDialog() {
		if (m_settings != null) {
			return m_settings.isAutoDismissAlertDialog();
		}
		return null;
	}

	/**
	 * Log JavaScript error in result log file?
	 * 
	 * @return {@code true} if JavaScript error is logged in HTML result log
	 *         file(s), {@code false} otherwise.
	 */
	public Boolean isLogJavaScriptError() {
		if (m_settings != null) {
			return m_settings.isLogJavaScriptError();
		}
		return null;
	}

	/**
	 * Gets PlayBackHandler.
	 * 
	 * @return returns PalyBackHandler.
	 */
	public PlayBackHandler getHandler() {
		return m_handler;
	}

	/**
	 * A simple substring test on the lowercased OS name.
	 */
	private boolean isWindows() {
		String osName = System.getProperty("os.name");
		if (osName != null && osName.toLowerCase().contains("win"))
			return true;
		else
			return false;
	}
	
	/**
	 * Warn the user if IE browser zoom factor is not set to 100%.
	 */
	public void warnIfZoomNot100(){
		if (!WebDomIEUtil.isIEZoomFactorSetTo100()){
			Logger logger = Logger.getLogger(InternalWebDOMService.class);
			logger.warn("The zoom factor of Internet Explorer is not set to 100%. Please change the zoom factor in IE from 'Page'...'Zoom' menu.");
		}
	}

    /**
     * Returns the value of "Replace WaitForPage with delay"
     * 
     * @return long value of delay
     */
	public long replaceWaitforpageWithDelay() {
		return m_settings.replaceWaitforpageWithDelay();
	}
	
    /**
     * Display Native JavaScript Error Dialog
     */
	void displayJSErrorDialog(){
		try {
			if(isWindows()){
				// The setting is a string. Only "true" and "false" change the registry, and any
				// other value leaves it as it is.
				String value = m_settings.displayErrorDlgOnEveryError();
				if("true".equals(value)){
					RegistryUtility.regAdd("HKCU\\Software\\Microsoft\\Internet Explorer\\Main"
							, "\"Error Dlg Displayed On Every Error\""
							, RegistryUtility.RegType.REG_SZ
							, "yes");
					// The details pane is set only when enabling. Disabling leaves it unchanged.
					RegistryUtility.regAdd("HKCU\\Software\\Microsoft\\Internet Explorer\\Main"
							, "\"Error Dlg Details Pane Open\""
							, RegistryUtility.RegType.REG_SZ
							, "yes");
				}else if("false".equals(value)){
					RegistryUtility.regAdd("HKCU\\Software\\Microsoft\\Internet Explorer\\Main"
							, "\"Error Dlg Displayed On Every Error\""
							, RegistryUtility.RegType.REG_SZ
							, "no");
				}
			}
		} catch (Exception e) {
			// Registry failures are logged at debug level and never stop the launch.
			m_vu.logger.debug(e.getMessage(), e);
		}
	}

	/**
	 * Runs before the browser starts. It prepares the helper connection and decides whether to
	 * reuse an existing browser, which onAfterLaunch then reads through isUsingExistingBrowser.
	 */
	public void onBeforeLaunch(BrowserService browserService)
			throws BrowserException {
		warnIfZoomNot100();
		
		displayJSErrorDialog();
		
		//try to collect debug data
		if(__collectDebugData.debug("bug18531216")){
			__collectDebugData.SetToolBarLevel();
			__collectDebugData.SetFirefoxExtensionLevel();
			__collectDebugData.SuppressTrace();
		}

		AbstractBrowser browser = getBrowser(browserService);
		try {

			if (this.isUsingIOS()) {
				// connect only once; the playback handler is the only listener
				if (m_handler.getConnection() == null) {
					String ip = browser.getBrowserSettings().getMobileIP();
					int port = browser.getBrowserSettings().getMobilePort();

					// The reserved local port is the local end of the iOS connection.
					int availablePort = PortManagementUtilities
							.findAndReserveLocalOnlyPort();

					// The listener is added before connecting so that no early message is missed.
					IOSConnector.getInstance().addListener(m_handler);
					IOSConnector.getInstance().createConnection(port, ip,
							availablePort);
				}
			} else {
				BrowserHelperConnector.getInstance().setTimeOut(
						m_browserService.getSettings().getStartupTimeout());
				// The server socket port is later passed to the helper service so the browser
				// helper connects back here.
				m_port = BrowserHelperConnector.getInstance()
						.createServerSocket();

				if (browser != null) {
					long startTime = System.currentTimeMillis();
					long currentTime = System.currentTimeMillis();
					// A null browser state with a live connection means an earlier browser is
					// still disconnecting. The code polls every 100 ms, up to the event timeout,
					// for the connection to close.
					if (browser.getBrowserState() == null) {
						// wait for the connection to be closed or timeout
						while (m_handler.getConnection() != null) {
							if (getVUser().settings
									.getBoolean("FAQA_ADDED_LOGGING"))
								System.out
										.println("browser state is null, browser connection is not null.");

							Thread.sleep(100);
							currentTime = System.currentTimeMillis();
							if (currentTime - startTime > m_settings
									.getEventTimeout() * 1000) {
								break;
							}
						}
					}

					updateBrowserService();
					HelperServiceConnector.BrowserType browserType = null;

					if (browser instanceof InternetExplorerBrowser) {
						InstallIEBHOUtility.EnableIEToolBar();
						browserType = HelperServiceConnector.BrowserType.IE;
					} else if (browser instanceof FireFoxBrowser)
						browserType = HelperServiceConnector.BrowserType.FireFox;
					else if (browser instanceof ChromeBrowser)
						browserType = HelperServiceConnector.BrowserType.Chrome;

					String scriptId = this.getScriptId();
					String browserID = m_settings.getBrowserID();
					// A configured browser id is reused only if its helper is still available.
					// Reuse clears scriptId so the helper is not tied to this script.
					if (browserID != null) {
						boolean isAvailable = false;
						isAvailable = HelperServiceConnector.getConnection()
								.queryIsHelperAvailable(
										browserID,
										MODULE_ID,
										browserType,
										BrowserHelperGuid.getGuid(), 10);
						if (getVUser().settings.getBoolean("FAQA_ADDED_LOGGING"))
							System.out.println("existing browser: "
									+ browserID + ", available state: "
									+ isAvailable);
						if (isAvailable) {
							// try to reuse it
							scriptId = null;
						} else {
							// don't reuse browser if it's no longer available
							browserID = null;
						}
					}
					// Otherwise the code asks for a helper bound to this script.
					if(browserID == null) {
						browserID = HelperServiceConnector.getConnection()
								.queryHelper(scriptId, MODULE_ID, browserType,
										BrowserHelperGuid.getGuid(), 10);
						if (getVUser().settings.getBoolean("FAQA_ADDED_LOGGING"))
							System.out
									.println("helper service query helper result: "
											+ browserID);
					}
					// If launching a new browser is not required, any helper not bound to a script
					// is accepted as well.
					if (browserID == null && !m_settings.isLaunchNewBrowser()) {
						// look for a helper that is not bound to any script
						scriptId = null;
						browserID = HelperServiceConnector.getConnection()
								.queryHelper(scriptId, MODULE_ID, browserType,
										BrowserHelperGuid.getGuid(), 10);
						if (__collectDebugData.debug("bug18531216")) {
							__collectDebugData
									.print("onBeforeLaunch1 isLaunchNewBrowser:"
											+ m_settings.isLaunchNewBrowser());
						}
					}
					if (browserID != null) {
						if (getVUser().settings
								.getBoolean("FAQA_ADDED_LOGGING"))
							System.out
									.println("try to use existing browser: "
											+ browserID);
						browser.setUsingExistingBrowser(true);
						// For IE the browser id is the process id. A non-numeric id throws and is
						// logged by the outer catch.
						if (browser instanceof InternetExplorerBrowser)
							browser.setBrowserProcId(Long.valueOf(browserID));
						m_handler.setBrowserID(browserID);
						// An inherited VUser with a live connection keeps it, so it does not
						// reconnect or restart the handler.
						if (m_vu.isInheritedVU()
								&& m_handler.getConnection() != null) {
							// an inherited VUser keeps its existing connection
						} else {
							HelperServiceConnector.getConnection()
									.connectToOpenScript(
											scriptId,
											MODULE_ID,
											browserID,
											browserType,
											BrowserHelperGuid.getGuid(), m_port);
							if (__collectDebugData.debug("bug18531216")) {
								__collectDebugData
										.print("onBeforeLaunch1 browserId:"+browserID);
								__collectDebugData.collect("bug18531216",
										"onBeforeLaunch_ReusingBrowser");
							}
							m_handler.start();
						}
					} else {
						if (__collectDebugData.debug("bug18531216")) {
							__collectDebugData
									.print("onBeforeLaunch2 browserId:"
											+ browserID);
							__collectDebugData.collect("bug18531216",
									"onBeforeLaunch_NewBrowser");
						}
						browser.setUsingExistingBrowser(false);
					}
				}
			}
		} catch (Exception e) {
			m_vu.logger.error(WebDomMessages.getLocalizedMessage("WEBDOM_FAIL_TO_CONNECT_HELPSERVICE"), e);
		}
		// Marked as not launched until onAfterLaunch completes.
		m_isBrowserLauched = false;
	}
	
	public void onAfterLaunch(BrowserService browserService)
			throws BrowserException {
		AbstractBrowser browser = getBrowser(browserService);
		if (__collectDebugData.debug("bug18531216")) {
			__collectDebugData.print("onAfterLaunch browserId:"
					+ browserService.getBrowserProcessID());
			__collectDebugData.collect("bug18531216",
					"onAfterLaunch_Common");
		}
		try {
			// The startup timeout is in seconds and waitForReady takes milliseconds.
			int timeout = Integer.valueOf(browserService.getSettings()
					.getStartupTimeout());

			if (this.isUsingIOS()) {
				m_handler.start();
				m_handler.waitForReady(timeout * 1000);
			} else {
				if (browser.isUsingExistingBrowser()) {
					if (__collectDebugData.debug("bug18531216")) {
						__collectDebugData
								.print("onAfterLaunch1 browserId:"
										+ browserService.getBrowserProcessID());
					}
					m_handler.waitForReady(timeout * 1000);
				} else {
					String browserId;
					HelperServiceConnector.BrowserType browserType = null;

					if (browser instanceof InternetExplorerBrowser) {
						browserId = String.valueOf(browserService
								.getBrowserProcessID());
						browserType = HelperServiceConnector.BrowserType.IE;
						if (__collectDebugData.debug("bug18531216")) {
							__collectDebugData
									.print("onAfterLaunch2 browserId:"
											+ browserService
													.getBrowserProcessID());
						}
					} else if (browser instanceof FireFoxBrowser) {
						// An empty user profile means the per-VUser profile created for this VUser
						// id is used as the helper id.
						if (browserService.getSettings().getUserProfile()
								.equals("")) {
							browserId = WebDomFFUtil.getProfileName(m_vu
									.getId());
						} else {
							browserId = browserService.getSettings()
									.getUserProfile();
						}
						browserType = HelperServiceConnector.BrowserType.FireFox;
					} else if (browser instanceof ChromeBrowser) {
						if (browserService.getSettings().getUserProfile()
								.equals("")) {
							browserId = WebDomChromeUtil
									.getProfilePath(WebDomChromeUtil
											.getProfileName(m_vu.getId()));
						} else {
							String profilePath = browserService.getSettings()
									.getUserProfile();
							// Assumes that a quoted profile path is quoted at both ends and strips
							// exactly one character from each.
							if(profilePath.contains("\""))//remove surrounding quotes from profile path
								browserId = profilePath.substring(1,profilePath.length()-1);
							else
								browserId = profilePath;
						}
						browserType = HelperServiceConnector.BrowserType.Chrome;
					} else {
						throw BrowserException.createBrowserCanNotFound();
					}

					m_handler.setBrowserID(browserId);
					if (getVUser().settings.getBoolean("FAQA_ADDED_LOGGING"))
						System.out
								.println("helper service wait for helper: "
										+ browserId);

					// This call must come before start and waitForReady so the helper is told
					// which port to connect back to.
					HelperServiceConnector.getConnection().waitForHelper(
							this.getScriptId(), m_port, browserId, MODULE_ID,
							browserType, BrowserHelperGuid.getGuid(),
							m_settings.getEventTimeout());
					m_handler.start();
					m_handler.waitForReady(timeout * 1000);
				}

				// clear session cookies (if enabled)...
				if (m_settings.isClearSessionCookiesBeforePlayback())
					clearSessionCookies();

				// ...then persistent cookies
				if (m_settings.isClearPersistentCookiesBeforePlayback())
					clearAllPersistentCookies();

				// ...then http caches
				if (m_settings.isClearCacheBeforePlayback())
					clearHTTPCache();
			}

		} catch (Exception pe) {
			// A failed attach closes the browser so that no unconnected instance is left running.
			// Close errors are ignored in favour of the original cause.
			try {
				m_browserService.close();
			} catch (AbstractScriptException e) {
			}
			throw BrowserException.createBrowserException(pe.getMessage(), pe);
		} finally {
			// The returned value is not used.
			__collectDebugData.debug("bug18531216");
		}
		m_isBrowserLauched = true;
	}

	public boolean isBrowserLauched() {
		return m_isBrowserLauched;
	}

	private void clearHTTPCache() {
		try {
			// Cleanup failures are ignored so that one failed clear does not stop the others.
			sendEvent(MessageUtil.buildMessage("ClearHTTPCaches", null));
		} catch (Exception e) {
		}
	}

	private void clearSessionCookies() {
		try {
			sendEvent(MessageUtil.buildMessage("ClearCookies", null));
		} catch (Exception e) {
		}
	}

	public void clearAllPersistentCookies() {
		try {
			sendEvent(MessageUtil.buildMessage("ClearPersistenceCookies", null));
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the browser only for the four supported types, and null otherwise.
	 */
	private AbstractBrowser getBrowser(BrowserService browserService)
			throws BrowserException {
		AbstractBrowser browser = null;
		if (browserService.getBrowser() instanceof InternetExplorerBrowser) {
			browser = (AbstractBrowser) browserService.getBrowser();
		} else if (browserService.getBrowser() instanceof FireFoxBrowser) {
			browser = (AbstractBrowser) browserService.getBrowser();
		} else if (browserService.getBrowser() instanceof ChromeBrowser) {
			browser = (AbstractBrowser) browserService.getBrowser();
		} else if (browserService.getBrowser() instanceof SafariBrowser) {
			browser = (AbstractBrowser) browserService.getBrowser();
		} else {
			return null;
		}
		return browser;
	}

	private void updateBrowserService() {
		if (m_browserService != null) {
			String param = "";
			BrowserSettings browserSettings = m_browserService.getSettings();
			if (BrowserSettings.BrowserType.InternetExplorer.equals(browserSettings.getBrowserType())) {
				InstallIEBHOUtility.EnableIEToolBar();
			} else if (BrowserSettings.BrowserType.Firefox.equals(browserSettings.getBrowserType())) {
				InstallFFExtUtility.InstallFirefoxExt();
				// If Firefox profile preparation fails, no launch parameters are added.
				if(!WebDomFFUtil.prepareNewFireFoxProcess(m_vu.getId(), m_prefsCache, browserSettings.getUserProfile())){
					return;
				}
				if (browserSettings.getUserProfile().equals("")) {
					param = WebDomFFUtil.getCommandLineParameter(m_vu.getId());
				} else {
					// A user-supplied profile only gets -no-remote, so it can run beside other
					// Firefox instances.
					param = " -no-remote ";
				}
			} else if (BrowserSettings.BrowserType.Chrome.equals(browserSettings.getBrowserType())) {
				WebDomChromeUtil.prepareNewChromeProcess(m_vu.getId(),browserSettings.getUserProfile());
				if (browserSettings.getUserProfile().equals("")) {
					param = WebDomChromeUtil.getCommandLineParameter(m_vu.getId());
				} else {
					param = WebDomChromeUtil.getCommandLineParameter(null);
				}
			}

			if (browserSettings.getExtraParams() != null) {
				// Adds the parameters only if they are not already present, to avoid duplicates
				// across launches. An empty param is always found, so nothing is added for it.
				if (browserSettings.getExtraParams().indexOf(param) == -1) {
					browserSettings.addExtraParams(param);
				}
			}
		}
	}

	public void onClose(BrowserService browserService) throws BrowserException {
	}

	public void initializeService(IteratingVUser vu)
			throws InitializeServiceException {
		try {
			initializeSettings();
			// The enum service is created after the settings, and the handler is started last
			// because it is constructed with those settings.
			m_enumSrvc = new EnumSrvc(this);
			super.setCurrentEnumSrvc(m_enumSrvc);
			startHandler();
		} catch (Exception e) {
			// Any failure is reported as an initialization failure of the "web" service.
			throw InitializeServiceException.createInitializeServiceException(
					"web", e);
		}
	}

	public void onEvent(IteratingVUserEvent event) {
		switch (event.getType()) {
		case beforeScriptInitialize:
			beforeScriptInitialize(event);
			break;
		case afterScriptInitialize:
			afterScriptInitialize();
			break;
		case beforeScriptRun:
			beforeScriptRun();
			break;
		case afterScriptRun:
			afterScriptRun();
			break;
		case afterScriptFinish:
			afterScriptFinish();
			break;
		default:
			break;
		}
	}

	public byte[] getScreenShotWhenFailedResult() {
		try {
			String command = MessageUtil.buildMessage("CaptureScreenShot", null);
			// The screenshot arrives Base64-encoded in the ScreenShotImg result. It returns null
			// if that entry is absent or the command fails.
			Result ret = sendMessage(command, getEventTimeOut());
			for (NameValuePair r : ret.getResults()) {
				if (r.getName().equals("ScreenShotImg")) {
					return Base64.decode(r.getValue().getBytes());
				}
			}
			return null;
		} catch (AbstractScriptException e) {
		}
		return null;
	}

	protected void beforeScriptInitialize(IteratingVUserEvent event) {
		StepResultCreateUtility.addCreateScreenShotListener(this);
		// Registers only when the event belongs to this service's VUser.
		if (m_vu == event.getVUser()) {
			registerEnumSrvc(m_enumSrvc);
		}
	}

	protected void afterScriptInitialize() {
	}

	protected void beforeScriptRun() {
	}

	protected void afterScriptRun() {
	}

	protected void beforeEndStep(StepResult finishedStepResult) {
	}

	protected void afterEndStep(StepResult finishedStepResult) {
	}

	protected void afterScriptFinish() {
		try {
			// Cleanup runs only when a browser exists. The handler cleanup in cleanUp runs either
			// way.
			if (m_browserService.getBrowser() != null) {
				if (m_settings.isClearSessionCookies())
					clearSessionCookies();
				if (m_settings.isClearPersistentCookies())
					clearAllPersistentCookies();
				if (m_settings.isClearCaches())
					clearHTTPCache();
				// An inherited VUser clears its databank description so that it does not carry
				// into the parent's steps.
				if (m_vu.isInheritedVU())
					m_vu.databank.resetDatabankDescription();
				// An inherited VUser never closes the shared browser.
				if (m_browserService.getSettings().isCloseBrowserAfterplayback()
						&& !m_vu.isInheritedVU())
					closeBrowser();
			}
			cleanUp();
		} catch (PlaybackException e) {
			m_vu.logger.error(e.getMessage(), e);
		}
	}

	public BrowserService getBrowserService() {
		return m_browserService;
	}

	public WebDomSettings getSettings() {
		return m_settings;
	}

	public void setSettings(WebDomSettings m_settings) {
		this.m_settings = m_settings;
	}

	public void clearBrowser() {
		m_browserService.clearBrowser();
	}

	public void closeBrowser() {
		try {
			// Without a connection, there is nothing to close through the helper.
			if (m_handler == null || m_handler.getConnection() == null)
				return;
			String osName = System.getProperty("os.name");
			// On Linux, the helper is asked to close its connection. The loop repeats while the
			// helper answers true, at most 5 times with 500 ms pauses, about 2.5 s in total.
			if (osName != null && osName.toLowerCase().contains("nux")) {
				// ask the helper to close its connection, at most five times
				boolean shouldCloseHelper = true;
				int times = 0;
				while (shouldCloseHelper && times < 5) {
					String result = sendBrowserMessageGetRawString("CLOSE_HELPER_CONNECTION");
					shouldCloseHelper = Boolean.parseBoolean(result);
					times++;
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
					}
				}
			}
			if (this.isUsingIOS()) {
				Result ret = sendMessage(MessageUtil.buildMessage("CloseBrowser", null),
						getEventTimeOut());
				// iOS waits for the result and treats COMMAND_FAIL as an error. Other platforms
				// send the close without waiting.
				if (ret != null && ret.getType().equals(Result.TYPE.COMMAND_FAIL)) {
					throw new BrowserHelperException(
							"Cannot get a success result when closing the iOS browser. ");
				}
			} else {
				sendMessage(MessageUtil.buildMessage("CloseBrowser", null));
			}
		} catch (BrowserHelperException e) {
			m_vu.logger.error(e.getMessage(), e);
		} catch (PlaybackException e) {
			m_vu.logger.error(e.getMessage(), e);
		} catch (WaitForPageTimeoutException e) {
			m_vu.logger.error(e.getMessage(), e);
		} catch (ParseMessageException e) {
			m_vu.logger.error(e.getMessage(), e);
		} catch (AbstractScriptException e) {
			m_vu.logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Switching VUser re-registers the enum service and listener for the new VUser. The old
	 * VUser's listener is left in place.
	 */
	public void setCurrentVUser(IteratingVUser vu) {
		m_vu = vu;
		registerEnumSrvc(m_enumSrvc);
		m_vu.addListener(this);
	}

	public void highlightObject(Integer recId, String path) {
		try {
			DOMElement element = (DOMElement) findDOMTestObject(null,
					DOMElement.class.getName(), path, 1, recId, false);
			if (element.getInternalObject().getNode() == null) {
				m_vu.logger.warn("highlightObject: Object not found: " + path);
				return;
			}
			// windows and documents are highlighted through their body
			if ("window".equalsIgnoreCase(element.getInternalObject().getNode().getTClass())) {
				// A window is highlighted through its first document's body.
				String path2 = "/web:document[@index='0']/web:body[@index='0']";
				element = (DOMElement) findDOMTestObject(element,
						DOMElement.class.getName(), path2, 1, recId, false);
			}
			if ("document".equalsIgnoreCase(element.getInternalObject().getNode().getTClass())) {
				// A document is highlighted through its first body. This also applies after a
				// window was mapped to its document.
				String path3 = "/web:body[@index='0']";
				element = (DOMElement) findDOMTestObject(element,
						DOMElement.class.getName(), path3, 1, recId, false);
			}
			sendDOMHighlightCommand(getHandler(), element, null);
		} catch (Exception e) {
			m_vu.logger.warn("highlightObject: error occured", e);
		}
	}

	public void highlightCustomObject(Integer recId, String path) {
		try {
			path = transform(path);
			String identificationName = getIdentificationName(path);
			if (identificationName == null) {
				m_vu.logger.warn("highlightCustomObject: identification name not found: "
						+ path);
				return;
			}
			ICustomDOMElement customElement = getCustomDOMElement(
					identificationName, path, null);
			InternalCustomDOMElement internalCustomeElement = (InternalCustomDOMElement) customElement;
			String customObjectId = internalCustomeElement.getHTMLAttribute("id");
			// Custom objects without an HTML id are silently not highlighted.
			if (customObjectId != null && customObjectId.length() > 0) {
				sendDOMHighlightCommand(getHandler(), internalCustomeElement,
						customObjectId);
			}
		} catch (Exception e) {
			m_vu.logger.warn("highlightCustomObject: error occured", e);
		}
	}

	private void sendDOMHighlightCommand(IBrowserHelperListener handler,
			DOMElement domElement, String customObjectId) {
		List<NameValuePair> parameters = domElement.loadParameters();
		if (customObjectId != null && customObjectId.length() > 0) {
			parameters.add(new NameValuePair("CustomObjectId", customObjectId));
		}
		try {
			String message = MessageUtil.buildMessage("DOMHighlight", parameters);
			handler.runCommand(message);
		} catch (Exception e) {
			m_vu.logger.error("highlightObject: error occured", e);
		}
	}

	public void handleScriptServiceEvent(String moduleId, String eventType,
			Map<String, Object> arguments) {
		if (moduleId.equals(MODULE_ID) && eventType.equals("HighlightEvent")) {
			// isCustomObject must be the string "true". A Boolean value does not match.
			if (arguments.containsKey("isCustomObject")
					&& "true".equals(arguments.get("isCustomObject"))) {
				String path = (String) arguments.get("path");
				highlightCustomObject(null, path);
			} else {
				String path = (String) arguments.get("path");
				highlightObject(null, path);
			}
		}
	}

	public void validate() throws AbstractScriptException {
		// Iterating a synchronized list requires holding its lock. A validator that throws stops
		// the remaining validators.
		synchronized (m_validators) {
			for (IValidator validator : m_validators) {
				validator.validate();
			}
		}
	}

	public void addValidator(IValidator validator) {
		// Null validators are ignored.
		if (validator != null) {
			m_validators.add(validator);
		}
	}

	public boolean removeValidator(IValidator validator) {
		return m_validators.remove(validator);
	}

	public List<IValidator> getValidators() {
		// Returns the live synchronized list, so callers must lock it while iterating.
		return m_validators;
	}

	/**
	 * Event actions. getStr gives the event header sent to the browser.
	 */
	public enum Actions {
		Click("Click"),
		DoubleClick("DoubleClick"),
		SetText("SetText"),
		Check("Check"),
		KeyPress("KeyPress"),
		Focus("Focus");

		private String m_action;

		Actions(String action) {
			m_action = action;
		}

		public String getStr() {
			return m_action;
		}
	}

	/**
	 * Collects diagnostic data when debugging is enabled for a given id in the
	 * WebDom settings.
	 */
	class __CollectDebugData {
		private int collectId = 0;
		private String customFolderName = "";

		/**
		 * False until settings are initialized.
		 */
		boolean debug(String budId) {
			if (m_settings != null && m_settings.debug(budId)) {
				return true;
			}
			return false;
		}

		void print(String s) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS zzz");
			String dd = format.format(new Date());
			System.out.println("[__CollectDebugData][" + dd + "] " + s);
		}

		/**
		 * Each call increments collectId, so every collection writes to a new folder, for example
		 * InternalDebugLogs2_onAfterLaunch_Common. Any error is printed and swallowed.
		 */
		void collect(String bugId, String customerFolderName) {
			collectId++;
			customFolderName = customerFolderName;
			try {
				long start = System.currentTimeMillis();
				print("Collecting Debug Data for:" + bugId
						+ " customerFolderName:" + customFolderName);
				if ("bug18531216".equals(bugId)) {
					CopyToolBarLogsToSessionFolder();
					CopyFirefoxExtensionLogsToSessionFolder();
					ListFirefoxProfileFolder();
					copyFirefoxProfileFolder();
					ListBrowsers();
					ListOtherUserBrowsers();
					ListProcesses();
					CopyHelperServiceLogsToSessionFolder();
					ListTCPConnections();
					CaptureScreenShot();
					ListVUSettings();
					ListMachineUserInfo();
					ListDateTime();
				}
				print("Collecting Debug Data Finished! for:" + bugId
						+ ", customerFolderName:" + customFolderName
						+ ", cost:" + (System.currentTimeMillis() - start)
						+ "ms");
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}

		void copyFirefoxProfileFolder() {
			File profileFolder = FireFoxUtil.FireFoxProfile
					.getProfileFolder(FireFoxUtil.getProfileName(
							"Oracle_OpenScript_Web_VU", m_vu.getId()));
			// Copies the whole per-VUser Firefox profile into the FFProfile subfolder with Windows
			// copy, overwriting existing files.
			String cmd = "copy \"" + profileFolder.getAbsolutePath() + "\\*\" "
					+ "\"" + getDebugLogPathFFProfile() + "\" /y";
			print("CopyFirefoxExtensionLogsToSessionFolder1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("CopyFirefoxExtensionLogsToSessionFolder2: ret:" + ret);
		}

		void SuppressTrace() {
			Tracer.enableTrace(false);
		}

		void StartProfiling() {
			// Runs asynchronously so that playback is not blocked while the profiler runs.
			String cmd = "C:\\procmon.exe  /Backingfile \"" + getSessionFolder()
					+ "\\procmonlog" + System.currentTimeMillis() + ".pml"
					+ "\" /AcceptEula /Profiling /NoFilter /Minimized /Quiet";
			print("StartProfiling1: exec:" + cmd);
			asyncRunWinCmd(cmd);
			print("StartProfiling2: ret:no");
		}

		void StopProfiling() {
			String cmd = "C:\\procmon.exe  /terminate";
			print("StopProfiling1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("StopProfiling2: ret:" + ret);
		}

		void SetToolBarLevel() {
			try {
				File f = new File("C:\\OracleATS\\openScript\\Oracle IE ToolBar\\OpenScriptToolbar.log4net");
				String s = FileUtility.fileToString(f);
				// Raises the toolbar log level from INFO to DEBUG in place. Files already at DEBUG
				// are left unchanged.
				if (s.contains("INFO")) {
					s = s.replace("INFO", "DEBUG");
					FileUtility.writeStringToFile(f, s);
					print("SetToolBarLevel1:" + FileUtility.fileToString(f));
				} else if (s.contains("DEBUG")) {
					print("SetToolBarLevel2: DEBUG");
				} else {
					print("SetToolBarLevel3: " + s);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		void SetFirefoxExtensionLevel() {
			m_browserService.getFirefoxUtility().enableExtensionDebugLogging();
		}

		void CaptureScreenShot() {
			try {
				File screenshotPath = new File(getDebugLogPath() + "\\screenshot"
						+ System.currentTimeMillis() + ".jpg");
				print("CaptureScreenShot1: start");
				Robot robot = new Robot();
				BufferedImage screenShot = robot.createScreenCapture(new Rectangle(
						Toolkit.getDefaultToolkit().getScreenSize()));
				ImageIO.write(screenShot, "JPG", screenshotPath);
				print("CaptureScreenShot2: finished saved:" + screenshotPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		void ListVUSettings() {
			try {
				String settings = m_vu.settings.toString();
				File f = new File(getDebugLogPath() + "\\ListVUSettings.txt");
				FileUtility.writeStringToFile(f, settings);
				print("ListVUSettings: file:" + f.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		void ListMachineUserInfo() {
			try {
				String username = System.getenv("USERNAME");
				String userdomain = System.getenv("USERDOMAIN");
				String ip = runWinCmd("ipconfig");
				String hostname = "Unknown";
				try {
					InetAddress addr = InetAddress.getLocalHost();
					hostname = addr.getHostName();
				} catch (UnknownHostException e) {
					print("Hostname can not be resolved");
				}
				String text = "Hostname:" + hostname + "\r\n" + "UserDomain:"
						+ userdomain + "\r\n" + "Username:" + username + "\r\n"
						+ "IPConfig:" + ip + "\r\n";
				File f = new File(getDebugLogPath() + "\\ListMachineUserInfo.txt");
				FileUtility.writeStringToFile(f, text);
				print("ListMachineUserInfo: file:" + f.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		void ListProcesses() {
			String username = System.getenv("USERNAME");
			String userdomain = System.getenv("USERDOMAIN");
			// The user filter comes from the USERDOMAIN and USERNAME environment variables.
			String cmd = "tasklist /FI \"USERNAME eq " + userdomain + "\\"
					+ username + "\"";
			print("ListProcesses1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("ListProcesses2: ret:" + ret);
			try {
				File f = new File(getDebugLogPath() + "\\ListProcesses.txt");
				FileUtility.writeStringToFile(f, ret);
				print("ListProcesses3: file:" + f.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		void ListBrowsers() {
			String username = System.getenv("USERNAME");
			String userdomain = System.getenv("USERDOMAIN");
			String cmd = "tasklist /FI \"USERNAME eq " + userdomain + "\\"
					+ username + "\"" + " /FI \"IMAGENAME eq iexplore.exe\"";
			print("ListBrowsers1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("ListBrowsers2: ret:" + ret);
			try {
				File f = new File(getDebugLogPath() + "\\ListBrowsers.txt");
				FileUtility.writeStringToFile(f, ret);
				print("ListBrowsers3: file:" + f.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		void ListOtherUserBrowsers() {
			String username = System.getenv("USERNAME");
			String userdomain = System.getenv("USERDOMAIN");
			// The "ne" filter lists browser processes owned by other users.
			String cmd = "tasklist /FI \"USERNAME ne " + userdomain + "\\"
					+ username + "\"" + " /FI \"IMAGENAME eq iexplore.exe\"";
			print("ListOtherUserBrowsers1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("ListOtherUserBrowsers2: ret:" + ret);
			try {
				File f = new File(getDebugLogPath() + "\\ListOtherUserBrowsers.txt");
				FileUtility.writeStringToFile(f, ret);
				print("ListOtherUserBrowsers3: file:" + f.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		void ListDateTime() {
			String cmd = "dir " + getDebugLogPath();
			print("ListDateTime1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("ListDateTime2: ret:" + ret);
			try {
				File f = new File(getDebugLogPath() + "\\ListDateTime.txt");
				FileUtility.writeStringToFile(f, ret);
				print("ListDateTime3: file:" + f.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		void ListTCPConnections() {
			String cmd = "netstat -aon";
			print("ListTCPConnections1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("ListTCPConnections2: ret:" + ret);
			try {
				File f = new File(getDebugLogPath() + "\\ListTCPConnections.txt");
				FileUtility.writeStringToFile(f, ret);
				print("ListTCPConnections3: file:" + f.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		void CopyToolBarLogsToSessionFolder() {
			String cmd = "copy \"C:\\OracleATS\\openScript\\Oracle IE ToolBar\\WebDOMToolBar*\" \""
					+ getDebugLogPath() + "\" /y";
			print("CopyToolBarLogsToSessionFolder1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("CopyToolBarLogsToSessionFolder2: ret:" + ret);
		}

		void ListFirefoxProfileFolder() {
			File profileFolder = FireFoxUtil.FireFoxProfile
					.getProfileFolder(FireFoxUtil.getProfileName(
							"Oracle_OpenScript_Web_VU", m_vu.getId()));
			String cmd = "dir \"" + profileFolder + "\"";
			print("ListFirefoxProfileFolder1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("ListFirefoxProfileFolder2: ret:" + ret);
			try {
				File f = new File(getDebugLogPath() + "\\ListFirefoxProfileFolder.txt");
				FileUtility.writeStringToFile(f, ret);
				print("ListFirefoxProfileFolder3: file:" + f.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		void CopyFirefoxExtensionLogsToSessionFolder() {
			File profileFolder = FireFoxUtil.FireFoxProfile
					.getProfileFolder(FireFoxUtil.getProfileName(
							"Oracle_OpenScript_Web_VU", m_vu.getId()));
			String cmd = "copy \"" + profileFolder.getAbsolutePath() + "\\*.log\" "
					+ "\"" + getDebugLogPath() + "\" /y";
			print("CopyFirefoxExtensionLogsToSessionFolder1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("CopyFirefoxExtensionLogsToSessionFolder2: ret:" + ret);
		}

		void CopyHelperServiceLogsToSessionFolder() {
			String cmd = "copy \"C:\\OracleATS\\logs\\HelperService*\" \""
					+ getDebugLogPath() + "\" /y";
			print("CopyToolBarLogsToSessionFolder1: exec:" + cmd);
			String ret = runWinCmd(cmd);
			print("CopyToolBarLogsToSessionFolder2: ret:" + ret);
		}

		String getSessionFolder() {
			return getVUser().settings.get("OATS_SESSION_RESULT_DIR");
		}

		/**
		 * Creates the folder on demand with mkdir, which creates only the last level, so the
		 * session result directory must already exist.
		 */
		String getDebugLogPath() {
			String logPath = "";
			logPath = getVUser().settings.get("OATS_SESSION_RESULT_DIR")
					+ System.getProperty("file.separator")
					+ "InternalDebugLogs" + collectId + "_" + customFolderName;
			File logFolder = new File(logPath);
			if (!logFolder.exists()) {
				logFolder.mkdir();
			}
			return logPath;
		}

		String getDebugLogPathFFProfile() {
			String logPath = "";
			logPath = getVUser().settings.get("OATS_SESSION_RESULT_DIR")
					+ System.getProperty("file.separator")
					+ "InternalDebugLogs" + collectId + "_" + customFolderName
					+ System.getProperty("file.separator") + "FFProfile";
			// Requires the debug log folder to exist, which copyFirefoxProfileFolder gets from the
			// earlier steps in collect.
			File logFolder = new File(logPath);
			if (!logFolder.exists()) {
				logFolder.mkdir();
			}
			return logPath;
		}

		/**
		 * Errors come back as text starting with "runWinCmd Error:" instead of being thrown, so
		 * the output can still be logged.
		 */
		String runWinCmd(String cmd) {
			String ret = "";
			try {
				ret = RunCommand.execWinCmd(cmd);
			} catch (Exception ex) {
				ex.printStackTrace();
				ret = "runWinCmd Error:" + ex.getMessage();
			}
			return ret;
		}

		void asyncRunWinCmd(final String cmd) {
			// The thread is not joined. Its output is only printed.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					String ret = "";
					try {
						print("asyncRunWinCmd:cmd:" + cmd);
						ret = RunCommand.execWinCmd(cmd);
						print("asyncRunWinCmd:ret:" + ret);
					} catch (Exception ex) {
						ex.printStackTrace();
						ret = "asyncRunWinCmd Error:" + ex.getMessage();
					}
				}
			});
			t.start();
		}
	}
}
