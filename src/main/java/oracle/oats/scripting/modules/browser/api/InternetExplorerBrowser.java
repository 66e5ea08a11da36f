package oracle.oats.scripting.modules.browser.api;

import oracle.oats.scripting.modules.browser.api.utilities.InternetExplorerUtil;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;

/**
 * 
 *         This class is a concrete implementation of AbstractBrowser for
 *         Internet Explorer, where IE-specific parameters are passed in as
 *         constructor arguments.
 */
public class InternetExplorerBrowser extends AbstractBrowser {

	/**
	 * Constructor
	 * 
	 * @param settings
	 *            Browser settings
	 */
	public InternetExplorerBrowser(BrowserSettings settings) {
		super(settings);
		setBrowserPath(InternetExplorerUtil.getIEPath());
	}

	@Override
	public void launch(boolean show, boolean addLogging)
			throws BrowserException {
		// An existing browser process is shown or hidden first. The base launch still runs
		// afterwards.
		if (isUsingExistingBrowser()) {
			if (show == true) {
				this.m_processRunner.showBrowser();
			} else {
				this.m_processRunner.hideBrowser();
			}
		}
		super.launch(show, addLogging);
	}
}
