// Stand-in for the monitoring agent SDK (fetchlets); the agent is not part of this program.
package oracle.sysman.emSDK.agent.fetchlet.exception;

/** A failed collection; an alertable one raises an alert on the target. */
public class FetchletException extends Exception {

	private static final long serialVersionUID = 1L;

	public static enum FetchletExceptionType { ALERTABLE_EXCEPTION, INTERNAL_EXCEPTION, USEAGE_EXCEPTION }

	private final FetchletExceptionType type;

	public FetchletException(FetchletExceptionType type, String message) {
		this(type, message, null);
	}

	public FetchletException(FetchletExceptionType type, String message, Throwable cause) {
		super(message, cause);
		this.type = type;
	}

	public FetchletExceptionType getType() {
		return type;
	}
}
