/*
 * Pushes Chrome authentication credentials and device-emulation settings to the browser through
 * the command handler, and also records them in the virtual user settings when those were
 * supplied. Each setter writes the settings first and then calls sendSetting. A failed send is
 * logged and swallowed, so callers never see it. Device names are resolved to JSON through the
 * shared DevicePersistence instance, and custom devices are stored there before being sent.
 */
package oracle.oats.scripting.modules.browser.api;

import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.browser.api.deviceMode.DevicePersistence;
import oracle.oats.scripting.modules.browser.api.deviceMode.MobileDeviceDetail;

import org.apache.log4j.Logger;

/**
 * Chrome utilities
 */
public class ChromeUtility implements IBrowserUtilService {
	private IBrowserCommandHandler m_handler;
	/**
	 * May be null; the setters then skip the local record and only send to the browser.
	 */
	private VUserSettings m_settings;
	private static Logger fLogger = Logger.getLogger(ChromeUtility.class);
	private static final String SEND_MESSAGE_ERROR = "Error occured when sending message to Chrome extension.";
	private static final String CHROME_AUTH_USERNAME = "ChromeAuthUsername";
	private static final String CHROME_AUTH_SECURCODE = "ChromeAuthPassword";
	private static final String BROWSER_CHROME_DEVICEMODE = "ChromeDeviceMode";

	public ChromeUtility(IBrowserCommandHandler handler,
			VUserSettings settings) {
		this.m_handler = handler;
		this.m_settings = settings;
	}

	/**
	 * Set username and password.
	 * 
	 * @param username
	 * @param password
	 * @throws AbstractScriptException
	 */
	public void setCredential(String username, String password)
			throws AbstractScriptException {
		// Although the method declares AbstractScriptException, it catches it here, so a failed
		// send only produces a log line.
		try {
			if (this.m_settings != null) {
				this.m_settings.set("web.CHROME_AUTH_USERNAME", username);
				this.m_settings.set("web.CHROME_AUTH_PASSWORD", password);
			}
			this.m_handler.sendSetting("ChromeAuthUsername", username);
			this.m_handler.sendSetting("ChromeAuthPassword", password);
		} catch (AbstractScriptException e) {
			fLogger.error(SEND_MESSAGE_ERROR);
		}
	}

	/**
	 * Set device mode.
	 * 
	 * @param mode
	 */
	public void setDeviceMode(BrowserSettings.DeviceMode mode) {
		try {
			// A null mode throws NullPointerException here, which is outside the caught exception
			// type. The resulting string is the key used to look up the stored device detail.
			String mobileMode = BrowserSettings.DeviceMode.valueOf(
					mode.name()).toString();
			if (this.m_settings != null) {
				this.m_settings.set("browser.chromeDeviceMode", mobileMode);
			}
			// When the name is neither "Desktop" nor a stored device, getDeviceDetailByJson
			// returns null, and that null is the value sent.
			this.m_handler.sendSetting(BROWSER_CHROME_DEVICEMODE,
					DevicePersistence.getInstance()
							.getDeviceDetailByJson(mobileMode));
		} catch (AbstractScriptException e) {
			fLogger.error(SEND_MESSAGE_ERROR);
		}
	}

	/**
	 * Set device mode.
	 * 
	 * @param name
	 * @param width
	 * @param height
	 * @param pixelRatio
	 * @param agentString
	 */
	public void setDeviceMode(String name, int width, int height,
			int pixelRatio, String agentString) {
		try {
			MobileDeviceDetail device = new MobileDeviceDetail();
			device.setName(name);
			device.setWidth(width);
			device.setHeight(height);
			device.setScaleFactor(pixelRatio);
			device.setAgentString(agentString);
			// Storing the device first means it reaches the device file, where saving is enabled,
			// even if the later send fails. An empty or null name is replaced with a generated one
			// such as "New Device 0".
			DevicePersistence.getInstance().addDevice(device);
			if (this.m_settings != null) {
				this.m_settings.set("browser.chromeDeviceMode", name);
			}
			this.m_handler.sendSetting(BROWSER_CHROME_DEVICEMODE,
					device.toJson());
		} catch (AbstractScriptException e) {
			fLogger.error(SEND_MESSAGE_ERROR);
		}
	}
}
