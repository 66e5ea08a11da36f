package oracle.oats.scripting.modules.basic.api;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * Receives a script exception and returns the recovery action to take, or throws an
 * AbstractScriptException itself.
 */
public interface IErrorHandler
{	
    public ErrorRecoveryAction handleException( AbstractScriptException exc ) throws AbstractScriptException;
}
