/*
 * Marks an image that did not go away in time as recoverable, keyed by component "image" and code
 * IMAGE_WAIT_DISAPPEAR_ERROR for error recovery matching.
 */
package oracle.oats.scripting.modules.image.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;

public class ImageWaitDisappearException extends ImageCommonException implements IRecoverableException
{

	private static final long serialVersionUID = 9106680061357937414L;
	private static final String ERROR_CODE = "IMAGE_WAIT_DISAPPEAR_ERROR";
	private static final String COMPONENT_ID = "image";

	/**
	 * Shared id for recovery settings; getErrorRecoveryId returns a fresh object built from the
	 * same component and code each time.
	 */
	public static final ErrorRecoveryId ERR_IMAGE_WAIT_DISAPPEAR_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public ImageWaitDisappearException(String message)
	{
			super(message, (Throwable)null, COMPONENT_ID, ERROR_CODE);
	}

	public ImageWaitDisappearException(String message, Throwable cause) 
	{
		super(message, cause, COMPONENT_ID, ERROR_CODE);
	}
	
	@Override
	public ErrorRecoveryId getErrorRecoveryId()
	{
		return new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);
	}	
}
