/*
 * Reports errors found while parsing strings into Segment objects: unknown parameters, segment
 * types or functions, invalid characters, and strings that end too early. All constructors are
 * private, so the static factories are the only way to create one. Every factory passes the single
 * code SEGMENT_PARSER_ERROR. The specific problem is therefore carried only by the message key and
 * its arguments, and every recovery id is built from the same pair as ERR_SEGMENT_PARSER_ERROR.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;

/**
 * Used for Segment Parser errors.
 */
public class SegmentParserException extends AbstractScriptException implements IRecoverableException
{
	private static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "basic";
	private static final String ERROR_CODE="SEGMENT_PARSER_ERROR";
	
	/**
	 * Handlers should compare recovery ids against this constant; no finer-grained constant
	 * exists, because all factories share one code.
	 */
	public static final ErrorRecoveryId ERR_SEGMENT_PARSER_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);
	
    // Mark: - Constructors -

    /**
     * @param cause
     */
    private SegmentParserException(Throwable cause)
    {
        // Passes null for both the message and the error code; only a cause is kept.
        super(null, cause, COMPONENT_ID, null);
    }

    /**
     * @param localizedMessage
     */
    private SegmentParserException(String localizedMessage, String errorCode)
    {
        super(localizedMessage, null, COMPONENT_ID, errorCode);
    }
    
    /**
     * @param localizedMessage
     * @param cause
     */
    private SegmentParserException(String localizedMessage, Throwable cause, String errorCode)
    {
        super(localizedMessage, cause, COMPONENT_ID, errorCode);
    }
    
    // Mark: Static Creation Methods


    // - Variable Segment Parsing Errors -
	/**
	 * Factory method for a parameter not found exception. 
	 * @param parameterName Name of the parameter that could not be found.
	 * @return the segment parser exception
	 */
	public static SegmentParserException createParameterNotFound(String parameterName)
	{
		// The parameter name is the only message argument; the error code is the shared
		// SEGMENT_PARSER_ERROR rather than PARAMETER_NOT_FOUND.
		return new SegmentParserException(MainResources.getLocalizedMessage("PARAMETER_NOT_FOUND", parameterName), ERROR_CODE);
	}

	/**
	 * Factory method for an invalid parameter exception. 
	 * @param paramName Name of the function parameter.
	 * @param paramValue Value of the parameter causing the exception.
	 * @return the segment parser exception
	 */
	public static SegmentParserException createInvalidParameter(String paramName, String paramValue)
	{
		// The message arguments are the parameter name followed by the offending value.
		return new SegmentParserException(MainResources.getLocalizedMessage("INAVALID_PARAMETER", paramName, paramValue), ERROR_CODE);
	}
	
	/**
	 * Factory method for an unknown segment type exception. 
	 * @param typeName the name of the found and unknown type
	 * @return the segment parser exception
	 */
	public static SegmentParserException createUnknownSegmentType(String typeName)
	{
		// The type name as it appeared in the input is inserted into the message.
		return new SegmentParserException(MainResources.getLocalizedMessage("UNKNOWN_SEGMENT_TYPE", typeName), ERROR_CODE);
	}

	/**
	 * Factory method for an unexpected end of string exception. 
	 * @param stringParsed The string which was parsed when the exception occurred.
	 * @return the segment parser exception
	 */
	public static SegmentParserException createUnexpectedEndOfString(String stringParsed)
	{
		// The whole parsed string goes into the message so a reader can see the input that ran
		// out.
		return new SegmentParserException(MainResources.getLocalizedMessage("UNEXPECTED_END_OF_STRING", stringParsed), ERROR_CODE);
	}

	/**
	 * Factory method for an unexpected parent segment exception. 
	 * @param segment Parent segment that caused the exception.
	 * @param stringParsed The string which was parsed when the exception occurred.
	 * @return the segment parser exception
	 */
	public static SegmentParserException createUnexpectedParentSegment(Segment segment, String stringParsed)
	{
		// A null segment is shown as the text "null". Otherwise the message uses the runtime class
		// name, so a Segment subclass shows its own fully qualified name.
		return new SegmentParserException(MainResources.getLocalizedMessage("UNEXPECTED_PARENT_SEGMENT", (segment==null?"null":segment.getClass().getName()), stringParsed), ERROR_CODE);
	}

	/**
	 * Factory method for an unexpected end of variable exception. 
	 * @param charOffset The character offset at which the exception occurred.
	 * @param stringParsed The string which was parsed when the exception occurred.
	 * @return the segment parser exception
	 */
	public static SegmentParserException createUnexpectedEndOfVariable(int charOffset, String stringParsed)
	{
		// The offset is passed as text, so 17 becomes "17", and it is placed ahead of the parsed
		// string in the message arguments.
		return new SegmentParserException(MainResources.getLocalizedMessage("UNEXPECTED_END_OF_VARIABLE", Integer.toString(charOffset), stringParsed), ERROR_CODE);
	}

	/**
	 * Factory method for an unexpected end of function exception. 
	 * @param charOffset The character offset at which the exception occurred.
	 * @param stringParsed The string which was parsed when the exception occurred.
	 * @return the segment parser exception
	 */
	public static SegmentParserException createUnexpectedEndOfFunction(int charOffset, String stringParsed)
	{
		// Same argument layout as createUnexpectedEndOfVariable, with a different key for function
		// syntax.
		return new SegmentParserException(MainResources.getLocalizedMessage("UNEXPECTED_END_OF_FUNCTION", Integer.toString(charOffset), stringParsed), ERROR_CODE);
	}

	/**
	 * Factory method for an unregistered function exception. 
	 * @param functionName Name of the function that was being parsed.
	 * @return the segment parser exception
	 */
	public static SegmentParserException createUnregisteredFunction(String functionName)
	{
		// The function name is the only message argument.
		return new SegmentParserException(MainResources.getLocalizedMessage("UNREGISTERED_FUNCTION", functionName), ERROR_CODE);
	}
	
	/**
	 * Factory method for an invalid characters in Segment exception. 
	 * @param invalidChars Characters which are considered invalid for a Segment.
	 * @return the segment parser exception
	 */
	public static SegmentParserException createInvalidCharactersInSegment(String invalidChars)
	{
		// The characters are passed as one string and inserted into the message unchanged.
		return new SegmentParserException(MainResources.getLocalizedMessage("INVALID_CHARACTERS_IN_SEGMENT", invalidChars), ERROR_CODE);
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
