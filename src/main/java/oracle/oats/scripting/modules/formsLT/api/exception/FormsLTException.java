package oracle.oats.scripting.modules.formsLT.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;

/**
 * Base class for all the Forms LT exceptions
 *
 */
public abstract class FormsLTException extends AbstractScriptException {
    /**
     * Explicit serial id so subclasses keep a stable serialized base across compatible edits.
     */
    private static final long serialVersionUID = 3975830530360193041L;

    /**
     * Public, but the class is abstract, so only subclasses can create instances; arguments pass
     * through unchanged.
     */
    public FormsLTException(String localizedMessage, Throwable t, String componentId, String errorCode) {
        super(localizedMessage, t, componentId, errorCode);
    }

    /**
     * Returns the Error Recovery ID.
     * @return ID of the error recovery to be processed
     */
    public abstract ErrorRecoveryId getErrorRecoveryId();
}
