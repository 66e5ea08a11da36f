/*
 * Signals that an image operation ran past its allowed time. Through the parent constructor, a
 * cause that is an ImageFailException is kept for getImageFailException rather than chained as the
 * cause.
 */
package oracle.oats.scripting.modules.image.api.exceptions;

public class ImageTimeoutException extends ImageCommonException
{
	private static final long serialVersionUID = -1466398996532870408L;
	private static final String ERROR_CODE = "IMAGE_TIMEOUT_ERROR";
	private static final String COMPONENT_ID = "image";

	/**
	 * Stays 0 when the message-only constructor is used.
	 */
	private long m_timeoutTime = 0;

	public ImageTimeoutException(String message)
	{
		super(message, (Throwable)null, COMPONENT_ID, ERROR_CODE);
	}
	
	public ImageTimeoutException(String message, long timeoutTime, Throwable cause)
	{
		super(message, cause, COMPONENT_ID, ERROR_CODE);
		
		m_timeoutTime = timeoutTime;
	}
	
	public long getTimeoutTime()
	{
		return m_timeoutTime;
	}
}
