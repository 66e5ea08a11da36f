package oracle.oats.scripting.modules.browser.api;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * 
 *         This interface is used to send messages and settings from IBrowser
 *         instances to the browser.
 */
public interface IBrowserCommandHandler {
	/**
	 * Sends a browser message in the form of a xml string.
	 * 
	 * @param sXML
	 *            XML format message.
	 * @return Operation result.
	 * @throws AbstractScriptException
	 */
	public List<String> sendBrowserMessageGetResults(String sXML)
			throws AbstractScriptException;

	/**
	 * Pass the browser preferences to the current browser.
	 * 
	 * @param name
	 *            The name of the preference
	 * @param value
	 *            Can be:String,Boolean or Integer
	 */
	public void addBrowserPreference(String name, Object value);

	/**
	 * Sends browser setting.
	 * 
	 * @param name
	 *            Setting name.
	 * @param value
	 *            Setting value.
	 * @throws AbstractScriptException
	 */
	public void sendSetting(String name, String value)
			throws AbstractScriptException;

	/**
	 * Sends a browser message string.
	 * 
	 * @param sJSON
	 *            Message string.
	 * @return The result by string.
	 * @throws AbstractScriptException
	 */
	public String sendBrowserMessageGetRawString(String sJSON)
			throws AbstractScriptException;

	/**
	 * Close the browser.
	 */
	public void closeBrowser();
}
