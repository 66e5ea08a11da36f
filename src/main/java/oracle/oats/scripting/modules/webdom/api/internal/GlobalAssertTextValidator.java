/*
 * A text validator whose match always runs with the test type fixed to Assertion.
 */
package oracle.oats.scripting.modules.webdom.api.internal;

import oracle.oats.scripting.modules.basic.api.internal.TestType;

public class GlobalAssertTextValidator extends AbstractTextValidator {

	public GlobalAssertTextValidator(String testName,
			InternalWebDOMService service) {
		super(testName, service, TestType.Assertion);
	}

}
