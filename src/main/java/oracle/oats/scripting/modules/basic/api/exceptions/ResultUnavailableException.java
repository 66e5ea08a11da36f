/*
 * Reports that a named result is unavailable, using a localized message, the fixed component
 * "basic" and the code RESULT_UNAVAILABLE_EXCEPTION. Implementing IRecoverableException lets
 * recovery handling look up its id.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class ResultUnavailableException extends AbstractScriptException implements IRecoverableException
{
    private static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "basic";
	private static final String ERROR_CODE = "RESULT_UNAVAILABLE_EXCEPTION";
	/**
	 * Public constant that callers can compare with the id returned by getErrorRecoveryId.
	 */
	public static final ErrorRecoveryId ERR_RESULT_UNAVAILABLE_EXCEPTION = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE); 

    public ResultUnavailableException(final String result)
    {
        super(MainResources.getLocalizedMessage(ERROR_CODE, result), null, COMPONENT_ID, ERROR_CODE);
    }

	 /**
     * @see oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException#getErrorRecoveryId()
     */
    @Override
    public ErrorRecoveryId getErrorRecoveryId() {
        // The constructor always passes ERROR_CODE, so this id is built from the same component
        // and code pair as ERR_RESULT_UNAVAILABLE_EXCEPTION.
        return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
    }

}
