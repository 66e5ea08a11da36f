/*
 * A checked exception that carries only a caller-supplied message, with no cause, component id or
 * error code attached.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

public class ResultReportException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	public ResultReportException(final String message)
	{
		super(message);
	}
}
