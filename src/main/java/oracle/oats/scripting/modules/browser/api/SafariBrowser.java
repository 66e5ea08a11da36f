package oracle.oats.scripting.modules.browser.api;

import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;

/**
 * 
 *         This class is a concrete implementation of AbstractBrowser for
 *         Safari, where Safari-specific parameters are passed in as
 *         constructor arguments.
 */
public class SafariBrowser extends AbstractBrowser {
	/**
	 * Empty path: Safari is reached through the mobile IP and port, not a local executable.
	 */
	private final String SafariBrowserPath = "";

	/**
	 * Constructor.
	 * 
	 * @param settings
	 *            Browser settings.
	 */
	public SafariBrowser(BrowserSettings settings) {
		super(settings);
		setBrowserPath(SafariBrowserPath);
	}

	/**
	 * Get the port being used by the running Safari device instance.
	 * 
	 * @return Port number.
	 */
	public int getPort() {
		return getBrowserSettings().getMobilePort();
	}

	/**
	 * Get the IP address being used by the running Safari device instance.
	 * 
	 * @return IP address.
	 */
	public String getIP() {
		return getBrowserSettings().getMobileIP();
	}

	/**
	 * No-op. No local process is managed here, so nothing is closed.
	 */
	@Override
	public void close() {
	}

	/**
	 * No-op. Launching never starts a process or changes state.
	 */
	@Override
	public void launch(boolean show, boolean addLogging)
			throws BrowserException {
	}
}
