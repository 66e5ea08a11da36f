/*
 * Connects a script's virtual user and its browser service to the Forms functional-test runtime by
 * listening to browser launch and close events and to vuser events. Before launch it reserves a
 * local port and, if the helper service reports a browser already running for this script,
 * reattaches to it. After launch it identifies the browser, publishes configuration as system
 * properties, starts the forms connector on the reserved port and waits for the helper. m_port and
 * portInUsed carry the reservation across these callbacks, so the connector starts once per
 * reservation. The flag is cleared when a non-inherited vuser's script finishes.
 */
package oracle.oats.scripting.modules.formsFT.api.internal;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.IIteratingVUserListener;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.IScriptServiceEventHandler;
import oracle.oats.scripting.modules.basic.common.api.helperService.HelperServiceConnector;
import oracle.oats.scripting.modules.basic.common.api.net.PortManagementUtilities;
import oracle.oats.scripting.modules.browser.api.AbstractBrowser;
import oracle.oats.scripting.modules.browser.api.BrowserService;
import oracle.oats.scripting.modules.browser.api.BrowserSettings;
import oracle.oats.scripting.modules.browser.api.FireFoxBrowser;
import oracle.oats.scripting.modules.browser.api.IBrowserEventListener;
import oracle.oats.scripting.modules.browser.api.InternetExplorerBrowser;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Server;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.ServerManager;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommReplayCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.communication.FormsConnector;
import oracle.oats.scripting.modules.functionalTest.api.internal.services.FuncTestSrvc;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.WebDomFFUtil;

public class InternalFormsFTService extends FuncTestSrvc implements 
												IIteratingVUserListener, IBrowserEventListener, IScriptServiceEventHandler
{

	/**
	 * Identifies this module to the helper service and ServerManager, and filters incoming
	 * script-service events.
	 */
	private final static String 		MODULE_ID = "oracle.oats.scripting.modules.formsFT";
	
	private				 IteratingVUser 	m_vu			= null;
	private 			 BrowserService 	m_browserService= null;
	private				 InternalFormsFTSettings 	m_settings		= null;
	/**
	 * Set by onBeforeLaunch when the helper already knows a browser for this script; onAfterLaunch
	 * then skips its own setup.
	 */
	private				 boolean			usingExistingBrowser = false;
	/**
	 * Local port reserved in onBeforeLaunch and handed to the helper service, ServerManager and
	 * the forms connector.
	 */
	private              int          		m_port          = 0;
	/**
	 * True once the connector has started on m_port; it stops a new port being reserved and the
	 * connector restarting until afterScriptFinish clears it.
	 */
	private              boolean 			portInUsed      = false;

	/**
	 * Used both as a vuser setting name and as the name of a marker file in the temp folder.
	 */
	private static final String USE_FOMRS_ONLY	 = "formsft.useformsonly";

	
	/**
	 * Constructor for the FormsFT module.
	 * Specific module functions may be called through this construct.
	 * @param vuser
	 * The virtual user for this script.
	 */
	public InternalFormsFTService(IteratingVUser vuser)
	{
		m_vu = vuser;
		
		// The browser service must be declared before this module; if it is missing, only an error
		// is logged and browser callbacks never reach this service.
		m_browserService = (BrowserService)m_vu.scriptServices.get(BrowserService.class);
		if (m_browserService == null) {
			BrowserException browserException = BrowserException.createErrorOrderForBrowserServiceDeclaration();
			m_vu.logger.error(browserException.getMessage(), browserException);
		} else {
			m_browserService.addListener(this);
		}
		
		// Registration lets afterScriptFinish close the connector when the script ends.
		m_vu.addListener(this);
	}
	
	@Deprecated
	public IteratingVUser getCurrentVUSer()
	{
		return m_vu;
	}
	
	protected IteratingVUser getVUser()
	{
		return m_vu;
	}
	
	public void onEvent(IteratingVUserEvent event) {
		switch (event.getType()) {
		case afterScriptFinish:
			afterScriptFinish();
			break;
		default:
			break;
		}
	}
	
	private void afterScriptFinish() {
		// Only a non-inherited vuser closes the connector and clears portInUsed; close errors are
		// printed, not rethrown, so script finish continues.
		if (!m_vu.isInheritedVU()) {
			try {
				FormsConnector.getInstance().close();
				m_vu.logger.debug("Connector is closed");
				portInUsed = false;
			} catch (Exception e) {
				e.printStackTrace();
			}				
		}
	}

	
	public void onAfterLaunch(BrowserService browserService)
			throws BrowserException {
		// Called before the reuse check, so an unsupported browser type is rejected even when an
		// existing browser is reused.
		AbstractBrowser browser = getBrowser(browserService);
		if(usingExistingBrowser){
			return;
		}
		
		// Internet Explorer is identified by its process id, Firefox by a profile name derived
		// from the vuser id.
		String browserId = null;
		if (browser instanceof InternetExplorerBrowser) 
			browserId = String.valueOf(browserService.getBrowserProcessID());
		else if (browser instanceof FireFoxBrowser)
			browserId = WebDomFFUtil.getProfileName(m_vu.getId());
		else
			throw BrowserException.createBrowserCanNotFound();
		
		try{
			setBrowserID( browserId);
			// ServerManager parameters are set only if the helper wait returns without error.
			HelperServiceConnector.getConnection().waitForHelper( getScriptId(), m_port, browserId, MODULE_ID,0);
			
			ServerManager.getInstance().setParam("ScriptID", getScriptId());
			ServerManager.getInstance().setParam("BrowserID", browserId);
			ServerManager.getInstance().setParam("ModuleID", MODULE_ID);
		}catch( Exception e) {
			// Any failure, including one from setBrowserID, is wrapped as a BrowserException.
			throw BrowserException.createBrowserException("Connect to Helper Service failed." ,e);
		}
	}

	public void onBeforeLaunch(BrowserService browserService)
			throws BrowserException {
		// Chrome is rejected before any port is reserved.
		if(browserService.getSettings().getBrowserType().equals(BrowserSettings.BrowserType.Chrome)){
			throw BrowserException.createFormsFTBrowserException();
		}
        // A running connector keeps its port; a new local-only port is reserved only when none is
        // in use.
        if (!portInUsed) {
            try {
                m_port = PortManagementUtilities.findAndReserveLocalOnlyPort();
                
            } catch (Exception e) {
                // Only the message of the reservation failure is kept; the cause is not attached.
                throw BrowserException.createBrowserException(e.getMessage(), null);
			
            }
        }
        try {
        	FormsConnector.getInstance().onBeforeBrowserLaunch();
			// A non-null result is the id of a browser the helper already holds for this script
			// and module.
			String result = HelperServiceConnector.getConnection().queryHelper( getScriptId(), MODULE_ID,30);
			if(result != null){
				setBrowserID( result);
				usingExistingBrowser = true;
				// If the forms server for m_port is missing or disposed, the helper is waited for
				// again; otherwise a non-inherited vuser reconnects, and an inherited one does
				// neither.
				boolean needNewFormsConnect = needNewFormsConnect();
				if(!m_vu.isInheritedVU() && !needNewFormsConnect){
					HelperServiceConnector.getConnection().connectToOpenScript(getScriptId(), MODULE_ID, result, m_port);
				}else if(needNewFormsConnect){
					HelperServiceConnector.getConnection().waitForHelper(getScriptId(), m_port, result, MODULE_ID, 0);
				}
				
			}else{
				// No existing browser, so onAfterLaunch performs the full setup.
				usingExistingBrowser = false;
				return;
			}
			
		}catch( Exception e) {
			throw BrowserException.createBrowserException("Connect to Helper Service failed." ,e);
		}
	}

	private boolean needNewFormsConnect(){
		// Looks up the server bound to the current port.
		Server server = ServerManager.getInstance(m_port).getFormsServer();
		if(server == null || server.isOracleFormsDisposed()){
			return true;
		}
		return false;
	}
	
	public void onClose(BrowserService browserService) throws  BrowserException{
		// Only browserID is cleared; the other properties set by setBrowserID stay in place.
		clearBrowserID();
	}
	
	private void clearBrowserID(){
		System.clearProperty("browserID");
	}
	
	private AbstractBrowser getBrowser(BrowserService browserService)
		throws BrowserException
	{

		AbstractBrowser browser = null;
		if (browserService.getBrowser() instanceof InternetExplorerBrowser) {
			browser = (InternetExplorerBrowser)browserService.getBrowser();
		} else if(browserService.getBrowser() instanceof FireFoxBrowser) {
			browser = (FireFoxBrowser)browserService.getBrowser();
		}else {
			throw BrowserException.createBrowserCanNotFound();
		}
		return browser;	
	}
	
	private void setBrowserID( String id ) throws BrowserException{
		try {
			// System properties are JVM-wide, so every vuser in the same JVM sees the values
			// written last.
			System.setProperty("browserID", id);
			// Requires m_settings to be set through initialize or setSettings; a failure here is
			// wrapped below.
			String rule = m_settings.getRuleFile();
			if(rule != null){
				System.setProperty("ruleFile", rule);
			}
			System.setProperty("ft.matchFormat", getVUser().settings.get("ft.matchFormat", "wildcard"));
			// Event-driven recording defaults to on and is turned off by the setting or by the
			// marker file checked below.
			System.setProperty("formsft.eventDrivenRecording", "true");
			if (m_vu.settings.getBoolean(USE_FOMRS_ONLY)) {
				System.setProperty("formsft.eventDrivenRecording", "false");
			} 
            // a marker file in the temp folder also turns off event-driven recording
            File formsFTTempHome = new File(System.getProperty("java.io.tmpdir"), "OpenScript_FormsFT");
            // The marker is <tmpdir>/OpenScript_FormsFT/formsft.useformsonly; its existence alone
            // counts, not its contents.
            if (formsFTTempHome.exists()) {
                File tempValue = new File(formsFTTempHome, USE_FOMRS_ONLY);
                if (tempValue.exists()) {
                    System.setProperty("formsft.eventDrivenRecording", "false");
                }
            }
    		System.setProperty("formsft.SUPPRESS_JPSECURITY_DIALOG", getVUser().settings.get("formsft.SUPPRESS_JPSECURITY_DIALOG", "true"));



			logConfigSetting(m_vu.settings);
			
			// The connector is told about the launch only after the properties are in place, and
			// the server starts last.
			FormsConnector.getInstance().onAfterBrowserLaunch(m_vu.settings);
			initializeFormServer();
		} catch (Exception e) {
			throw BrowserException.createBrowserException("Initialized Forms Functional Test playback error.", e);
		}

	}
	
	/**
	 * Stores the forms log level and the log file path in the settings and
	 * creates the log folder when logging is not OFF.
	 * @param settings
	 * this is used to set the logLevel 
	 */
	
	private void logConfigSetting(VUserSettings settings) {
		// Falls back to OFF when no settings object exists yet.
		String formsLogLevel = "OFF";
		if(m_settings != null){
			 formsLogLevel = this.m_settings.getFormsLogLevel();
		}
		String logFolderPath = "BrowserLogs";
		settings.set("formsLogLevel", formsLogLevel);
		String sessionFolderPath =  settings.get("OATS_SESSION_RESULT_DIR");
		// For example, a session folder /res gives logFilePath
		// /res/BrowserLogs/forms_debug_log.txt.
		logFolderPath = sessionFolderPath + "/" + logFolderPath;
		settings.set("logFilePath", logFolderPath + "/" + "forms_debug_log.txt");
		// The folder is created only when logging is on, and mkdir creates just the last level, so
		// the session folder must already exist.
		if(!(formsLogLevel.equals("OFF"))){
			
			File logFolder = new File(logFolderPath);
			if(!logFolder.exists()){
				logFolder.mkdir();
			}
			
			 
		}
	}

	/**
	 * Called once when the module is added on runner side.
	 */	
	public void initialize(IteratingVUser vu)
	{
		// The argument is not used; settings are built from the vuser passed to the constructor.
		initializeSettings();
	}
	
	private void initializeSettings()
	{
		// m_settings stays null when there is no vuser or no vuser settings.
		if (m_vu != null && m_vu.settings != null)
		{
			m_settings = new InternalFormsFTSettings(m_vu.settings);
		}
	}
	
    /**
     * Starts the forms connector on m_port, once per port reservation.
     * @throws Exception 
     */
    private void initializeFormServer() throws Exception {
        // Returns early if the connector is already running, so repeated launches reuse it.
        if (portInUsed)
            return;
        try {
        	FormsConnector.getInstance().onStart(m_port);
            portInUsed = true;
        } catch (Exception e) {
            // Any start failure is reported as a port conflict, with the original cause attached.
            throw new Exception("There is already a server socket on the port: "
                            + m_port + ", please change the playback port and restart.", e);
        }
    }
	
	/**
	 * Transform the field text, add it in context after parsing it and return the parsed text.
	 * Make sure to call this function when processing a field text, so any functions or variables in a
	 * regular text field are processed.
	 * !!! WARNING. DONT call it for fixed string parameters and ids which is fixed.
	 * @param text
	 * The text to be processed.
	 * @return 
	 * The parsed text.
	 */
	public String transform(String text) throws AbstractScriptException
	{
		if(text == null){
			return null;
		}
		
		String result = null;
		try {
			result = Transforms.transform(text, m_vu.variables, m_vu.settings.getUseRecordedValue(),m_vu.settings.getIsUsingDatabank());
		} catch (AbstractScriptException e) {
			// On failure the exception goes to the vuser's handler and the untransformed text is
			// returned, so callers always get a string for non-null input.
			m_vu.handleException(e);
			result = text;
		}
		
		return result;
		
	}
	
	public InternalFormsFTSettings getSettings()
	{
		return m_settings;
	}
	
	public void setSettings(InternalFormsFTSettings s)
	{
		m_settings = s;
	}
	
	/**
	 * Sets the current vuser for this service and registers this service as its listener.
	 * @param vu 
	 * the vuser object to be set as current object
	 */
	public void setCurrentVUser(IteratingVUser vu)
	{
		m_vu = vu;
		// Registers with the new vuser so its script finish also closes the connector.
		m_vu.addListener(this);
	}
	
	public void highlightObject(String target) {
		try {
			// Resolves variables in the target path, then builds a continuous-highlight command
			// with focus set.
			target = this.transform(target);
			FormsFTCommReplayCommand replayCommand = new FormsFTCommReplayCommand("oracle.oats.scripting.modules.formsFT.helper.test.OracleForms.formsObjectContinuousHighlight",target,"formsObjectContinuousHighlight",new Serializable[]{"SetFocus"});
			// The current timeouts are saved, replaced with 1 s for a command and 5 s for a
			// connection, and restored in finally even if sending fails.
			long oldTimeoutCmd = FormsConnector.getInstance().getTimeoutCmd();
			long oldTimeoutConn = FormsConnector.getInstance().getTimeoutConn();
			FormsConnector.getInstance().setTimeoutCmd(1000L);
			FormsConnector.getInstance().setTimeoutConn(5000L);
			try {
				FormsConnector.getInstance().sendReplayCommand(replayCommand);
			} finally {
				FormsConnector.getInstance().setTimeoutCmd(oldTimeoutCmd);
				FormsConnector.getInstance().setTimeoutConn(oldTimeoutConn);
			}
		} catch (Exception e) {
			// Errors are only logged as warnings, so a failed highlight never fails the caller.
			m_vu.logger.warn("highlightObject: error occured", e);
		}
	}
	public void handleScriptServiceEvent(String moduleId, String eventType,	Map<String, Object> arguments) {
		// Handles only HighlightEvent for this module, taking the target from the "path" argument.
		if(moduleId.equals(MODULE_ID) && eventType.equals("HighlightEvent")){
			String target = (String)arguments.get("path");
			highlightObject(target) ;
		}
	}
}
