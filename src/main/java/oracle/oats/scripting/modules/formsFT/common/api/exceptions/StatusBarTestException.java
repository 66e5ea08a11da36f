/*
 * Reports a failed status-bar check as a recoverable script error. Instances come only from the
 * static factory, which builds a localized detail message. The recovery id pairs "formsFT" with
 * the instance's own error code.
 */
package oracle.oats.scripting.modules.formsFT.common.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.formsFT.common.api.internal.i18n.FormsFTExceptionResources;

public class StatusBarTestException extends AbstractScriptException implements IRecoverableException {

	private static final String ERROR_CODE = "STATUSBAR_TEST_ERROR";
	private static final String COMPONENT_ID = "formsFT";

	public static final ErrorRecoveryId ERR_STATUSBAR_TEST_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	private static final long serialVersionUID = 1L;

	/**
	 * Private, so createStatusBarTestException is the only way to build one. A null message falls
	 * back to the generic STATUSBAR_TEST_FAILED text.
	 */
	private StatusBarTestException(String localizedMessage, String errorCode) {
		super(
				localizedMessage != null ? localizedMessage : FormsFTExceptionResources
						.getLocalizedMessage("STATUSBAR_TEST_FAILED"),
				null,
				COMPONENT_ID, errorCode);
	}

	public static StatusBarTestException createStatusBarTestException(String testName, String expectedText,
			String actualText) {
		// The placeholders get the test name, then the actual text, then the expected text, in
		// that order. The resource text has to follow that order.
		return new StatusBarTestException(FormsFTExceptionResources.getLocalizedMessage(
				"STATUSBAR_TEST_FAILED_WITH_DETAIL_INFO", new Object[] { testName, actualText, expectedText }),
				ERROR_CODE);
	}

	@Override
	public ErrorRecoveryId getErrorRecoveryId() {
		// Uses getErrorCode() rather than the constant, so the recovery id follows whatever code
		// the instance was built with.
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}
}
