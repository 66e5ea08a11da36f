package oracle.oats.datasources.metadatas;

/** Thrown when the properties given to a monitor do not make a valid configuration for its agent. */
public class MetricConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public MetricConfigurationException(String message) {
		super(message);
	}
}
