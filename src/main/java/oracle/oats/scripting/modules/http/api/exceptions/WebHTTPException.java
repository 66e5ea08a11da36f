package oracle.oats.scripting.modules.http.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.http.api.i18n.HttpAPIMessages;

public class WebHTTPException extends AbstractScriptException implements IRecoverableException
{

	private static final long serialVersionUID = 1L;

	public static final String COMPONENT_ID="http";
	/**
	 * These codes are public so callers can compare getErrorCode() results directly.
	 */
	public static final String ERROR_CODE_NODE_NOT_FOUND_EXCEPTION="NODE_NOT_FOUND_EXCEPTION";
	/**
	 * The spelling of this value is the reported error code; the constant name differs from it and
	 * only the value is seen outside.
	 */
	public static final String ERROR_CODE_DOM_OBJECT_NOT_CREATED_EXCEPTION="DOM_OBJET_NOT_CREATED_EXCEPTION";

	public static final ErrorRecoveryId NODE_NOT_FOUND = new ErrorRecoveryId(
			COMPONENT_ID, ERROR_CODE_NODE_NOT_FOUND_EXCEPTION);

	public static final ErrorRecoveryId DOM_OBJECT_NOT_CREATED = new ErrorRecoveryId(
			COMPONENT_ID, ERROR_CODE_DOM_OBJECT_NOT_CREATED_EXCEPTION);


	/**
	 * Protected so subclasses can supply their own error codes while keeping the http component
	 * id.
	 */
	protected WebHTTPException(String localizedMessage, String errorCode)
	{
		super(localizedMessage, null, COMPONENT_ID, errorCode);
	}

	protected WebHTTPException(String localizedMessage, Throwable cause, String errorCode)
	{
		super(localizedMessage,cause, COMPONENT_ID, errorCode);
	}

	/**
	 * Create a node not found exception for the given xpath string
	 * @param xpath the xpath string used to query for nodes
	 * @return the WebHTTPException
	 */
	public static WebHTTPException createNodeNotFoundException(String xpath)
	{
		return new WebHTTPException(HttpAPIMessages.getLocalizedMessage("WebHTTPException_NodeNotFound",xpath),ERROR_CODE_NODE_NOT_FOUND_EXCEPTION);
	}

	/**
	 * Create a node not found exception for the given xpath string
	 * @param xpath the xpath string used to query for nodes
	 * @param cause the cause for the exception eg.XPathExpressionException
	 * @return the WebHTTPException
	 */
	public static WebHTTPException createNodeNotFoundException(String xpath, Throwable cause)
	{
		// Same message as the one-argument form; only the attached cause differs, so it can carry
		// an XPath evaluation failure.
		return new WebHTTPException(HttpAPIMessages.getLocalizedMessage("WebHTTPException_NodeNotFound",xpath),cause, ERROR_CODE_NODE_NOT_FOUND_EXCEPTION);
	}

    /**
     * Thrown when a DOM object could not be created
     * @param domClassType class type of object
     * @param cause cause
     * @return the WebHTTPException
     */
    public static WebHTTPException createDOMObjectNotCreatedException(String domClassType, Throwable cause)
    {
        return new WebHTTPException(HttpAPIMessages.getLocalizedMessage("WebHTTPException_DomObjectNotCreated",domClassType),cause, ERROR_CODE_DOM_OBJECT_NOT_CREATED_EXCEPTION);
    }


	@Override
	public ErrorRecoveryId getErrorRecoveryId()
	{
		// Reads the field m_errorCode directly rather than getErrorCode(), so a subclass
		// overriding getErrorCode() does not change the recovery id.
		return new ErrorRecoveryId(COMPONENT_ID, m_errorCode);
	}

}
