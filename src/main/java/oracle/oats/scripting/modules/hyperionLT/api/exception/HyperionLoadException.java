/*
 * Recoverable script exception for errors reported inside a server response. Its only factory
 * builds it with no cause, component "HyperionLoad" and error code RESPONSE_ERROR, and every
 * instance reports ERR_RESPONSE_ERROR as its recovery id. HyperionLoadErrorRecovery re-exports
 * that id.
 */
package oracle.oats.scripting.modules.hyperionLT.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;

public class HyperionLoadException extends AbstractScriptException implements IRecoverableException {
	private static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "HyperionLoad";
	private static final String RESPONSE_ERROR = "RESPONSE_ERROR";
	public static final ErrorRecoveryId ERR_RESPONSE_ERROR = new ErrorRecoveryId("HyperionLoad", RESPONSE_ERROR);

	public static HyperionLoadException createServerResponseErrorException(String errorMessage) {
		return new HyperionLoadException(errorMessage, null, RESPONSE_ERROR);
	}

	private HyperionLoadException(String localizedMessage, Throwable cause, String errorCode) {
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}

	/**
	 * Always returns the same id, whatever error code was passed to the constructor.
	 */
	public ErrorRecoveryId getErrorRecoveryId() {
		return ERR_RESPONSE_ERROR;
	}

}
