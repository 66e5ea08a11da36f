/*
 * Builds the script exceptions raised when data cannot be read from a queue or a map. Each factory
 * uses its code both as the message key and as the error code, fills in the given name, keeps the
 * cause, and tags the exception with the "remoteData" component.
 */
package oracle.oats.scripting.modules.sharedData.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.sharedData.internal.i18n.SharedDataMessages;

/**
 * An exception class to represent error that occurs while requesting data from
 * Map/Queue
 */
public class RequestDataException extends AbstractScriptException {

	public static final long serialVersionUID = 1L;
	private static final String REQUEST_DATA_FROM_MAP_EXCEPTION = "REQUEST_DATA_FROM_MAP_EXCEPTION";
	private static final String REQUEST_DATA_FROM_QUEUE_EXCEPTION = "REQUEST_DATA_FROM_QUEUE_EXCEPTION";
	private static final String COMPONENT_ID = "remoteData";

	/**
	 * Private, so instances come only from the factories, which keep the message key and the error
	 * code paired.
	 */
	private RequestDataException(String localizedMessage, Throwable cause,
			String errorCode) {
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}

	/**
	 * For queue reads, the name is passed as the only format argument.
	 */
	public static RequestDataException createRequestQueueDataException(String name,
			Throwable cause) {
		return new RequestDataException(SharedDataMessages
				.getLocalizedMessage(REQUEST_DATA_FROM_QUEUE_EXCEPTION, name),
				cause, REQUEST_DATA_FROM_QUEUE_EXCEPTION);
	}

	/**
	 * For map reads, the code and the name are paired in the same way as in the queue factory.
	 */
	public static RequestDataException createRequestMapDataException(String name,
			Throwable cause) {
		return new RequestDataException(SharedDataMessages
				.getLocalizedMessage(REQUEST_DATA_FROM_MAP_EXCEPTION, name),
				cause, REQUEST_DATA_FROM_MAP_EXCEPTION);
	}

}
