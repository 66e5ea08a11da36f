package oracle.oats.configuration;

/** An error while storing or reading the configured data sources. */
public class DatasourceException extends Exception {
	private static final long serialVersionUID = 1L;

	public DatasourceException(String message, Throwable cause) {
		super(message, cause);
	}
}
