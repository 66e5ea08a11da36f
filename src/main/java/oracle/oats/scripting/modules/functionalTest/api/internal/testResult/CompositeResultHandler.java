/*
 * Fans one functional-test step result out to an ordered list of handlers and, on error, decides
 * whether the step must abort the script. handleResult and handleResultWithError walk the handlers
 * in the order they were added, and getVUser takes the first handler that has a virtual user. On
 * error, the composite first attaches a described error to the step result so every handler sees
 * the same error, then lets each handler vote for throwing.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.testResult;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.functionalTest.api.internal.i18n.Messages;

public class CompositeResultHandler implements IFunctionalTestResultHandler {

	/**
	 * Insertion order is call order; addHandler skips a handler already present by equals, so one
	 * instance never runs twice per result.
	 */
	private final List<IFunctionalTestResultHandler> m_handlers = new ArrayList<IFunctionalTestResultHandler>();
	
	public void addHandler(IFunctionalTestResultHandler handler) {
		if (!m_handlers.contains(handler)) {
			m_handlers.add(handler);
		}
	}
	
	public void removeHandler(IFunctionalTestResultHandler handler) {
		m_handlers.remove(handler);
	}
	
	@Override
	public void handleResult(FunctionalTestResult stepResult) {
		for (int i=0; i<m_handlers.size(); i++) {
			m_handlers.get(i).handleResult(stepResult);
		}
	}
	
	@Override
	public boolean handleResultWithError(FunctionalTestResult stepResult, Exception ex) throws AbstractScriptException {
		// The method either throws or returns false; it never returns true, because any true vote
		// leads to the throw below.
		boolean ifThrowException = false;
		// Recoverable exceptions get no description here, so the step's error stays whatever it
		// already held.
		if (!(ex instanceof IRecoverableException)) {
			String comment = Messages.getLocalizedMessage("CompositeResultHandler_FailToExecuteStep",stepResult.getStepName(),
							stepResult.getPath());
			if (ex instanceof AbstractScriptException) {
				String detailedMsg = ((AbstractScriptException) ex).getLocalizedMessage();
				// An exception's own non-empty localized message wins over the generic
				// step-and-path text.
				if (detailedMsg != null && !detailedMsg.isEmpty()){
					comment = detailedMsg;
				}
				((AbstractScriptException)ex).setErrorDescription(comment);
				stepResult.setError((AbstractScriptException) ex);
				
			} else {
				ScriptException generalException = ScriptException.createGeneralScriptException(ex);
				generalException.setErrorDescription(comment);
				stepResult.setError(generalException);
			}
		}
		for (int i=0; i<m_handlers.size(); i++) {
			try {
				boolean ifThrow = false;
				ifThrow = m_handlers.get(i).handleResultWithError(stepResult, ex);
				ifThrowException = ifThrow ? ifThrow : ifThrowException;
			}catch(Exception e) {
				ifThrowException = true;
			}
		}
		if (ifThrowException) {
			// The step's recorded error is rethrown when it is a script exception, so callers see
			// the described one; otherwise the original cause is wrapped fresh.
			if (stepResult.getError() instanceof AbstractScriptException) {
				throw (AbstractScriptException)stepResult.getError();
			} else {
				throw ScriptException.createGeneralScriptException(ex);
			}
		}
		return ifThrowException;
	}
	
	@Override
	public IteratingVUser getVUser() {
		for (IFunctionalTestResultHandler handler : m_handlers) {
			if (handler.getVUser() != null) {
				return handler.getVUser();
			}
		}
		return null;
	}

}
