/*
 * Creates the exceptions raised when status-bar text or other text does not match an expected
 * pattern. Each factory puts the tested text and the pattern into a localized message, attaches no
 * cause, and uses the message key as the error code. Every instance reports MATCH_ERROR for
 * recovery.
 */
package oracle.oats.scripting.modules.formsLT.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.formsLT.api.internal.bundles.MainResources;

/**
 * Exceptions thrown when text fails to match a pattern
 * 
 */
public class FormsMatchException extends FormsLTException implements IRecoverableException {
    public static final long serialVersionUID = 1L;
    /**
     * Kept private here, though its value is the same formsLT component ID used by the other Forms
     * exceptions.
     */
    private static final String COMPONENT_ID = "formsLT";

    public static final ErrorRecoveryId MATCH_ERROR = new ErrorRecoveryId(COMPONENT_ID, "MATCH_ERROR");

    private FormsMatchException(String localizedMessage, Throwable cause, String componentId, String errorCode) {
        super(localizedMessage, cause, componentId, errorCode);
    }

    /**
     * Argument order matters: testMessage fills the first message placeholder and patternToMatch
     * the second.
     */
    public static FormsMatchException createStatusBarMatchException(String testMessage, String patternToMatch) {
        return new FormsMatchException(MainResources.getLocalizedMessage("MATCH_ERROR_STATUSBAR_FAILED_TO_MATCH",
                testMessage, patternToMatch), null, COMPONENT_ID, "MATCH_ERROR_STATUSBAR_FAILED_TO_MATCH");
    }

    public static FormsMatchException createTextMatchException(String testMessage, String patternToMatch) {
        return new FormsMatchException(MainResources.getLocalizedMessage("MATCH_ERROR_TEXT_FAILED_TO_MATCH",
                testMessage, patternToMatch), null, COMPONENT_ID, "MATCH_ERROR_TEXT_FAILED_TO_MATCH");
    }

    @Override
    public ErrorRecoveryId getErrorRecoveryId() {
        return MATCH_ERROR;
    }
}
