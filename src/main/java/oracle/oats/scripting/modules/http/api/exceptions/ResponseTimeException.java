/*
 * Reports a failed response time check in one of three cases: the time is out of range, no
 * response arrived, or the caller gives a reason. Every factory goes through the private
 * constructor with the same RESPONSE_TIME_ERROR code, so the recovery id is always built from that
 * one code.
 */
package oracle.oats.scripting.modules.http.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

/**
 * Response Time Exceptions thrown
 * 
 */
public class ResponseTimeException extends AbstractScriptException implements
		IRecoverableException {

	public static final long serialVersionUID = 1L;
	private static final String ERROR_CODE = "RESPONSE_TIME_ERROR";
	private static final String COMPONENT_ID = "http";

	public static final ErrorRecoveryId ERR_RESPONSE_TIME_ERROR = new ErrorRecoveryId(
			COMPONENT_ID, ERROR_CODE);

	private ResponseTimeException(String msg, String code) {
		super(msg, null, COMPONENT_ID, code);
	}

	public static ResponseTimeException createResponseException(String target,
			double min, double max, double received) {
		// The message arguments are reordered to target, received, min, max. For example, with min
		// 0.5, max 2.0 and received 3.1, the pattern gets target, 3.1, 0.5, 2.0.
		return new ResponseTimeException(
				ThinBrowserResources.getLocalizedMessage(
						"HTTPService_ResponseTimeFailedRange", target, received,
						min, max), ERROR_CODE);
	}

	public static ResponseTimeException createResponseTimeFailure(String reason) {
		// The reason is used verbatim, without localization.
		return new ResponseTimeException(reason, ERROR_CODE);
	}

	public static ResponseTimeException createResponseTimeFailure_NoResponse() {
		return new ResponseTimeException(
				ThinBrowserResources.getLocalizedMessage("HTTPService_ResponseTimeFailedNoResponse"),
				ERROR_CODE);
	}

	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}
}
