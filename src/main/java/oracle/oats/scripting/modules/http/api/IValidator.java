package oracle.oats.scripting.modules.http.api;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * This interface is meant to extend functions to validate contents received by
 * the web server. To create your own validator, create a Java class that
 * implements this interface.
 */
public interface IValidator {

	/**
	 * Validates the given response.
	 * 
	 * @param response
	 * @throws AbstractScriptException
	 */
	public void validate(Response response) throws AbstractScriptException;

}
