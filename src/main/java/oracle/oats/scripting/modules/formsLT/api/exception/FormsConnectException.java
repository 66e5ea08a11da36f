/*
 * Builds the exceptions raised when a Forms connection fails, each through a static factory that
 * looks up a localized message in MainResources and passes the same key on as the error code. The
 * constructor is private, so these factories are the only way to get an instance. The HTTP, socket
 * and generic factories pass the underlying cause on, while the rest pass null. Whatever the error
 * code, every instance reports CONNECT_ERROR as its recovery ID, so recovery handling treats all
 * of them alike.
 */
package oracle.oats.scripting.modules.formsLT.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.formsLT.api.internal.bundles.MainResources;

/**
 * Exception class which maps to different connection errors
 *
 */
public class FormsConnectException extends FormsLTException implements IRecoverableException {
	private static final long serialVersionUID = 1L;

	public static final String COMPONENT_ID = "formsLT";
	
	/**
	 * Shared recovery ID returned by every instance of this class; its component part is
	 * COMPONENT_ID.
	 */
	public static final ErrorRecoveryId CONNECT_ERROR = new ErrorRecoveryId(COMPONENT_ID, "CONNECT_ERROR");
	
	/**
	 * Private so that instances come only from the factories, which keep the message key and the
	 * error code in step.
	 */
	private FormsConnectException(String localizedMessage, Throwable cause, String componentId, String errorCode) {
		super(localizedMessage, cause, componentId, errorCode);
	}

	/**
	 * The URL fills the message placeholder, and the cause is passed on with the exception so the
	 * original network failure is not lost.
	 */
	public static FormsConnectException createHttpConnectException(String formsUrl, Throwable cause) {
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_HTTP_CONNECT_EXCEPTION", formsUrl), 
				cause,
				COMPONENT_ID, 
				"CONN_ERROR_HTTP_CONNECT_EXCEPTION");
	}
	
	/**
	 * Host and port are both message arguments; the port goes in as an int, so how it is formatted
	 * is left to MainResources.
	 */
	public static FormsConnectException createSocketConnectException(String host, int port, Throwable cause) {
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_SOCKET_CONNECT_EXCEPTION", host, port), 
				cause,
				COMPONENT_ID, 
				"CONN_ERROR_SOCKET_CONNECT_EXCEPTION");
	}
	
	/**
	 * This and the following no-argument factories have no cause and a message with no arguments;
	 * in each, the message key and the error code are the same string.
	 */
	public static FormsConnectException createNoServletSessionIdError() {
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_NOSERVLETSESSIONID"), 
				null,
				COMPONENT_ID, 
				"CONN_ERROR_NOSERVLETSESSIONID");
	}
	
	public static FormsConnectException createNeedCookieError() {
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_NEED_COOKIE"), 
				null,
				COMPONENT_ID, 
				"CONN_ERROR_NEED_COOKIE");
	}
	
	public static FormsConnectException createFailedToInitializeProcessError() {
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_FAILED_TO_INITIALIZE_PROCESS"), 
				null,
				COMPONENT_ID, 
				"CONN_ERROR_FAILED_TO_INITIALIZE_PROCESS");
	}
	
	public static FormsConnectException createProcessStartupTerminatedError() {
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_PROCESS_STARTUP_TERMINATED"), 
				null,
				COMPONENT_ID, 
				"CONN_ERROR_PROCESS_STARTUP_TERMINATED");
	}
	
	public static FormsConnectException createSessionMigrationInProgressError() {
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_SESSION_MIGRATION_IN_PROGRESS"), 
				null,
				COMPONENT_ID, 
				"CONN_ERROR_SESSION_MIGRATION_IN_PROGRESS");
	}
	
	public static FormsConnectException createOIDConnectionError() {		
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_TYPE_OID_CONN"), 
				null,
				COMPONENT_ID, 
				"CONN_ERROR_TYPE_OID_CONN");
	}
	
	public static FormsConnectException createOIDAuthenticationError() {		
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_TYPE_OID_AUTH"), 
				null,
				COMPONENT_ID, 
				"CONN_ERROR_TYPE_OID_AUTH");
	}
	
	public static FormsConnectException createInvalidSSOError() {		
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_TYPE_SSO_AUTH_FAIL"), 
				null,
				COMPONENT_ID, 
				"CONN_ERROR_TYPE_SSO_AUTH_FAIL");
	}
	
	public static FormsConnectException createMultipleSessionsError() {		
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_TYPE_MULTIPLE_SESSIONS"), 
				null,
				COMPONENT_ID, 
				"CONN_ERROR_TYPE_MULTIPLE_SESSIONS");
	}
	
	public static FormsConnectException createRuntimeProcessCreationError() {		
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_TYPE_PROCESS_CREATE_FAIL"), 
				null,
				COMPONENT_ID, 
				"CONN_ERROR_TYPE_PROCESS_CREATE_FAIL");
	}
	
	/**
	 * Wraps any failure with the caller's own text inserted into the CONN_ERROR_GENERIC message,
	 * and keeps the cause.
	 */
	public static FormsConnectException createGenericError(String exceptionMessage, Throwable cause) {
		return new FormsConnectException(
				MainResources.getLocalizedMessage("CONN_ERROR_GENERIC", 
						exceptionMessage), 
				cause,
				COMPONENT_ID, 
				"CONN_ERROR_GENERIC");
	}

	/**
	 * The error code plays no part here: a socket failure and an SSO failure both map to
	 * CONNECT_ERROR.
	 */
	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		return CONNECT_ERROR;
	}
}
