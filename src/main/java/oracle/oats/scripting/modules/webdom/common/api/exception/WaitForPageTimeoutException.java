/*
 * Recoverable script exception tagged with the webdom component and the
 * WAIT_FOR_PAGE_TIMEOUT_ERROR code; the factory fills the localized ERR_TIMEOUT_WAITING_FOR_PAGE
 * message with the timeout, the same key SocketTimeoutException uses.
 */
package oracle.oats.scripting.modules.webdom.common.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.WebDomUtilResources;

public class WaitForPageTimeoutException extends AbstractScriptException implements IRecoverableException {
	public static final long serialVersionUID = 1L;
	private static final String ERROR_CODE = "WAIT_FOR_PAGE_TIMEOUT_ERROR";
	private static final String COMPONENT_ID = "webdom";
	public static final ErrorRecoveryId ERR_WAIT_FOR_PAGE_TIMEOUT_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public WaitForPageTimeoutException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	/**
	 * Builds a new id from the stored code rather than returning ERR_WAIT_FOR_PAGE_TIMEOUT_ERROR,
	 * but since the constructor always passes ERROR_CODE, it carries the same component and code
	 * as that constant.
	 */
	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

	public static WaitForPageTimeoutException createWaitForPageTimeoutException(double timeout) {
		return new WaitForPageTimeoutException(WebDomUtilResources.getLocalizedMessage(
						"ERR_TIMEOUT_WAITING_FOR_PAGE", timeout));
	}
}
