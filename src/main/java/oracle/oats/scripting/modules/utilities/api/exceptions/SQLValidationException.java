package oracle.oats.scripting.modules.utilities.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.utilities.api.internal.i18n.UtilitiesResources;

/**
 * A query result that failed its check (such as the number of rows).
 */
public class SQLValidationException extends AbstractScriptException implements IRecoverableException {
	public static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "utilities";
	private static final String ERROR_CODE = "VALIDATION_ROWCOUNT_ERROR";
	public static final ErrorRecoveryId ERR_VALIDATION_ROWCOUNT_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public SQLValidationException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	public SQLValidationException(String msg, Throwable cause) {
		super(msg, cause, COMPONENT_ID, ERROR_CODE);
	}

	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}
}
