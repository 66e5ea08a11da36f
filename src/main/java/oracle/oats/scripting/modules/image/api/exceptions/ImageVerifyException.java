/*
 * Marks a failed image verification as recoverable, identified by component "image" and code
 * IMAGE_VERIFY_ERROR so error recovery can match it.
 */
package oracle.oats.scripting.modules.image.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;

public class ImageVerifyException extends ImageCommonException implements IRecoverableException
{

	private static final long serialVersionUID = 1918859791339150237L;

	private static final String ERROR_CODE = "IMAGE_VERIFY_ERROR";
	private static final String COMPONENT_ID = "image";

	/**
	 * Lets recovery settings refer to this error without an instance; getErrorRecoveryId builds a
	 * new object from the same two strings on each call.
	 */
	public static final ErrorRecoveryId ERR_IMAGE_VERIFY_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public ImageVerifyException(String message)
	{
			super(message, (Throwable)null, COMPONENT_ID, ERROR_CODE);
	}

	public ImageVerifyException(String message, Throwable cause) 
	{
		super(message, cause, COMPONENT_ID, ERROR_CODE);
	}
	
	@Override
	public ErrorRecoveryId getErrorRecoveryId()
	{
		return new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);
	}	
}
