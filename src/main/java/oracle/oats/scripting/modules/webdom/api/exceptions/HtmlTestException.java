package oracle.oats.scripting.modules.webdom.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;

/**
 * An HTML test that failed: the digest of the page differs from the recorded one, or one of the two is missing.
 */
public class HtmlTestException extends AbstractScriptException implements IRecoverableException {
	public static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "webdom";
	private static final String ERROR_CODE = "HTML_TEST_ERROR";
	public static final ErrorRecoveryId ERR_HTML_TEST_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public HtmlTestException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

	public static HtmlTestException createHtmlTestFailure(String testName, String expectedDigest, String actualDigest) {
		return new HtmlTestException(WebDomMessages.getLocalizedMessage(WebDomMessages.WEB_HTML_TEST_FAILED_WITH_DETAIL_INFO,
				testName, expectedDigest, actualDigest));
	}

	public static HtmlTestException createHtmlTestFailureForActualDigest(String testName) {
		return new HtmlTestException(WebDomMessages.getLocalizedMessage(WebDomMessages.WEB_HTML_TEST_FAILED_CAUSED_BY_ACTUAL_DIGEST, testName));
	}

	public static HtmlTestException createHtmlTestFailureForExpectedDigest(String testName) {
		return new HtmlTestException(WebDomMessages.getLocalizedMessage(WebDomMessages.WEB_HTML_TEST_FAILED_CAUSED_BY_EXPECTED_DIGEST, testName));
	}

	public static HtmlTestException createHtmlTestFailureForRecordId(String testName) {
		return new HtmlTestException(WebDomMessages.getLocalizedMessage(WebDomMessages.WEB_HTML_TEST_FAILED_CAUSED_BY_RECID, testName));
	}
}
