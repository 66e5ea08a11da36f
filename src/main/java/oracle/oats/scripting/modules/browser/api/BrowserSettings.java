package oracle.oats.scripting.modules.browser.api;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.browser.api.deviceMode.DevicePersistence;
import oracle.oats.scripting.modules.browser.api.deviceMode.MobileDeviceDetail;

/**
 * Browser options read from the user settings under "browser.*" keys, with defaults for keys that
 * are missing.
 */
public class BrowserSettings {

	public static enum BrowserType {
		InternetExplorer, Firefox, Chrome, Safari
	}
	/**
	 * Device modes emulated in Google Chrome. Each value carries the device name used by Chrome. Valid values are: Desktop Ipad Iphone4
	 * Iphone5 IPhone6 IPhone6Plus IPadMini GalaxyNote3 GalaxyNoteII GalaxySIII BlackBerryZ30 NokiaN9 MicrosoftLumia950 Nexus10
	 * 
	 */
	public static enum DeviceMode {
		Desktop("Desktop"), Ipad("iPad"), Iphone4("iPhone 4"), Iphone5("iPhone 5"), IPhone6("iPhone 6"), IPhone6Plus("iPhone 6 Plus"), IPadMini(
				"iPad Mini"), GalaxyNote3("Galaxy Note 3"), GalaxyNoteII("Galaxy Note II"), GalaxySIII("Galaxy S III"), BlackBerryZ30("BlackBerry Z30"), NokiaN9(
				"Nokia N9"), MicrosoftLumia950("Microsoft Lumia 950"), Nexus10("Nexus 10");

		private final String identifier;

		private DeviceMode(String value) {
			identifier = value;
		}

		@Override
		public String toString() {
			return identifier;
		}

		/**
		 * Returns the constant name whose display value equals the argument, such as "iPhone 5" to
		 * "Iphone5"; when nothing matches it returns the last display value, "Nexus 10", not null.
		 */
		public static String getEnumNameForValue(Object value) {
			DeviceMode[] values = DeviceMode.values();
			String enumValue = null;
			for (DeviceMode eachValue : values) {
				enumValue = eachValue.toString();
				if (enumValue.equals(value))
					return eachValue.name();
			}
			return enumValue;
		}

	}

	private BrowserType m_type = BrowserType.InternetExplorer;
	private String m_pathOverride;
	private int m_startupTimeout = 15;
	private boolean m_hideBrowser = false;
	private boolean m_closeAfterplayback = false;
	private final List<String> m_extraParams = new ArrayList<String>();
	private String m_mobilePort = null;
	private String m_mobileIP = null;
	private String browserDeviceName = "iPad Simulator";
	// native web tap settings for simulator
	private boolean nativeWebTap = false;
	private String m_userProfile;
	private String m_chromeDeviceMode = null;

	public BrowserSettings() {
	}

	/**
	 * 
	 * @param settings the user settings the browser options are read from
	 */

	public BrowserSettings(VUserSettings settings) {
		// on Linux only Firefox is used
		String osName = System.getProperty("os.name");
		String type = settings.get("browser.type");
		if (type != null) {
			// On Linux, Firefox is used whatever type is configured; an unknown type on other
			// systems keeps the InternetExplorer default.
			if (osName != null && osName.toLowerCase().contains("nux")) {
				m_type = BrowserType.Firefox;
			} else {
				if (BrowserType.InternetExplorer.name().equalsIgnoreCase(type) || "Internet Explorer".equalsIgnoreCase(type)) {
					m_type = BrowserType.InternetExplorer;
				} else if (BrowserType.Firefox.name().equalsIgnoreCase(type)) {
					m_type = BrowserType.Firefox;
				} else if (BrowserType.Chrome.name().equalsIgnoreCase(type)) {
					m_type = BrowserType.Chrome;
				} else if (BrowserType.Safari.name().equalsIgnoreCase(type)) {
					m_type = BrowserType.Safari;
				}
			}
		} else {
			if (osName != null && osName.toLowerCase().contains("nux")) {
				m_type = BrowserType.Firefox;
			} else {
				m_type = BrowserType.InternetExplorer;
			}
		}

		if (settings.get("browser.extraArgs") != null) {
			m_extraParams.add(settings.get("browser.extraArgs").trim());
		}

		// The browser type must already be set here, since the profile is parsed differently for
		// Firefox and Chrome.
		m_userProfile = getUserProfile(getExtraParams());

		m_pathOverride = settings.get("browser.overridePath", m_pathOverride);
		m_mobileIP = settings.get("browser.mobileIP", m_mobileIP);
		m_mobilePort = settings.get("browser.mobilePort", m_mobilePort);

		m_startupTimeout = settings.getInt("browser.startupTimeout", m_startupTimeout);
		m_hideBrowser = settings.getBoolean("browser.hide", m_hideBrowser);
		m_closeAfterplayback = settings.getBoolean("browser.closeAfterPlayback", m_closeAfterplayback);
		m_chromeDeviceMode = settings.get("browser.chromeDeviceMode", m_chromeDeviceMode);
	}

	public String getUserProfile() {
		return m_userProfile;
	}

	private String getUserProfile(String s) {
		// Arguments are split on whitespace, so a quoted profile name with spaces is rebuilt from
		// consecutive parts; for example -p "my profile" gives my profile.
		String[] args = s.split("\\s+");
		for (int i = 0; i < args.length; i++) {
			if (BrowserType.Firefox.equals(this.getBrowserType()) && "-p".equals(args[i].toLowerCase())) {
				// A trailing -p with no value after it makes args[i + 1] throw.
				if (args[i + 1].startsWith("\"")) {
					int j = i + 1;
					StringBuffer sb = new StringBuffer();
					while (j < args.length) {
						sb.append(args[j]);
						if (args[j].endsWith("\"")) {
							// The outer quotes are stripped; with no closing quote the loop ends
							// and the search continues past the profile value.
							return sb.substring(1, sb.length() - 1);
						}
						sb.append(" ");
						j++;
					}
				} else {
					return args[i + 1];
				}
			} else if (BrowserType.Chrome.equals(this.getBrowserType()) && args[i].toLowerCase().contains("--user-data-dir=")) {
				String userData = args[i].substring("--user-data-dir=".length());
				// A quoted user-data-dir value loses its first and last characters, whatever the
				// last one is.
				if (userData.indexOf("\"") == 0) {
					userData = userData.substring(1, (userData.length() - 1));
				}
				return userData;
			}
		}
		return "";
	}

	public String getExtraParams() {
		StringBuffer extra = new StringBuffer();
		for (String param : m_extraParams) {
			if (param != null && param.trim().length() > 0) {
				// Every non-empty parameter is prefixed by a space, so the result is either empty
				// or starts with a space.
				extra.append(" ").append(param);
			}
		}
		return extra.toString();
	}

	/**
	 * Add an extra parameter when the browser is launched.
	 * 
	 * @param extraParams
	 */
	public void addExtraParams(String extraParams) {
		m_extraParams.add(extraParams.trim());
		// The user profile is parsed again after every change to the parameters so it matches
		// them.
		m_userProfile = getUserProfile(getExtraParams());
	}

	public void clearExtraParams() {
		m_extraParams.clear();
		m_userProfile = getUserProfile(getExtraParams());
	}

	/**
	 * Overrides the default browser path when the browser is launched.
	 * 
	 * @param browserPath
	 */
	public void setBrowserPathOverride(String browserPath) {
		m_pathOverride = browserPath;
	}

	public String getBrowserPathOverride() {
		if (m_pathOverride != null && m_pathOverride.trim().length() != 0) {
			return m_pathOverride;
		}
		return null;
	}

	public BrowserType getBrowserType() {
		return m_type;
	}

	/**
	 * Sets the browser type.
	 * 
	 * @param type The browser type.
	**/
	public void setBrowserType(BrowserType type) {
		m_type = type;
	}

	public int getStartupTimeout() {
		return m_startupTimeout;
	}

	public void setStartupTimeout(int seconds) {
		m_startupTimeout = seconds;
	}

	/**
	 * The browser will be launched hidden.
	 * 
	 * @return true if the browser is hidden, false otherwise
	 */
	public boolean isHideBrowser() {
		return m_hideBrowser;
	}

	/**
	 * Hides the browser when launched.
	 * 
	 * @param hideBrowser {@code true} to hide the browser, {@code false} otherwise.
	 */
	public void setHideBrowser(boolean hideBrowser) {
		m_hideBrowser = hideBrowser;
	}

	/**
	 * If this flag is set the browser will be closed automatically after the user instance playback has completed.
	 */
	public boolean isCloseBrowserAfterplayback() {
		return m_closeAfterplayback;
	}

	public void setCloseBrowserAfterplayback(boolean closeBrowser) {
		m_closeAfterplayback = closeBrowser;
	}

	/**
	 * Sets the port for the mobile device.
	 * 
	 * @param port the port
	 */
	public void setMobilePort(int port) {
		m_mobilePort = String.valueOf(port);
	}

	public int getMobilePort() {
		// Throws NumberFormatException when no port was set, because the field stays null.
		return Integer.parseInt(m_mobilePort);
	}

	/**
	 * Sets the ip for the mobile device.
	 * 
	 * @param ip the ip address
	 */
	public void setMobileIP(String ip) {
		m_mobileIP = ip;
	}

	public String getMobileIP() {
		return m_mobileIP;
	}

	public String getBrowserDevicename() {
		return browserDeviceName;
	}
	
	/**
	 * Sets the browser device name in the currently assigned profile.
	 * 
	 * @param browserDeviceName The name of the device.
	**/
	public void setBrowserDeviceName(String browserDeviceName) {
		this.browserDeviceName = browserDeviceName;
	}


	/**
	 * getter for native webtap
	 * 
	 * @return boolean value
	 */
	public boolean isNativeWebTap() {
		return nativeWebTap;
	}

	/**
	 * setter for native webtap
	 * 
	 * @param nativeWebTap
	 */
	public void setNativeWebTap(boolean nativeWebTap) {
		this.nativeWebTap = nativeWebTap;
	}

	public String getCurrentChromeDeviceDetails() {
		return DevicePersistence.getInstance().getDeviceDetailByJson(m_chromeDeviceMode);
	}

	/**
	 * 
	 * Sets the device mode emulated by the Chrome browser.
	 * 
	 * @param deviceName one of the built-in device modes
	 */

	public void setChromeDeviceMode(DeviceMode deviceName) {
		m_chromeDeviceMode = deviceName.toString();
	}

	public void setChromeDeviceMode(String deviceName, int width, int height, int scaleFactor, String chromeAgentString) {
		MobileDeviceDetail devDetails = new MobileDeviceDetail();
		devDetails.setName(deviceName);
		devDetails.setWidth(width);
		devDetails.setHeight(height);
		devDetails.setScaleFactor(scaleFactor);
		devDetails.setAgentString(chromeAgentString);
		DevicePersistence.getInstance().addDevice(devDetails);
		// The custom device is registered globally, then selected by its name.
		m_chromeDeviceMode = devDetails.getName();
	}
}
