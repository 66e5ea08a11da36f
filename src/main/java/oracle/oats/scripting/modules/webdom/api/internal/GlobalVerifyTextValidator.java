/*
 * A text validator whose match always runs with the test type fixed to Verification; it is
 * otherwise identical to its base.
 */
package oracle.oats.scripting.modules.webdom.api.internal;

import oracle.oats.scripting.modules.basic.api.internal.TestType;

public class GlobalVerifyTextValidator extends AbstractTextValidator  {


	public GlobalVerifyTextValidator(String testName,
			InternalWebDOMService service) {
		super(testName, service, TestType.Verification);
	}

}
