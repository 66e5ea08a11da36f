package oracle.oats.scripting.modules.utilities.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.utilities.api.internal.i18n.UtilitiesResources;

/**
 * XML that could not be read.
 */
public class XMLServiceException extends AbstractScriptException implements IRecoverableException {
	public static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "utilities";
	private static final String ERROR_CODE = "XML_PARSING_ERROR";
	public static final ErrorRecoveryId ERR_XML_PARSING_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public XMLServiceException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	public XMLServiceException(String msg, Throwable cause) {
		super(msg, cause, COMPONENT_ID, ERROR_CODE);
	}

	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

	public static XMLServiceException createXMLParserException(Throwable cause) {
		return new XMLServiceException(UtilitiesResources.getLocalizedMessage(UtilitiesResources.XML_PARSING_ERROR, cause.getLocalizedMessage()), cause);
	}
}
