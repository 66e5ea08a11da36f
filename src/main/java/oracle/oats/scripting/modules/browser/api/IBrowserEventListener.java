package oracle.oats.scripting.modules.browser.api;

import java.util.EventListener;

import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;

/**
 * 
 *         This interface sets up the event listener for the browsers.
 */
public interface IBrowserEventListener extends EventListener{
	/**
	 * Called before launch.
	 * 
	 * @param browser
	 * @throws BrowserException
	 */
	public void onBeforeLaunch(BrowserService browser) throws BrowserException;

	/**
	 * Called after launch.
	 * 
	 * @param browser
	 * @throws BrowserException
	 */
	public void onAfterLaunch(BrowserService browser) throws BrowserException;

	/**
	 * Called on close.
	 * 
	 * @param browser
	 * @throws BrowserException
	 */
	public void onClose(BrowserService browser) throws BrowserException;
}
