/*
 * Reports a script variable that could not be resolved. It keeps the variable name, the optional
 * input string being processed and the use-record-value flag so handlers can read them through
 * getters. The constructors are private, and three factories choose between a name-only message
 * and one that also quotes the input string. Every instance uses the code VARIABLE_NOT_FOUND, so
 * its recovery id is built from the same pair as ERR_VARIABLE_NOT_FOUND.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

/**
 * Used when a script variable cannot be found.
 */
public class VariableNotFoundException extends AbstractScriptException implements IRecoverableException
{
	private static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "basic";
	private static final String ERROR_CODE="VARIABLE_NOT_FOUND";
	
	public static final ErrorRecoveryId ERR_VARIABLE_NOT_FOUND = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	// The actual variable name that could not be found
	private final String m_varName;
	// The complete string from which the variable could not be found in
	private final String m_inputString;
	// The useRecordValue flag passed in
	private final boolean m_useRecordValue;
	

    // Mark: - Constructors -

    /**
     * @param varName - The name of the variable not found.
     * @param useRecordValue - Whether the use record value option was set.
     */
    private VariableNotFoundException(String varName, boolean useRecordValue)
    {
        // The flag is stored but does not change the message: the key is always
        // VARIABLE_NOT_FOUND, with only the name inserted.
        super(MainResources.getLocalizedMessage("VARIABLE_NOT_FOUND", varName), null, COMPONENT_ID, ERROR_CODE);
        m_varName = varName;
        // This form records no input string, so getInputString returns null for instances built
        // through it.
        m_inputString = null;
        m_useRecordValue = useRecordValue;
    }

    
    
    /**
     * 
     * @param varName - The name of the variable not found.
     * @param inputString - The complete original string in which the variable could not be found.
     * @param useRecordValue - Whether the use record value option was set; selects the message.
     */
    private VariableNotFoundException(String varName, String inputString, boolean useRecordValue)
    {
        // How the key is chosen: useRecordValue true selects
        // VARIABLE_NOT_FOUND_WITHOUT_RECORDVALUE, and false selects VARIABLE_NOT_FOUND_FOR_STRING.
        // Both receive the name first and then the input string.
        super(MainResources.getLocalizedMessage((useRecordValue ? "VARIABLE_NOT_FOUND_WITHOUT_RECORDVALUE" : "VARIABLE_NOT_FOUND_FOR_STRING"), varName, inputString), null, COMPONENT_ID, ERROR_CODE);
        m_varName = varName;
        m_inputString = inputString;
        m_useRecordValue = useRecordValue;
    }


    // Mark: Static Creation Methods
	/**
	 * Factory method for creating a script exception. 
	 * @param varName Name of a variable that cannot be found in the script.
	 * @return the script exception
	 */
	public static VariableNotFoundException createVariableNotFoundException(String varName)
	{
		// Defaults the flag to false; the message is the same as with the two-argument overload.
		return new VariableNotFoundException(varName, false);
	}


	/**
	 * Factory method for creating a script exception.
	 * @param varName Name of a variable that cannot be found in the script.
	 * @param useRecordValue indicate whether the use record value option was set for the exception
	 * @return the script exception
	 */
	public static VariableNotFoundException createVariableNotFoundException(String varName, boolean useRecordValue)
	{
		// Whichever flag is passed, the message uses the name-only key; only isUseRecordValue
		// reflects the flag.
		return new VariableNotFoundException(varName, useRecordValue);
	}
	
	/**
	 * Factory method for creating a script exception.
	 * @param varName Name of a variable that cannot be found in the script.
	 * @param inputString String that was being formatted (the entire string being interpreted by the script service)
	 * @param useRecordValue indicate whether the use record value option was set for the exception
	 * @return the script exception
	 */
	public static VariableNotFoundException createVariableNotFoundInStringException(String varName, String inputString, boolean useRecordValue)
	{
		// The only factory that records an input string, and the only one whose message key
		// depends on useRecordValue.
		return new VariableNotFoundException(varName, inputString, useRecordValue);
	}
	
	/**
	 * @return - The name of the variable this exception was thrown for.
	 */
	public String getVarName()
	{
		return m_varName;
	}

	/**
	 * @return The complete input string where the variable could not be found. 
	 */
	public String getInputString()
	{
		// Null unless the instance came from createVariableNotFoundInStringException.
		return m_inputString;
	}
	
	/**
	 * return the useRecordValue flag indicating whether 
	 * record value marks are to be used. 
	 * @return the useRecordValue flag
	 */
	public boolean isUseRecordValue()
	{
		return m_useRecordValue;
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException#getErrorRecoveryId()
	 */
	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		// Create the error recovery ID from the component ID ('basic') and the error code.
		return new ErrorRecoveryId(COMPONENT_ID,getErrorCode());
	}
}
