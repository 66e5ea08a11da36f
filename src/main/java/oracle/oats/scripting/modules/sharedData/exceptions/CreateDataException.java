/*
 * Builds the script exceptions raised when a map or queue cannot be created. Each static factory
 * looks up a localized message by its code, fills in the map or queue name, and tags the exception
 * with the "remoteData" component and that same code.
 */
package oracle.oats.scripting.modules.sharedData.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.sharedData.internal.i18n.SharedDataMessages;

/**
 * An exception class to represent error while creating a Map/Queue
 */
public class CreateDataException extends AbstractScriptException {

	public static final long serialVersionUID = 1L;
	private static final String CREATE_MAP_EXCEPTION = "CREATE_MAP_EXCEPTION";
	private static final String CREATE_QUEUE_EXCEPTION = "CREATE_QUEUE_EXCEPTION";
	/**
	 * Every exception class in this package uses this same component id.
	 */
	private static final String COMPONENT_ID = "remoteData";

	/**
	 * Private, so instances come only from the factories, which keep the message key and the error
	 * code paired.
	 */
	private CreateDataException(String localizedMessage, Throwable cause,
			String errorCode) {
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}

	public static CreateDataException createCreateMapException(
			String mapName, Throwable cause) {
		// The code is used both as the message key and as the error code, and the map name is the
		// only format argument.
		return new CreateDataException(SharedDataMessages
				.getLocalizedMessage(CREATE_MAP_EXCEPTION, mapName),
				cause, CREATE_MAP_EXCEPTION);
	}

	public static CreateDataException createCreateQueueException(String queueName,
			Throwable cause) {
		return new CreateDataException(SharedDataMessages
				.getLocalizedMessage(CREATE_QUEUE_EXCEPTION, queueName),
				cause, CREATE_QUEUE_EXCEPTION);
	}

}
