/*
 * A single validation check whose validate call reports failure by throwing a script exception.
 */
package oracle.oats.scripting.modules.webdom.api;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public interface IValidator {

	void validate() throws AbstractScriptException;

}
