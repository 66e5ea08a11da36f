/*
 * Recoverable script exception for webdom playback failures. The constructors are protected, so
 * code outside this package and its subclasses gets instances from the static factories. Each
 * factory looks up a localized message by a resource key, fills in its arguments, and stores an
 * error code, which getErrorRecoveryId pairs with the webdom component. Most factories use the
 * same constant as both message key and error code. The two-argument createPlaybackException and
 * the reason variant of createWaitforpageException use a different message key but keep
 * FAIL_TO_PLAYBACK or WAIT_FOR_PAGE_TIMEOUT as the code.
 */
package oracle.oats.scripting.modules.webdom.common.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.WebDomUtilResources;
import oracle.oats.utilities.StringUtils;

public class PlaybackException extends AbstractScriptException implements IRecoverableException
{
	public static final long serialVersionUID = 1L;

	public static final String COMPONENT_ID = "webdom";
	public static final String ERR_IDENTIFICATION_NOT_FOUND = "ERR_IDENTIFICATION_NOT_FOUND";
	public static final String FAIL_TO_PLAYBACK =  "FAIL_TO_PLAYBACK";
	public static final String FAIL_TO_GET_RESULT = "FAIL_TO_GET_RESULT";
	public static final String FAIL_TO_LAUNCH_BROWSER = "FAIL_TO_LAUNCH_BROWSER";
	public static final String ERR_BUILD_MESSAGE = "ERR_BUILD_MESSAGE";
	public static final String INVALID_ACTION_ON_ELEMENT = "INVALID_ACTION_ON_ELEMENT";
	public static final String FIND_OBJECT_TIME_OUT = "FIND_OBJECT_TIME_OUT";
	public static final String ERR_INVALID_PATH = "ERR_INVALID_PATH";
	public static final String WAIT_FOR_PAGE_TIMEOUT = "WAIT_FOR_PAGE_TIMEOUT";

	/**
	 * Static id for the general playback failure; getErrorRecoveryId builds a new id per instance,
	 * which matches this component and code only for exceptions created with FAIL_TO_PLAYBACK.
	 */
	public static final ErrorRecoveryId ERR_WEB_PLAYBACK_ERROR = new ErrorRecoveryId(COMPONENT_ID, FAIL_TO_PLAYBACK);

	/**
	 * Passes null as the error code; none of the factories here use this constructor.
	 */
	protected PlaybackException(String localizedMessage) {
		super(localizedMessage, null, COMPONENT_ID, null);
	}

	protected PlaybackException(String localizedMessage, String errorCodeId) {
		super(localizedMessage, null, COMPONENT_ID, errorCodeId);
	}

	public static PlaybackException createInvalidPathException(String path) {
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage(
						ERR_INVALID_PATH, path), ERR_INVALID_PATH);
	}

	public static PlaybackException createInvalidIdentificationException(String objIdent){
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage(ERR_IDENTIFICATION_NOT_FOUND, objIdent), ERR_IDENTIFICATION_NOT_FOUND);
	}

	public static PlaybackException createPlaybackException(String event){
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage(FAIL_TO_PLAYBACK, event), FAIL_TO_PLAYBACK);
	}

	/**
	 * Uses the FAIL_TO_PLAYBACK_ACTION message, which takes both the id and the event, but records
	 * FAIL_TO_PLAYBACK as the code, so recovery treats it like the one-argument form.
	 */
	public static PlaybackException createPlaybackException(String id, String event){
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage("FAIL_TO_PLAYBACK_ACTION", id, event), FAIL_TO_PLAYBACK);
	}

	public static PlaybackException createGetResultException(String action){
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage(FAIL_TO_GET_RESULT, action), FAIL_TO_GET_RESULT);
	}

	public static PlaybackException createLaunchBrowserException(double timeout){
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage(FAIL_TO_LAUNCH_BROWSER, timeout), FAIL_TO_LAUNCH_BROWSER);
	}

	public static PlaybackException createBuildMessageException(String objIdent){
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage(ERR_BUILD_MESSAGE, objIdent),ERR_BUILD_MESSAGE);
	}

	public static PlaybackException createInvalidActionException(String action){
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage(INVALID_ACTION_ON_ELEMENT, action), INVALID_ACTION_ON_ELEMENT);
	}

	public static PlaybackException createObjectTimeoutException(String id){
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage(FIND_OBJECT_TIME_OUT, id), FIND_OBJECT_TIME_OUT);
	}

	public static PlaybackException createWaitforpageException(int timeout) {
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage(WAIT_FOR_PAGE_TIMEOUT, timeout), WAIT_FOR_PAGE_TIMEOUT);
	}

	/**
	 * A reason containing Unsupported is dropped and the plain timeout message is used. For
	 * example, (30, "Unsupported call") gives the same result as (30), while (30, "still loading")
	 * gives the WAIT_FOR_PAGE_TIMEOUT_REASON message with both values; the code is
	 * WAIT_FOR_PAGE_TIMEOUT either way.
	 */
	public static PlaybackException createWaitforpageException(int timeout, String reason) {
		if (StringUtils.contains(reason, "Unsupported")) {
			return createWaitforpageException(timeout);
		}
		return new PlaybackException(WebDomUtilResources.getLocalizedMessage("WAIT_FOR_PAGE_TIMEOUT_REASON", timeout, reason), WAIT_FOR_PAGE_TIMEOUT);
	}

	/**
	 * Builds a new id on each call from the stored code, so it follows whichever factory created
	 * the exception.
	 */
	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}
}
