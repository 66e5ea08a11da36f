package oracle.oats.utilities.osgi;

/**
 * Raised when a plug-in bundle or its folder cannot be found or packed.
 */
public class BundleException extends Exception {

	private static final long serialVersionUID = 1L;

	public BundleException(String message) {
		super(message);
	}

	public BundleException(String message, Throwable cause) {
		super(message, cause);
	}
}
