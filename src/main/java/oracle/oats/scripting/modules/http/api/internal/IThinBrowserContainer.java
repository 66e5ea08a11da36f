package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.http.api.ThinBrowser;

/**
 * This interface is implemented by objects that contain a ThinBrowser.
 * <p>
 * It is useful for communication classes used by the ThinBrowser.
 * </p>
 */
public interface IThinBrowserContainer {

	/**
	 * Retrieves the container's thin browser.
	 * @return the container's thin browser.
	 */
	public ThinBrowser getBrowser();
}
