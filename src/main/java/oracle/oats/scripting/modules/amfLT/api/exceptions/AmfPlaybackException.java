/*
 * Recoverable script exception for AMF playback failures. Each static factory pairs a fixed error
 * key with a message looked up from MainResources using that key and the caller's detail text. It
 * then passes both to the private constructor, so every instance carries the amfLT component ID.
 * Whichever factory built it, getErrorRecoveryId always returns ERR_PLAYBACK_ERROR, so
 * malformed-message, serialization and unexpected errors share one recovery setting.
 */
package oracle.oats.scripting.modules.amfLT.api.exceptions;

import oracle.oats.scripting.modules.amfLT.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;

/**
 * The exception represents playback errors related to the AMF client.
 */
public class AmfPlaybackException extends AbstractScriptException implements IRecoverableException {

	private static final long serialVersionUID = 1L;

	/** The component identifier of these exceptions */
	public static final String COMPONENT_ID = "amfLT";
	/**
	 * Used only to build the recovery ID; none of the factories uses it as a message key.
	 */
	private static final String PLAYBACK_ERROR = "PLAYBACK_ERROR";

	/** The recovery ID for this exception */
	public static final ErrorRecoveryId ERR_PLAYBACK_ERROR = new ErrorRecoveryId(COMPONENT_ID, PLAYBACK_ERROR);

	/**
	 * Private, so instances come only from the factories, which keep the error key and the
	 * localized message paired.
	 */
	private AmfPlaybackException(String localizedMessage, Throwable cause, String componentId, String errorKey) {
		super(localizedMessage, cause, componentId, errorKey);
	}

	public static AmfPlaybackException createMalformedAmfMessageException(String msg, Throwable cause) {
		final String key = "MALFORMED_MESSAGE_XML_EXCEPTION";
		String message = MainResources.getLocalizedMessage(key, msg);
		return new AmfPlaybackException(message, cause, COMPONENT_ID, key);
	}

	public static AmfPlaybackException createSerializationError(String msg, Throwable cause) {
		final String key = "SERIALIZATION_EXCEPTION";
		String message = MainResources.getLocalizedMessage(key, msg);
		return new AmfPlaybackException(message, cause, COMPONENT_ID, key);
	}

	public static AmfPlaybackException createUnexpectedError(String msg, Throwable cause) {
		final String key = "UNEXPECTED_ERROR";
		String message = MainResources.getLocalizedMessage(key, msg);
		return new AmfPlaybackException(message, cause, COMPONENT_ID, key);
	}

	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		return ERR_PLAYBACK_ERROR;
	}

}
