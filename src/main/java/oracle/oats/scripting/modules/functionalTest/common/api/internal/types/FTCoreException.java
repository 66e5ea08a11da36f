package oracle.oats.scripting.modules.functionalTest.common.api.internal.types;

/**
 * A functional-test action that failed.
 */
public class FTCoreException extends Exception {

	private static final long serialVersionUID = 1L;

	public FTCoreException(String message) {
		super(message);
	}

	public FTCoreException(String message, Throwable cause) {
		super(message, cause);
	}
}
