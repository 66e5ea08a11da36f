/*
 * Records functional-test step results into the virtual user's own step result and tags each with
 * the databank description in use. On error, it defers to the virtual user's exception policy and
 * reports whether the script must throw.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.testResult;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class StepResultCreatorHandler implements IFunctionalTestResultHandler {

	private final IteratingVUser m_vuser;
	
	public StepResultCreatorHandler(IteratingVUser vuser) {
		m_vuser = vuser;
	}
	
	@Override
	public boolean handleResultWithError(FunctionalTestResult stepResult, Exception ex)throws AbstractScriptException {
		getVUser().stepResult.addStep(stepResult);
		getVUser().stepResult.setIsErrorFromChildren(true);
		// The description is read before it is reset, so the next step does not inherit this
		// step's data.
		stepResult.setDataUsed(getVUser().databank.getDatabankDescription());
		getVUser().databank.resetDatabankDescription();
		boolean isThrowException = false;
		if (ex instanceof AbstractScriptException) {
			try {
				// If the virtual user's policy rethrows, the step must throw; a step with no error
				// yet then records this exception.
				getVUser().handleException((AbstractScriptException)ex);
			} catch(AbstractScriptException e) {
				isThrowException = true;
				if (stepResult.getError() == null) {
					stepResult.setError((AbstractScriptException) ex);
				}
			}
		} else {
			// Exceptions outside the script exception hierarchy always ask to throw.
			isThrowException = true;
		}
		if (isThrowException) {
			// The page report is closed only on the throwing path.
			m_vuser.getCountersReporter().endPageReport(stepResult);
		}			
		return isThrowException;
	}

	@Override
	public void handleResult(FunctionalTestResult stepResult) {
		stepResult.setDataUsed(getVUser().databank.getDatabankDescription());
		getVUser().databank.resetDatabankDescription();
		getVUser().stepResult.addStep(stepResult);
		if (stepResult.getWarnings() != null && stepResult.getWarnings().length > 0) {
			getVUser().stepResult.addWarnings(stepResult.getWarnings());
		}
		if (stepResult.getError() != null && stepResult.getError() instanceof AbstractScriptException) {
			getVUser().stepResult.setIsErrorFromChildren(true);
		}
		try {
			// Any script exception raised while ending the step is dropped, so handleResult never
			// fails its caller.
			getVUser().endStep(stepResult);
		}catch(AbstractScriptException ex) {
			// Do nothing
		}
	}

	@Override
	public IteratingVUser getVUser() {
		return m_vuser;
	}

}
