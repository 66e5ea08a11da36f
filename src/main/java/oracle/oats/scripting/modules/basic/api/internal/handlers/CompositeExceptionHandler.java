/*
 * Decides how a virtual user reacts to a recoverable script error. handle first passes the error
 * to every registered handler. It then looks up the recovery action set for the error's recovery
 * id in the user's settings and routes to the matching handle method, which records the error on
 * the last step result and logs it. For Pause, pause sends a pause event to the remote controller
 * and blocks the script thread; onEvent, called when the controller replies, sets isAbort and
 * wakes it through the shared m_key monitor. Errors that are not recoverable are rethrown
 * untouched.
 */
package oracle.oats.scripting.modules.basic.api.internal.handlers;

import java.util.ArrayList;

import oracle.oats.jagent.scripting.IControllerListener;
import oracle.oats.jagent.scripting.RemoteController;
import oracle.oats.jagent.scripting.ScriptingController;
import oracle.oats.jagent.scripting.messages.IEventMessage;
import oracle.oats.jagent.scripting.messages.events.AbortEvent;
import oracle.oats.jagent.scripting.messages.events.PauseEvent;
import oracle.oats.jagent.scripting.messages.events.ResumeEvent;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

/**
 * Convenience handler to handle all errors at once
 */
public class CompositeExceptionHandler implements IOpenScriptExceptionHandler, IControllerListener {
	/**
	 * Monitor shared by pause and onEvent: the waiting thread sleeps on it and the event thread
	 * notifies it.
	 */
	private Object m_key = new Object();
	/**
	 * Written by onEvent under m_key before notify and read by pause once woken; true turns the
	 * pause into a failure.
	 */
	private boolean isAbort = false;
	/**
	 * Set by onEvent under m_key when the controller replies; cleared by pause before the pause
	 * event is sent.
	 */
	private boolean replied = false;
	private ArrayList<IOpenScriptExceptionHandler> handlerList ;
	private IteratingVUser m_vu;
	/**
	 * Constructor which accepts the vu as a parameter 
	 * @param vu - The vu
	 */
	public CompositeExceptionHandler(IteratingVUser vu){
		m_vu = vu;
		if (handlerList == null) {
			handlerList = new ArrayList<IOpenScriptExceptionHandler>();
		}
	}


	/**
	 * Checks the currently existing recovery action for this exception
	 * @param e - exception
	 * @return - The error recovery action
	 */
	public ErrorRecoveryAction checkErrorRecoveryAction(final AbstractScriptException e){
		// Only exceptions implementing IRecoverableException carry a recovery id; any other type
		// gets null.
		if (e instanceof IRecoverableException) {
			final IRecoverableException ex = (IRecoverableException) e;
			ErrorRecoveryId errRecoveryId = ex.getErrorRecoveryId();
			return m_vu.settings.getErrorRecovery(errRecoveryId);
		}
		return null;
	}

	/**
	 * Get the error recovery action after pause
	 * @param e
	 * @return
	 */
	public ErrorRecoveryAction getErrorRecoveryActionAfterPause(AbstractScriptException e){
		ErrorRecoveryAction recov = checkErrorRecoveryAction(e);
		// A configured Pause blocks here until the controller resumes or aborts, then becomes
		// ReportErrorAndContinue or Fail.
		if(recov == ErrorRecoveryAction.Pause){
			recov = pause(e) ;
		}
		return recov;
	}


	/**
	 * Handles the exception
	 * @param e - The exception occurred
	 * @return - The error recovery action
	 * @throws AbstractScriptException
	 */
	@Override
	public ErrorRecoveryAction handle(final AbstractScriptException e) throws AbstractScriptException
	{	
		ErrorRecoveryAction recov = null;
		if (e instanceof IRecoverableException) 
		{
			// Registered handlers run first, in insertion order; their return values are
			// discarded, and a handler that throws stops the rest, including the recovery lookup.
			for(IOpenScriptExceptionHandler handler : handlerList)
			{
				handler.handle(e);
			}

			recov = checkErrorRecoveryAction(e);
			switch (recov) 
			{
			case Fail:
				recov = handleFail(e);
				break;
			case Warn:
				recov = handleWarning(e);
				break;
			case Ignore:
				recov = handleIgnore(e);
				break;
			case Reporterrorandcontinue:
			case ReportErrorAndContinue:
				recov = handleReportErrorAndContinue(e);
				break;
			case Pause:
				recov = handlePause(e);
				break;
			}
			return recov;
		} 

		// Errors that are not recoverable bypass all handlers and settings and reach the caller as
		// they are.
		throw e;
	}

	/**
	 * Handles logging and keeping track of the warning on the current step result
	 * @param e - The exception to handle
	 * @return - The error recovery action
	 * @throws AbstractScriptException
	 */
	public ErrorRecoveryAction handleWarning(final AbstractScriptException e) throws AbstractScriptException {
		// The message is recorded as a warning rather than an error on the last step result, then
		// logged to both the logger and the VU log.
		m_vu.stepResult.getLastStepResult().addWarning(e.getLocalizedMessage());
		final String errorLineNumber = m_vu.getIteratingAgent().createErrorLineNumberString(e);
		m_vu.logger.warn(MainResources.getLocalizedMessage("WARNING_ERROR_AT_LINE", errorLineNumber, e.getLocalizedMessage()));
		vuLogException(e,errorLineNumber);
		return ErrorRecoveryAction.Warn;
	}

	/**
	 * Tracks the ignored error in the current step result and logs it to the log files and the vulogs
	 * @param e - The error to ignore
	 * @return - The ErrorRecoveryAction
	 * @throws AbstractScriptException
	 */
	public ErrorRecoveryAction handleIgnore(final AbstractScriptException e) throws AbstractScriptException {
		final String errorLineNumber = m_vu.getIteratingAgent().createErrorLineNumberString(e);
		m_vu.logger.info(MainResources.getLocalizedMessage("INFO_ERROR_AT_LINE", errorLineNumber, e.getLocalizedMessage()));
		// Logged at info level and stored as the step's ignored error.
		m_vu.stepResult.getLastStepResult().setIgnoredError(e);
		vuLogException(e,errorLineNumber);
		return ErrorRecoveryAction.Ignore;
	}


	/**
	 * Tracks the reported error to the step results and logs it to the log files and the vulogs
	 * Returns Report error and continue recovery
	 * @param e - The exception to handle
	 * @return - The ErrorRecoveryAction
	 * @throws AbstractScriptException
	 */
	public ErrorRecoveryAction handleReportErrorAndContinue(final AbstractScriptException e) throws AbstractScriptException {
		final String errorLineNumber = m_vu.getIteratingAgent().createErrorLineNumberString(e);
		m_vu.logger.info(MainResources.getLocalizedMessage("WARNING_ERROR_AT_LINE", errorLineNumber, e.getLocalizedMessage()));
		// The error is stored on the step result, but the method returns normally, which lets the
		// script continue.
		m_vu.stepResult.getLastStepResult().setError(e);
		vuLogException(e,errorLineNumber);
		return ErrorRecoveryAction.ReportErrorAndContinue;
	}

	/**
	 * Tracks the failed execution as an error to the step result and then rethrows the exception
	 * @param e - The exception to handle
	 * @throws AbstractScriptException
	 */
	public ErrorRecoveryAction handleFail(final AbstractScriptException e) throws AbstractScriptException {
		m_vu.stepResult.getLastStepResult().setError(e);
		// Never returns normally; the error is stored first so the step shows it even as the
		// exception unwinds the script.
		throw e;
	}

	/**
	 * Handle pausing the script execution on an error and either throws an exception and fails or returns with ErrorRecovery Action ReportErrorAndContinue
	 * @param e - The exception to handle
	 * @return - The ErrorRecoveryAction
	 * @throws AbstractScriptException
	 */
	public ErrorRecoveryAction handlePause(final AbstractScriptException e) throws AbstractScriptException {
		ErrorRecoveryAction recov = null;

		// The error is recorded before pausing, so the step holds it whether the user resumes or
		// aborts.
		m_vu.stepResult.getLastStepResult().setError(e);
		recov = pause(e);
		if (recov == ErrorRecoveryAction.Fail) {
			// An abort rethrows the original error; only a resume reaches the logging below and
			// returns ReportErrorAndContinue.
			throw e;
		}

		final String errorLineNumber = m_vu.getIteratingAgent().createErrorLineNumberString(e);
		vuLogException(e,errorLineNumber);
		return recov;
	}

	/**
	 * Wrapper method to log the error to the vu logs
	 * @param e - The exception to log
	 * @param errorLineNumber - The exception line number where the error occurred.
	 * @throws AbstractScriptException
	 */
	private void vuLogException(final AbstractScriptException e, String errorLineNumber)throws AbstractScriptException{
		m_vu.getVULogging().logScriptError(errorLineNumber, e, m_vu.stepResult);
	}

	/**
	 * Sends a pause event to the controller and waits until it resumes or aborts
	 */
	private ErrorRecoveryAction pause(AbstractScriptException e) {
		final RemoteController remoteController = ScriptingController.getInstance().getRemoteController();
		// The listener is registered before the pause event is sent, so the controller's reply
		// reaches onEvent; it is removed afterwards so later events are not handled here.
		remoteController.addControllerListener(this);
		synchronized (m_key) {
			replied = false;
		}
		remoteController.sendEventMessage(new PauseEvent(e.getLocalizedMessage()));
		try {
			synchronized (m_key) {
				// Blocks the calling thread until onEvent records a reply and calls notify on the same monitor.
				while (!replied) {
					m_key.wait();
				}
			}
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
			synchronized (m_key) {
				isAbort = true;
			}
		}
		remoteController.removeControllerListener(this);
		return (isAbort) ?
				ErrorRecoveryAction.Fail : ErrorRecoveryAction.ReportErrorAndContinue;
	}


	public ArrayList<IOpenScriptExceptionHandler> getHandlerList() {
		// Returns the live list, so changes made through it alter which handlers handle calls.
		return handlerList;
	}

	public void add(IOpenScriptExceptionHandler handler) {
		// Duplicates, judged by equals, are skipped, so a handler is never called twice for one
		// error.
		if (!handlerList.contains(handler)) {
			handlerList.add(handler);
		}
	}

	/**
	 * Handler for when a Resume or Abort event is received from the controller
	 * @param msg - IEventMessage received from the controller
	 */
	@Override
	public void onEvent(IEventMessage msg) {
		// Events other than resume and abort are ignored and leave a pausing thread waiting.
		if (msg instanceof ResumeEvent) {
			synchronized (m_key) {
				isAbort = false;
				replied = true;
				m_key.notify();
			}
		} else if (msg instanceof AbortEvent) {
			synchronized (m_key) {
				isAbort = true;
				replied = true;
				m_key.notify();
			}
		}
	}
}
