/*
 * Reports a verification value format error, with a message built from
 * VERIFICATION_FORMAT_EXCEPTION using the expected value, the current value and the operator. It
 * is created only through the static factory, sets no cause, and uses the two-argument super
 * constructor without a component or error code.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;

public class VerificationTestException extends AbstractScriptException {

	public static final long serialVersionUID = 1L;

	private VerificationTestException(String expectedValue, String currentValue, String operator) {
		super(BasicAPIMessages.getLocalizedMessage(
				"VERIFICATION_FORMAT_EXCEPTION", expectedValue, currentValue, operator), null);
	}
	
	public static VerificationTestException createParseErrorObjectTestException(
			String expectedValue, String currentValue, String operator) {
		return new VerificationTestException(expectedValue, currentValue, operator);
	}

}
