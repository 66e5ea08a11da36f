/*
 * Creates the exceptions for I/O failures while exchanging messages with the Forms server, each
 * via a static factory that formats a MainResources message under a key that is reused as the
 * error code. Factories that take a Throwable pass it on as the cause; the others pass null. Every
 * instance reports IO_ERROR for recovery, whatever its error code.
 */
package oracle.oats.scripting.modules.formsLT.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.formsLT.api.internal.bundles.MainResources;

/**
 * Exception class for I/O errors while communicating with the Forms server
 *
 */
public class FormsIOException extends FormsLTException implements IRecoverableException {
	private static final long serialVersionUID = 1L;
	public static final String COMPONENT_ID = "formsLT";
	
	public static final ErrorRecoveryId IO_ERROR = new ErrorRecoveryId(COMPONENT_ID, "IO_ERROR");
	
	/**
	 * Private, so the factories alone choose the message key and the error code.
	 */
	private FormsIOException(String localizedMessage, Throwable cause, String componentId, String errorCode) {
		super(localizedMessage, cause, componentId, errorCode);
	}

	public static FormsIOException createFailedToReadTenMessagesException() {
		return new FormsIOException(
				MainResources.getLocalizedMessage("IO_ERROR_FAILED_TO_READ_TEN_MESSAGES"),
				null,
				COMPONENT_ID,
				"IO_ERROR_FAILED_TO_READ_TEN_MESSAGES");
	}

	public static FormsIOException createCommBrokenException() {
		return new FormsIOException(
				MainResources.getLocalizedMessage("IO_ERROR_COMM_BROKEN"),
				null,
				COMPONENT_ID,
				"IO_ERROR_COMM_BROKEN");
	}

	/**
	 * The rejected throttling value is the only message argument, and no cause is attached.
	 */
	public static FormsIOException createConnErrorThrottlingNumberFormatException(String value) {
		return new FormsIOException(
				MainResources.getLocalizedMessage("IO_ERROR_THROTTLING_NUMBER_FORMAT_EXCEPTION", value),
				null,
				COMPONENT_ID,
				"IO_ERROR_THROTTLING_NUMBER_FORMAT_EXCEPTION");
	}

	public static FormsIOException createEncryptionException(Throwable cause) {
		return new FormsIOException(
				MainResources.getLocalizedMessage("IO_ERROR_ENCRYPTION_EXCEPTION"),
				cause,
				COMPONENT_ID,
				"IO_ERROR_ENCRYPTION_EXCEPTION");
	}

	public static FormsIOException createMessageReadException(Throwable cause) {
		return new FormsIOException(
				MainResources.getLocalizedMessage("IO_ERROR_MESSAGE_READ_EXCEPTION"),
				cause,
				COMPONENT_ID,
				"IO_ERROR_MESSAGE_READ_EXCEPTION");
	}

	public static FormsIOException createTerminalMessageReadException(Throwable cause) {
		return new FormsIOException(
				MainResources.getLocalizedMessage("IO_ERROR_TERMINAL_MESSAGE_READ_EXCEPTION"),
				cause,
				COMPONENT_ID,
				"IO_ERROR_TERMINAL_MESSAGE_READ_EXCEPTION");
	}

	public static FormsIOException createMessageSerializationException(Throwable cause) {
		return new FormsIOException(
				MainResources.getLocalizedMessage("IO_ERROR_MESSAGE_SERIALIZATION_EXCEPTION"), 
				cause,
				COMPONENT_ID,
				"IO_ERROR_MESSAGE_SERIALIZATION_EXCEPTION"
		);
	}
	
	/**
	 * Catch-all factory using the plain IO_ERROR key, the same string as the code in the IO_ERROR
	 * recovery ID.
	 */
	public static FormsIOException createFormsIOException(Throwable cause) {
		return new FormsIOException(
				MainResources.getLocalizedMessage("IO_ERROR"), 
				cause,
				COMPONENT_ID, 
				"IO_ERROR");
	}

	/**
	 * The same ID comes back for every factory, so a broken connection and an encryption failure
	 * can be told apart only by their error codes, not by recovery ID.
	 */
	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		return IO_ERROR;
	}
}
