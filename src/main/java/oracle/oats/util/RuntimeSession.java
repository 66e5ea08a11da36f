package oracle.oats.util;

/**
 * A named run session; its id names the session's temporary folder.
 */
public class RuntimeSession {

	private final String id;

	public RuntimeSession(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
