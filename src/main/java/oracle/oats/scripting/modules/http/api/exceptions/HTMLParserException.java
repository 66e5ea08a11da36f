package oracle.oats.scripting.modules.http.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

/**
 * the Exception that is to be thrown when an HTML parsing error is encountered
 */
public class HTMLParserException extends AbstractScriptException implements IRecoverableException
{

    public static final long serialVersionUID = 1L;
    private static final String COMPONENT_ID="http";
    private static final String ERROR_CODE="HTML_PARSING_ERROR";

    public static final ErrorRecoveryId ERR_HTML_PARSING_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	/**
	 * constructs a new exception
	 * @param ex the original exception that caused this exception to be generated
	 */
	public HTMLParserException(Exception ex)
	{
		// A null cause gives an empty detail argument instead of calling getErrorMessage on null;
		// the cause itself is still passed on as null.
		super( ThinBrowserResources.getLocalizedMessage("HTML_PARSING_ERROR",((ex==null)?"":ExceptionUtilities.getErrorMessage(ex)) ), ex, COMPONENT_ID, ERROR_CODE);
	}

	@Override
	public ErrorRecoveryId getErrorRecoveryId()
	{
		// Built from getErrorCode(), so it equals ERR_HTML_PARSING_ERROR only while the code stays
		// HTML_PARSING_ERROR.
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

}
