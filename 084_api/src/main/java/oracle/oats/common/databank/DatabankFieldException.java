package oracle.oats.common.databank;

/**
 * Raised when a databank record has no field at the asked position.
 */
public class DatabankFieldException extends DatabankException {

	private static final long serialVersionUID = 1L;

	public DatabankFieldException(String message) {
		super(message);
	}
}
