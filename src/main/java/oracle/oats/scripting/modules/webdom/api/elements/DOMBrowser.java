package oracle.oats.scripting.modules.webdom.api.elements;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;

import javax.imageio.ImageIO;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IResult.ResultCode;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.StepResult.ResultType;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.RuntimeOnly;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.URLReplacementSetting;
import oracle.oats.scripting.modules.browser.api.ChromeBrowser;
import oracle.oats.scripting.modules.browser.api.FireFoxBrowser;
import oracle.oats.scripting.modules.browser.api.IBrowser;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.MatchException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestResult;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.StepResultCreateUtility;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.ScreenCaptureRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.robot.RobotService;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.robot.RobotServiceException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.Source;
import oracle.oats.scripting.modules.webdom.api.exceptions.ResponseException;
import oracle.oats.scripting.modules.webdom.api.exceptions.TitleTestException;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;
import oracle.oats.scripting.modules.webdom.api.internal.wfp.WaitForPageTimeoutHandler;
import oracle.oats.scripting.modules.webdom.api.internal.wfp.WaitForPageUtils;
import oracle.oats.scripting.modules.webdom.common.api.exception.InvalidServiceException;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.exception.WaitForPageTimeoutException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.constant.ElementConstants;
import oracle.oats.scripting.modules.webdom.common.api.internal.constant.ElementConstants.ActionType;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.HtmlPersistence;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.HtmlPersistence.HTMLContent;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;
import oracle.oats.util.Base64;
import oracle.oats.utilities.FileUtil;
import oracle.oats.utilities.PropertiesUtil;

import org.apache.log4j.Logger;

/**
 * Control the wrapped browser that is currently accessing a web application.
 */
@UIObjectName(name = "%window.uiObjectName")
public class DOMBrowser extends DOMTestObject {
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(DOMBrowser.class);
	
	private IBrowserHelperService m_internalService;
	
	private static final String COMPLETE = "complete";
	
	private String m_windowIndex;	
	
	public DOMBrowser(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
		super(internalService, node, path, recId);
		m_internalService = internalService;
		initializingParameters(node);
	}

	/**
	 * The window is identified by the "WindowIndex" attribute. An empty or missing value falls
	 * back to "index". It is re-read after every lookup because the matched node may change.
	 */
	@Override
	protected void initializingParameters(TestObject node) {
		if(node!=null){
			m_windowIndex = node.getStringAttribute("WindowIndex");
			if (m_windowIndex == null || "".equals(m_windowIndex)) {
				m_windowIndex = node.getStringAttribute("index");
			}
		}
	}

	@Override
	protected boolean checkTestObject() throws AbstractScriptException {
		boolean result = super.checkTestObject();
		initializingParameters(getTestObject());
		return result;
	}

	@Override
	protected boolean checkTestObject(Integer timeout) throws AbstractScriptException {
		boolean result = super.checkTestObject(timeout);
		initializingParameters(getTestObject());
		return result;
	}
	
	/**
	 * Navigates the browser to the specified URL.
	 * If the "Replacing URLs" settings against this wrapped browser is not empty, the specified url will also
	 * be processed in accordance with the current "Replacing URLs" setting.
	 * @param targetUrl
	 * @throws Exception
	 */
	@Parameters(ids={"Url"})
	@DialogCaption(text="%window.navigate.DialogCaptionText")
	@InsertDialog(name="%window.navigate.InsertDialogName", treeOrder=10)
	@TreeText(text="%window.navigate.TreeTextText")
	@TreeIcon(icon="icons/navigate.gif")
	public void navigate(String targetUrl) throws Exception{
		logger.debug("start navigate" + targetUrl);
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		
		String transformedURL = null;
		// The browser lookup runs outside the try, so its exceptions reach the caller instead of
		// being turned into a WARN result.
		boolean found = checkTestObject();
		
		try{
			if(found){
				// The URL is transformed and then passed through the session's URL replacement
				// rules before anything is sent.
				transformedURL = transform(targetUrl);
				String replaceURL = URLReplacementSetting.replace(transformedURL, getVUser().settings.getReplaceURLs());
				if(!transformedURL.equals(replaceURL)){
					transformedURL = replaceURL;
				}
				
				// fire OLT event
				onStartAction(this.getClass(), new Object[]{transformedURL});
				// send navigate event to browser helper
				List<NameValuePair> parameters = loadParameters();
				parameters.add(new NameValuePair("Url", transformedURL));
				String eventString = MessageUtil.buildMessage("Navigate", parameters, null);
				// The wait-for-page cache is cleared before navigating so that a completion from
				// the old page cannot satisfy the next waitForPage.
				clearCompletedPagesCache();
				logger.debug("send navigate");
				sendEvent(eventString);
				logger.debug("done navigate");
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.navigate");
			getVUser().setLastResult(result);
		}
		catch(Exception e){
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);	
			// A null transformed URL means the failure happened before the start event, so one is
			// fired with the raw URL to pair with the fail event.
			if (transformedURL == null) {
				onStartAction(this.getClass(), new Object[] {targetUrl});
			}
			// fire fail OLT fail event
			onActionFail(e);			
			if (e instanceof AbstractScriptException && getVUser().checkException((AbstractScriptException)e) == ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.navigate");
			} else {
				result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,  new ScriptException(e), data, e.getLocalizedMessage());
			}	
			getVUser().setLastResult(result);
		}
	}
		
	/**
	 * Allows the wrapped browser to dynamically take ADF request into account, 
	 * and wait until all retrieved content is fully loaded as well.
	 * @param timeoutSeconds the allowed maximum time span to wait for the response from server.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={"Timeout"})
	@TreeText(text="%window.waitForPage.TreeTextText")
	@RuntimeOnly
	public void waitForPage(Integer timeoutSeconds) throws AbstractScriptException {
		waitForPage(timeoutSeconds,false);
	}
	
	/**
	 * Allows the wrapped browser to dynamically take ADF request into account,
	 * and wait until all retrieved content is fully loaded as well.
	 * @param timeoutSeconds the allowed maximum time span to wait for the response from server.
	 * @param passIfPageCompleted if this is true and the page has already completed, this method will return immediately.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={"Timeout, PassIfPageIsAlreadyComplete"})
	@TreeText(text="%window.waitForPage.TreeTextText")
	@RuntimeOnly
	public void waitForPage(Integer timeoutSeconds, boolean passIfPageCompleted) throws AbstractScriptException {
		logger.info("Beign waitforPage..."+passIfPageCompleted);
		Result iResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		boolean found;
		
		if(timeoutSeconds != null ){
			found = checkTestObject(timeoutSeconds);
		} else {
			found = checkTestObject();
		}
		try
		{
			// When the service is configured to replace wait-for-page with a delay of zero or more
			// ms, it only sleeps and records a page result. Settings are not sent and no page
			// check runs. The title gets the delay appended each time this is called.
			if (m_internalService != null && m_internalService instanceof InternalWebDOMService
					&& ((InternalWebDOMService) m_internalService).replaceWaitforpageWithDelay() >= 0) {
				onStartAction(this.getClass(), new Object[] { 0, false });
				long delayTime = ((InternalWebDOMService) m_internalService).replaceWaitforpageWithDelay();
				getVUser().delay(delayTime);
				this.m_title = m_title + " (delay " + delayTime + "ms)";
				createPageCompleteResult(getRecId(), getCurrentResultStep(), ElementConstants.ActionType.WaitForPage);
				onEndAction();
				iResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
						System.currentTimeMillis() - startTime, null, data, "DOMBrowser.waitForPage");
				getVUser().setLastResult(iResult);
			} else {
				// Capture settings go to the helper before the page check, so the captured result
				// reflects the script's current options.
				sendCaptureScreenShotSettings();
				sendCaptureURLSettings();
				// When the browser is not found, the step still ends as PASS without waiting.
				if (found) {
					onStartAction(this.getClass(), new Object[] { timeoutSeconds, passIfPageCompleted });
					List<NameValuePair> parameters = loadParameters();
					parameters.add(new NameValuePair("PassIfPageAlreadyComplete", String
							.valueOf(passIfPageCompleted)));
					oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = waitForPageInternal(parameters, timeoutSeconds);
					onEndPageCompleteAction(result);
				}
				iResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS,
						System.currentTimeMillis() - startTime, null, data, "DOMBrowser.waitForPage");
				getVUser().setLastResult(iResult);
				logger.debug("Done in waitforPage...");
			}
		}
		catch(Exception e){
			iResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(iResult);
			// fire OLT fail event
			onActionFail(e);
			if (e instanceof AbstractScriptException && getVUser().checkException((AbstractScriptException)e) == ErrorRecoveryAction.Ignore) {
				iResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.waitForPage");
			} else {
				iResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			}
			getVUser().setLastResult(iResult);
		}
	}
	
	/**
	 * clear the wait-for-page cache to prevent the false-positive result of next waitforpage action
	 * only FF, CR support waitforpage cache
	 * @throws ParseMessageException
	 * @throws AbstractScriptException
	 */
	private void clearCompletedPagesCache() throws ParseMessageException, AbstractScriptException
	{
		if(m_internalService instanceof InternalWebDOMService){
			IBrowser browser = ((InternalWebDOMService) m_internalService).getBrowserService().getBrowser();
			if(browser instanceof ChromeBrowser || browser instanceof FireFoxBrowser){
				String message = MessageUtil.buildMessage("ClearWaitForPageCache", null, null);
				logger.debug("clearingCompletedPagesCache.");
				sendEvent(message);
				logger.debug("done clearingCompletedPagesCache.");
			}
		}
	}
	
	/**
	 * Maps each ADF check outcome to an action. Timeouts throw, and normal or non-ADF pages are
	 * captured. Missing ADF automation or class-name compression settings still capture the page,
	 * then fail playback.
	 */
	private oracle.oats.scripting.modules.webdom.common.api.internal.type.Result adfPageCheck(final List<NameValuePair> parameters, WaitForPageUtils wfp) throws Exception{
		return (oracle.oats.scripting.modules.webdom.common.api.internal.type.Result)wfp.checkAdfPage(new WaitForPageTimeoutHandler() {
			public Object timeoutOccurred() throws AbstractScriptException {
				throw new WaitForPageTimeoutException(WebDomMessages.getLocalizedMessage("WAIT_FOR_PAGE_NORMAL_TIMEOUT", getEventTimeOut()/1000)); 
			}

			public Object noTimeoutOccurred() throws AbstractScriptException {
				logger.debug("Capturing page...");
				return sendEvent("CapturePage", parameters, null);
			}

			public Object notAnAdfPage() throws AbstractScriptException {
				logger.debug("Capturing NOT ADF page...");
				return sendEvent("CapturePage", parameters, null);
			}
			
			public Object automationNotEnabled() throws AbstractScriptException {
				logger.debug("Capturing Automation not enabled page...");
				sendEvent("CapturePage", parameters, null);
				throw PlaybackException.createPlaybackException("The setting of " +
						"\"oracle.adf.view.rich.automation.ENABLED\" is not enabled. " +
						"Please check the \"web.xml\" file to enable it. " +
						"Otherwise ATS could NOT work properly.");
			}
			public Object classNameCompressionNotDisabled() throws AbstractScriptException {
				logger.debug("Capturing Class Name Compression not disabled page...");
				sendEvent("CapturePage", parameters, null);
				throw PlaybackException.createPlaybackException("The setting of " +
						"\"org.apache.myfaces.trinidad.DISABLE_CONTENT_COMPRESSION\" is not enabled. " +
						"Please check the \"web.xml\" file to enable it.");
			}		
		});
	}
	
	private void setCaptureURL(oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result)
	{
		List<NameValuePair> pathStrings = result.getResults();
		
		// URLs reported by the helper are kept only when "web.capture_url" is "true", ignoring
		// case. Each "URL" entry is added, so repeats are added again.
		if("true".equalsIgnoreCase(getVUser().getScript().getSettings().get("web.capture_url")))
		{
			for(NameValuePair path : pathStrings)
			{
				if(path.getName().equals("URL")){
					String captureURL = path.getValue();
					addURL(captureURL);	
				}
			}
		}	
	}
	
	private oracle.oats.scripting.modules.webdom.common.api.internal.type.Result sendEvent(String function, List<NameValuePair> parameters, Integer timeoutInSeconds) throws AbstractScriptException {		
		String message = MessageUtil.buildMessage(function, parameters, null);
		
		// A null timeout uses the service's default wait; otherwise seconds are converted to ms.
		if (timeoutInSeconds == null) {
			return getInternalWebDOMService().sendEvent(message);
		}	
		return getInternalWebDOMService().sendEvent(message, timeoutInSeconds.intValue()*1000);
	}
	
	/**
	 * The root document of this window is always frame path "0". The result is null when the
	 * browser is not found.
	 */
	private DOMDocument getFirstDocument() throws AbstractScriptException{
		if (checkTestObject()) {
			DOMDocument document = new DOMDocument(getInternalWebDOMService(), m_windowIndex, "0");
			return document;
		}
		return null;
	}
	
	/**
	 * Allows the wrapped browser to dynamically take ADF request into account, 
	 * and based on the specified URL matching criteria (defined by {@link MatchOption}). This 
	 * method waits until the current location of this wrapped browser matches the specified URL pattern.
	 * @param url The URL pattern to match
	 * @param matchOption The URL matching criteria
	 * @param timeoutSeconds the allowed maximum time span to wait for the response from server.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={"Url", "matchOption", "Timeout"})
	@TreeText(text="%window.waitForPageUrl.TreeTextText")
	@RuntimeOnly
	public void waitForPage(String url, MatchOption matchOption, Integer timeoutSeconds) throws AbstractScriptException {
		Result iResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		boolean found;
		String transUrl = null;
		
		if (timeoutSeconds != null) {
			found = checkTestObject(timeoutSeconds);
		} else {
			found = checkTestObject();
		}
		try {		
			if  (m_internalService != null && m_internalService instanceof InternalWebDOMService
					&& ((InternalWebDOMService)m_internalService).replaceWaitforpageWithDelay() >= 0) {
				onStartAction(this.getClass(), new Object[] { 0, false });
				long delayTime = ((InternalWebDOMService) m_internalService).replaceWaitforpageWithDelay();
				getVUser().delay(delayTime);
				this.m_title = m_title + " (delay " + delayTime + "ms)";
				createPageCompleteResult(getRecId(), getCurrentResultStep(), ElementConstants.ActionType.WaitForPage);
				onEndAction();
				iResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.waitForPage");
				getVUser().setLastResult(iResult);
			} else {
				sendCaptureScreenShotSettings();
				sendCaptureURLSettings();
				if (found) {
					transUrl = transform(url);
					String replaceURL = URLReplacementSetting.replace(transUrl, getVUser().settings.getReplaceURLs());
					if (!transUrl.equals(replaceURL)) {
						transUrl = replaceURL;
					}
					// fire OLT event
					onStartAction(this.getClass(), new Object[] { transUrl, matchOption, timeoutSeconds });
					List<NameValuePair> parameters = loadParameters();
					parameters.add(new NameValuePair("Url", transUrl));
					parameters.add(new NameValuePair("MatchOption", matchOption.toString()));
					oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = waitForPageInternal(parameters, timeoutSeconds);
					onEndPageCompleteAction(result);
				}

				iResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime,
						null, data, "DOMBrowser.waitForPage");
				getVUser().setLastResult(iResult);
			}
			
		} catch (Exception e) {
			iResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(iResult);
			// The start event is fired here only if the failure came before it was fired with the
			// transformed URL, so the fail event always has a matching start.
			if (transUrl == null) {
				onStartAction(this.getClass(), new Object[] {url});
			}
			// fire OLT fail event
			onActionFail(e);			
			if (e instanceof AbstractScriptException && getVUser().checkException((AbstractScriptException)e) == ErrorRecoveryAction.Ignore) {
				iResult = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.waitForPage");
			} else {
				iResult = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			}
			getVUser().setLastResult(iResult);
		}
	}
	
	/**
	 * The page-complete event may time out. On ADF pages that timeout is tolerated and the
	 * document readyState is polled instead; on other pages it is rethrown. A result from the ADF
	 * check replaces the event result. If the event timed out and the check returned null, result
	 * stays null and setCaptureURL fails on it.
	 */
	private oracle.oats.scripting.modules.webdom.common.api.internal.type.Result waitForPageInternal(List<NameValuePair> parameters, Integer timeoutSeconds) 
									throws AbstractScriptException, WaitForPageTimeoutException, Exception, ParseMessageException {
		
		oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = null;			
		
		WaitForPageUtils wfp = new WaitForPageUtils(getFirstDocument(), (InternalWebDOMService)getInternalService(), getEventTimeOut(), false);
		logger.debug("sending PAGE_COMPLETE event");
		try {
			result = sendEvent("PageComplete", parameters, timeoutSeconds);
			// for ADF pages, additionally wait until document.readyState is complete
			waitReadyStateComplete();
		} catch (WaitForPageTimeoutException e) {
			if (!wfp.isAdfPage())
				throw e;
			waitReadyStateComplete();
		}
		
		logger.debug("adfPageChecking...");
		oracle.oats.scripting.modules.webdom.common.api.internal.type.Result a = adfPageCheck(parameters, wfp);
		if (a != null) {
			result = a;
		}
		logger.debug("setCaptureURL...");
		setCaptureURL(result);	
		// clear the cache at the end
		clearCompletedPagesCache();
		return result;
	}
	
	private void captureScreenShot(String name)
	{
		try
		{
			// Failures are ignored, so a missing robot or screen, as on a headless host, simply
			// produces no file.
			File screenshotPath = new File(getDebugLogPath() + File.separator + name + ".jpg");
			Robot robot = new Robot();
			BufferedImage screenShot = robot.createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));		
			
			ImageIO.write(screenShot, "JPG", screenshotPath);
		}
		catch(Exception e)
		{
			//do nothing
		}		
	}
	
	private String getDebugLogPath(){
		String logPath = "";
		// The session result folder is created if missing. Only the last level is made, so a
		// missing parent leaves it uncreated.
		logPath = getVUser().settings.get("OATS_SESSION_RESULT_DIR");
		File logFolder = new File(logPath);
		if(!logFolder.exists()) logFolder.mkdir();
		return logPath;
	}
	
	/**
	 * ADF support is detected by whether the "ADFCalendar" custom element class is registered.
	 */
	private boolean isADFModule() {
		Class<?> ADFCalender = InternalCustomDOMElement.getCustomElementMap("ADFCalendar");
		if(ADFCalender == null) {
			return false;
		}
		return true;
	}
	
	/**
	 * This only polls when the ADF custom element module is registered. It checks once a second
	 * until readyState is "complete" or the event timeout in ms has elapsed. Interrupts are
	 * swallowed, so the loop always runs to one of those two exits.
	 */
	private void waitReadyStateComplete() throws AbstractScriptException {
		if (!isADFModule()) {
			return;
		}
		long start = System.currentTimeMillis();
		while (true) {
			try {
				String readyState = getReadyState();
				if (COMPLETE.equalsIgnoreCase(readyState) || (System.currentTimeMillis() - start) > this.getEventTimeOut()) {
					break;
				}
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Collect diagnostic (e.g. HTML) and screenshot data from web page or frames that are currently loaded
	 * in the wrapped browser.
	 * Note: Diagnostic capture settings must be configured in the runtime settings for this session (and/or this script) using the
	 * "web.capture_xxx" keys.
	 * @param dirLocation A local directory in which the screenshot is stored. If not specified, the default location will be used.
	 * @return true if the browser was found
	 * @throws AbstractScriptException
	 */
	public boolean capturePage(String dirLocation) throws AbstractScriptException {
		sendCaptureScreenShotSettings(); 
		sendCaptureURLSettings();
		if (checkTestObject()) {
			onStartPageAction(WebDomMessages.DOMBrowser_RESULT_CAPTURE_PAGE);
			List<NameValuePair> parameters = loadParameters();
			try {
				String message = MessageUtil.buildMessage("CapturePage", parameters, null);
				oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = getInternalWebDOMService().sendEvent(message);	
				setCaptureURL(result);
				onEndPageCaptureAction(result, dirLocation, null);
			} catch (Exception e) {
				onActionFail(e);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Collect diagnostic (e.g. HTML) and screenshot data from web page or frames that are currently loaded
	 * in the wrapped browser.
	 * Note: Diagnostic capture settings must be configured in the runtime settings for this session (and/or this script) using the
	 * "web.capture_xxx" keys.
	 * @param dirLocation A local directory in which the screenshot is stored. If not specified, the default location will be used.
	 * @param fileName The name of screenshot image file.
	 * @return true if the browser was found
	 * @throws AbstractScriptException
	 */
	public boolean capturePage(String dirLocation, String fileName) throws AbstractScriptException {
		sendCaptureScreenShotSettings(); 
		sendCaptureURLSettings();
		if (checkTestObject()) {
			onStartPageAction(WebDomMessages.DOMBrowser_RESULT_CAPTURE_PAGE);
			List<NameValuePair> parameters = loadParameters();
			try {
				String message = MessageUtil.buildMessage("CapturePage", parameters, null);
				oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = getInternalWebDOMService().sendEvent(message);	
				setCaptureURL(result);
				onEndPageCaptureAction(result, dirLocation, fileName);
			} catch (Exception e) {
				onActionFail(e);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Collect diagnostic (e.g. HTML) and screenshot data from web page or frames that are currently loaded
	 * in the wrapped browser.
	 * Note: Diagnostic capture settings must be configured in the runtime settings for this session (and/or this script) using the
	 * "web.capture_xxx" keys.
	 * @return true if the browser was found
	 * @throws AbstractScriptException
	 */
	public boolean capturePage() throws AbstractScriptException {
		sendCaptureScreenShotSettings(); 
		sendCaptureURLSettings();
		if (checkTestObject()) {
			onStartPageAction(WebDomMessages.DOMBrowser_RESULT_CAPTURE_PAGE);
			List<NameValuePair> parameters = loadParameters();
			try {
				String message = MessageUtil.buildMessage("CapturePage", parameters, null);
				oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = getInternalWebDOMService().sendEvent(message);	
				setCaptureURL(result);
				onEndPageCaptureAction(result, null, null);
			} catch (Exception e) {
				onActionFail(e);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * A step is opened when none is active, so the capture result has somewhere to attach.
	 */
	private void onStartPageAction(String title) throws AbstractScriptException {
		if (getVUser().stepResult == null) {
			getVUser().beginStep(WebDomMessages.DOMBrowser_DEFAULT_STEP);
		}
		onStartAction(title, new Object[0]);
	}
	
	private void onEndPageCompleteAction(oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result) 
						throws Exception {
		if (getInternalWebDOMService().isUsingIOS() && result.getJSObject() != null) {
			createPageCompleteResult(result.getResults(), result.getJSObject(), getRecId(), getCurrentResultStep(), ElementConstants.ActionType.WaitForPage, null, null);
		} else {
			createPageCompleteResult(result.getResults(), getRecId(), getCurrentResultStep(), ElementConstants.ActionType.WaitForPage, null, null);
		}
		// For the desktop service, the helper state is validated only after the result has been
		// recorded.
		onEndAction();
		IBrowserHelperService service  = getInternalService();
		if(service instanceof InternalWebDOMService){
			((InternalWebDOMService)service).validate();
		}
	}
	
	private void onEndPageCaptureAction(oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result, String dirLocation, String fileName) 
				throws Exception {
		if (getInternalWebDOMService().isUsingIOS() && result.getJSObject() != null) {
			createPageCompleteResult(result.getResults(), result.getJSObject(), getRecId(), getCurrentResultStep(), ElementConstants.ActionType.CapturePage, dirLocation, fileName);
		} else {
			createPageCompleteResult(result.getResults(), getRecId(), getCurrentResultStep(), ElementConstants.ActionType.CapturePage, dirLocation, fileName);
		}
		onEndAction();
	}
	
	/**
	 * This is the mobile variant, where HTML arrives inline in a JSObject array instead of as
	 * files on disk. The paths argument decides whether a result is attached at all. A null value
	 * leaves "No Result" as the error unless an error is already set.
	 */
	private void createPageCompleteResult(List<NameValuePair> paths, JSObject jsObject, Integer recId, FunctionalTestResult resultStep, ActionType type, String dirLocation, String fileName) 
				throws Exception{
			
		if (paths != null) {
			resultStep.setPath(m_path);
			INameValueData data = parsePlaybackResult(paths, type);
			if (getInternalWebDOMService().getSettings().isCaptureHTML() && jsObject.isArray()) {
				JSObject tempObject = null;
				Stack<StepResult> parentResult = new Stack<StepResult>();
				// This is reassigned for every non-root entry before use, so the initial value is
				// never read.
				int change = 1;
				for (int i = 0; i < jsObject.getArray().size(); i++) {
					tempObject  = jsObject.getArray().get(i);
					String path = tempObject.getProperties().get("path").getString();
					// Only the root document, whose path is "0", supplies the step's main HTML.
					// Without frame capture the loop stops there, so child frame entries are never
					// visited.
					if (tempObject.isObject() && "0".equals(path)) {
						String content = tempObject.getProperties().get("html").getString();
						data.put("HTML_C0NTENT_FILE", content.getBytes());
						resultStep.setContents(content);
						if (getInternalWebDOMService().getSettings().isCaptureFrame()) {
							parentResult.push(resultStep);
						} else {
							break;
						}
					} else {
						// Frame paths are dot-separated depth indices, so the split length is the
						// frame's depth. For example, "0.1.2" gives 3 parts; with a stack of size
						// 3, change is 0 and the new frame replaces the top sibling.
						change = path.split("\\.").length - parentResult.size();
						loadObjectResult(tempObject, parentResult, recId, change);
					}
				}
			}
			
			// The screenshot arrives as a Base64 string. It is redrawn onto an opaque 3-byte BGR
			// image with a white background because JPEG has no alpha channel, so transparent
			// pixels become white instead of failing the write. The string value is then replaced
			// by JPEG bytes under the same key.
			if (getInternalWebDOMService().getSettings().isCaptureScreenShot()) {
				String imgData = (String) data.get("ScreenShotImg");
				byte[] decoded = Base64.decode(imgData);
				BufferedImage image = ImageIO.read(new ByteArrayInputStream(decoded));
				BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
				newImage.createGraphics().drawImage(image, 0, 0, Color.white, null);
				ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
				ImageIO.write(newImage, "jpg", imageStream);
				data.put("ScreenShotImg", imageStream.toByteArray());
			}
			resultStep.setAttachedData(data);
		} else {
			if (resultStep.getError() == null) {
				resultStep.setError("No Result");
			}
		}
		getVUser().stepResult.addStep(resultStep);
	}
	
	private void createPageCompleteResult(Integer recId, FunctionalTestResult resultStep, ActionType type) 
				throws Exception{
		resultStep.setPath(m_path);
		INameValueData data = parsePlaybackResult(null, type);
		resultStep.setAttachedData(data);		
		getVUser().stepResult.addStep(resultStep);
	}
	
	/**
	 * This is the file-based variant. An XML document takes precedence over HTML, and HTML is only
	 * loaded when the helper reported a properties file path.
	 */
	private void createPageCompleteResult(List<NameValuePair> paths, Integer recId, FunctionalTestResult resultStep, ActionType type, String dirLocation, String fileName) 
						throws Exception{
		if (paths != null) {
			resultStep.setPath(m_path);
			INameValueData data = parsePlaybackResult(paths, type);
			if(data.containsKey("IsXmlDocument") && "true".equalsIgnoreCase(data.get("IsXmlDocument").toString())) {
				saveXmlResult(data, resultStep);
			} else if (data.containsKey("HTML_FILES_PATH")) {
				saveHtmlResult(data, recId, resultStep);
			}			
			if(getInternalWebDOMService().getSettings().isCaptureScreenShot()){
				standardCaptureScreen(data, dirLocation, fileName); 
			}
			resultStep.setAttachedData(data);
		} else {
			if (resultStep.getError() == null) {
				resultStep.setError("No Result");
			}
		}
		getVUser().stepResult.addStep(resultStep);
	}
	
	/**
	 * In browser-only mode, a file path from the helper wins over a screen rectangle. An
	 * entire-screen capture only runs when browser-only is off. The virtual user is attached in
	 * every case.
	 */
	private void standardCaptureScreen(INameValueData data, String dirLocation, String fileName) throws InterruptedException, RobotServiceException{
		if(getInternalWebDOMService().getSettings().isCaptureBrowserOnly()){
			if(data.containsKey("ScreenShotPath")){
				captureScreenshot(data, dirLocation, fileName); 
			} else {
				if(data.containsKey("ScreenShotRect")){
					captureScreenRect(data); 
				}
			}
		} else {
			if(getInternalWebDOMService().getSettings().isCaptureEntireScreen()){
				captureEntireScreen(data);
			}
		}
		data.put("VUserForScreen", getVUser());
	}
	
	private void saveXmlResult(INameValueData data, FunctionalTestResult resultStep) throws IOException {
		String xmlPath = (String) data.get("XmlPath");
		if (getInternalWebDOMService().getSettings().isCaptureHTML()) {
			byte[] content = null;
			content = FileUtil.readBytesFromFile(xmlPath);
			resultStep.setContents(new String(content));
			data.put("XML_CONTENT_FILE", content);
		}			
	}
	
	/**
	 * The helper writes each page and frame to temporary files, indexed by a properties file.
	 * Every file, including frames that were not loaded, is deleted after reading, so a second
	 * call on the same data would find nothing.
	 */
	private void saveHtmlResult(INameValueData data, Integer recId, FunctionalTestResult resultStep) throws FileNotFoundException, IOException, Exception {
		String htmlPropertiesPath = (String) data.get("HTML_FILES_PATH");
		Properties properties = PropertiesUtil.loadProperties(new File(htmlPropertiesPath), "UTF8");
		HTMLContent root = HtmlPersistence.loadHTMLContent(properties);
		if (getInternalWebDOMService().getSettings().isCaptureHTML()) {
			byte[] content = null;
			content = FileUtil.readBytesFromFile(root.getContent());
			data.put("HTML_C0NTENT_FILE", content);
			resultStep.setContents(new String(content));
		}
		if (getInternalWebDOMService().getSettings().isCaptureFrame()) {
			loadFramesResult(root, resultStep, recId);
		}
		// Frame files are removed before the root file and the index, so a failure while loading
		// frames leaves them behind. Exceptions propagate from here.
		deleteFramesResult(root);
		File htmlContentFile = new File(root.getContent());
		if(htmlContentFile.exists())htmlContentFile.delete();
		File propertiesFile = new File(htmlPropertiesPath);
		if(propertiesFile.exists())propertiesFile.delete();
	}
	
	/**
	 * The handle defaults to "0" when the helper sent none. The optional interval sleep lets the
	 * page settle before the rectangle is grabbed.
	 */
	private void captureScreenRect(INameValueData data) throws InterruptedException, RobotServiceException {
		String screenShotRect = (String) data.get("ScreenShotRect");
		String handle = "0";
		if (data.containsKey("ScreenShotHandle")) {
			handle = (String) data.get("ScreenShotHandle");
		}

		if (screenShotRect != null) {

			int interval = getInternalWebDOMService().getSettings().getCaptureScreenShotInterval();
			if (interval > 0)
				Thread.sleep(interval);

			ScreenCaptureRequestEvent req = new ScreenCaptureRequestEvent(screenShotRect);
			req.setHandle(handle);
			RobotService.getInstance().dispatch(req);
			data.put("ScreenShotImg", req.getImgBytes());
		}
	}

	/**
	 * The temporary screenshot is waited for up to 5000 ms, read, then deleted. When the file
	 * never appears, bytes stays null. A copy is written only when a directory is given and
	 * bytes were read; a failed copy raises an IOException, which also nulls the stored image.
	 */
	private void captureScreenshot(INameValueData data, String dirLocation, String fileName) {
		String screenShotPath = (String) data.get("ScreenShotPath");
		if (screenShotPath != null && !"".equals(screenShotPath)) {
			byte[] bytes = null;
			try {
				File file = new File(screenShotPath);
				if (FileUtil.checkFileExist(file, 5000)) {
					bytes = FileUtil.readBytesFromFile(screenShotPath);
					file.delete();
				}
				if (dirLocation != null && bytes != null) {
					File targetDir = new File(dirLocation);
					targetDir.mkdirs();
					if (fileName != null) {
						// A caller's name gets ".jpg" appended unless it already ends that way,
						// ignoring case. For example, "shot" becomes "shot.jpg" and "A.JPG" stays
						// unchanged.
						if (!(fileName.toLowerCase().endsWith(".jpg"))) {
							fileName += ".jpg";
						}
					}
					else {
						fileName = file.getName();
					}
					BufferedOutputStream buffer = new BufferedOutputStream(
							new FileOutputStream(new File(dirLocation + File.separator + fileName)));
					try {
						buffer.write(bytes);
						buffer.flush();
					} finally {
						buffer.close();
					}
				}
			} catch (IOException e) {
				bytes = null;
			}
			data.put("ScreenShotImg", bytes);
		}	
	}
	
	/**
	 * A null handle asks the robot service for the whole desktop instead of a window.
	 */
	private void captureEntireScreen(INameValueData data) throws InterruptedException, RobotServiceException {

		int interval = getInternalWebDOMService().getSettings().getCaptureScreenShotInterval();
		if (interval > 0)
			Thread.sleep(interval);

		Rectangle screenRect = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		ScreenCaptureRequestEvent req = new ScreenCaptureRequestEvent(screenRect);
		req.setHandle(null);
		RobotService.getInstance().dispatch(req);
		data.put("ScreenShotImg", req.getImgBytes());
	}
	
	/**
	 * Walks the frame tree depth-first, mirroring it as nested resource steps. Blank frames and
	 * their whole subtrees are skipped.
	 */
	private void loadFramesResult(HTMLContent parent, StepResult parentResult, Integer recId) throws Exception {		
		for (HTMLContent frame : parent.getChildren()) {
			if (frame.getURL().equalsIgnoreCase("about:blank"))
				continue;
			
			StepResult result = null;
			if (getInternalWebDOMService().getSettings().isCaptureURL()) {
				result = new StepResult("Frame (URL=" + frame.getURL() + ")");
			} else {
				result = new StepResult("Frame");
			}
			
			result.setResultType(ResultType.ResourceResult);
			
			INameValueData data = new NameValueData("WebdomAttachedData");
			if (getInternalWebDOMService().getSettings().isCaptureHTML()) {
				byte[] content = null;
				content = FileUtil.readBytesFromFile(frame.getContent());
				data.put("HTML_C0NTENT_FILE", content);
			}
			
			data.put("FRAME_KEY", frame.getKey());
				
			result.setRecId(recId);
			result.setAttachedData(data);
			parentResult.addStep(result);
			loadFramesResult(frame, result, recId);
		}
	}
	
	/**
	 * Rebuilds the frame tree from a flat, depth-ordered list by using the stack as the current
	 * ancestor chain. A change of 1 descends, 0 replaces a sibling, and -1 climbs one level. Any
	 * larger upward jump is not unwound, so the new frame would attach to the wrong parent.
	 */
	private void loadObjectResult(JSObject object, Stack<StepResult> parentResult, Integer recId, Integer change) {
		Map<String, JSObject> pros = object.getProperties();
		
		if (pros.get("url").getString().equalsIgnoreCase("about:blank"))
			return;
		
		StepResult result = null;
		if (getInternalWebDOMService().getSettings().isCaptureURL()) {
			result = new StepResult("Frame (URL=" + pros.get("url").getString() + ")");
		} else {
			result = new StepResult("Frame");
		}
		
		result.setResultType(ResultType.ResourceResult);
		
		INameValueData data = new NameValueData("WebdomAttachedData");
		if (getInternalWebDOMService().getSettings().isCaptureHTML()) {
			String content = pros.get("html").getString();
			data.put("HTML_C0NTENT_FILE", content.getBytes());
		}
		
		data.put("FRAME_KEY", pros.get("path").getString());
			
		result.setRecId(recId);
		result.setAttachedData(data);
		// For a sibling (change 0), the previous frame at the same depth is removed before
		// peeking. For a return to the parent's level (change -1), both that frame and its parent
		// are popped.
		if (change == 0) {
			parentResult.pop();
		} else if (change == -1) {
			parentResult.pop();
			parentResult.pop();
		}
		// The root step must already be on the stack, which only happens when the "0" entry came
		// first and frame capture is on. Otherwise peek throws on an empty stack.
		parentResult.peek().addStep(result);
		parentResult.push(result);
	}
	
	private void deleteFramesResult(HTMLContent parent) throws Exception {
		for (HTMLContent frame : parent.getChildren()) {
			File htmlContentFile = new File(frame.getContent());
			if(htmlContentFile.exists())htmlContentFile.delete();
			deleteFramesResult(frame);
		}
	}
	
	/**
	 * Copies only the known keys with non-empty values; all other names are ignored. ActionType is
	 * always present, even when the list is null. The same name appearing twice keeps the last
	 * value.
	 */
	private static INameValueData parsePlaybackResult(List<NameValuePair> pathStrings, ActionType type) {

		INameValueData ret = new NameValueData("WebdomAttachedData");
		ret.put("ActionType", type.toString());
		if (pathStrings == null) {
			return ret;
		} else {
			for (NameValuePair path : pathStrings) {					
				if (path.getName().equals("ScreenShotRect")) {
					String screenShotRect = path.getValue();
					if (screenShotRect != null && screenShotRect.length() > 0){
						ret.put("ScreenShotRect", screenShotRect);
					}
				}
				
				// This is an else chain starting at ScreenShotPath, separate from the
				// ScreenShotRect test above. A ScreenShotRect entry also falls into it, but it
				// matches none of the later names.
				if (path.getName().equals("ScreenShotPath")) {
					String screenShotPath = path.getValue();
					if (screenShotPath != null && screenShotPath.length() > 0){
						ret.put("ScreenShotPath", screenShotPath);
					}
				} else {
					if(path.getName().equals("ScreenShotImg")) {
						String screenShotImg = path.getValue();
						if (screenShotImg != null && !screenShotImg.isEmpty()){
							ret.put("ScreenShotImg", screenShotImg);
						}
					} else {					
						if (path.getName().equals("HTML_FILES_PATH")) {
							String contentPath = path.getValue();
							if (contentPath != null && contentPath.length() > 0){
								ret.put("HTML_FILES_PATH", contentPath);
							}
						}
						else if(path.getName().equals("ScreenShotHandle")){
							String screenShotHandle = path.getValue();
							if(screenShotHandle != null && screenShotHandle.length() > 0){
								ret.put("ScreenShotHandle", screenShotHandle);
							}
						} else if(path.getName().equals("IsXmlDocument")) {
							String isXMLDocument = path.getValue();
							if (isXMLDocument != null && isXMLDocument.length() > 0) {
								ret.put("IsXmlDocument", isXMLDocument);
							}
						} else if (path.getName().equals("XmlPath")) {
							String xmlPath = path.getValue();
							if (xmlPath != null && xmlPath.length() > 0) {
								ret.put("XmlPath", xmlPath);
							}
						}
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Close the wrapped browser.
	 * @return true if the browser was found and closing it was attempted.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={})
	@DialogCaption(text="%window.close.DialogCaptionText")
	@InsertDialog(name="%window.close.InsertDialogName", treeOrder=33)
	@TreeText(text="%window.close.TreeTextText")
	@TreeIcon(icon="icons/browserClose.gif")
	public boolean close() throws AbstractScriptException{
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();

		if(checkTestObject() && getTestObject() != null){			
			String command = "";
			int windowCount =0;
			boolean closePortWindow = false;
			try {
				command = MessageUtil.buildMessage("GetWindowCount", null);
				oracle.oats.scripting.modules.webdom.common.api.internal.type.Result ret = getInternalService().sendMessage(command, getEventTimeOut());
				if(ret.getRetValue() != null)
					windowCount = Integer.parseInt(ret.getRetValue());
				closePortWindow = windowCount == 1;
				closeBrowser(closePortWindow);
			} catch (ParseMessageException e) {
				result = sendCloseCommandErrorHandler(startTime, data, e);
			} catch (AbstractScriptException e) {
				result = closeBrowserErrorHandler(startTime, data, e);
			}

			// This uses the count read before closing, so it still runs when closing failed after
			// the count was obtained.
			if(windowCount == 1){
				getInternalWebDOMService().clearBrowser();
			}
			if (result == null) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.close");
			} else {
				// The result is rebuilt so its duration covers the whole close, including the
				// clear above.
				result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(), result.getSummary());
			}
			
			getVUser().setLastResult(result);
			return true;
		} 

		result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.close");
		getVUser().setLastResult(result);
		return false;	
	}

	/**
	 * This handles a message that could not be built. The exception is passed to the user's
	 * handler before the recovery policy decides between PASS and WARN.
	 */
	private Result sendCloseCommandErrorHandler(long startTime, AttachedData data, ParseMessageException e) throws AbstractScriptException {
		Result result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
		getVUser().setLastResult(result);
		getVUser().handleException(e);
		if (getVUser().checkException(e) == ErrorRecoveryAction.Ignore) {
			result.setResultCode(ResultCode.PASS);
			result.setError(null);
			result.setSummary("DOMBrowser.close");
		} else {
			result.setResultCode(ResultCode.WARN);
		} 
		return result;
	}
	
	private Result closeBrowserErrorHandler(long startTime, AttachedData data, AbstractScriptException e) throws AbstractScriptException {
		Result result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
		getVUser().setLastResult(result);
		onActionFail(e);
		if (getVUser().checkException(e) == ErrorRecoveryAction.Ignore) {
			result.setResultCode(ResultCode.PASS);			
			result.setError(null);
			result.setSummary("DOMBrowser.close");
		} else {
			result.setResultCode(ResultCode.WARN);
		}
		return result;
	}
	
	/**
	 * Only on Linux hosts is the close request repeated, every 500 ms, while the helper answers
	 * "true". It stops after 5 tries even if the helper still asks for more.
	 */
	private void closeExtensionHelperConnection() throws AbstractScriptException{
		String osName = System.getProperty("os.name");
		if(osName != null && osName.toLowerCase().contains("nux")){
			//close helper connection
			boolean shouldCloseHelper = true;
			int times = 0;
			while(shouldCloseHelper && times<5) {
				String re = getInternalWebDOMService().sendBrowserMessageGetRawString("CLOSE_HELPER_CONNECTION");
				shouldCloseHelper = Boolean.parseBoolean(re);
				times++;
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
		}
	}
	
	private void closeBrowser(boolean shouldCloseHelper) throws AbstractScriptException, ParseMessageException {
		onStartAction(this.getClass());
		
		if(shouldCloseHelper) closeExtensionHelperConnection();
		
		List<NameValuePair> parameters = loadParameters();
		String message = MessageUtil.buildMessage("CloseWindow", parameters, null);
		sendEvent(message);
		onEndAction();
	}

	/**
	 * Navigates again to the previous location in the wrapped browser that was located before
	 * the current location.
	 * @throws Exception
	 */
	@Parameters(ids={})
	@DialogCaption(text="%window.back.DialogCaptionText")
	@InsertDialog(name="%window.back.InsertDialogName", treeOrder=35)
	@TreeText(text="%window.back.TreeTextText")
	@TreeIcon(icon="icons/browserBack.gif")
	public void back() throws Exception {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
				
		boolean found = checkTestObject();
		
		try{
			if(found){
				onStartAction(this.getClass());				
				List<NameValuePair> parameters = loadParameters();
				String message = MessageUtil.buildMessage("BrowserBack", parameters, null);
				sendEvent(message);
				onEndAction();
			} 
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.back");
			getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);	
			// fire fail OLT event
			onActionFail(e);		
			if (getVUser().checkException(e) == ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.back");
			} else {
				result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			}
			getVUser().setLastResult(result);
		}		
	}
	
	/**
	 * Navigates again to the next location in the wrapped browser that was located after
	 * the current location.
	 * @throws Exception
	 */
	@Parameters(ids={})
	@DialogCaption(text="%window.forward.DialogCaptionText")
	@InsertDialog(name="%window.forward.InsertDialogName", treeOrder=40)
	@TreeText(text="%window.forward.TreeTextText")
	@TreeIcon(icon="icons/browserForward.gif")
	public void forward() throws Exception {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
				
		boolean found = checkTestObject();
		
		try{
			if(found){
				// fire OLT event
				onStartAction(this.getClass());				
				List<NameValuePair> parameters = loadParameters();
				String message = MessageUtil.buildMessage("BrowserForward", parameters, null);
				sendEvent(message);
				onEndAction();
			} 
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.forward");
			getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);		
			// fire fail OLT event	
			onActionFail(e);		
			if (getVUser().checkException(e) == ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.forward");
			} else {
				result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			}
			getVUser().setLastResult(result);
		}		
	}
	
	/**
	 * Reload the current location in the wrapped browser.
	 * @throws Exception
	 */
	@Parameters(ids={})
	@DialogCaption(text="%window.refresh.DialogCaptionText")
	@InsertDialog(name="%window.refresh.InsertDialogName", treeOrder=50)
	@TreeText(text="%window.refresh.TreeTextText")
	@TreeIcon(icon="icons/browserRefresh.gif")
	public void refresh() throws Exception {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
				
		boolean found = checkTestObject();
		
		try{
			if(found){
				onStartAction(this.getClass());				
				List<NameValuePair> parameters = loadParameters();
				String message = MessageUtil.buildMessage("BrowserRefresh", parameters, null);
				sendEvent(message);
				onEndAction();
			} 
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.refresh");
			getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);	
			// fire fail OLT event
			onActionFail(e);			
			if (getVUser().checkException(e) == ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.refresh");
			} else {
				result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			}
			getVUser().setLastResult(result);
		}		
	}
	
	/**
	 * Maximize the wrapped browser.
	 * @throws Exception
	 */
	@Parameters(ids={})
	@DialogCaption(text="%window.maximize.DialogCaptionText")
	@InsertDialog(name="%window.maximize.InsertDialogName", treeOrder=60)
	@TreeText(text="%window.maximize.TreeTextText")
	@TreeIcon(icon="icons/maximize.gif")
	public void maximize() throws Exception {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
				
		boolean found = checkTestObject();
		
		try{
			if(found){
				onStartAction(this.getClass());					
				List<NameValuePair> parameters = loadParameters();
				parameters.add(new NameValuePair("LocationStatus", "Max"));
				String message = MessageUtil.buildMessage("SetBrowserLocation", parameters, null);
				sendEvent(message);
				onEndAction();
			} 
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.maximize");
			getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);	
			// fire fail OLT event
			onActionFail(e);			
			if (getVUser().checkException(e) == ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.maximize");
			} else {
				result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			}
			getVUser().setLastResult(result);
		}		
	}
	
	/**
	 * Minimize the wrapped browser.
	 * @throws Exception
	 */
	@Parameters(ids={})
	@DialogCaption(text="%window.minimize.DialogCaptionText")
	@InsertDialog(name="%window.minimize.InsertDialogName", treeOrder=70)
	@TreeText(text="%window.minimize.TreeTextText")
	@TreeIcon(icon="icons/minimize.gif")
	public void minimize() throws Exception {		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
				
		boolean found = checkTestObject();
		
		try{
			if(found){
				onStartAction(this.getClass());					
				List<NameValuePair> parameters = loadParameters();
				parameters.add(new NameValuePair("LocationStatus", "Min"));
				String message = MessageUtil.buildMessage("SetBrowserLocation", parameters, null);
				sendEvent(message);
				onEndAction();
			} 
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.minimize");
			getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);	
			// fire fail OLT event
			onActionFail(e);			
			if (getVUser().checkException(e) == ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.minimize");
			} else {
				result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			}
			getVUser().setLastResult(result);
		}		
	}
	
	/**
	 * Move and resize the wrapped browser window.
	 * @param left the new left (x-coordinate) of the upper-left corner of the wrapped browser window
	 * @param top the new top (y-coordinate) of the upper-left corner of the wrapped browser window
	 * @param width the new width of the wrapped browser window
	 * @param height the new height of the wrapped browser window
	 * @throws Exception
	 */
	@Parameters(ids={"left","top", "width", "height"})
	@DialogCaption(text="%window.setLocation.DialogCaptionText")
	@InsertDialog(name="%window.setLocation.InsertDialogName", treeOrder=80)
	@TreeText(text="%window.setLocation.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	public void setLocation(int left, int top, int width, int height) throws Exception {		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
				
		boolean found = checkTestObject();
		
		try{
			if(found){
				onStartAction(this.getClass(), new Object[]{left, top, width, height});					
				List<NameValuePair> parameters = loadParameters();
				parameters.add(new NameValuePair("LocationStatus", "CustomLocation"));
				String locationParas = MessageFormat.format("{0,number,#},{1,number,#},{2,number,#},{3,number,#}", left, top, width, height);
				parameters.add(new NameValuePair("LocationParameters", locationParas));
				String message = MessageUtil.buildMessage("SetBrowserLocation", parameters, null);
				sendEvent(message);
				onEndAction();
			} 
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.setLocation");
			getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);	
			// fire fail OLT event
			onActionFail(e);	
			if (getVUser().checkException(e) == ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.setLocation");
			} else {
				result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			}
			getVUser().setLastResult(result);
		}		
	}
	
	/**
	 * Verify that the actual server response time for a recorded action is within the specified range.
	 * If the response time is outside this range, the verification fails but the script
	 * playback continues.
	 * @param testName a custom alphanumeric string provided by the user in recording that will be shown on UI to identify the test
	 * @param minTime the minimum acceptable response time envisioned by the user for the associated recorded action
	 * @param maxTime the maximum acceptable response time envisioned by the user for the associated recorded action
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={"testName", "minTime", "maxTime"})
	@TreeText(text = "%window.responseTest.TreeTextText")
	@RuntimeOnly
	public void verifyResponseTime(String testName, double minTime, double maxTime) throws AbstractScriptException{
		if(getVUser().settings.isExecuteUserDefinedTests()){
			if(checkTestObject()){
				responseTest(testName, minTime, maxTime, TestType.Verification);				
			} else {
				getVUser().setLastResult(ResultCodeUtil.buildBasicResult(ResultCode.PASS, 0, null, new AttachedData(), "DOMBrowser.responseTest"));
			}
		}
	}
	
	/**
	 * Assert that the actual server response time for a recorded action falls within the specified range.
	 *  If the response time is outside the specified range, the script playback terminates.
	 * @param testName a custom alphanumeric string provided by the user in recording that will be shown on UI to identify the test
	 * @param minTime the minimum acceptable response time envisioned by the user for the associated recorded action
	 * @param maxTime the maximum acceptable response time envisioned by the user for the associated recorded action
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={"testName", "minTime", "maxTime"})
	@TreeText(text = "%window.responseTest.TreeTextText")
	@RuntimeOnly
	public void assertResponseTime(String testName, double minTime, double maxTime) throws AbstractScriptException{
		if(getVUser().settings.isExecuteUserDefinedTests()){
			if(checkTestObject()){
				responseTest(testName, minTime, maxTime, TestType.Assertion);				
			} else {
				getVUser().setLastResult(ResultCodeUtil.buildBasicResult(ResultCode.PASS, 0, null, new AttachedData(), "DOMBrowser.responseTest"));
			}
		}
	}
	
	/**
	 * Return the server response time of the active action. This method should only be called after
	 * a document object receives the ready state of "complete". 
	 * @return the response time (seconds) of the active action
	 * @throws AbstractScriptException
	 */
	public Double getResponseTime() throws AbstractScriptException {
		
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result respResult = new Result();
		respResult.setResultCode(ResultCode.PASS);
		respResult.setAttachedData(data);
		respResult.setSummary("getResponseTime");
		if(checkTestObject()){
			if(getInternalWebDOMService() == null){throw new InvalidServiceException();}
			List<NameValuePair> parameters = loadParameters();
			String message = null;
			try{
				message = MessageUtil.buildMessage("GetResponseTime", parameters);
			}
			catch(ParseMessageException e){
				respResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
				getVUser().setLastResult(respResult);	
				m_result = respResult;		
				getVUser().handleException(e);
				if (getVUser().checkException(e) != ErrorRecoveryAction.Ignore) {
					respResult.setResultCode(ResultCode.WARN);
				} else {
					respResult.setResultCode(ResultCode.PASS);
				}
				return null;
			}
			try{
				oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = runCommand(message);
				String strTime = getCommandResult(result, "GetResponseTime");			
				m_result = respResult;
				try{
					if(strTime!=null){
						return Double.valueOf(strTime)/ 1000;
					}
				}catch(Exception e){
					
				}
			}
			catch(PlaybackException e){
				respResult = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
				getVUser().setLastResult(respResult);
				m_result = respResult;
				getVUser().handleException(e);
				if (getVUser().checkException(e) != ErrorRecoveryAction.Ignore) {
					respResult.setResultCode(ResultCode.WARN);
				} else {
					respResult.setResultCode(ResultCode.PASS);
				}
			}
		}
		m_result = respResult;
		return null;
	}
	
	/**
	 * Return the message contained in the status bar of the wrapped browser. This method
	 * should only be called after a document object receives the ready state of "complete".
	 * @return the message contained in the status bar
	 * @throws AbstractScriptException
	 */
	public String getStatusBarText() throws AbstractScriptException {
		if(checkTestObject()){
			List<NameValuePair> parameters = loadParameters();
			
			try {
				String message = MessageUtil.buildMessage("GetStatusBarText", parameters);
				oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = runCommand(message);
				return getCommandResult(result, "GetStatusBarText");
			} catch (ParseMessageException e) {
				getVUser().handleException(e);  
				return null;
			} 
		}
		return null;
	}
	
	/**
	 * Return the body HTML of the document currently loaded into the wrapped browser. This method
	 * should only be called after a document object receives the ready state of "complete".
	 * @return the body HTML of the document.
	 * @throws AbstractScriptException
	 */
	public byte[] getHTMLBytes() throws AbstractScriptException {
		if(checkTestObject()){
			List<NameValuePair> parameters = loadParameters();
			
			try {
				String message = MessageUtil.buildMessage("GetHtml", parameters);
				oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = runCommand(message);
				// On mobile the command returns the HTML itself; elsewhere it returns a temporary
				// file path. That file is deleted after reading, even when reading fails, which
				// returns null.
				String path = getCommandResult(result, "GetHtml");
				if(getInternalWebDOMService().isUsingIOS()) {
					return path == null ? null : path.getBytes();
				}
				byte[] content = null;
				if (path != null) {
					File htmlFile = new File(path);
					if(htmlFile.exists()){
						try {
							content = FileUtil.readBytesFromFile(path);					
						} catch (IOException e) {
						}
						htmlFile.delete();
					}					
				}
				return content;
			} catch (ParseMessageException e) {
				getVUser().handleException(e);  
				return null;
			} 
		}
		return null;
	}
	
	/**
	 * Return the readyState of the document object of the wrapped browser.
	 * @return the readyState of the document object of the wrapped browser
	 * @throws AbstractScriptException
	 */
	public String getReadyState() throws AbstractScriptException {
		if(checkTestObject()){
			List<NameValuePair> parameters = loadParameters();
			
			try {
				String message = MessageUtil.buildMessage("GetReadyState", parameters);
				oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = runCommand(message);
				return getCommandResult(result, "GetReadyState");
			} catch (ParseMessageException e) {
				// A blank readyState never equals "complete", so the ADF poll keeps waiting until
				// its timeout.
				getVUser().handleException(e);  
				return "";
			} 
		}
		return "";
	}	
	
	public String getTitle() throws AbstractScriptException
	{
		if(checkTestObject()){
			List<NameValuePair> parameters = loadParameters();
			
			try {
				String message = MessageUtil.buildMessage("GetWindowTitle", parameters);
				oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = runCommand(message);
				return getCommandResult(result, "GetWindowTitle");
			} catch (ParseMessageException e) {
				getVUser().handleException(e);  
				return "";
			} 
		}
		return "";
	}
	
	/**
	 * Retrieve the orientation of the wrapped browser
	 * only used when playback page on mobile device.
	 * @return the orientation of the current wrapped browser
	 * @throws AbstractScriptException
	 */
	public String getOrientation() throws AbstractScriptException {
		if(checkTestObject()){
			List<NameValuePair> parameters = loadParameters();
			
			try {
				String message = MessageUtil.buildMessage("GetOrientation", parameters);
				oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = runCommand(message);
				return getCommandResult(result, "Orientation");
			} catch (ParseMessageException e) {
				getVUser().handleException(e);  
				return "";
			} 
		}
		return "";
	}
	
	/**
	 * Set the orientation of the wrapped browser
	 * only used when playback page on mobile device.
	 * @param o the new orientation of the wrapped browser
	 * @throws AbstractScriptException
	 */
	public void setOrientation(String o) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		
		boolean found = checkTestObject();
		
		try{
			if(found){
				List<NameValuePair> parameters = loadParameters();
				parameters.add(new NameValuePair("Orientation",o));
				
				// fire OLT event
				onStartAction(this.getClass(), new Object[]{o});
				String message = MessageUtil.buildMessage("SetOrientation", parameters, null);
				sendEvent(message);
				onEndAction();
			} 
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.setOrientation");
			getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);	
			// fire fail OLT event
			onActionFail(e);			
			if (getVUser().checkException(e) == ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMBrowser.setOrientation");
			} else {
				result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			}
			getVUser().setLastResult(result);
		}
	}	
	
	@TreeText(text = "%window.storeResponseTime.TreeTextText")
	@RuntimeOnly
	public void storeResponseTime(String varName) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		Result result = null;
		boolean found = checkTestObject();

		try {
			if (found) {
				// fire OLT event
				onStartAction(this.getClass(), new Object[] { varName });
				Double responseTime = getResponseTime();
				if (responseTime != null) {
					getVUser().variables.set(varName, responseTime.toString());
				}
				onEndAction();
			}
			// This relies on getResponseTime having set m_result. When the browser is not found,
			// m_result is whatever an earlier call left, and may be null.
			result = ResultCodeUtil.buildBasicResult(m_result.getResultCode(), System.currentTimeMillis() - startTime,
					m_result.getError(), m_result.getAttachedData(), m_result.getSummary());
			getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e,
					m_result.getAttachedData(), e.getLocalizedMessage());
			getVUser().setLastResult(result);
			throw e;
		}
	}
	
	/**
	 * A missing response time is a failure. Out-of-range times throw for assertions and add a
	 * warning for verifications. When the policy is neither Ignore nor Warn, the FAIL result
	 * stands.
	 */
	private Result responseTest(String testName, double minTime, double maxTime, TestType testType) throws AbstractScriptException{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		data.set("result.expected", minTime + " - " + maxTime);
		// fire OLT event
		onStartAction(this.getClass(), TestType.Assertion == testType? "assertResponseTime" : "verifyResponseTime", new Object[]{testName, minTime, maxTime});
		
		getCurrentResultStep().setResultType(ResultType.TestResult);
		try{
			Double responseTime = getResponseTime();
			data.set("result.actual", responseTime);
			if (responseTime == null) {
				throw new ScriptException("Get response time failed.");
			}
			createServerResponseTestResult(testName, minTime, maxTime, responseTime, testType);
			onEndActionAndSendOLTReport();
			result = ResultCodeUtil.buildBasicResult(m_result.getResultCode(), System.currentTimeMillis() - startTime, m_result.getError(), data, m_result.getSummary());
			getVUser().setLastResult(result);
		} catch(AbstractScriptException e){
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			// fire fail OLT event
			try {
				onActionFailAndSendOLTReport(e);
			} finally {
				getVUser().endStep(getVUser().stepResult.getLastStepResult());
			}
			if (getVUser().checkException(e) == ErrorRecoveryAction.Ignore) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			}else if(getVUser().checkException(e) == ErrorRecoveryAction.Warn){
				result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, m_result.getError(), data, m_result.getSummary());
			}
			getVUser().setLastResult(result);
		} 
		
		return result;
	}
	
	@Override
	protected void sendOLTReport(){
		getVUser().getCountersReporter().endServerRespTestReport(getCurrentResultStep());
	}
	
	private void createServerResponseTestResult(String testName, double minTime, double maxTime, double responseTime, TestType testType) throws AbstractScriptException{
		Result result = new Result();
		boolean passed = false;
		
		// Both bounds are inclusive and in seconds. For example, 2.0 passes for a range of 1.0 to
		// 2.0.
		if(responseTime >= minTime && responseTime <= maxTime){
			passed = true;
		}
		
		if(!passed){
			ResponseException e = ResponseException.createResponseException(testName, minTime, maxTime, responseTime);
			// With an Ignore policy, m_result keeps the value from getResponseTime, so the test
			// reports that outcome.
			if(getVUser().checkException(e) != ErrorRecoveryAction.Ignore){
				result.setResultCode(ResultCode.WARN);
				result.setError(e);
				result.setSummary(e.getLocalizedMessage());
				m_result = result;
			}
			if(TestType.Assertion.equals(testType)){
				throw e;
			}else{
				getCurrentResultStep().addWarning(e.getMessage());
				StepResultCreateUtility.updateFailedResultWithScreenShot(getCurrentResultStep(), getVUser());
			}		
		}	
	}
	
	/**
	 * Verify that a specified string pattern matches a specified location in the wrapped browser.
	 * If the string is found, the verification passes but if it is not found, it fails. 
	 * If the specified string pattern matches the specified location once or more in 
	 * the browser, the verification passes.
	 * If the specified string pattern does not match in any of the documents in the browser, 
	 * this verification fails.
	 * The frameworks searches for the string pattern in frame source files as well.
	 * @param testName a custom alphanumeric string provided by the user in recording that will be shown on UI to identify the test
	 * @param pattern the string pattern to be matched in the wrapped browser
	 * @param sourceType indicates where the string pattern should be matched. for details, refer to source type.
	 * @param textPresence indicates whether the string pattern is to exist or not in the following content of this wrapped browser
	 * @param matchOption the text matching option
	 * @throws AbstractScriptException
	 */
	public void verifyText(String testName, String pattern, Source sourceType, TextPresence textPresence, MatchOption matchOption) throws AbstractScriptException{
		if(getVUser().settings.isExecuteUserDefinedTests()){			
			Result result = null;
			long startTime = System.currentTimeMillis();
			AttachedData data = new AttachedData();
			data.set("result.expected", pattern);
			boolean found = checkTestObject();
			try{
		 		if(found){
		 			result = testText(testName, pattern, sourceType, textPresence, matchOption, TestType.Verification);
		 		}
		 	} catch (AbstractScriptException e){
				data.set("result.actual", WebDomMessages.WebDom_NotFound);				
				result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
				getVUser().setLastResult(result);
				throw e;
			}
			// If the browser is not found, result is still null here and nothing more is recorded.
			if (result == null) {
				return;
			}
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(), result.getSummary());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Assert that a specified string pattern matches a specified location in a wrapped browser.
	 * If the string is found, the assertion pass but if it is not found, it fails. 
	 * If the specified string pattern matches the specified location 
	 * once or more in the browser, the assertion passes.
	 * If the specified string pattern does not match in any of the documents in the browser, 
	 * this assertion fails.
	 * The frameworks searches for the string pattern in frame source files as well.
	 * @param testName a custom alphanumeric string provided by the user in recording that will be shown on UI to identify the test
	 * @param pattern the string pattern to be matched in the wrapped browser
	 * @param sourceType indicates where the string pattern should be matched. for details, refer to source type.
	 * @param textPresence indicates whether the string pattern is to exist or not in the following content of this wrapped browser
	 * @param matchOption the text matching option
	 * @throws AbstractScriptException
	 */
	public void assertText(String testName, String pattern, Source sourceType, TextPresence textPresence, MatchOption matchOption) throws MatchException, AbstractScriptException{
		if(getVUser().settings.isExecuteUserDefinedTests()){			
			Result result = null;
			long startTime = System.currentTimeMillis();
			AttachedData data = new AttachedData();
			data.set("result.expected", pattern);
			boolean found = checkTestObject();
			try{
		 		if(found){
		 				result = testText(testName, pattern, sourceType, textPresence, matchOption, TestType.Assertion);
		 		}
		 	} catch (AbstractScriptException e){
				data.set("result.actual", WebDomMessages.WebDom_NotFound);				
				result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
				getVUser().setLastResult(result);
				throw e;
			}
			if (result == null) {
				return;
			}
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(), result.getSummary());
			getVUser().setLastResult(result);
		}
	}

	/**
	 * Search for a pattern (a string value or a regular expression) in a wrapped browser and store the match
	 * in the given variable.
	 * @param varName the name of the value to be stored
	 * @param pattern the regular expression to match
	 * @param sourceType indicates where the string pattern should be matched. for details, refer to source type.
	 * @param resultIndex the group number of regular expression to return, with 0 representing the full content of the regular expression
	 * @throws AbstractScriptException
	 */
	public void solve(String varName, String pattern, Source sourceType, Integer resultIndex) throws AbstractScriptException{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		boolean found = checkTestObject();
		
		try {		
		 	if(found){	 		
		 		// Reporting the failure does not stop the call below, which then runs on a null
		 		// service.
		 		if(getInternalWebDOMService() == null){onActionFail(new InvalidServiceException());}
		 		result = getInternalWebDOMService().solve(getAllFramesContent(), varName, pattern, sourceType, resultIndex);
		 	}
		} catch (AbstractScriptException e){						
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			throw e;
		}
		// When the browser is not found, result is null here and nothing more is recorded.
		if (result == null) {
			return;
		}
		result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), data, result.getSummary());
		getVUser().setLastResult(result);
	}
	
	@Override
	public List<NameValuePair> loadParameters(){
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new NameValuePair("WindowIndex", m_windowIndex));
		return parameters;
	}
	
	private Result testText(String testName, String pattern, Source sourceType, TextPresence textPresence, MatchOption matchOption, TestType testType) throws AbstractScriptException {
		
		AttachedData data = new AttachedData();
		if(getInternalWebDOMService() == null){throw new InvalidServiceException();}
		
		if (checkTestObject()) {
			// Text tests first wait for any pending ADF activity. Only a timeout fails; every
			// other outcome just proceeds to matching.
			WaitForPageUtils wfp = new WaitForPageUtils(getFirstDocument(), (InternalWebDOMService)getInternalService(), getEventTimeOut(), true);			
			wfp.checkAdfPage(new WaitForPageTimeoutHandler() {
				public Object timeoutOccurred() throws AbstractScriptException {
					throw new WaitForPageTimeoutException(WebDomMessages.getLocalizedMessage("WAIT_FOR_PAGE_TEST_TEXT_TIMEOUT", getEventTimeOut()/1000)); 
				}

				public Object noTimeoutOccurred() throws AbstractScriptException {
					return null;
				}

				public Object notAnAdfPage() throws AbstractScriptException {
					return null;
				}
				
				public Object automationNotEnabled() throws AbstractScriptException {
					return null;
				}
				public Object classNameCompressionNotDisabled() throws AbstractScriptException {
					return null;
				}	
			});
			
			String content = getAllFramesContent();
			// With no page content the test fails with a "No content" summary, recording the
			// pattern as not found.
			if(content != null){
				return getInternalWebDOMService().match(testName, content, pattern, sourceType, textPresence, matchOption, testType);
			} else {
				data.set("result.expected", pattern);
				data.set("result.actual", WebDomMessages.WebDom_NotFound);
				return ResultCodeUtil.buildBasicResult(ResultCode.FAIL, 0, null, data, "No content");
			}
		}
		return ResultCodeUtil.buildBasicResult(ResultCode.WARN, 0, null, data, "No browser");
	}
	
	private String getAllFramesContent() throws AbstractScriptException {	
		return getInternalWebDOMService().getHTML(loadParameters());
	}
	
	private void sendCaptureScreenShotSettings() throws PlaybackException
	{
		String captureScreenShot = getVUser().getScript().getSettings().get("web.capture_screenshot");
		getInternalWebDOMService().getHandler().sendSetting("CaptureScreenShot", captureScreenShot);
	}
	
	private void sendCaptureURLSettings() throws PlaybackException
	{
		String captureURL = getVUser().getScript().getSettings().get("web.capture_url");
		getInternalWebDOMService().getHandler().sendSetting("CaptureURL", captureURL);
	}
	
	/**
	 * Verify that the title of the wrapped browser matches a specific string pattern. 
	 * If the title is found, the verification passes but if it is not found, the verification fails.
	 * The framework continues to play back your script.
	 * @param testName
	 * @param strTitle
	 * @throws AbstractScriptException
	 */
	public void verifyTitle(String testName, String strTitle) throws AbstractScriptException{
		if(getVUser().settings.isExecuteUserDefinedTests()){
			long startTime = System.currentTimeMillis();
			Result result = null;
			AttachedData data = new AttachedData();		
			data.set("result.expected", strTitle);
			if(checkTestObject()){
				try{
					String title = getTitle();
					result = getInternalWebDOMService().titleMatch(testName, title, strTitle, TestType.Verification);
					result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(), result.getSummary());						
					getVUser().setLastResult(result);
				} catch(AbstractScriptException e){
					data.set("result.actual", WebDomMessages.WebDom_NotFound);
					result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
					getVUser().setLastResult(result);
					throw e;
				}			
			} 
			// When the browser is not found, result is null here and nothing more is recorded.
			if (result == null) {
				return;
			}
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(), result.getSummary());
			getVUser().setLastResult(result);			
		}	
	}

	/**
	 * Assert that the title of the wrapped browser matches a specific string pattern. 
	 * If the title is found, the assertion passes. If the title is not found, the assertion fails and the script playback terminates.
	 * @param testName
	 * @param strTitle
	 * @throws AbstractScriptException
	 */
	public void assertTitle(String testName, String strTitle) throws TitleTestException, AbstractScriptException{
		if(getVUser().settings.isExecuteUserDefinedTests()){
			long startTime = System.currentTimeMillis();
			Result result = null;
			AttachedData data = new AttachedData();		
			if(checkTestObject()){
				try{					
						String title = getTitle();
						result = getInternalWebDOMService().titleMatch(testName, title, strTitle, TestType.Assertion);				
						// The actual value is set in data, but data is not put into the recorded
						// result, which uses the match result's own attached data.
						if(result.getError()== null){	
							data.set("result.actual", strTitle);
						} else {
							data.set("result.actual", WebDomMessages.WebDom_NotFound);
						}
						
				} catch(AbstractScriptException e){					
					data.set("result.actual", WebDomMessages.WebDom_NotFound);	
					result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
					getVUser().setLastResult(result);
					throw e;
				}			
			} 
			if (result == null) {
				return;
			}
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), result.getAttachedData(), result.getSummary());
			getVUser().setLastResult(result);
		}
	}
}
