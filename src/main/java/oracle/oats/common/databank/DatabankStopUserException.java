package oracle.oats.common.databank;

/**
 * Raised when a databank has no more records and its usage mode says that the virtual user
 * stops then.
 */
public class DatabankStopUserException extends DatabankException {

	private static final long serialVersionUID = 1L;

	public DatabankStopUserException(String message) {
		super(2, message, null);
	}

	public DatabankStopUserException() {
		this("The databank has no more records; the virtual user stops");
	}
}
