package oracle.oats.scripting.models.expressions;

/**
 * Exception thrown when a {@link Expression#load(String)} method of an
 * {@link Expression} is called with an unsupported string representation.
 *
 */
public class MalformedExpressionException extends Exception
{
	/**
	 * Thrown by load implementations that reject their input string.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs the <code>MalformedExpressionException</code> with no
	 * detail message.
	 */
	public MalformedExpressionException()
	{
	}

	/**
	 * Constructs the <code>MalformedExpressionException</code> with the
	 * specified detail message.
	 *
	 * @param message the detail message.
	 */
	public MalformedExpressionException(String message)
	{
		super(message);
	}
}
