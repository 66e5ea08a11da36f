/*
 * Turns functional-test step results into entries in the virtual user's log. handleResult writes
 * an object-test entry or a custom-action entry, then an HTML record of any page contents and any
 * screenshot bytes found in the attached data. handleResultWithError reuses handleResult under a
 * narrower condition and never asks for the script to stop.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.testResult;

import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.VUDisplayMessage;

public class FunctionalTestVUDisplayCreator implements IFunctionalTestResultHandler {

	private final IteratingVUser m_vuser;
	
	public FunctionalTestVUDisplayCreator(IteratingVUser vuser) {
		m_vuser = vuser;
	}
	
	@Override
	public IteratingVUser getVUser() {
		return m_vuser;
	}	

	/**
	 * A result counts as an object test when its first child step is a sub-test result; null or
	 * empty children mean a custom action.
	 */
	private boolean checkIfObjectTest(FunctionalTestResult stepResult) {
		if (stepResult.getSteps() != null && stepResult.getSteps().length > 0 
				  && StepResult.ResultType.SubTestResult.equals(stepResult.getSteps()[0].getResultType())){
			return true;
		}
		return false;
	}
	
	@Override
	public void handleResult(FunctionalTestResult stepResult) {
		if (checkIfObjectTest(stepResult)) {
			m_vuser.getVULogging().logObjectTest(stepResult);
		}else{
			// The label is the class, then " action:", then the path, so class Button with path
			// /form/ok gives "Button action:/form/ok".
			m_vuser.getVULogging().logCustomAction(
							new StringBuilder(40).append(stepResult.getTClass())
									.append(" action:").append(stepResult.getPath()), 
							stepResult);
		}
		logPageContentMessage(stepResult);
		IAttachedData attach = stepResult.getAttachedData();
		if (attach instanceof INameValueData) {
			INameValueData data = (INameValueData) attach;
			logScreenshotMessage(stepResult, data);
		}
	}
	
	protected final void logScreenshotMessage(FunctionalTestResult stepResult,
			INameValueData data) {
		// Screenshot bytes are logged only under this key, and the value must be a byte array or
		// the cast fails.
		if (data.containsKey(FunctionalTestAttachedData.SCREEN_SHOT_IMG)) {
			m_vuser.getVULogging().logScreenshot(stepResult.getPath(), stepResult,
					(byte[])data.get(FunctionalTestAttachedData.SCREEN_SHOT_IMG));
		}
	}

	protected final void logPageContentMessage(FunctionalTestResult stepResult) {
		if(stepResult.getContents()!=null) {
			VUDisplayMessage record = new VUDisplayMessage();
			record.setInstanceName(stepResult.getStepName());
			record.setContentMimeType("text/html");
			// The record falls back to the step path when no URL was set.
			record.setUrl(stepResult.getUrl()!=null ?stepResult.getUrl():stepResult.getPath());
			record.setContents(stepResult.getContents());
			m_vuser.getVULogging().log(record);
		}
	}
	
	@Override
	public boolean handleResultWithError(FunctionalTestResult stepResult, Exception ex) {
		// A failed object test is logged only when its exception is a script exception that the
		// virtual user maps to Fail; every other result is always logged.
		if (!checkIfObjectTest(stepResult)|| 
				(ex instanceof AbstractScriptException && 
						ErrorRecoveryAction.Fail.equals(m_vuser.checkException((AbstractScriptException)ex)))) {
			
			handleResult(stepResult);
		}
		// Returning false leaves the throw decision to the other handlers.
		return false;
	}
}
