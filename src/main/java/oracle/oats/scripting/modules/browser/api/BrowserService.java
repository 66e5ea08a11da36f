package oracle.oats.scripting.modules.browser.api;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.browser.api.AbstractBrowser.State;
import oracle.oats.scripting.modules.browser.api.BrowserSettings.BrowserType;
import oracle.oats.scripting.modules.browser.api.internal.InternalBrowserService;
import oracle.oats.scripting.modules.browser.api.result.BrowserResult;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.utilities.RunCommand;
import oracle.oats.utilities.win32.RegistryUtility;

import org.apache.log4j.Logger;

/**
 * Script service that picks, launches and closes the browser for one virtual user, and keeps that
 * user's browser settings and browser instance.
 */
public class BrowserService implements IScriptService {

	private IBrowser m_browser;

	// reg entries for IE and FF
	private static final String IEversion = "\"HKLM\\SOFTWARE\\Microsoft\\Internet Explorer\"";
	private static final String FFversion = "\"HKLM\\SOFTWARE\\Mozilla\\Mozilla Firefox\"";
	private static final String FFESRversion = "\"HKLM\\SOFTWARE\\Mozilla\\Mozilla Firefox ESR\"";
	private static final String CHROME_PATH = "\"HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\chrome.exe\"";
	private static String DEFAULT_CHROME_LOCATION = "";

	/**
	 * listeners
	 */
	private List<IBrowserEventListener> m_listeners = Collections.synchronizedList(new ArrayList<IBrowserEventListener>());

	public Logger logger = Logger.getLogger(BrowserService.class);

	private IteratingVUser m_vu;
	private InternalBrowserService m_internalService;

	/**
	 * Retrieves the current user profile.
	 * 
	 * @deprecated Internal use only.
	 * @return The currently assigned user profile.
	 */
	@Deprecated
	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}

	/**
	 * Leaves m_settings untouched when the user or its settings are null, so later calls that read
	 * m_settings can meet a null.
	 */
	private void initializeSettings() {
		if (m_vu != null && m_vu.settings != null) {
			m_settings = new BrowserSettings(m_vu.settings);

		}
	}

	protected BrowserSettings m_settings;

	/**
	 * Instantiates a new {@code FirefoxUtility} object used for accessing Firefox options through {@code FirefoxUtility} methods.
	 * 
	 * @return An instance of the {@link oracle.oats.scripting.modules.browser.api.FirefoxUtility FirefoxUtility} class.
	 */
	public FirefoxUtility getFirefoxUtility() {
		if (m_internalService.getBrowserCommnadHandler() != null) {
			return new FirefoxUtility(m_internalService.getBrowserCommnadHandler());
		}
		return null;
	}

	/**
	 * Instantiates a new {@code ChromeUtility} object used for accessing Chrome options through {@code ChromeUtility} methods.
	 * 
	 * @return An instance of the {@link oracle.oats.scripting.modules.browser.api.ChromeUtility ChromeUtility} class.
	 */
	public ChromeUtility getChromeUtility() {
		if (m_internalService.getBrowserCommnadHandler() != null) {
			return new ChromeUtility(m_internalService.getBrowserCommnadHandler(), m_vu.settings);
		}
		return null;
	}


	/**
	 * The end user should have no reason to call this method.
	 * 
	 * @param vu The current user profile.
	 */
	public void setCurrentVUser(IteratingVUser vu) {
		// The internal service is created only for the first user assigned.
		// A cloned user shares the browser and settings of its parent user.
		if (m_vu == null) {
			// The internal service is built only on the first assignment; later calls keep the
			// existing one even when a different user is passed.
			m_internalService = new InternalBrowserService(vu);
		}
		IteratingVUser parent = (IteratingVUser) vu.getParentUser();
		if (parent != null) {
			m_vu = vu;
			// A child user takes the settings object and browser instance of its parent's service,
			// so changes made through either service are seen by both.
			BrowserService hisBrowserService = (BrowserService) parent.scriptServices.get(BrowserService.class);
			if (hisBrowserService != null) {
				m_settings = hisBrowserService.getSettings();
				m_browser = hisBrowserService.getBrowser();

			} else {
				initializeSettings();
			}
		} else {
			m_vu = vu;
			initializeSettings();
		}

	}

	public InternalBrowserService getInteralService() {
		return m_internalService;
	}
	
	/**
	 * Retrieves the current instance of the {@code BrowserSettings} class. To retrieve properties exposed by the {@code BrowserSettings} class,
	 * call the getSettings method and then call the desired method.
	**/
	public BrowserSettings getSettings() {
		return m_settings;
	}

	public IBrowser getBrowser() {
		return m_browser;
	}

	private String getInternetExplorerVersion() {
		String version = RegistryUtility.regQuery(IEversion, "Version");
		if (version != null && !version.isEmpty()) {
			// Only the part before the first dot is parsed, so a version such as "11.0.9600" gives
			// 11; a value without a dot makes indexOf return -1 and substring throw.
			if (Integer.parseInt(version.substring(0, version.indexOf("."))) >= 9) {
				// For versions 9 and above this method returns the svcVersion value instead of
				// Version.
				version = RegistryUtility.regQuery(IEversion, "svcVersion");
			}
		}
		return version;
	}

	private String getFirefoxVersion() {
		String version = RegistryUtility.regQuery(FFversion, "CurrentVersion");
		// A null result from the standard Firefox key falls back to the ESR key, which may also
		// return null.
		if (version == null) {
			return RegistryUtility.regQuery(FFESRversion, "CurrentVersion");
		} else {
			return version;
		}
	}

	/**
	 * Returns the greatest version-named subfolder of the Chrome folder, or an empty string when
	 * the folder cannot be listed.
	 */
	private String getChromeVersion() {
		File chromeFolder = new File(getChromeFolder());
		String version = "";
		File[] folders = chromeFolder.listFiles(new FileFilter() {
			public boolean accept(File file) {
				return file.isDirectory();
			}
		});
		if (folders == null) {
			return version;
		}
		for (int i = 0; i < folders.length; ++i) {
			File folder = folders[i];
			String fileName = folder.getName();
			// Folder names are compared by their dot-separated parts as numbers, so "10.0" ranks
			// above "9.0"; names without a dot after the first character are skipped.
			if (compareVersions(fileName, version) >= 0 && fileName.indexOf(".") > 0) {
				version = fileName;
			}
		}
		return version;
	}

	private static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.min(pa.length, pb.length); ++i) {
			int c;
			try {
				c = Long.compare(Long.parseLong(pa[i]), Long.parseLong(pb[i]));
			} catch (NumberFormatException e) {
				c = pa[i].compareTo(pb[i]);
			}
			if (c != 0) {
				return c;
			}
		}
		return Integer.compare(pa.length, pb.length);
	}

	private static String getChromeFolder() {
		String chromeFolder = RegistryUtility.regQuery(CHROME_PATH, "Path");
		if (chromeFolder == null || chromeFolder.trim().length() == 0) {
			boolean defaultExist = new File(DEFAULT_CHROME_LOCATION).isDirectory();
			if (defaultExist) {
				chromeFolder = DEFAULT_CHROME_LOCATION;
			} else {
				chromeFolder = "";
			}
			return chromeFolder;
		} else {
			// The registry value may hold several entries separated by semicolons; only the first
			// is used.
			String[] paths = chromeFolder.split(";");
			chromeFolder = paths[0];
			return chromeFolder;
		}
	}

	/**
	 * Launches a new browser instance.
	 * 
	 * @note A best practice is to use this method immediately after initializing the {@code BrowserService} object.
	 * @throws AbstractScriptException Throws if the browser cannot be launched.
	 */
	public void launch() throws AbstractScriptException {
		// When "launchbrowser" is set, launching is skipped entirely, and no step result or
		// screenshot is recorded.
		boolean launchBrowser = m_vu.settings.getBoolean("launchbrowser");
		if (launchBrowser) {
			return;
		}

		// Screenshots are taken before launch here and again after launch in the finally block, so
		// the after-launch image is written even when launching throws.
		boolean isStartFrom12Cr2OrReplay = m_vu.settings.getBoolean("FAQA_ADDED_LOGGING");
		if (isStartFrom12Cr2OrReplay) {
			captureScreenShot("BBLaunch" + System.currentTimeMillis());
		}
		try {
			String version = "";
			if (BrowserType.InternetExplorer.equals(m_settings.getBrowserType())) {
				version = getInternetExplorerVersion();
			} else if (BrowserType.Firefox.equals(m_settings.getBrowserType())) {
				version = getFirefoxVersion();
			} else if (BrowserType.Chrome.equals(m_settings.getBrowserType())) {
				version = getChromeVersion();
			}
			logger.info(m_settings.getBrowserType() + ", version: " + version);
			StepResult stepResult = createNewStepResult(MainResources.getLocalizedMessage("BROWSER_LAUNCH") + ": "
					+ getSettings().getBrowserType() + " " + version);
			String osName = System.getProperty("os.name");

			// Any OS name containing "nux" is treated as Linux; a null OS name follows the
			// non-Linux path.
			if (osName == null || !osName.toLowerCase().contains("nux")) {
				// An existing browser, including one shared from a parent user, is reused; a new
				// one is built only when none is set.
				if (m_browser == null) {
					if (BrowserType.InternetExplorer.equals(m_settings.getBrowserType())) {
						m_browser = new InternetExplorerBrowser(m_settings);
					} else if (BrowserType.Firefox.equals(m_settings.getBrowserType())) {
						m_browser = new FireFoxBrowser(m_settings);
					} else if (BrowserType.Chrome.equals(m_settings.getBrowserType())) {
						m_browser = new ChromeBrowser(m_settings);
					} else if (BrowserType.Safari.equals(m_settings.getBrowserType())) {
						m_browser = new SafariBrowser(m_settings);
					}
				}
			} else {
				// only Firefox is supported on Linux
				if (m_browser == null) {
					if (!BrowserType.Firefox.equals(m_settings.getBrowserType())) {
						throw BrowserException.createLinuxBrowserException();
					}
					m_browser = new FireFoxBrowser(m_settings);
				}
			}
			// Throws NullPointerException when the type matched no branch above and no browser
			// existed before.
			logger.info("current browser state: " + m_browser.getBrowserState());
			// A running browser is not launched again; its step is ended before returning.
			if (m_browser.getBrowserState() == State.RUNNING) {
				endStep(stepResult);
				return;
			}
			// A browser whose path changed is closed first, so the launch below starts it again.
			if (m_browser.getBrowserState() == State.PATHCHANGED) {
				m_browser.close();
			}
			// The browser is shown unless settings ask to hide it, and is also shown when settings
			// are null.
			boolean show = m_settings != null ? !m_settings.isHideBrowser() : true;

			Logger perfLogger = Logger.getLogger("Performance");
			if (perfLogger.isInfoEnabled()) {
				perfLogger.info("launching browser..");
			}
			onBeforeLaunch();
			m_browser.launch(show, m_vu.settings.getBoolean("FAQA_ADDED_LOGGING"));

			onAfterLaunch();
			// endStep is reached only after a successful launch and listener calls.
			endStep(stepResult);
		} finally {
			if (m_vu.settings.getBoolean("FAQA_ADDED_LOGGING")) {
				captureScreenShot("ABLaunch" + System.currentTimeMillis());
			}

		}
	}

	public long getBrowserProcessID() {
		if (m_browser != null)
			return m_browser.getBrowserProcessID();
		else
			return 0;
	}

	/**
	 * Closes the browser launched by this service and releases it.
	 */
	public void close() throws AbstractScriptException {
		// Close is skipped when "launchbrowser" is set, and also when "BROWSER_CLOSE" is set.
		boolean launchBrowser = m_vu.settings.getBoolean("launchbrowser");
		if (launchBrowser) {
			return;
		}

		boolean isClose = m_vu.settings.getBoolean("BROWSER_CLOSE");
		if (isClose) {
			return;
		}
		StepResult stepResult = createNewStepResult(MainResources.getLocalizedMessage("BROWSER_CLOSE"));

		if (m_browser != null) {
			// browsers other than IE are closed through the command handler
			if (!(m_browser instanceof InternetExplorerBrowser)) {
				// Non-IE browsers are first told to close through the command handler, then closed
				// directly after a 2 second pause.
				m_internalService.getBrowserCommnadHandler().closeBrowser();
			}

			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			m_browser.close();
			// The reference is dropped before listeners run, so onClose listeners see no current
			// browser through getBrowser.
			m_browser = null;
			onClose();

		}
		endStep(stepResult);
	}

	/**
	 * Releases the reference to the current browser without closing it.
	 */
	public void clearBrowser() {
		if (m_browser != null) {
			m_browser = null;
		}
	}

	/**
	 * Closes all browser instances.
	 * 
	 * @note This function does not depend on the existing Browser instance and will attempt to close all browser instances.
	 */
	public void closeAllBrowsers() throws AbstractScriptException {
		String osName = System.getProperty("os.name");
		// The command-handler close is tried first only when this service holds a non-IE browser;
		// the process kills below run either way.
		if (m_browser != null) {
			// browsers other than IE are closed through the command handler
			if (!(m_browser instanceof InternetExplorerBrowser)) {
				m_internalService.getBrowserCommnadHandler().closeBrowser();
			}
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
		}
		if (osName != null && osName.toLowerCase().contains("nux")) {// for case when linux machine only has firefox
			String username = System.getProperty("user.name");
			if (username == null) {
				logger.error("cannot find user name or user domain");
				throw BrowserException.createErrorKillingBrowsers();
			}
			closeBrowserProcesses("firefox|firefox-bin", username);
			clearBrowser();
		} else {
			// for a machine account or SYSTEM, use whoami to detect the system account
			String username = System.getenv("USERNAME");
			String userdomain = System.getenv("USERDOMAIN");
			String domainUser = null;
			// A name ending in "$" is a machine account; that account and SYSTEM are confirmed
			// with whoami so taskkill can filter on NT AUTHORITY\SYSTEM.
			if (username != null && (username.endsWith("$") || username.equalsIgnoreCase("SYSTEM"))) {
				String whoami = RunCommand.execWinCmd("whoami");
				if (whoami != null && whoami.trim().equalsIgnoreCase("nt authority\\system"))
					domainUser = "NT AUTHORITY\\SYSTEM";
			}
			if (domainUser == null) {
				if (username == null || userdomain == null) {
					logger.error("cannot find user name or user domain");
					throw BrowserException.createErrorKillingBrowsers();
				}
				domainUser = userdomain + "\\" + username;
			}
			closeBrowserProcesses("iexplore.exe", domainUser);
			// A one second silent pause separates each kill so the next one starts after the
			// previous processes are gone.
			m_vu.thinkSilently(1.0);
			closeBrowserProcesses("firefox.exe", domainUser);
			m_vu.thinkSilently(1.0);
			closeBrowserProcesses("chrome.exe", domainUser);
			m_vu.thinkSilently(1.0);
			clearBrowser();
		}
	}

	/*
	 * Kills all browser processes with the given name for the given user
	 */
	private void closeBrowserProcesses(String processName, String domainUser) {
		String osName = System.getProperty("os.name");
		StringBuffer cmdLine = new StringBuffer();
		if (osName != null && osName.toLowerCase().contains("nux")) {
			cmdLine.append("killall");
			// On Linux killall matches processName as a regular expression for that user;
			// elsewhere taskkill force-kills by image name, filtered by the user.
			cmdLine.append(" -u " + domainUser);
			cmdLine.append(" -r " + processName);
		} else {
			cmdLine.append("taskkill");
			cmdLine.append(" /F /FI \"USERNAME eq ");
			cmdLine.append(domainUser + "\" /IM " + processName);
		}
		try {
			RunCommand.execCmd(cmdLine.toString());
		} catch (IOException e) {
		}
	}

	/**
	 * Sets the browser type. The type cannot be changed once a browser has been created.
	 * 
	 * @param browserType The browser type.
	**/
	public void setBrowserType(BrowserType browserType) throws BrowserException {
		boolean launchBrowser = m_vu.settings.getBoolean("launchbrowser");
		if (launchBrowser) {
			return;
		}
		// Type and device name can only be set before a browser exists; both the settings object
		// and the user settings are updated.
		if (m_browser != null) {
			throw BrowserException.createBrowserTypeCanNotChange();
		}
		m_settings.setBrowserType(browserType);
		m_vu.settings.set("browser.type", browserType.name());
	}
	
	/**
	 * Sets the browser device name in the currently assigned profile.
	 * 
	 * @param deviceName The name of the device.
	**/
	public void setBrowserDeviceName(String deviceName) throws AbstractScriptException {
		boolean launchBrowser = m_vu.settings.getBoolean("launchbrowser");
		if (launchBrowser) {
			return;
		}
		if (m_browser != null) {
			throw BrowserException.createBrowserTypeCanNotChange();
		}
		m_settings.setBrowserDeviceName(deviceName);
		m_vu.settings.set("browser.deviceName", deviceName);
	}


	/**
	 * Set native web tap settings for simulator 
	 * @param isNative boolean value
	 */
	public void setBrowserNativeWebTap(boolean isNative) throws AbstractScriptException {

		// Unlike the setters above, this one applies even after launch, and sends the new value to
		// a running browser through the command handler when one exists.
		m_settings.setNativeWebTap(isNative);
		m_vu.settings.set("browser.nativeWebTap", isNative);
		if (m_internalService.getBrowserCommnadHandler() != null) {
			IBrowserCommandHandler handler = m_internalService.getBrowserCommnadHandler();
			handler.sendSetting("browser.nativeWebTap", Boolean.toString(isNative));
		}
	}
	/**
	 * Adds a listener to the browser.
	 * 
	 * @param listener The browser event listener object to be added.
	 * @see oracle.oats.scripting.modules.browser.api.IBrowserEventListener
	 */
	public void addListener(IBrowserEventListener listener) {
		m_listeners.add(listener);
	}

	/**
	 * Removes the previously added listener.
	 * 
	 * @param listener The listener object to be removed.
	 */
	public void removeListener(IBrowserEventListener listener) {
		m_listeners.remove(listener);
	}
	
	
	/**
	 * Called before the browser is launched.
	 * 
	 * @throws BrowserException
	 */
	private void onBeforeLaunch() throws BrowserException {
		for (IBrowserEventListener listener : listenersToArray()) {
			listener.onBeforeLaunch(this);
		}

	}

	/**
	 * Called after the browser is launched.
	 * 
	 * @throws BrowserException
	 */
	private void onAfterLaunch() throws BrowserException {
		for (IBrowserEventListener listener : listenersToArray()) {
			listener.onAfterLaunch(this);
		}

	}

	/**
	 * Called when closing the browser
	 * 
	 * @throws BrowserException
	 */
	private void onClose() throws BrowserException {
		for (IBrowserEventListener listener : listenersToArray()) {
			listener.onClose(this);
		}
	}

	/**
	 * Listeners are copied into an array so they can be called without holding the synchronized
	 * list's lock, and adding or removing one during a callback does not disturb the loop.
	 */
	private IBrowserEventListener[] listenersToArray() {
		IBrowserEventListener[] listeners = m_listeners.toArray(new IBrowserEventListener[0]);
		return listeners;
	}
	
	/**
	 * Returns null when no user is assigned; the step is attached to the user's current step when
	 * one exists.
	 */
	private StepResult createNewStepResult(String newStepName) {
		StepResult stepResult = null;
		if (m_vu != null) {
			stepResult = new BrowserResult(newStepName);
			stepResult.setStartTime(System.currentTimeMillis());
			stepResult.setBundleID("oracle.oats.scripting.modules.browser.api");
			if (m_vu.stepResult != null) {
				m_vu.stepResult.addStep(stepResult);
			}
		}
		return stepResult;
	}
	
	private void endStep(StepResult stepResult) throws AbstractScriptException {
		if (m_vu != null) {
			m_vu.endStep(stepResult);
		}
	}
	
	private void captureScreenShot(String name) {
		try {
			// capture the whole screen into the session result folder
			File screenshotPath = new File(getDebugLogPath() + File.separator + name + ".jpg");
			Robot robot = new Robot();
			BufferedImage screenShot = robot.createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
			ImageIO.write(screenShot, "JPG", screenshotPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private String getDebugLogPath() {
		String logPath = "";
		// The directory is created with mkdir, which does not create missing parents.
		logPath = m_vu.settings.get("OATS_SESSION_RESULT_DIR");
		File logFolder = new File(logPath);
		if (!logFolder.exists()) {
			logFolder.mkdir();
		}
		return logPath;
	}
}
