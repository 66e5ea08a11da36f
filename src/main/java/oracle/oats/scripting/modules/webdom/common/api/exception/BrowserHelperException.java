/*
 * Script exception tagged with the webdom component and a fixed send-message error code, so every
 * instance maps to the component and code that ERR_SEND_MSG_ERROR publishes as a recovery id.
 */
package oracle.oats.scripting.modules.webdom.common.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;

public class BrowserHelperException extends AbstractScriptException {
	public static final long serialVersionUID = 1L;
	private static final String ERROR_CODE = "SEND_MSG_ERROR";
    private static final String COMPONENT_ID = "webdom";
	public static final ErrorRecoveryId ERR_SEND_MSG_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public BrowserHelperException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	public BrowserHelperException(Throwable cause) {
		// Passes an empty message, so only the cause describes the failure.
		super("", cause, COMPONENT_ID, ERROR_CODE);
	}

}
