/*
 * Single shared entry point that starts the socket server manager, deploys the helper around the
 * browser launch and forwards replay commands to the connected forms server. Replay commands need
 * onStart first, and setRecording only affects a server created by a later onStart. A replay first
 * waits for the forms server to connect, up to the connection timeout. It then sends the command,
 * with retries spread over the action timeout. close discards the shared instance, so the next
 * getInstance starts again with default timeouts and recording off.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.communication;

import java.awt.Dimension;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.io.File;

import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTAutomationException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.AutomationManager;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Recorder;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.ServerManager;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommReplayCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponse;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.common.api.internal.helperInstaller.InstallerManager;

import org.apache.log4j.Logger;

/**
 * This is an entry class for communication with Forms applet at beginning. 
 */
public class FormsConnector {
	
	/**
	 * Default response timeout for each send attempt, 10 seconds.
	 */
	public static final long TIMEOUT_CMD_DEF = 10000;
	
	public static final long TIMEOUT_CONN_DEF = 100000;
	
	public static final long TIMEOUT_ACTION_DEF = 30000;
	
	/**
	 * Number of send attempts made by sendReplayCommandEx.
	 */
	public static final long RETRY_ITERATION = 3;
	
	/**
	 * Minimum pause between attempts; the pause is longer when the action timeout divided by the
	 * retry count is larger.
	 */
	public static final long RETRY_INTERVAL = 5000;
	
	/*
	 * Set timeout default value.
	 */
	// Socket communication timeout in milliseconds
	private long m_timeoutCmd = TIMEOUT_CMD_DEF;	
	
	// connection timeout in milliseconds; the connection speed will depend on the type of network connection.
	private long m_timeoutConn = TIMEOUT_CONN_DEF;
	
	// Time for each action in milliseconds, divided over the retry iterations to get the wait between retries.
	private long m_timeoutAction = TIMEOUT_ACTION_DEF;
	
	private long m_retryInterval = RETRY_INTERVAL;
	
	private long m_retryIteration = RETRY_ITERATION;
	
	/**
	 * Shared instance, created lazily by getInstance and cleared by close.
	 */
	private static FormsConnector m_connector;
	
	private ServerManager m_serverMgr;
	
	private static final Logger m_logger = Logger.getLogger(FormsConnector.class.getName());

	private final Logger m_perfLogger = Logger.getLogger("Performance");

	/**
	 * Name of the marker file in the temp folder that turns on mouse activity while waiting for
	 * the helper.
	 */
	private static final String FORMFT_DEBUGGHANG = "formsft.debughang";
	
	private FormsConnector() {
	
	}
	
	/**
	 * Read by onStart when the server manager is created; volatile, so a value set on another
	 * thread is seen.
	 */
	private volatile boolean isRecording = false;
	
	public static FormsConnector getInstance() {
		if (m_connector == null) {
			m_connector = new FormsConnector();
		}
		return m_connector;
	}

	public void setRecording() {
		isRecording = true;
	}
	/**
	 * Any existing server manager is closed and dropped first; a close failure is rethrown as a
	 * RuntimeException, so a successful call always builds a new manager for the given port.
	 */
	public void onStart(int port) {
	
			if (m_serverMgr != null) {
				try {
					m_serverMgr.close();
					m_serverMgr = null;
				} catch (Exception e) {
					String errMsg = "Failed to close Forms Socket server!";
					m_logger.error(errMsg);
					throw new RuntimeException(errMsg + ": " + e.getMessage(), e);
				}
			}
			if (m_serverMgr == null) {
				// Ports outside 1 to 65535 fall back to 44444.
				if(port < 1 || port > 65535){
					port = 44444;
				}
				m_serverMgr = ServerManager.getInstance(port);
				if (isRecording){
					m_serverMgr.setRecording();
				}
				m_logger.info("Forms Socket server ready");
			}
			else{
				m_logger.info("Forms Socket server has started, no more one server.");
			}
	}
	
	public void onBeforeBrowserLaunch() throws Exception{

		
		try {
			if (m_perfLogger.isInfoEnabled()) {

                m_perfLogger.info("Deploying FormsFT Helper .."); //$NON-NLS-1$

            }
			// User install runs before dynamic install; an exception from either one propagates to
			// the caller.
			InstallerManager.getInstance().doUserInstall();
			InstallerManager.getInstance().doDynamicInstall();
			
			if (m_perfLogger.isInfoEnabled()) {

                m_perfLogger.info("FormsFT Helper deployed ..");//$NON-NLS-1$

            }
		} catch (Exception e) {
			
			throw e;
		}
		
	}
	
	// Stores the properties taken from the virtual user settings.
	public void onAfterBrowserLaunch(VUserSettings settings) throws Exception{
		InstallerManager.getInstance().storeProperties(settings);
	}
	
	/**
	 * Casts the reply to a success response, so any other response type throws ClassCastException.
	 * It returns the default value as a string, or null if there is none.
	 */
	public String sendReplayCommand(FormsFTCommReplayCommand command) throws Exception{
		FormsFTCommResponseSucc resp = (FormsFTCommResponseSucc)sendReplayCommandEx(command);
		return resp.getDefaultValueAsString();
	}
	
	public FormsFTCommResponse sendReplayCommandEx(FormsFTCommReplayCommand command) throws Exception{
		int counter = 0;
		// Thrown when onStart has not created a server manager, or when close has since dropped
		// it.
		if (m_serverMgr == null) {
			throw new FormsFTAutomationException(6202, null);
		} 
		Robot robot = new Robot();
		boolean debuggingHang=checkDebuggingHang(FORMFT_DEBUGGHANG);
		
		
		// Counts 1000 ms per loop and ignores time spent in waitForHelper, so with the default
		// 100000 ms the loop runs at most 100 times.
		while (m_serverMgr.getFormsServer() == null && counter < m_timeoutConn) {
			Thread.sleep(1000);
			counter = counter + 1000;
			
			m_logger.info(new StringBuilder("timeout: ").append(m_timeoutConn - counter).append(" milliseconds").toString());
			
			// when debugging a hang, move the mouse and press a button during the first seconds
			if(debuggingHang && counter<=10000){
				robot.mouseMove(0,0);
				Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
				robot.mouseMove(dim.width, dim.height); // Move mouse to bottom right of screen
				robot.mousePress(InputEvent.BUTTON1_MASK);
				robot.mouseRelease(InputEvent.BUTTON1_MASK);
			}
			m_serverMgr.waitForHelper();
		}
		// The error argument is the waited time in seconds, for example 100 with the default
		// connection timeout.
		if (m_serverMgr.getFormsServer() == null && counter >= m_timeoutConn) {
			FormsFTAutomationException ex = new FormsFTAutomationException(6201,
					new String[]{String.valueOf(counter/1000)});
			throw ex;
		}
		
		m_logger.debug(new StringBuilder("connection timeout: ").append(m_timeoutConn).toString());
		m_logger.debug(new StringBuilder("action timeout: ").append(m_timeoutAction).toString());
		m_logger.debug(new StringBuilder("response timeout: ").append(m_timeoutCmd).toString());
		
		FormsFTAutomationException ex = null;
		// The defaults give 30000 / 3 = 10000 ms, above the 5000 ms minimum, so each failed
		// attempt waits 10 s. An action timeout of 0 gives 0, and the 5000 ms minimum applies
		// instead.
		long actionInterval = m_timeoutAction/m_retryIteration;
		long interval = actionInterval > m_retryInterval ? actionInterval : m_retryInterval;
		// Only FormsFTAutomationException causes a retry; any other exception leaves at once. The
		// pause also follows the last failure, and the last error is then thrown.
		for(int i = 0; i < m_retryIteration; i++){
			try{
				return m_serverMgr.getFormsServer().sendReplayCommandEx(command, m_timeoutCmd);
			} catch(FormsFTAutomationException e){
				int errorId = e.getErrorId();
				// Error 6200 only adds a warning about a slow server; every automation error is
				// retried the same way.
				if(errorId == 6200){
					m_logger.warn("Action waiting for response timeout, retry.\n If the testing server is slow, you can increase the response timeout in the playback setting of Oracle EBS/Forms Functional."); 
				} 
				ex = e;
				Thread.sleep(interval);
			}
		}
		
		throw ex;
		
		
	}
	
	/**
	 * Closes the server manager if there is one, uninstalls the user helper, then drops the shared
	 * instance. An exception from either step propagates and leaves the instance in place.
	 */
	public void close() throws Exception {
		
		// Close Server manager
		if (m_serverMgr != null) {
			m_serverMgr.close();
			m_serverMgr = null;
			m_logger.debug(">>>serverMgr is closed");
		}
		
		InstallerManager.getInstance().doUserUninstall();
		m_logger.debug(">>>Forms FT Helper uninstalled.");
		
		m_connector = null;

	}
	

	public long getTimeoutCmd() {
		return m_timeoutCmd;
	}

	public void setTimeoutCmd(long timeoutCmd) {
		// Negative values become 0.
		this.m_timeoutCmd = (timeoutCmd < 0 ? 0 : timeoutCmd);
	}

	public long getTimeoutConn() {
		return m_timeoutConn;
	}

	public void setTimeoutConn(long timeoutConn) {
		// Values below 5000 ms are raised to 5000, so the wait for the forms server always allows
		// at least five loops.
		this.m_timeoutConn = (timeoutConn < 5000 ? 5000 : timeoutConn);
	}

	/**
	 * Delegates to the AutomationManager instance; this connector keeps no recorder itself.
	 */
	public void setRecorder(Recorder recorder) {
		AutomationManager.getInstance().setRecorder(recorder);
	}

	public Recorder getRecorder() {
		return AutomationManager.getInstance().getRecorder();
	}

	public long getTimeoutAction() {
		return m_timeoutAction;
	}

	public void setTimeoutAction(long timeoutAction) {
		// Negative values become 0, which leaves the 5000 ms minimum pause between retries.
		this.m_timeoutAction = (timeoutAction < 0 ? 0 : timeoutAction);
	}	
	
	/**
	 * Returns true only when the marker file exists in OpenScript_FormsFT under java.io.tmpdir;
	 * any exception while checking gives false.
	 */
	private boolean checkDebuggingHang(String debuggingFileName)
    {
        try
        {
            File formsFTTempHome = new File(System.getProperty("java.io.tmpdir"), "OpenScript_FormsFT");
            if ((formsFTTempHome.exists()) && (new File(formsFTTempHome, debuggingFileName).exists()))
            {
                return true;
            }
        }
        catch (Exception e){}

        return false;
    }
}
