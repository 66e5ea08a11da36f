/*
 * Contract for code that reacts to a script error, either by returning a recovery action or by
 * throwing.
 */
package oracle.oats.scripting.modules.basic.api.internal.handlers;

import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public interface IOpenScriptExceptionHandler {
	public ErrorRecoveryAction handle(final AbstractScriptException e) throws AbstractScriptException;
}
