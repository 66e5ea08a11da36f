package oracle.oats.scripting.modules.browser.api;

import oracle.oats.scripting.modules.browser.api.utilities.FireFoxUtil;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;

/**
 * 
 *         This class is a concrete implementation of AbstractBrowser for
 *         FireFox, where FireFox-specific parameters are passed in as
 *         constructor arguments.
 */
public class FireFoxBrowser extends AbstractBrowser {

	/**
	 * Constructor.
	 * 
	 * @param settings
	 *            Browser settings.
	 */
	public FireFoxBrowser(BrowserSettings settings) {
		super(settings);
		// The path is resolved once at construction, as for the other browsers.
		setBrowserPath(FireFoxUtil.getFireFoxPath());
	}

	public void launch(boolean show, boolean addLogging)
			throws BrowserException {
		super.launch(show, addLogging);
	}
	
	/**
	 * Stops the process only if one was started. The state is cleared only in that case, so it
	 * stays as it was otherwise.
	 */
	public void close(){
		if(m_processRunner != null){
			m_processRunner.stop(true);
			m_browserState = null;
		}
	}
}
