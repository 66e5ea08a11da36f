/*
 * Reports a script service class that could not be created. The protected constructor limits
 * direct creation to subclasses and this package. That leaves createFailedToCreateScriptService as
 * the public entry point, which pairs the localized message with the
 * FAILED_TO_CREATE_SCRIPT_SERVICE code.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class ScriptServiceException extends AbstractScriptException
{
	private static final long serialVersionUID = 1L;
	/**
	 * The same package-name component id that ScriptCreationException uses, rather than "basic".
	 */
	public static final String COMPONENT_ID = "oracle.oats.scripting.modules.basic.api";
	
    // Mark: - Constructors -

    /**
     * @param localizedMessage
     * @param cause
     */
    protected ScriptServiceException(String localizedMessage, Throwable cause, String errorCode)
    {
        super(localizedMessage, cause, COMPONENT_ID, errorCode);
    }

    // Mark: Static Creation Methods

	// FailedToCreateScriptService
	/**
	 * Factory method for creating a script service creation exception. 
	 * @param scriptServiceClassName
	 * @param cause the exception cause.
	 * @return the script service creation exception
	 */
	public static ScriptServiceException createFailedToCreateScriptService(String scriptServiceClassName, Throwable cause)
	{
		return new ScriptServiceException(MainResources.getLocalizedMessage("FAILED_TO_CREATE_SCRIPT_SERVICE", scriptServiceClassName), cause, "FAILED_TO_CREATE_SCRIPT_SERVICE");
	}
}
