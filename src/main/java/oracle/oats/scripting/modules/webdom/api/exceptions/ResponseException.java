package oracle.oats.scripting.modules.webdom.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;

/**
 * A server response time test that failed: the page took less than the minimum or more than the maximum time.
 */
public class ResponseException extends AbstractScriptException implements IRecoverableException {
	public static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "webdom";
	private static final String ERROR_CODE = "RESPONSE_TIME_ERROR";
	public static final ErrorRecoveryId ERR_RESPONSE_TIME_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public ResponseException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

	public static ResponseException createResponseException(String testName, double minTime, double maxTime, double responseTime) {
		return new ResponseException(WebDomMessages.getLocalizedMessage(WebDomMessages.WEBDOM_SERVER_RESPONSE_TIME_EXCEPTION,
				testName, minTime, maxTime, responseTime));
	}
}
