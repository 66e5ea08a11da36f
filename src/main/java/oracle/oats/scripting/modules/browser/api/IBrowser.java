package oracle.oats.scripting.modules.browser.api;

import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;

/**
 * 
 *         This interface will handle the browsers: launch, close, and browser
 *         settings via getBrowserSettings(), for the different browsers
 *         (i.e. Chrome, FireFox, etc.). The browser has a state, that defines the
 *         current state of the browser.
 */
public interface IBrowser {
	/**
	 * Launches the browser.
	 * 
	 * @param show internal parameter used to display or hide browser.
	 * @param addLogging internal parameter.
	 * 
	 * @throws BrowserException
	 */
	public abstract void launch(boolean show, boolean addLogging)
			throws BrowserException;

	/**
	 * Closes the browser.
	 * 
	 * @throws BrowserException
	 */
	public abstract void close() throws BrowserException;

	/**
	 * Get the browser process id.
	 * 
	 * @return Browser process ID.
	 */
	public abstract long getBrowserProcessID();

	/**
	 * Returns the browser settings.
	 * 
	 * @return Browser settings
	 */
	public abstract BrowserSettings getBrowserSettings();

	/**
	 * Sets the browser path.
	 * 
	 * @param sPath
	 *            Browser exe path.
	 */
	public abstract void setBrowserPath(String sPath);

	/**
	 * Get browser path.
	 * 
	 * @return Browser exe path.
	 */
	public abstract String getBrowserPath();

	/**
	 * Enum for Browser State.
	 * 
	 * @see AbstractBrowser.State
	 * 
	 * @return Browser state.
	 */
	public abstract AbstractBrowser.State getBrowserState();
}
