package oracle.oats.client.databank;

/**
 * A command-line option (such as a databank option) has a value that cannot be used.
 */
public class CLIException extends Exception {

	private static final long serialVersionUID = 1L;

	public CLIException(String message) {
		super(message);
	}
}
