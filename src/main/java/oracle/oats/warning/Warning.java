package oracle.oats.warning;

/**
 * A problem that a step reports without failing: it is kept with the result and counted there.
 */
public class Warning extends Exception {

	private static final long serialVersionUID = 1L;

	public Warning(String message) {
		super(message);
	}
}
