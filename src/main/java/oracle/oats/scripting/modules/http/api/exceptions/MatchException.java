/*
 * Reports a failed text, XPath or title match as a recoverable http script exception. Each factory
 * formats a localized message from the target and the matched text, then hands it to the public
 * constructor, which gives every instance the MATCH_ERROR code.
 */
package oracle.oats.scripting.modules.http.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

/**
 * Match Exception received by Match function
 * 
 */
public class MatchException extends AbstractScriptException implements
		IRecoverableException {

	public static final long serialVersionUID = 1L;
	private static final String ERROR_CODE = "MATCH_ERROR";
	private static final String COMPONENT_ID = "http";

	public static final ErrorRecoveryId ERR_MATCH_ERROR = new ErrorRecoveryId(
			COMPONENT_ID, ERROR_CODE);

	public MatchException(String msg) {
		// Only null falls back to the generic localized failure text; an empty string is kept as
		// the message.
		super((msg != null) ? msg : ThinBrowserResources.getLocalizedMessage("HTTPService_TextMatchingTestFailed"),
				null, COMPONENT_ID,ERROR_CODE);
	}

	public static MatchException createMatchException(String target,
			String textMatched) {
		// The localized pattern receives target first and textMatched second.
		return new MatchException(
				ThinBrowserResources.getLocalizedMessage("HTTPService_FailedToMatch",target,textMatched));
	}

	public static MatchException createXPathMatchException(String xpathExp,
			String textMatched) {
		return new MatchException(
				ThinBrowserResources.getLocalizedMessage("HTTPService_XPathTest_FailedToMatch",xpathExp,textMatched));
	}

	public static MatchException createTitleMatchException(String target) {
		return new MatchException(
				ThinBrowserResources.getLocalizedMessage("HTTPService_TitleTest_FailedToMatch",target));
	}

	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		// A fresh id from getErrorCode() on each call, not the shared ERR_MATCH_ERROR object.
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

}
