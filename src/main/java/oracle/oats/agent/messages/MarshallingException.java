package oracle.oats.agent.messages;

/** Thrown when an agent message cannot be packed into or unpacked from its transfer form. */
public class MarshallingException extends Exception {
	private static final long serialVersionUID = 1L;

	public MarshallingException(String message) {
		super(message);
	}

	public MarshallingException(String message, Throwable cause) {
		super(message, cause);
	}
}
