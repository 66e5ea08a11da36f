package oracle.oats.scripting.modules.http.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

public class ThinBrowserException extends AbstractScriptException implements
		IRecoverableException {

	private static final long serialVersionUID = 1L;

	private static final String COMPONENT_ID = "http";

	private static final String INTERNET_INVALID_URL = "INTERNET_INVALID_URL";

	private static final String INVALID_HTTP_RESPONSE_CODE = "INVALID_HTTP_RESPONSE_CODE";

	private static final String ZERO_LENGTH_DOWNLOAD = "ZERO_LENGTH_DOWNLOAD";

	public static final ErrorRecoveryId ERR_INTERNET_INVALID_URL = new ErrorRecoveryId(
			COMPONENT_ID, INTERNET_INVALID_URL);

	public static final ErrorRecoveryId ERR_INVALID_HTTP_RESPONSE_CODE = new ErrorRecoveryId(
			COMPONENT_ID, INVALID_HTTP_RESPONSE_CODE);

	public static final ErrorRecoveryId ERR_ZERO_LENGTH_DOWNLOAD = new ErrorRecoveryId(
			COMPONENT_ID, ZERO_LENGTH_DOWNLOAD);

	/**
	 * Constructor
	 * 
	 * @param cause
	 *            The cause exception that caused this exception, or
	 *            <code>null</code> if none.
	 */
	public ThinBrowserException(Throwable cause) {
		// Both message and error code are null here, so getErrorRecoveryId() returns an id with a
		// null code that matches none of the ERR_ constants.
		super(null, cause, COMPONENT_ID, null);
	}

	private ThinBrowserException(String localizedMessage, String errorCode) {
		super(localizedMessage, null, COMPONENT_ID, errorCode);
	}

	/**
	 * Returns the Error Recovery ID. When an Exception is thrown this may be
	 * used identify the exception thrown to the recovery engine.
	 * 
	 * @return An ErrorRecoveryId object that identifies this exception's code
	 *         and component ID.
	 */
	public ErrorRecoveryId getErrorRecoveryId() {
		// A new id is built each call from the stored code; for instances from the factories below
		// it equals the matching ERR_ constant by value only.
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

	/**
	 * Return An error message that the page cannot be opened
	 * when an invalid URL is given.
	 * 
	 * @param url
	 * @return the ThinBrowserException
	 */
	public static ThinBrowserException createErrorInternetInvalidUrl(String url) {
		return new ThinBrowserException(
				ThinBrowserResources.getLocalizedMessage("ERROR_INTERNET_INVALID_URL",url),
				INTERNET_INVALID_URL);

	}

	/**
	 * Return an error message that the page cannot be opened
	 * when an invalid http response code is received, e.g. HTTP/404 or HTTP/403.
	 * 
	 * @param responseCode
	 * @param responseMessage
	 * @param resourceURL
	 * @return the ThinBrowserException
	 */
	public static ThinBrowserException createErrorInvalidHttpResponseCode(
			int responseCode, String responseMessage, String resourceURL) {
		return new ThinBrowserException(
				ThinBrowserResources.getLocalizedMessage("ERROR_INVALID_HTTP_RESPONSE_CODE",Integer.toString(responseCode),responseMessage,resourceURL),
				INVALID_HTTP_RESPONSE_CODE);
	}

	/**
	 * When a page is downloaded, zero bytes are received
	 * 
	 * @return the ThinBrowserException
	 */
	public static ThinBrowserException createErrorZeroDownloads() {
		return new ThinBrowserException(
				ThinBrowserResources.getLocalizedMessage("ERR_ZERO_LENGTH_DOWNLOAD"),
				ZERO_LENGTH_DOWNLOAD);
	}

}
