/*
 * Checked exception for JSON read, input and element creation failures, built from a message or a
 * cause.
 */
package oracle.sysman.emInternalSDK.ssa.cloudapi.client;

public class JsonException extends Exception
{
	private static final long serialVersionUID = 0L;

	public JsonException(String message)
	{
		super(message);
	}

	public JsonException(Throwable t)
	{
		super(t);
	}
}
