/*
 * Script exception whose only constructor takes no arguments, so each instance carries the
 * localized ERR_BUILD_MESSAGE text and the webdom PARSE_MSG_ERROR code; ERR_PARSE_MSG_ERROR
 * exposes that pair as a recovery id.
 */
package oracle.oats.scripting.modules.webdom.common.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.WebDomUtilResources;

public class ParseMessageException extends AbstractScriptException {
	private static final String ERROR_CODE = "PARSE_MSG_ERROR";
    private static final String COMPONENT_ID = "webdom";
    private static final long serialVersionUID = 1L;

	public static final ErrorRecoveryId ERR_PARSE_MSG_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public ParseMessageException() {
		super(WebDomUtilResources.getLocalizedMessage("ERR_BUILD_MESSAGE"), null, COMPONENT_ID, ERROR_CODE);
	}
}
