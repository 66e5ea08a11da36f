/*
 * Starts and stops a browser process through a ProcessRunner, tracks whether it runs, and tells
 * registered listeners each time a state is set. launch picks the executable path, with the
 * settings override winning, and builds a command line from it, the extra parameters and a blank
 * start page. It starts the runner on a background thread and waits up to ten seconds for a
 * process id, then reports RUNNING or throws. The path of the last launch that got an id is kept
 * in a static field shared by all instances, so getBrowserState can report PATHCHANGED. close ends
 * the process and clears the state.
 */
package oracle.oats.scripting.modules.browser.api;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.browser.api.utilities.ProcessRunner;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.utilities.RunCommand;

import org.apache.log4j.Logger;

public abstract class AbstractBrowser implements IBrowser {

	/**
	 * launch treats a process id of 0 from this runner as "not started".
	 */
	protected ProcessRunner m_processRunner;

	private String m_browserPath;

	private final BrowserSettings m_settings;
	
	/**
	 * Static, so one value is shared by every AbstractBrowser instance and subclass.
	 */
	private static String m_lastBrowserPath;

	/**
	 * Null until the first state change, and null again after close.
	 */
	protected State m_browserState;

	private boolean m_useExistingBrowser;

	public enum State {
		RUNNING, STOPPED,PATHCHANGED
	}

	/**
	 * Synchronized because launch threads can notify listeners while other threads add or remove
	 * them.
	 */
	private List<IBrowserStateListener> m_listeners = Collections
			.synchronizedList(new ArrayList<IBrowserStateListener>());

	/**
	 * When true, each launch thread reports STOPPED once the runner's start call returns.
	 */
	private boolean m_isForHttp = false;

	private Logger logger = Logger
			.getLogger(AbstractBrowser.class);

	/**
	 * A null argument is replaced by default settings, so m_settings is never null after
	 * construction.
	 */
	public AbstractBrowser(BrowserSettings settings) {

		m_processRunner = new ProcessRunner();

		if (settings == null) {
			m_settings = new BrowserSettings();
		} else {
			m_settings = settings;
		}
	}

	@Override
	public void close() {
		if (m_processRunner != null) {
			String osName = System.getProperty("os.name");
			// Off Windows the runner stops the process itself; on Windows taskkill /F /T also ends
			// the child processes of the browser.
			if (osName == null || osName.toLowerCase().indexOf("win") < 0) {
				m_processRunner.stop(true);
			} else {
				long pid = m_processRunner.getProcessID();
				StringBuffer cmdLine = new StringBuffer();
				cmdLine.append("taskkill");
				cmdLine.append(" /F /T ");
				cmdLine.append("/PID ").append(pid);
				try {
					RunCommand.execCmd(cmdLine.toString());
				} catch (IOException e) {
					logger.error("error killing browser process " + pid);
				}
			}
			// The field is set directly, so listeners are not told about the close.
			m_browserState = null;
		}
	}

	public BrowserSettings getBrowserSettings() {
		return m_settings;
	}

	@Override
	public String getBrowserPath() {
		return m_browserPath;
	}

	@Override
	public void setBrowserPath(String m_browserPath) {
		this.m_browserPath = m_browserPath;
	}
	
	public String getLastBrowserPath(){
		return m_lastBrowserPath;
	}

	/**
	 * Also copies the settings override into m_browserPath as a side effect, as launch does.
	 */
	public State getBrowserState() {
		if (m_settings != null && m_settings.getBrowserPathOverride() != null)
			m_browserPath = m_settings.getBrowserPathOverride();
		// For example, if the last launch used C:\a\firefox.exe, the path is now C:\b\firefox.exe
		// and the state is RUNNING, this gives PATHCHANGED; if the state is STOPPED, it returns
		// STOPPED.
		if (m_browserPath != null && !m_browserPath.equals(m_lastBrowserPath) && m_lastBrowserPath!=null && m_browserState == State.RUNNING)
			return State.PATHCHANGED;
		return m_browserState;
	}

	public void launch(final boolean show, boolean addLogging)
			throws BrowserException {
		// No process is started and m_lastBrowserPath is left unchanged.
		if (m_useExistingBrowser) {
			onBrowserStateChanged(State.RUNNING);
			return;
		}
		if (m_settings != null && m_settings.getBrowserPathOverride() != null)
			m_browserPath = m_settings.getBrowserPathOverride();

		if (m_browserPath != null && new File(m_browserPath).exists()) {

			String os = System.getProperty("os.name");

			String cmd = null;

			// On Windows the quoted path is the command and the runner gets an empty first
			// argument; elsewhere "firefox" is run by name and the path is passed to the runner.
			if (os != null && os.toLowerCase().indexOf("win") >= 0) {
				cmd = "\"" + m_browserPath + "\"" + " ";
			} else {
				cmd = "firefox ";
			}

			if (m_settings != null && m_settings.getExtraParams() != null) {
				cmd += m_settings.getExtraParams() + " ";
			}
			// For example, path C:\b\firefox.exe with extra params -private gives
			// "C:\b\firefox.exe" -private about:blank.
			cmd += getHomePage();

			if (m_processRunner == null) {
				m_processRunner = new ProcessRunner();
			} else
				m_processRunner.setProcessID(0);

			// Final copy so the anonymous thread can use it.
			final String cmdArgs = cmd;

			if (addLogging) {
				System.out.println("launch browser command: " + cmdArgs);
				System.out.println(
						"before launch, processID: " + getBrowserProcessID());
			}

			if (os != null && os.toLowerCase().indexOf("win") >= 0) {
				Thread launchThread = new Thread() {
					public void run() {
						m_processRunner.start("", cmdArgs,
								System.getProperty("user.dir"), show);
						if (m_isForHttp)
							onBrowserStateChanged(AbstractBrowser.State.STOPPED);
					}
				};
				launchThread.start();
			} else {
				Thread launchThread = new Thread() {
					public void run() {
						m_processRunner.start(m_browserPath, cmdArgs,
								System.getProperty("user.dir"), show);
						if (m_isForHttp)
							onBrowserStateChanged(AbstractBrowser.State.STOPPED);

					}
				};
				launchThread.start();
			}

			// wait up to 10 seconds for the process runner to report a process id
			if (getBrowserProcessID() == 0) {
				// wait ends after ten seconds or sooner if the runner's monitor is notified; an
				// interrupt just falls through to the check below.
				synchronized (m_processRunner) {
					try {
						m_processRunner.wait(1000 * 10);
					} catch (InterruptedException e) {

					}
				}
			}

			if (addLogging)
				System.out.println(
						"after launch, processID: " + getBrowserProcessID());
			if (getBrowserProcessID() == 0) {
				// The path is not recorded when no process id arrived.
				throw BrowserException.createBrowserException(
						"Cannot launch browser", new Exception());
			} else {
				onBrowserStateChanged(State.RUNNING);
			}
		} else {
			throw BrowserException.createBrowserPathDoesNotExist(m_browserPath);
		}
		
		// Reached only after a process id was seen.
		m_lastBrowserPath = m_browserPath;
	}

	private String getHomePage() {
		boolean containsURL = false;
		if ((m_settings.getExtraParams() != null)
				&& (m_settings.getExtraParams().length() > 0)) {
			for (String param : m_settings.getExtraParams().split(" ")) {
				if (param != null && isURL(param.trim())) {
					containsURL = true;
					break;
				}
			}

			if (!containsURL) {
				return this instanceof ChromeBrowser ? "data:,"
						: "about:blank";
			} else {
				return "";
			}
		} else {
			return this instanceof ChromeBrowser ? "data:," : "about:blank";
		}
	}

	public long getBrowserProcessID() {

		if (m_processRunner == null) {
			return 0;
		} else
			return m_processRunner.getProcessID();
	}

	public void addListener(IBrowserStateListener listener) {
		m_listeners.add(listener);

	}

	public void removeListener(IBrowserStateListener listener) {
		m_listeners.remove(listener);

	}

	public void onBrowserStateChanged(State state) {
		this.m_browserState = state;
		Logger perfLogger = Logger.getLogger("Performance");
		if (perfLogger.isInfoEnabled() && state == State.RUNNING) {
			perfLogger.info("browser started ..");
		}
		// Copied to an array so a listener can add or remove listeners during the loop.
		IBrowserStateListener[] listeners = m_listeners
				.toArray(new IBrowserStateListener[0]);
		for (IBrowserStateListener listener : listeners) {
			// The id passed is the process id as a string, "0" when there is no runner.
			listener.onStateChanged(m_browserState, getBrowserId());
		}
	}

	public boolean isUsingExistingBrowser() {
		return m_useExistingBrowser;
	}

	public void setUsingExistingBrowser(boolean useExistingBrowser) {
		m_useExistingBrowser = useExistingBrowser;
	}

	/**
	 * Creates a runner if needed so an already running browser's process id can be attached.
	 */
	public void setBrowserProcId(long procId) {
		if (m_processRunner == null)
			m_processRunner = new ProcessRunner();
		m_processRunner.setProcessID(procId);
	}

	public String getBrowserId() {
		return String.valueOf(getBrowserProcessID());
	}

	public void setIsHttp(boolean isHttp) {
		m_isForHttp = isHttp;
	}

	public boolean isHttp() {
		return m_isForHttp;
	}

	public boolean isProcessExisted() {
		if (m_processRunner == null)
			return false;
		else {
			if (m_processRunner.isProcessExisted())
				return true;
			return false;

		}
	}

	private boolean isURL(String str) {
		String urlPattern = "\\b(((https?|ftp|file)://)|(www.)|(\\d{1,3}.\\d{1,3}.\\d{1,3}.\\d{1,3}))[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
		Pattern pattern = Pattern.compile(urlPattern, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

}
