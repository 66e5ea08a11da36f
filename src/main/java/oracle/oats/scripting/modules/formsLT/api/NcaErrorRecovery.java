package oracle.oats.scripting.modules.formsLT.api;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsConnectException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsIOException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsMatchException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;

/**
 * Error recovery ids for errors that might occur during Forms playback.
 */
public class NcaErrorRecovery
{
	/**
	 * Connection error.
	 */
	public static final ErrorRecoveryId CONNECT_ERROR = FormsConnectException.CONNECT_ERROR;
	/**
	 * Communication error.
	 */
	public static final ErrorRecoveryId IO_ERROR = FormsIOException.IO_ERROR;
	/**
	 * Match error.
	 */
	public static final ErrorRecoveryId MATCH_ERROR = FormsMatchException.MATCH_ERROR;
	/**
	 * Playback error.
	 */
	public static final ErrorRecoveryId PLAYBACK_ERROR = FormsPlaybackException.PLAYBACK_ERROR;
	/**
	 * Component not found.
	 */
	public static final ErrorRecoveryId COMPONENT_NOT_FOUND = FormsPlaybackException.COMPONENT_NOT_FOUND;
}
