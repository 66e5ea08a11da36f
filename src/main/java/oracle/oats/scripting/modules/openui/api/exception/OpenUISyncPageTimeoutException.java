/*
 * Signals that an OpenUI sync page wait ran out of time. It is a script exception marked
 * recoverable, and getErrorRecoveryId always returns the shared sync-page timeout id, so error
 * recovery keyed on that id can act on it.
 */
package oracle.oats.scripting.modules.openui.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;

/**
 * <b>Name:</b><BR>
 * OpenUISyncPageTimeoutException
 * <BR>
 * <b>Description:</b><BR>
 * If the response wait time was exceeded for OpenUISync, this timed out
 * exception is thrown.
 * </p>
 */

public class OpenUISyncPageTimeoutException extends AbstractScriptException implements IRecoverableException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Pairs the openui module with the SYNC_PAGE_TIMEOUT key; OpenUIErrorRecovery refers to this
	 * same instance.
	 */
	public static final ErrorRecoveryId ERR_OPENUI_SYNCPAGE_TIMEOUT = new ErrorRecoveryId("openui", "SYNC_PAGE_TIMEOUT"); //$NON-NLS-1$ //$NON-NLS-2$

	public OpenUISyncPageTimeoutException(String message) {
		super(message);
	}

	public OpenUISyncPageTimeoutException(String message, Throwable cause) {
		super(message, cause);
	}

	@Override
	public ErrorRecoveryId getErrorRecoveryId()
	{
		return ERR_OPENUI_SYNCPAGE_TIMEOUT;
	}

}
