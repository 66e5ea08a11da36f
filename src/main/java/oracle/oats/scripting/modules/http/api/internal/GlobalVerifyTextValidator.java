/*
 * Runs the inherited text check as a verification: a failure is recorded on the Response and then
 * swallowed, so execution continues past it.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.http.api.Response;

public class GlobalVerifyTextValidator extends AbstractTextValidator {
	public GlobalVerifyTextValidator(String testName, InternalHTTPService httpService) {
		super(testName, httpService, TestType.Verification );
	}
	public void validate(Response response)  {
		try {
			validateText();
		} catch(AbstractScriptException e) {
			// There is no rethrow, unlike the assertion variant; the error survives only on the
			// response.
			response.setException(e);
		}
	}

		
}
