/*
 * Contract for step-result receivers: handle a result, handle a failed one and vote whether to
 * throw, and expose the virtual user.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.testResult;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;

public interface IFunctionalTestResultHandler {

	void handleResult(FunctionalTestResult stepResult);
	
	boolean handleResultWithError(FunctionalTestResult stepResult, Exception ex) throws Exception;
	
	IteratingVUser getVUser();
}
