/*
 * Builds the script exception raised when credentials cannot be retrieved. Its single factory
 * attaches the cause, a localized message and the credential error code.
 */
package oracle.oats.scripting.modules.sharedData.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.sharedData.internal.i18n.SharedDataMessages;

/**
 * An exception class to represent error while retrieving oats credentials
 */
public class OATSCredentialException extends AbstractScriptException {

	public static final long serialVersionUID = 1L;
	/**
	 * Public, so code outside this class can compare it with an exception's error code.
	 */
	public static final String OATS_CREDENTIAL_EXCEPTION = "OATS_CREDENTIAL_EXCEPTION";
	private static final String COMPONENT_ID = "remoteData";

	private OATSCredentialException(String localizedMessage, Throwable cause,
			String errorCode) {
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}

	public static OATSCredentialException createCredentialException(
			Throwable cause) {
		// No arguments are passed, so the varargs array is empty rather than null and the pattern
		// still goes through MessageFormat.
		return new OATSCredentialException(SharedDataMessages
				.getLocalizedMessage(OATS_CREDENTIAL_EXCEPTION), cause,
				OATS_CREDENTIAL_EXCEPTION);
	}

}
