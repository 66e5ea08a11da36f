/*
 * Exceptions raised for failures inside user scripts. Static factories pair a localized message
 * with an error code for general failures, missing files or functions, restricted-namespace
 * variables and missing child scripts. getErrorRecoveryId rebuilds an id from "basic" and the
 * instance's error code, and callers can compare that id with the public ERR_ constants.
 * UserCausedFailureException extends this class and reuses its constructors.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.ScriptSection;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

/**
 * Used for errors specifically related to user scripts, including variables in scripts, runaway scripts, etc.
 */
public class ScriptException extends AbstractScriptException implements IRecoverableException
{
	private static final long serialVersionUID = 1L;
	/**
	 * Used by every constructor except the one that takes a component id, and always used by
	 * getErrorRecoveryId.
	 */
	private static final String COMPONENT_ID = "basic";

	// Error codes that denote errors for which the recovery ID is the error code 
	private static final String FILE_NOT_FOUND_ERRORCODE = "FILE_NOT_FOUND";
	private static final String CREATE_VARIABLE_ERRORCODE = "CREATE_VARIABLE_ERROR";
	private static final String GENERIC_ERROR_CODE = "GENERAL_SCRIPT_EXCEPTION";
	
	// Script invocation failures
	private static final String CHILDSCRIPT_NOT_FOUND_ERRORCODE = "CHILD_SCRIPT_NOT_FOUND";
	
	// Identifiers computed from the error and error code
	public static final ErrorRecoveryId ERR_FILE_NOT_FOUND = new ErrorRecoveryId(COMPONENT_ID, FILE_NOT_FOUND_ERRORCODE);
	/**
	 * Each constant pairs "basic" with one code, the same pair getErrorRecoveryId builds for an
	 * instance carrying that code.
	 */
	public static final ErrorRecoveryId ERR_CREATE_VARIABLE_ERRORCODE = new ErrorRecoveryId(COMPONENT_ID, CREATE_VARIABLE_ERRORCODE);
	public static final ErrorRecoveryId ERR_GENERIC_ERROR_CODE = new ErrorRecoveryId(COMPONENT_ID, GENERIC_ERROR_CODE);
	
    // Mark: - Constructors -

    /**
     * @param cause
     */
    public ScriptException(Throwable cause)
    {
        // Passes null for both the message and the error code, leaving the cause as the only
        // detail.
        super(null, cause, COMPONENT_ID, null);
    }

    /**
     * @param localizedMessage
     */
    public ScriptException(String localizedMessage, String errorCode)
    {
        super(localizedMessage, null, COMPONENT_ID, errorCode);
    }

    /**
     * @param localizedMessage
     */
    public ScriptException(String localizedMessage)
    {
        // No error code is set; UserCausedFailureException forwards its single-argument
        // constructor here.
        super(localizedMessage, null, COMPONENT_ID, null);
    }
    
    /**
     * @param localizedMessage
     * @param cause
     */
    public ScriptException(String localizedMessage, Throwable cause, String errorCode)
    {
        super(localizedMessage, cause, COMPONENT_ID, errorCode);
    }
    
    /**
     * The only constructor that takes a component id. Its argument order differs from the super
     * call, where componentId comes third. getErrorRecoveryId still uses "basic" regardless of the
     * componentId given.
     */
    public ScriptException(String localizedMessage, Throwable cause, String errorCode, String componentId) {
		super(localizedMessage, cause, componentId, errorCode);
	}

    // Mark: Static Creation Methods

    // File Not Found
	/**
	 * Static creation method to more easily create file not found exceptions. 
	 * @param filePath path to a file that cannot be found.
	 * @return the script exception
	 */
	public static ScriptException createFileNotFound(String filePath)
	{
		// Uses FILE_NOT_FOUND_ERRORCODE, so the recovery id matches the pair in
		// ERR_FILE_NOT_FOUND.
		return new ScriptException(MainResources.getLocalizedMessage("FILE_NOT_FOUND", filePath), FILE_NOT_FOUND_ERRORCODE);
	}
	
	/**
	 * Static creation method to more easily create function not found exceptions. 
	 * @param functionName name of a script function that cannot be found.
	 * @return the script exception
	 */
	public static ScriptException createFunctionNotFound(String functionName)
	{
		// The code FUNCTION_NOT_FOUND is a literal with no matching ERR_ constant in this class.
		return new ScriptException(MainResources.getLocalizedMessage("FUNCTION_NOT_FOUND", functionName), "FUNCTION_NOT_FOUND");
	}
	
	// Restricted namespace
	/**
	 * Factory method for creating a script exception. 
	 * @param varName name of the variable in a restricted namespace
	 * @return the script exception
	 */
	public static ScriptException createRestrictedNamespaceException(String varName)
	{
		// The variable name is the only message argument; the key and the code are both
		// RESTRICTED_NAMESPACE.
		return new ScriptException(MainResources.getLocalizedMessage("RESTRICTED_NAMESPACE", varName), "RESTRICTED_NAMESPACE");
	}

	/**
	 * Create script exception used in scripts to signal general script failures.
	 * Calls the main createGeneralScriptException with ScriptSection.Unspecified as the section.
	 * @param cause the actual cause of the exception
	 * @return the script exception
	 */
	public static ScriptException createGeneralScriptException(Throwable cause)
	{
		// Delegates with ScriptSection.Unspecified, so both overloads produce the same code and
		// message format.
		return ScriptException.createGeneralScriptException(ScriptSection.Unspecified, cause);
	}
	
	/**
	 * Create script exception used in scripts to signal general script failures.
	 * @param section the section detected for the cause of the script exception
	 * @param cause the actual cause of the exception
	 * @return the script exception
	 */
	public static ScriptException createGeneralScriptException(ScriptSection section, Throwable cause)
	{
		// Calls section.toString(), so a null section throws NullPointerException. For example,
		// the single-argument overload passes ScriptSection.Unspecified, whose string form goes
		// into the message. The code GENERAL_SCRIPT_EXCEPTION matches ERR_GENERIC_ERROR_CODE.
		return new ScriptException(MainResources.getLocalizedMessage(GENERIC_ERROR_CODE, section.toString()), cause, GENERIC_ERROR_CODE);		
	}

	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException#getErrorRecoveryId()
	 */
	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		// Create the error recovery ID from the component ID ('basic') and the error code.
		return new ErrorRecoveryId(COMPONENT_ID,getErrorCode());
	};
	
	/**
	 * Create an exception to indicate a child script could not found. 
	 * @param scriptName The name of the child script that could not be found.
	 * @param alias The name of the alias passed to the script so that it could locate the child script.
	 * @return A script exception to indicate that the child script could not found.
	 */
	public static ScriptException createChildScriptNotFoundException(String scriptName, String alias) {
		// The message arguments are the script name and then the alias. The code
		// CHILD_SCRIPT_NOT_FOUND also serves as the message key.
		return new ScriptException(MainResources.getLocalizedMessage(CHILDSCRIPT_NOT_FOUND_ERRORCODE,scriptName,alias),CHILDSCRIPT_NOT_FOUND_ERRORCODE);
	}
}
