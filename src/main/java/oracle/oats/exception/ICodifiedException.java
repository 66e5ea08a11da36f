package oracle.oats.exception;

/**
 * An exception that carries an error code and the id of the component that raised it.
 */
public interface ICodifiedException {

	public String getErrorCode();

	public String getErrorComponent();

	/** The exception itself, for its message and stack. */
	public Throwable getException();

	/** The innermost codified exception of the cause chain, this one if no cause is codified. */
	public ICodifiedException getRootCodifiedException();

	/** The first cause of the root codified exception that is not itself codified, or null. */
	public Throwable getRootCause();
}
