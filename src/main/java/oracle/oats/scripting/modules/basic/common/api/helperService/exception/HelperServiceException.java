package oracle.oats.scripting.modules.basic.common.api.helperService.exception;

import oracle.oats.scripting.modules.basic.common.api.i18n.CommonApiBundleMessages;

/**
 * Exception thrown by HelperService.
 */
public class HelperServiceException extends Exception {

	public static final long serialVersionUID = 1L;
	
	public static final String COMPONENT_ID = "helperService";
	
	/**
	 * Private so that every instance is built by a factory below, which always supplies a
	 * localized message and keeps the original cause.
	 */
	private HelperServiceException(String localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}
	
	/**
	 * Creates a HelperServiceException for failure to connect to Open Script.
	 * 
	 * @param port Port number
	 * @param cause Throwable that caused the failure
	 * @return HelperServiceException for failure to connect
	 */
	public static HelperServiceException createFailedToConnectException(int port, Throwable cause) {
		// The port is formatted through MessageFormat, so the message may show it with locale
		// grouping, for example 7,777.
		return new HelperServiceException(
			CommonApiBundleMessages.getLocalizedMessage(CommonApiBundleMessages.FAILED_TO_CONNECT, port), cause);
	}
	
	/**
	 * Creates a HelperServiceException for failure to send messages to Open Script.
	 * 
	 * @param request Request String
	 * @param cause Throwable that caused the failure
	 * @return HelperServiceException for failure to send message
	 */
	public static HelperServiceException createFailedToSendMessageException(String request, Throwable cause) {
		// The request text is put into the message as given; a null request yields the word null
		// in its place.
		return new HelperServiceException(
			CommonApiBundleMessages.getLocalizedMessage(CommonApiBundleMessages.FAILED_TO_SEND_MESSAGE, request), cause);
	}
}
