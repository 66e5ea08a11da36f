/*
 * Builds the script exceptions raised when an object cannot be added to a queue or a map. Each
 * factory wraps the cause with a localized message that names the target, and tags the exception
 * with the "remoteData" component and an error code.
 */
package oracle.oats.scripting.modules.sharedData.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.sharedData.internal.i18n.SharedDataMessages;

/**
 * An exception class to represent error that occurs while adding an Object to
 * Map/Queue
 */
public class PutDataException extends AbstractScriptException {

	public static final long serialVersionUID = 1L;
	private static final String PUT_TO_QUEUE_EXCEPTION = "PUT_TO_QUEUE_EXCEPTION";
	private static final String PUT_TO_MAP_EXCEPTION = "PUT_TO_MAP_EXCEPTION";
	private static final String COMPONENT_ID = "remoteData";

	/**
	 * Private, so instances come only from the two factories below.
	 */
	private PutDataException(String localizedMessage, Throwable cause,
			String errorCode) {
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}

	/**
	 * The queue name is the only format argument, and PUT_TO_QUEUE_EXCEPTION is the error code.
	 */
	public static PutDataException createPutToQueueException(String queueName, Throwable cause) {
		return new PutDataException(SharedDataMessages
				.getLocalizedMessage(PUT_TO_QUEUE_EXCEPTION, queueName), cause,
				PUT_TO_QUEUE_EXCEPTION);
	}

	/**
	 * Carries PUT_TO_MAP_EXCEPTION as its error code and the map name as the message's format
	 * argument.
	 */
	public static PutDataException createPutToMapException(String mapName, Throwable cause) {
		return new PutDataException(SharedDataMessages
				.getLocalizedMessage(PUT_TO_MAP_EXCEPTION, mapName), cause,
				PUT_TO_MAP_EXCEPTION);
	}

}
