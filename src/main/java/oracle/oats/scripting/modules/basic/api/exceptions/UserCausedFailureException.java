/*
 * A ScriptException for test failures that the script declares itself. Its constructors forward
 * the message, and optionally an error code, so the component is "basic" and getErrorRecoveryId is
 * inherited unchanged.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

/**
 * This class represents a specific type of script exception used for when
 * script says a test should be considered a failure. This is generally
 * intended to be a user-defined failure, but we do have the option of
 * entering our own messages if needed.
 */
public class UserCausedFailureException extends ScriptException
{
	private static final long serialVersionUID = 1L;

    // Mark: - Constructors -
    
    public UserCausedFailureException(String localizedMessage)
    {
        super(localizedMessage);
    }
    
    public UserCausedFailureException(String localizedMessage, String errorCode) {
		super(localizedMessage, errorCode);
	}
}
