package oracle.oats.scripting.modules.webdom.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;

/**
 * A page title test that failed: the title differs from the one expected.
 */
public class TitleTestException extends AbstractScriptException implements IRecoverableException {
	public static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "webdom";
	private static final String ERROR_CODE = "TITLE_TEST_ERROR";
	public static final ErrorRecoveryId ERR_TITLE_TEST_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public TitleTestException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

	public static TitleTestException createTitleTestFailure(String testName, String expectedTitle, String actualTitle) {
		return new TitleTestException(WebDomMessages.getLocalizedMessage(WebDomMessages.WEB_TITLE_TEST_FAILED_WITH_DETAIL_INFO,
				testName, expectedTitle, actualTitle));
	}
}
