package oracle.oats.scripting.modules.image.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * Thrown by image playback service in a catch all fashion.
 *
 */
public class ImageCommonException extends AbstractScriptException
{

	private static final long serialVersionUID = -2208656704268294525L;

	private static final String ERROR_CODE = "IMAGE_COMMON_ERROR";
	private static final String COMPONENT_ID = "image";
	protected ImageFailException imageFailException = null;

	/**
	 * Used for normal content in exceptions
	 * @param localizedMessage The plain exception message
	 */
	public ImageCommonException(String localizedMessage)
	{
		super(localizedMessage);
	}

	/**
	 * Uses the generic image component id and IMAGE_COMMON_ERROR code.
	 */
	public ImageCommonException(String message, Throwable cause) {
		this(message, cause, COMPONENT_ID, ERROR_CODE);
	}

	public ImageCommonException(String message, Throwable cause, String componentId, String errorCode)
	{
		super(message);
		m_component = componentId;
		m_errorCode = errorCode;
		// A cause that is an ImageFailException is kept as match data rather than chained with
		// initCause, so getCause() returns null for it.
		if (cause instanceof ImageFailException)
		{
			imageFailException = (ImageFailException) cause;
		}
		else if (cause instanceof ImageCommonException)
		{
			// Nested wrapping still exposes the innermost match failure, because its
			// ImageFailException is copied one level up.
			imageFailException = ((ImageCommonException) cause).imageFailException;
		}
		else
		{
			// Only causes unrelated to image matching become the standard chained cause.
			initCause(cause);
		}
	}
	/**
	 * Get image fail exception if it is failed due to image not found exception
	 * @return {@link ImageFailException}
	 */
	public ImageFailException getImageFailException() {
		return imageFailException;
	}
}
