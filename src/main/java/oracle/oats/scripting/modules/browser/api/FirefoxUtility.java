/*
 * Sends Firefox-specific requests through the command handler. Querying extensions and clearing
 * history use named XML messages built by XMLUtil. Popup blocking and extension debug logging are
 * set as browser preferences. Failures are logged rather than thrown.
 */
package oracle.oats.scripting.modules.browser.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.browser.api.utilities.XMLUtil;

import org.apache.log4j.Logger;

/**
 * Firefox specific utilities
 */
public class FirefoxUtility implements IBrowserUtilService {
	private IBrowserCommandHandler m_handler;
	private static Logger fLogger = Logger.getLogger(FirefoxUtility.class);
	private static final String SEND_MESSAGE_ERROR = "Error occured when sending message to Firefox extension.";
	private static final String XML_BUILD_ERROR = "Error occured when generating XML message.";

	public FirefoxUtility(IBrowserCommandHandler handler) {
		this.m_handler = handler;
	}

	/**
	 * Get all installed extensions.
	 * 
	 * @return
	 */
	public List<String> getAllInstalledExtensions() {
		List<String> allExtensions = new ArrayList<String>();
		try {
			// The handler's result replaces the empty list above. On either failure the method
			// returns null instead, so callers must check for it.
			allExtensions = this.m_handler
					.sendBrowserMessageGetResults(XMLUtil
							.ToXML("GetAllInstalledExtensions"));
		} catch (AbstractScriptException e) {
			fLogger.error(SEND_MESSAGE_ERROR);
			return null;
		} catch (XMLStreamException e) {
			fLogger.error(XML_BUILD_ERROR);
			return null;
		}
		return allExtensions;
	}

	/**
	 * Clear the browser history.
	 */
	public void clearBrowserHistory() {
		try {
			// The returned results are ignored; only the effect in the browser matters.
			this.m_handler.sendBrowserMessageGetResults(XMLUtil
					.ToXML("ClearBrowserHistory"));
		} catch (AbstractScriptException e) {
			fLogger.error(SEND_MESSAGE_ERROR);
		} catch (XMLStreamException e) {
			fLogger.error(XML_BUILD_ERROR);
		}
	}

	/**
	 * Enable or disable popup window.
	 * 
	 * @param value
	 */
	public void blockPopupWindow(boolean value) {
		// Passing true sets the preference to true, which blocks pop-ups opened during page load.
		setPreference("dom.disable_open_during_load", value);
	}

	/**
	 * Enable firefox extension debug logging.
	 */
	@SuppressWarnings("boxing")
	public void enableExtensionDebugLogging() {
		setPreference("oracle.oats.webDom.log.fileAppender.enabled", true);
		// The Boolean and Integer values are autoboxed, hence the boxing warning suppression, and
		// they reach the handler unquoted.
		setPreference("oracle.oats.webDom.log.fileAppender.level", 4);
	}

	/**
	 * Set browser preferencs.
	 * 
	 * @param key
	 * @param value
	 */
	private void setPreference(String key, Object value) {
		// Only strings are wrapped in double quotes, so abc is sent as "abc" with the quotes
		// included, while true or 4 pass through unchanged.
		if (key != null && value != null && value instanceof String) {
			value = "\"" + value + "\"";
		}
		this.m_handler.addBrowserPreference(key, value);
	}
}
