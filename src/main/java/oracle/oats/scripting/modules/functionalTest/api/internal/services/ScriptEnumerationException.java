/*
 * Script exception raised by the functional test path search, mainly when no object matches a
 * path. Both constructors pass the fixed component id and error code below to
 * AbstractScriptException, so every instance and subclass instance carries them.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.services;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * <p>
 * This class represents exceptions thrown by functional test service
 * </p>
 * 
 */

public class ScriptEnumerationException extends AbstractScriptException {

	private static final long serialVersionUID = 1L;

	/**
	 * {@value}.
	 */
	public static final String ERROR_CODE = "TRANSFORM_PATH_ERROR";

	/**
	 * Module id
	 */
	public static final String COMPONENT_ID = "functionalTest";

	/**
	 * Constructor that takes in a message string.
	 * 
	 * @param localizedMessage
	 *            localized message describing the error.
	 */
	public ScriptEnumerationException(String localizedMessage) {
		// Passes null as the cause, since no underlying exception exists.
		super(localizedMessage, null, COMPONENT_ID, ERROR_CODE);
	}

	/**
	 * Constructor that takes in a message string and a root cause exception
	 * 
	 * @param localizedMessage
	 *            localized message describing the error.
	 * @param t
	 *            underlying root cause exception
	 */
	public ScriptEnumerationException(String localizedMessage, Throwable t) {
		// Keeps the root cause, as when path parsing fails.
		super(localizedMessage, t, COMPONENT_ID, ERROR_CODE);
	}
}
