package oracle.oats.scripting.modules.utilities.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.utilities.api.internal.i18n.UtilitiesResources;

/**
 * A CSV file that could not be read.
 */
public class CSVException extends AbstractScriptException implements IRecoverableException {
	public static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "utilities";
	private static final String ERROR_CODE = "CSV_LOADING_ERROR";
	public static final ErrorRecoveryId ERR_CSV_LOADING_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public CSVException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	public CSVException(String msg, Throwable cause) {
		super(msg, cause, COMPONENT_ID, ERROR_CODE);
	}

	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

	public static CSVException createCSVException(Throwable cause) {
		return new CSVException(UtilitiesResources.getLocalizedMessage(UtilitiesResources.CSV_EXCEPTION, cause.getLocalizedMessage()), cause);
	}
}
