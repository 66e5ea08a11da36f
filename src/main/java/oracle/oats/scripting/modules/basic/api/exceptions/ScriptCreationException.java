/*
 * Exceptions for failures while finding, reading, loading or instantiating scripts, vuser classes
 * and libraries. Callers normally use the static factories. Each factory looks up a localized
 * message by a key and passes that same key as the error code, so the message text and the code
 * always match. The public constructors remain for code that supplies its own message or code. No
 * recovery id is exposed, because the class does not implement IRecoverableException.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

/**
 * Used for errors related to script creation or loading, including classes for script, vuser, etc.
 */
public class ScriptCreationException extends AbstractScriptException
{
	private static final long serialVersionUID = 1L;
	/**
	 * Attached to every instance. It is the full package name, not the short "basic" id that
	 * several sibling exceptions use, so code that groups errors by component sees these as a
	 * separate group.
	 */
	public static final String COMPONENT_ID = "oracle.oats.scripting.modules.basic.api";
	
    // Mark: - Constructors -

    /**
     * @param cause
     */
    public ScriptCreationException(Throwable cause)
    {
        // Passes null for both the message and the error code, so the wrapped cause is the only
        // detail recorded.
        super(null, cause, COMPONENT_ID, null);
    }
    
    /**
     * @param localizedMessage
     */
    public ScriptCreationException(String localizedMessage, String errorCode)
    {
        // Records no cause. createFailedToLoadScriptClassNotFound relies on this form, since a
        // missing class has no underlying exception to pass.
        super(localizedMessage, null, COMPONENT_ID, errorCode);
    }

    /**
     * @param localizedMessage
     * @param cause
     */
    public ScriptCreationException(String localizedMessage, Throwable cause, String errorCode)
    {
        // The form every factory except createFailedToLoadScriptClassNotFound uses: a message, a
        // cause and an explicit error code.
        super(localizedMessage, cause, COMPONENT_ID, errorCode);
    }

    // Mark: Static Creation Methods

    // Script Not Found
	/**
	 * Factory method for creating a script creation exception. 
	 * @param script path string
	 * @param workspace the workspace
	 * @param repository the repository name
	 * @param cause the exception cause.
	 * @return the script creation exception
	 */
	public static ScriptCreationException createScriptNotFound(String script, String workspace, String repository, Throwable cause)
	{
		// The message key receives three arguments in this order: script, workspace, repository.
		// For example, a script missing from a given workspace and repository names all three in
		// the text.
		return new ScriptCreationException(MainResources.getLocalizedMessage("SCRIPT_NOT_FOUND", script, workspace, repository), cause, "SCRIPT_NOT_FOUND");
	}

    // Script Path Not Found
	/**
	 * Factory method for creating a script creation exception. 
	 * @param scriptPath path string
	 * @param cause the exception cause.
	 * @return the script creation exception
	 */
	public static ScriptCreationException createScriptPathNotFound(String scriptPath, Throwable cause)
	{
		// Differs from createScriptNotFound by taking a single path argument and using its own key
		// and code.
		return new ScriptCreationException(MainResources.getLocalizedMessage("SCRIPT_PATH_NOT_FOUND", scriptPath), cause, "SCRIPT_PATH_NOT_FOUND");
	}

	// Exception reading script file
	/**
	 * Factory method for creating a script creation exception. 
	 * @param script path string
	 * @param cause the exception cause.
	 * @return the script creation exception
	 */
	public static ScriptCreationException createExceptionReadingScript(String script, Throwable cause)
	{
		// Covers failures that occur after the script was located, while its contents were being
		// read; the cause keeps the underlying error.
		return new ScriptCreationException(MainResources.getLocalizedMessage("EXCEPTION_READING_SCRIPT", script), cause, "EXCEPTION_READING_SCRIPT");
	}

	// FailedToLoadScriptClassNotFound
	/**
	 * Factory method specifically for when Script class not found
	 * @param scriptClassName
	 * @return the script creation exception
	 */
	public static ScriptCreationException createFailedToLoadScriptClassNotFound(String scriptClassName)
	{
		// The only factory without a cause parameter; it goes through the two-argument
		// constructor, so no cause is recorded.
		return new ScriptCreationException(MainResources.getLocalizedMessage("FAILED_TO_LOAD_SCRIPT_CLASS_NOT_FOUND", scriptClassName), "FAILED_TO_LOAD_SCRIPT_CLASS_NOT_FOUND");
	}

	// Failed to Load VUser Class
	/**
	 * Factory method for creating a script creation exception. 
	 * @param vuserClassName
	 * @param cause the exception cause.
	 * @return the script creation exception
	 */
	public static ScriptCreationException createFailedToLoadVUserClass(String vuserClassName, Throwable cause)
	{
		// The vuser class name is the only message argument; the cause keeps the loader's own
		// error.
		return new ScriptCreationException(MainResources.getLocalizedMessage("FAILED_TO_LOAD_VUSER_CLASS", vuserClassName), cause, "FAILED_TO_LOAD_VUSER_CLASS");
	}
    
	// Failed to Create VUserInstance
	/**
	 * Factory method for creating a script creation exception. 
	 * @param vuserClassName
	 * @param cause the exception cause.
	 * @return the script creation exception
	 */
	public static ScriptCreationException createFailedToCreateVUserInstance(String vuserClassName, Throwable cause)
	{
		// Used once the class is loaded but an instance of it could not be created; the key and
		// code are FAILED_TO_CREATE_VUSER_INSTANCE.
		return new ScriptCreationException(MainResources.getLocalizedMessage("FAILED_TO_CREATE_VUSER_INSTANCE", vuserClassName), cause, "FAILED_TO_CREATE_VUSER_INSTANCE");
	}

	// Failed to Load Script Class
	/**
	 * Factory method for creating a script creation exception. 
	 * @param scriptClassName
	 * @param cause the exception cause.
	 * @return the script creation exception
	 */
	public static ScriptCreationException createFailedToLoadScriptClass(String scriptClassName, String reason, Throwable cause)
	{
		// The reason is a second message argument after the class name. The error code stays
		// FAILED_TO_LOAD_SCRIPT_CLASS whatever the reason is.
		return new ScriptCreationException(MainResources.getLocalizedMessage("FAILED_TO_LOAD_SCRIPT_CLASS", scriptClassName, reason), cause, "FAILED_TO_LOAD_SCRIPT_CLASS");
	}

	// Failed to Create Script Instance
	/**
	 * Factory method for creating a script creation exception. 
	 * @param scriptName
	 * @param cause the exception cause.
	 * @return the script creation exception
	 */
	public static ScriptCreationException createFailedToCreateScriptInstance(String scriptName, Throwable cause)
	{
		// Takes a script name rather than a class name as the message argument.
		return new ScriptCreationException(MainResources.getLocalizedMessage("FAILED_TO_CREATE_SCRIPT_INSTANCE", scriptName), cause, "FAILED_TO_CREATE_SCRIPT_INSTANCE");
	}

	// Failed to Create Library Instance
	/**
	 * Factory method for creating a script creation exception. 
	 * @param scriptName
	 * @param cause the exception cause.
	 * @return the script creation exception
	 */
	public static ScriptCreationException createFailedToCreateLibraryInstance(String scriptName, Throwable cause)
	{
		// Same shape as createFailedToCreateScriptInstance, but with its own key and code so
		// library failures can be told apart.
		return new ScriptCreationException(MainResources.getLocalizedMessage("FAILED_TO_CREATE_LIBRARY_INSTANCE", scriptName), cause, "FAILED_TO_CREATE_LIBRARY_INSTANCE");
	}
}
