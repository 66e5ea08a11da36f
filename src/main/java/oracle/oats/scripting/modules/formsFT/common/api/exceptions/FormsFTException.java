/*
 * Script-level exception for this module, with the component id fixed to "formsFT". The
 * constructors all chain into the four-argument one. When a FormsFTAutomationException is wrapped,
 * its localized message and numeric id become this exception's message and error code; any other
 * cause gets ERROR_CODE_UNKNOWN.
 */
package oracle.oats.scripting.modules.formsFT.common.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;

public class FormsFTException extends AbstractScriptException implements IRecoverableException {

	private static final long serialVersionUID = 2204250484466648156L;

	public static final String ERROR_CODE = "FORMS_FT_ERROR";

    public static final String COMPONENT_ID = "formsFT";

    /**
     * The text form of ERROR_UNKNOWN, so for example "6999".
     */
    public static final String ERROR_CODE_UNKNOWN = String.valueOf(FormsFTExceptionConstants.ERROR_UNKNOWN);

    public static final ErrorRecoveryId ERR_FORMS_FT_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

    public FormsFTException(Throwable cause) {
        this(cause.getMessage(), cause);
    }
    
    public FormsFTException(FormsFTAutomationException ex, Throwable cause) {
        this(ex.getLocalizedMessage(), cause, String.valueOf(ex.getErrorId()));
    }

    public FormsFTException(String localizedMessage, Throwable t) {
        this(localizedMessage, t, ERROR_CODE_UNKNOWN);
    }

    public FormsFTException(String localizedMessage, Throwable cause, String errorCode) {
        super(localizedMessage, cause, COMPONENT_ID, errorCode);
    }

    
	/**
	 * Always reports ERROR_CODE, even when the instance was built with a numeric error code, so
	 * every FormsFTException maps to the same recovery id.
	 */
	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);
	}

	
}
