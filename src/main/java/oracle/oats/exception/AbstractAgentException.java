package oracle.oats.exception;

/**
 * Base of the agent's checked exceptions: a localized message with an error code and the
 * component that raised it.
 */
public abstract class AbstractAgentException extends Exception implements ICodifiedException {

	private static final long serialVersionUID = 1L;

	private final String errorComponent;
	private final String errorCode;

	protected AbstractAgentException(String localizedMessage, Throwable cause, String errorComponent, String errorCode) {
		super(localizedMessage, cause);
		this.errorComponent = errorComponent;
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorComponent() {
		return errorComponent;
	}

	public Throwable getException() {
		return this;
	}

	public ICodifiedException getRootCodifiedException() {
		ICodifiedException root = this;
		for (Throwable t = getCause(); t != null && t != t.getCause(); t = t.getCause())
			if (t instanceof ICodifiedException)
				root = (ICodifiedException) t;
		return root;
	}

	public Throwable getRootCause() {
		Throwable cause = getRootCodifiedException().getException().getCause();
		return cause instanceof ICodifiedException ? null : cause;
	}
}
