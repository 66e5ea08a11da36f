/*
 * Runs the inherited text check as an assertion: a failure is stored on the Response and then
 * rethrown, so it propagates to the caller.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.http.api.Response;

public class GlobalAssertTextValidator extends AbstractTextValidator {
	
	public GlobalAssertTextValidator(String testName, InternalHTTPService httpService) {
		super(testName, httpService, TestType.Assertion );
	}
	
	public void validate(Response response) throws AbstractScriptException {
		try {
			validateText();
		} catch(AbstractScriptException e) {
			response.setException(e);
			// Rethrowing after recording keeps the error both on the response and in the caller's
			// flow.
			throw e;
		}
							
	}
	
}
