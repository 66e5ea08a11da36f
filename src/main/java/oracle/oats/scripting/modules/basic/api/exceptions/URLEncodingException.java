/*
 * Wraps an UnsupportedEncodingException raised while encoding a string. It uses a localized
 * message naming the input, the component "basic" and the code URL_ENCODING_EXCEPTION. Because it
 * extends EncodingException, handlers for that type catch it too.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

/**
 * Used for errors with URL encoding
 */
public class URLEncodingException extends EncodingException
{
	private static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "basic";
	private static final String ERROR_CODE = "URL_ENCODING_EXCEPTION";
	public static final ErrorRecoveryId ERR_URL_ENCODING_EXCEPTION = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE); 

    // Mark: - Constructors -
    
    public URLEncodingException(String inputString, UnsupportedEncodingException cause)
    {
        super(MainResources.getLocalizedMessage(ERROR_CODE, inputString), cause, COMPONENT_ID, ERROR_CODE);
    }
}
