package oracle.oats.scripting.modules.webdom.api;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.webdom.api.exceptions.HtmlTestException;
import oracle.oats.scripting.modules.webdom.api.exceptions.ResponseException;
import oracle.oats.scripting.modules.webdom.api.exceptions.SolveException;
import oracle.oats.scripting.modules.webdom.api.exceptions.TitleTestException;
import oracle.oats.scripting.modules.webdom.common.api.exception.ObjectNotFoundException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.exception.WaitForPageTimeoutException;

/**
 * WebErrorRecovery
 * 
 * 
 * 
 */
public class WebErrorRecovery
{
	// WebDOM
	/**
	 * An error recovery id that indicates the response time for a step exceeded
	 * the threshold value.
	 */
	public static final ErrorRecoveryId ERR_RESPONSE_TIME_ERROR = ResponseException.ERR_RESPONSE_TIME_ERROR;
	/**
	 * An error recovery id which indicates of a problem occurred while trying
	 * to resolve a WebDOM
	 */
	public static final ErrorRecoveryId ERR_WEBDOM_SOLVE_ERROR = SolveException.ERR_WEBDOM_SOLVE_ERROR;
	/**
	 * An error recovery id that indicates an issue occurred in a wait step
	 */
	public static final ErrorRecoveryId ERR_WAIT_FOR_PAGE_TIMEOUT_ERROR = WaitForPageTimeoutException.ERR_WAIT_FOR_PAGE_TIMEOUT_ERROR;
	/**
	 * An error that indicates a problem occurred while trying to resolve an
	 * object.
	 */
	public static final ErrorRecoveryId ERR_OBJECT_NOT_FOUND_ERROR = ObjectNotFoundException.ERR_OBJECT_NOT_FOUND_ERROR;
	/**
	 * An error recovery id that indicates a problem occurred in a WEB
	 * playback
	 */
	public static final ErrorRecoveryId ERR_WEB_PLAYBACK_ERROR = PlaybackException.ERR_WEB_PLAYBACK_ERROR;
	/**
	 * An error recovery id which indicates that an error occurred while
	 * verifying a title test.
	 */
	public static final ErrorRecoveryId ERR_TITLE_TEST_ERROR = TitleTestException.ERR_TITLE_TEST_ERROR;
	/**
	 * An error recovery id which indicates that an error occurred while
	 * performing an HTML test.
	 */
	public static final ErrorRecoveryId ERR_HTML_TEST_ERROR = HtmlTestException.ERR_HTML_TEST_ERROR;
}
