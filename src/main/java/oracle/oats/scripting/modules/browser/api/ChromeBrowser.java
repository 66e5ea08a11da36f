package oracle.oats.scripting.modules.browser.api;

import oracle.oats.scripting.modules.browser.api.utilities.ChromeUtil;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;

/**
 * 
 *         This class is a concrete implementation of AbstractBrowser for
 *         Chrome, where Chrome-specific parameters are passed in as
 *         constructor arguments. Once the instantiation of the browser has
 *         completed, the browser can be launched.
 */
public class ChromeBrowser extends AbstractBrowser {

	/**
	 * Constructor.
	 * 
	 * @param settings
	 *            Browser settings.
	 */
	public ChromeBrowser(BrowserSettings settings) {
		super(settings);
		// The path is looked up once at construction and stored on the base class, so a browser
		// installed later is not seen by this instance.
		setBrowserPath(ChromeUtil.getChromePath());
	}

	@Override
	public void launch(boolean show, boolean addLogging)
			throws BrowserException {
		// Adds nothing to the inherited launch. It stays as an override point for Chrome-specific
		// steps.
		super.launch(show, addLogging);
	}
}
