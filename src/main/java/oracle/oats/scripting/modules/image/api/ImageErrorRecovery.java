package oracle.oats.scripting.modules.image.api;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.image.api.exceptions.ImageVerifyException;
import oracle.oats.scripting.modules.image.api.exceptions.ImageWaitAppearException;
import oracle.oats.scripting.modules.image.api.exceptions.ImageWaitDisappearException;

/**
 * This class declares some errors that can be 
 * handled by the framework. Errors are raised by 
 * the framework and are recoverable. 
 * Through this approach the user can implement specific 
 * reactions to different types of errors. 
 *
 */
public class ImageErrorRecovery
{
	/**
	 * Image verify failed error.
	 */
	public static final ErrorRecoveryId ERR_IMAGE_VERIFY_ERROR = ImageVerifyException.ERR_IMAGE_VERIFY_ERROR;
	
	/**
	 * Image wait to appear failed. 
	 */
	public static final ErrorRecoveryId ERR_IMAGE_WAIT_APPEAR_ERROR = ImageWaitAppearException.ERR_IMAGE_WAIT_APPEAR_ERROR;
	
	/**
	 * Image wait to disappear failed. 
	 */
	public static final ErrorRecoveryId ERR_IMAGE_WAIT_DISAPPEAR_ERROR = ImageWaitDisappearException.ERR_IMAGE_WAIT_DISAPPEAR_ERROR;
}
