/*
 * Recoverable script exception for failed AMF operation invocations. It reports under the same
 * amfLT component ID as AmfPlaybackException but carries its own recovery ID.
 */
package oracle.oats.scripting.modules.amfLT.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;

/**
 * The exception represents operation invocation errors of the AMF client.
 */
public class OperationInvokeException extends AbstractScriptException implements IRecoverableException {

	private static final long serialVersionUID = 1L;

	/** The component identifier of these exceptions */
	public static final String COMPONENT_ID = "amfLT";
	private static final String OPERATION_INVOCATION_ERROR = "OPERATION_INVOCATION_ERROR";

	/** The recovery ID for this exception */
	public static final ErrorRecoveryId ERR_OPERATION_INVOCATION_ERROR = new ErrorRecoveryId(COMPONENT_ID,
			OPERATION_INVOCATION_ERROR);

	private OperationInvokeException(String localizedMessage, Throwable cause, String componentId, String errorKey) {
		super(localizedMessage, cause, componentId, errorKey);
	}

	/**
	 * Unlike the playback factories, this uses the caller's text as the message with no
	 * localization lookup and attaches no cause. The recovery key also serves as the error key.
	 */
	public static OperationInvokeException createOperationInvokeError(String msg) {
		final String key = OPERATION_INVOCATION_ERROR;
		String message = msg;
		return new OperationInvokeException(message, null, COMPONENT_ID, key);
	}

	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		return ERR_OPERATION_INVOCATION_ERROR;
	}

}
