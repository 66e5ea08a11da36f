/*
 * Builds the script exception raised when the shared data service fails to start. Its only factory
 * takes a cause and attaches a localized message together with the component id and an error code.
 */
package oracle.oats.scripting.modules.sharedData.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.sharedData.internal.i18n.SharedDataMessages;

/**
 * An exception class that will be used to indicate that error occurs while
 * initializing the shared data service
 */
public class SharedDataServiceInitException extends AbstractScriptException {

	public static final long serialVersionUID = 1L;
	/**
	 * This string is the error code carried by the exception.
	 */
	private static final String REMOTE_DATA_INITIALIZE_EXCEPTION = "REMOTE_DATA_INITIALIZE_EXCEPTION";
	private static final String COMPONENT_ID = "remoteData";

	private SharedDataServiceInitException(String localizedMessage,
			Throwable cause, String errorCode) {
		super(localizedMessage, cause, COMPONENT_ID, errorCode);
	}

	/**
	 * Takes only the cause; the message is looked up with no format arguments.
	 */
	public static SharedDataServiceInitException createInitialieException(Throwable cause) {
		return new SharedDataServiceInitException(
				SharedDataMessages
						.getLocalizedMessage("SHARED_DATA_INITIALIZE_EXCEPTION"),
				cause, REMOTE_DATA_INITIALIZE_EXCEPTION);
	}

}
