/*
 * Drives a browser playback session over a message connection: it waits for the browser helper to
 * connect, pushes settings and custom scripts, then sends the start action. The connection arrives
 * through setConnection, which wakes a start call waiting on this object's monitor. Incoming
 * messages pass through the registered interceptors before the inherited handling. Each setting
 * travels as a single text message of the form SET_key=value.
 */
package oracle.oats.scripting.modules.webdom.api.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.common.api.exception.BrowserHelperException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.Connection;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.MessageHandler;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.TempFileUtil;

import org.apache.log4j.Logger;

public class PlayBackHandler extends MessageHandler  {

	/**
	 * Set only by the two-argument constructor; the no-argument constructor leaves both null, and
	 * start reads the event timeout from the settings.
	 */
	private InternalWebDOMService m_internalService;
	private WebDomSettings m_webDomSettings;
	private static final Logger m_logger = Logger.getLogger(PlayBackHandler.class.getName()); 
	private String m_browserId;
	private final Logger perfLogger = Logger.getLogger("Performance");
	
	public PlayBackHandler() {
		super();
	}
	
	public PlayBackHandler(InternalWebDOMService service, WebDomSettings webDomSettings) {
		this();
		m_internalService = service;
		m_webDomSettings = webDomSettings;
	}
	
	@Override
	public void onMessage(String message) {
		// Interceptors are asked in the order they were added; the first to return true consumes
		// the message, and neither later interceptors nor the inherited handler see it.
		for(IPlayBackMessageInterceptor mi: m_messageInterceptors) {
			if(mi.onMessage(message)) return;
		}
		
		super.onMessage(message);
	}
	
	/**
	 * Get log directory to the correct log format
	 * 
	 * @return the log directory
	 */
	private String getLogPath() {
		String logPath = "";
		// Builds <session result dir>/BrowserLogs from the virtual user's session result directory
		// setting and the platform file separator.
		logPath = m_internalService.getVUser().settings.get("OATS_SESSION_RESULT_DIR")
				+ System.getProperty("file.separator") + "BrowserLogs";
		// The folder is created only when the log level is not NONE. mkdir makes a single level,
		// so the result directory must already exist for it to succeed. The path is returned
		// either way.
		if (!"NONE".equals(m_webDomSettings.getBrowserLogLevel())) {
			File logFolder = new File(logPath);
			if (!logFolder.exists()) {
				logFolder.mkdir();
			}
		}

		return logPath;
	}
	  
	/** Initialize settings in the playback */
	private void initializeSettings() throws PlaybackException
	{
		// With no settings object nothing is sent, not even the values taken from the browser
		// service settings.
		if(m_webDomSettings != null) {
			sendSetting("CaptureScreenShot", Boolean.toString(m_webDomSettings.isCaptureScreenShot()));
			sendSetting("CaptureHTML", Boolean.toString(m_webDomSettings.isCaptureHTML()));
			sendSetting("LogJSEvent", Boolean.toString(m_webDomSettings.isLogJSEvent()));
			sendSetting("AUTO_DISMISS_ALERT", Boolean.toString(m_webDomSettings.isAutoDismissAlertDialog()));
			sendSetting("LOG_JAVASCRIPT_ERROR", Boolean.toString(m_webDomSettings.isLogJavaScriptError()));
			sendSetting("FORCE_TO_USE_FIREEVENT", Boolean.toString(m_webDomSettings.isForceToUseFireEvent()));
			sendSetting("browser.hide", Boolean.toString(m_internalService.getBrowserService().getSettings().isHideBrowser()));
			sendSetting("BrowserLogLevel", m_webDomSettings.getBrowserLogLevel());
			sendSetting("BrowserLogPath", getLogPath());
			sendSetting("BUG_WORKAROUND", m_webDomSettings.getBugWorkaround());
			sendSetting("DISABLE_SETTEXT_ONCHANGE", Boolean.toString(m_webDomSettings.isSetTextOnchangeDisabled()));
			sendSetting("web.EVENT_TIME_OUT", Integer.toString(m_webDomSettings.getEventTimeout()));
			sendSetting("browser.deviceName", m_internalService.getBrowserService().getSettings().getBrowserDevicename());
			sendSetting("browser.nativeWebTap", Boolean.toString(m_internalService.getBrowserService().getSettings().isNativeWebTap()));
			sendSetting("ChromeAuthUsername", m_webDomSettings.getChromeAuthUsername());
			sendSetting("ChromeAuthPassword", m_webDomSettings.getChromeAuthPassword());
			
			// Device mode is sent only when details exist, unlike the keys above, which are sent
			// even when their value is null.
			String deviceDetails = m_internalService.getBrowserService()
					.getSettings().getCurrentChromeDeviceDetails();
			if (deviceDetails != null) {
				sendSetting("ChromeDeviceMode", deviceDetails);
			}
		}
	}
	
	/** Flush registered custom DOM API scripts */
	public void flushCustomScripts()
	{
		// Each script goes out as its own message; a failed send is logged and the remaining
		// scripts are still sent.
		List<String> scripts = InternalCustomDOMElement.getCustomScripts();
		if (scripts == null || scripts.size() <= 0)
		{
			return;
		}
		else
		{
			for (String script : scripts)
			{
				try
				{
					sendMessage(script);
				}
				catch (PlaybackException e)
				{
					m_logger.error(e.getMessage(), e);
				}
			}
			// The returned list is emptied even when some of the sends failed.
			scripts.clear();
		}
	}

	/** Send setting to the playback */
	public void sendSetting(String key, String value) throws PlaybackException
	{
		// For key "web.EVENT_TIME_OUT" and value "30" this sends SET_web.EVENT_TIME_OUT=30; a null
		// value is appended as the text null.
		StringBuilder settingBuilder = new StringBuilder();
		settingBuilder.append("SET_");
		settingBuilder.append(key).append("=").append(value);
		sendMessage(settingBuilder.toString());
	}
	
	@Override
	public void setBrowserID(String browserId)
	{
		super.setBrowserID(browserId);
		// Also stored here because getBrowserID reads this field.
		this.m_browserId=browserId;
	}
	
	public String getBrowserID()
	{
		return m_browserId;
	}
	
	private void startPlayback() throws Exception 
	{
		// The status changes only after the send succeeds; a failed send leaves the previous
		// status.
		sendMessage("ACTION_PLAYBACK");
		changeStatus(STATUS.RUNNING);
	}
	
	/** Stop a playback*/
	public void stopPlayback() throws PlaybackException 
	{
		sendMessage("ACTION_STOP");
		changeStatus(STATUS.DEFAULT);
	}
	
	/**
	 * Synchronized on the same monitor as start, so notifyAll wakes a start call blocked in wait.
	 */
	public synchronized void setConnection(Connection connection) {
		m_connection = connection;
		this.notifyAll();
	}

	/** Start a playback */
	public synchronized void start() throws Exception {
		if (perfLogger.isInfoEnabled()) {
			perfLogger.info("Playback handler: waiting for browser reponse ..");
		}
		try {
			// The wait releases the monitor so that setConnection can run. The event timeout in
			// seconds is multiplied by 1000 to get milliseconds, for example 30 becomes 30000. A
			// timeout of 0 waits until notified.
			if (m_connection == null || !m_connection.isAlive()) {
				//wait for the browser helper to connect, up to the event timeout
				this.wait(m_webDomSettings.getEventTimeout() * 1000);
				if (perfLogger.isInfoEnabled()) {
					perfLogger.info("Playback handler: browser connected ..");
				}
			}
		} catch(InterruptedException e) {
			m_logger.error("Cannot get a connection from helper after " 
					+ (m_webDomSettings.getEventTimeout()) + " seconds.");
			}
		// Checked again after the wait because wait can also return on timeout with no usable
		// connection; a missing or dead connection raises BrowserHelperException.
		if (m_connection == null || !m_connection.isAlive()) {
			BrowserHelperException bhe = new BrowserHelperException("Cannot get a connection from helper after " 
					+ (m_webDomSettings.getEventTimeout()) + " seconds.");
			
			m_logger.error(bhe);
			
			if(m_internalService != null)
			{
				// Extra diagnostics are gathered only when the service's debug collector enables
				// this key.
				if(m_internalService.__collectDebugData.debug("bug18531216"))
				{
					if(m_connection != null)
					{
						m_internalService.__collectDebugData.print("PlaybackHandler.start m_connection:" + m_connection.getSocket());
					}
					m_internalService.__collectDebugData.collect("bug18531216", "waitConnectionTimeout");
				}
			}
			throw bhe;
		} else {
			
			// Clean all temporary files; only on Windows
			String os = System.getProperty("os.name");
		if( os != null && os.toLowerCase().contains("win")){
			TempFileUtil.cleanAllTempFile();
			}
			
			// Settings and pending custom scripts go out before ACTION_PLAYBACK, so they precede
			// the start action on the connection.
			initializeSettings();
			flushCustomScripts();
			startPlayback();
		}
	}
	
	/**
	 * Duplicates, as judged by equals, are ignored, so an interceptor added twice is still asked
	 * only once per message.
	 */
	private final List<IPlayBackMessageInterceptor> m_messageInterceptors = new ArrayList<IPlayBackMessageInterceptor>();
	public void addMessageInterceptor(IPlayBackMessageInterceptor mi) {
		if(!m_messageInterceptors.contains(mi))
			m_messageInterceptors.add(mi);
	}
	
	
	public void handleException(Exception ex) throws Exception {
		throw ex;
	}
	
	public static interface IPlayBackMessageInterceptor {
		/**
		 * 
		 * @param message
		 * @return false if not handled, otherwise consumed this message.
		 */
		boolean onMessage(String message);
	}
}
