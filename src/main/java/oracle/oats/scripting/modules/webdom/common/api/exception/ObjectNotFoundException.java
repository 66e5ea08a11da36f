/*
 * Recoverable script exception tagged with the webdom component and the OBJECT_NOT_FOUND_ERROR
 * code. The factory builds the localized WEBDOM_OBJECT_NOT_FOUND message around the given id.
 * getErrorRecoveryId always returns the shared ERR_OBJECT_NOT_FOUND_ERROR constant, so recovery
 * handlers can match on that one id.
 */
package oracle.oats.scripting.modules.webdom.common.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.WebDomUtilResources;

public class ObjectNotFoundException extends AbstractScriptException implements IRecoverableException
{
	private static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "webdom";
	private static final String ERROR_CODE = "OBJECT_NOT_FOUND_ERROR";

	public static final ErrorRecoveryId ERR_OBJECT_NOT_FOUND_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	/**
	 * The message is used as given, with no further lookup.
	 */
	public ObjectNotFoundException(String localizedMessage) {
		super(localizedMessage, null, COMPONENT_ID, ERROR_CODE);
	}

	public static ObjectNotFoundException createObjectNotFoundException(String id){
		return new ObjectNotFoundException(WebDomUtilResources.getLocalizedMessage("WEBDOM_OBJECT_NOT_FOUND", id));
	}
	
	@Override
    public String getMessage() {
    	return super.getMessage();
    }

	public ErrorRecoveryId getErrorRecoveryId() {
		return ERR_OBJECT_NOT_FOUND_ERROR;
	}

}
