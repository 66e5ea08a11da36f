package oracle.oats.common.databank;

/**
 * Raised when a databank record has no field at the asked position, or the field names cannot
 * be read.
 */
public class DatabankFieldException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DatabankFieldException(String message) {
		super(message);
	}
}
