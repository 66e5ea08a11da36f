/*
 * Carries the message and cause for a missing ADF component up to the base script exception,
 * tagged with a fixed component id and error code.
 */
package oracle.oats.scripting.modules.adf.errors;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * An exception that is thrown when an ADF component is not found.
 */
public class AdfComponentNotFoundException extends AbstractScriptException {

	/**
	 * Constructor.
	 * 
	 * @param localizedMessage
	 *            The exception's localized message.
	 * @param cause
	 *            The cause of the exception.
	 */
	public AdfComponentNotFoundException(String localizedMessage,
			Throwable cause) {
		// Every instance gets the same id and error code constants.
		super(localizedMessage, cause, COMPONENT_ID, ERROR_CODE);
	}

	@Override
	public String getMessage() {
		// Returns the base message unchanged.
		return super.getMessage();
	}

	private static final String COMPONENT_ID = "adf";
	private static final String ERROR_CODE = "COMPONENT_NOT_FOUND_ERROR";
	private static final long serialVersionUID = 1L;
}
