/*
 * Wraps a StopScriptRuntimeException in a script exception with a fixed localized message, the
 * component "basic" and the code STOP_SCRIPT_EXCEPTION. Unlike several siblings, it does not
 * implement IRecoverableException and exposes no recovery id.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

/**
 * Script engine error when a user has manually requested that the active running script stop.
 */
public class UserStopScriptRunException extends AbstractScriptException
{
	private static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "basic";
	private static final String ERROR_CODE = "STOP_SCRIPT_EXCEPTION";

    // Mark: - Constructors -

    public UserStopScriptRunException(StopScriptRuntimeException cause)
    {
        super(MainResources.getLocalizedMessage("USER_STOP_SCRIPT_EXCEPTION"), cause, COMPONENT_ID, ERROR_CODE);
    }
}
