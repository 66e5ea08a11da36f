package oracle.oats.cloud.api;

/** An error of the cloud service. */
public class CloudServiceException extends Exception {
	private static final long serialVersionUID = 1L;

	public CloudServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
