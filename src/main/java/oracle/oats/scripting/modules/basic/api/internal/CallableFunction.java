/*
 * Runs a named method of a virtual user's script by reflection and turns the outcome into step
 * results and a Result stored as the user's last result. callFunction finds the method and checks
 * its enum arguments. invokeMethod then exposes each argument as a local "arg." variable around
 * the reflective call. On a normal return, handleNonExceptionAction judges any errors or warnings
 * the step collected. On an exception, the error is wrapped in a FunctionException, its root cause
 * is written into AttachedData, and the action from vu.checkException picks a handler: fail and
 * rethrow, report and continue, warn, ignore, or pause. Pause sends a PauseEvent to the remote
 * controller and blocks until an InnerControllerListener receives a Resume or an Abort.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.common.databank.DatabankStopUserException;
import oracle.oats.jagent.scripting.IControllerListener;
import oracle.oats.jagent.scripting.RemoteController;
import oracle.oats.jagent.scripting.ScriptingController;
import oracle.oats.jagent.scripting.messages.IEventMessage;
import oracle.oats.jagent.scripting.messages.events.AbortEvent;
import oracle.oats.jagent.scripting.messages.events.PauseEvent;
import oracle.oats.jagent.scripting.messages.events.ResumeEvent;
import oracle.oats.scripting.modules.basic.api.Arg;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserScript;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.Warning;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.CallFunctionException;
import oracle.oats.scripting.modules.basic.api.exceptions.DatabankVariableRuntimeException;
import oracle.oats.scripting.modules.basic.api.exceptions.FunctionException;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;

public class CallableFunction {

	private static final String ARG_VARIABLE_PREFIX = "arg."; //$NON-NLS-1$

	/**
	 * Returns the invoked method's return value, or null when the exception path records a result
	 * without throwing; the handlers dereference newStep.getParent(), so the step needs a parent
	 * whenever a handler runs.
	 */
	public static Object callFunction(String prefix, String functionName, Object[] args, StepResult newStep, IteratingVUser vu) throws AbstractScriptException {
		// startTime feeds the duration of every Result built here and in the handlers.
		long startTime = System.currentTimeMillis();
		IteratingVUserScript script = vu.getScript();
		@SuppressWarnings("unchecked")
		Class<? extends IteratingVUserScript> clazz = (Class<? extends IteratingVUserScript>) script.getClass(); 
		// Resolution uses the script's runtime class, the user's date format and the actual
		// arguments; a null result means no method matched.
		Method mtd = MethodInvocationResolver.resolve(clazz, functionName, vu.settings.getDateFormat(), args);
		AttachedData data = new AttachedData();
		// The prefix is used only in messages and result labels; prefix "lib." with name "login"
		// gives "lib.login", and a null prefix leaves "login".
		String functionIdentifier = prefix != null ? prefix + functionName : functionName;
		Result lastResult = null;
		Object result = null;
		// The missing method is recorded on the step, in data and as the last result before
		// throwing, so the FAIL outcome is visible even though the exception propagates.
		if (mtd == null) {
			CallFunctionException cfe = CallFunctionException.createFunctionDoesNotExistException(functionIdentifier);
			newStep.setError(cfe);
			data.set("result.rootCause.error", cfe.getLocalizedMessage()); //$NON-NLS-1$
			data.set("result.rootCause.errorCode",cfe.getClass().getName()); //$NON-NLS-1$
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, cfe, data, new StringBuilder("Run ").append(functionIdentifier).toString()); //$NON-NLS-1$
			vu.setLastResult(lastResult);
			throw cfe; 
		}

		try{
			// Same reporting as for a missing method, but for an argument rejected by the enum
			// check.
			MethodInvocationResolver.checkEnumArgs(mtd, args, functionIdentifier);
		} catch (CallFunctionException cfe) {
			newStep.setError(cfe);
			data.set("result.rootCause.error", cfe.getLocalizedMessage()); //$NON-NLS-1$
			data.set("result.rootCause.errorCode",cfe.getClass().getName()); //$NON-NLS-1$
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, cfe, data, new StringBuilder("Run ").append(functionIdentifier).toString()); //$NON-NLS-1$
			vu.setLastResult(lastResult);
			throw cfe; 
		}

		try {
			result = invokeMethod(mtd,script,args);
			// The return value is stored under a lower-cased key so later lookups of the result
			// value do not depend on case.
			data.setWithLowerCaseKey("result.returnvalue", result);  //$NON-NLS-1$
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, functionIdentifier);
			// Even without an exception, errors, warnings or ignored errors placed on the step
			// during the call decide the final result.
			handleNonExceptionAction(startTime, newStep, functionIdentifier, data, vu);
		} catch (Exception e) {
			FunctionException ex;
			if (e instanceof InvocationTargetException) {
				InvocationTargetException ite = (InvocationTargetException)e;
				// InvocationTargetException wraps whatever the script method itself threw, so the
				// real cause is unwrapped here.
				Throwable innerThrowable = ite.getTargetException();
				String localizedMessage = innerThrowable.getLocalizedMessage();
				// Only non-script exceptions get an extra "Exception" sub-step, and the step's
				// last result is marked with a ScriptException wrapper.
				if (!(innerThrowable instanceof AbstractScriptException)) {
					// log the uncaught exception
					if ( innerThrowable instanceof DatabankVariableRuntimeException) {
						Throwable cause = innerThrowable.getCause();
						// A databank variable exception caused by DatabankStopUserException is
						// rethrown as is, skipping error recovery and result recording.
						if (cause != null && cause instanceof DatabankStopUserException) throw (DatabankVariableRuntimeException) innerThrowable;
					} 
					StepResult subStep = new StepResult(MainResources.getLocalizedMessage("StepResult_Exception")); //$NON-NLS-1$
					subStep.setResultType(StepResult.ResultType.OtherResult);
					subStep.setStartTime(System.currentTimeMillis());
					newStep.getLastStepResult().addStep(subStep);
					newStep.getLastStepResult().setError(new ScriptException(innerThrowable));
				}
				ex = FunctionException.createInnerFunctionException(prefix, functionName, localizedMessage, innerThrowable);
			} else if(e instanceof FunctionException) {
				// A FunctionException thrown directly is used unchanged rather than wrapped again.
				ex = (FunctionException)e;
			} else {
				// Other failures, such as IllegalAccessException or IllegalArgumentException from
				// reflection, are wrapped with this function's name.
				String localizedMessage = e.getLocalizedMessage();
				ex = FunctionException.createInnerFunctionException(prefix, functionName, localizedMessage, e);
			}
			// The root cause must be in data before the handler builds its Result from it.
			updateResultCodes(ex, data); 
			handleExceptionErrorRecoveryAction(startTime, newStep, functionIdentifier, data, ex, vu);
		}
		return result;
	}

	/**
	 * errorCode is, in order of preference, the recovery id of an IRecoverableException cause, the
	 * cause's class name, or the FunctionException's own class name when it has no cause.
	 */
	private static void updateResultCodes(FunctionException fex, AttachedData data) {
		Throwable innerCause = fex.getCause();
		if (innerCause instanceof IRecoverableException) {
			data.set("result.rootCause.errorCode",((IRecoverableException) innerCause).getErrorRecoveryId().getValue()); //$NON-NLS-1$
			data.set("result.rootCause.error", innerCause.getLocalizedMessage()); //$NON-NLS-1$
			return;
		}
		if (innerCause != null) {
			data.set("result.rootCause.errorCode", innerCause.getClass().getName()); //$NON-NLS-1$
			data.set("result.rootCause.error", innerCause.getLocalizedMessage()); //$NON-NLS-1$
		} else {
			data.set("result.rootCause.errorCode",fex.getClass().getName()); //$NON-NLS-1$
			data.set("result.rootCause.error",fex.getLocalizedMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * One variable is pushed per declared parameter; when fewer args than parameters are given,
	 * the extra variables hold null.
	 */
	private static Object invokeMethod(Method mtd, IteratingVUserScript script, Object[] args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		List<String> paramNames = getParamNames(mtd);
		for (int i = 0; i < paramNames.size(); i++) {
			String paramName = paramNames.get(i);
			Object paramValue = null;
			if (i < args.length) {
				paramValue = args[i];
			}
			script.getVariables().pushVariable(new StringBuilder(ARG_VARIABLE_PREFIX).append(paramName).toString(), paramValue, Variables.Scope.LOCAL);
		}

		try {
			return mtd.invoke(script,args);
		} finally {
			for (String paramName : paramNames) {
				script.getVariables().popVariable(new StringBuilder(ARG_VARIABLE_PREFIX).append(paramName).toString());
			}			
		}
	}

	private static List<String> getParamNames(Method m) {
		List<String> paramNames = new ArrayList<String>();
		Annotation[][] allAnnotations = m.getParameterAnnotations();
		for (int i = 0; i < allAnnotations.length; i++) {
			String paramName = new StringBuilder("arg").append(i).toString(); //$NON-NLS-1$
			Annotation[] paramAnnotations = allAnnotations[i];
			for (Annotation annotation : paramAnnotations) {
				if (annotation.annotationType() == Arg.class) {
					Arg param = (Arg) annotation;
					paramName = param.value();
				}
			}
			paramNames.add(paramName);
		}

		return paramNames;
	}

	private static void handleNonExceptionAction(long startTime, StepResult newStep, String functionIdentifier, AttachedData data, IteratingVUser vu) throws AbstractScriptException {
		// Checks run in priority order: error, then warnings, then an ignored error, and PASS only
		// if none applies.
		if (newStep.hasError()) {
			String errorDescription = newStep.getErrorString();
			AbstractScriptException fex = FunctionException.createOuterFunctionException(errorDescription, newStep.getError());
			fex.setErrorDescription(errorDescription);
			// Warn, Ignore and Pause are honoured; any other action, Fail included, ends in
			// report-and-continue, so this path throws only when a pause is aborted.
			if ( vu.checkException(fex) == ErrorRecoveryAction.Warn) {
				handleWarning(startTime, newStep, data, fex, vu);
			} else if (vu.checkException(fex) == ErrorRecoveryAction.Ignore){
				handleIgnore(startTime, newStep, data, fex, vu);					
			} else if (vu.checkException(fex) == ErrorRecoveryAction.Pause){
				handlePause(startTime, newStep, data, fex, vu);
			} else {
				handleReportErrorAndContinue(startTime, newStep, data, fex, vu);
			}		
		} else if (newStep.getWarnings() != null && newStep.getWarnings().length > 0) {
			String warningDescription = newStep.getWarningsString();
			AbstractScriptException fex = FunctionException.createOuterFunctionException(warningDescription);
			fex.setErrorDescription(warningDescription);
			// Only Ignore changes how warnings are treated; otherwise handleWarning gets null so
			// the step's warnings are not added a second time.
			if (vu.checkException(fex) == ErrorRecoveryAction.Ignore) {
				handleIgnore(startTime, newStep, data, fex, vu);
			} else {
				handleWarning(startTime, newStep, data, null, vu);
			}
		} else if (newStep.getIgnoredError() != null) {
			handleIgnore(startTime, newStep, data, null, vu);
		} else {
			Result lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, functionIdentifier);
			vu.setLastResult(lastResult);
		}
	}

	private static void handleExceptionErrorRecoveryAction(long startTime, StepResult newStep, String functionIdentifier, AttachedData data, AbstractScriptException ase, IteratingVUser vu) throws AbstractScriptException {
		// Fail rethrows; both spellings of report-and-continue are accepted; an action matching no
		// branch records PASS and the exception is swallowed.
		if (vu.checkException(ase) == ErrorRecoveryAction.Fail){
			handleFailure(startTime, newStep, data, ase, vu);
		} else if (vu.checkException(ase) == ErrorRecoveryAction.Reporterrorandcontinue || vu.checkException(ase) == ErrorRecoveryAction.ReportErrorAndContinue){
			handleReportErrorAndContinue(startTime, newStep, data, ase, vu);
		} else if (vu.checkException(ase) == ErrorRecoveryAction.Warn){
			handleWarning(startTime, newStep, data, ase, vu);
		} else if (vu.checkException(ase) == ErrorRecoveryAction.Ignore){
			handleIgnore(startTime, newStep, data, ase, vu);
		} else if (vu.checkException(ase) == ErrorRecoveryAction.Pause){
			handlePause(startTime, newStep, data, ase, vu);
		} else {
			Result lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, functionIdentifier);
			vu.setLastResult(lastResult);
		}
	}

	/**
	 * The step and its parent both receive the error, the parent is flagged as failing through its
	 * children, and the exception is rethrown to stop the caller.
	 */
	private static void handleFailure(long startTime, StepResult newStep, AttachedData data, AbstractScriptException ase, IteratingVUser vu) throws AbstractScriptException {
		newStep.setError(ase);
		Result lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, ase, data, ase.getLocalizedMessage());
		vu.setLastResult(lastResult);
		newStep.getParent().setError(ase);
		newStep.getParent().setIsErrorFromChildren(true);
		throw ase;
	}

	/**
	 * ase is null when the step already holds an ignored error; the result is PASS and its message
	 * is the ignored error text.
	 */
	private static void handleIgnore(long startTime, StepResult newStep, AttachedData data, AbstractScriptException ase, IteratingVUser vu) {
		if (ase != null) {
			newStep.setIgnoredError(ase);
		}
		Result lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, ase, data, newStep.getIgnoredErrorString());
		vu.setLastResult(lastResult);
	}

	/**
	 * Every warning on the step is copied to the parent, including any added here.
	 */
	private static void handleWarning(long startTime, StepResult newStep, AttachedData data, AbstractScriptException ase, IteratingVUser vu) {
		if (ase != null) {
			newStep.addWarning(ase.getLocalizedMessage(), true);
		}
		Result lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, ase, data, newStep.getWarningsString());
		vu.setLastResult(lastResult);
		for (Warning warn : newStep.getWarnings()) {
			newStep.getParent().addWarning(warn);
		}
	}
	
	/**
	 * The step's error is marked before pausing. The listener is registered before the PauseEvent
	 * is sent, so a reply arriving straight away is not lost. Abort rethrows; resume or
	 * interruption falls through to report-and-continue.
	 */
	private static ErrorRecoveryAction handlePause(long startTime, StepResult newStep, AttachedData data, AbstractScriptException ase, IteratingVUser vu) throws AbstractScriptException {
		vu.stepResult.getLastStepResult().setError(ase);
		RemoteController remoteController = ScriptingController.getInstance().getRemoteController();
		InnerControllerListener controllerListener = new InnerControllerListener();
		remoteController.addControllerListener(controllerListener);
		remoteController.sendEventMessage(new PauseEvent(ase.getLocalizedMessage()));

		try {
			synchronized (controllerListener.m_key) {
				// The loop re-checks isDone, so a spurious wakeup, or a Resume or Abort that
				// arrives before this wait starts, is guarded against; isAbort stays
				// false unless an AbortEvent was delivered.
				while (!controllerListener.isDone) {
					controllerListener.m_key.wait();
				}
			}
		} catch (InterruptedException e) {
			// interrupted: proceed as if resumed
		}

		// The listener is removed after the wait whatever the outcome, so it receives no later
		// events.
		remoteController.removeControllerListener(controllerListener);
		if (controllerListener.isAbort){
			throw ase;
		} else {
			handleReportErrorAndContinue(startTime, newStep, data, ase, vu);
			return ErrorRecoveryAction.ReportErrorAndContinue;			
		}
	}

	/**
	 * Records FAIL without throwing, so execution continues; the parent takes the step's current
	 * error, which may be one set before this call when ase is null.
	 */
	private static void handleReportErrorAndContinue(long startTime, StepResult newStep, AttachedData data, AbstractScriptException ase, IteratingVUser vu) {
		if (ase != null) {
			newStep.setError(ase);
		}
		Result lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, ase, data, newStep.getErrorString());
		vu.setLastResult(lastResult);
		newStep.getParent().setError((AbstractScriptException)newStep.getError());
		
	}
	
	/**
	 * onEvent runs on another thread; the flags are only changed inside the m_key lock so the
	 * waiting thread sees isAbort after it wakes.
	 */
	private static class InnerControllerListener implements IControllerListener {
		/**
		 * Lock shared by onEvent and the wait in handlePause; wait releases it so onEvent can
		 * enter and notify.
		 */
		public Object m_key = new Object();
		public boolean isAbort = false;
		public boolean isDone = false;
		
		/**
		 * Events other than Resume and Abort are ignored, leaving the waiting thread blocked.
		 */
		public void onEvent(IEventMessage msg) {
			if (msg instanceof ResumeEvent) {
				synchronized (m_key) {
					isAbort = false;
					isDone = true;
					m_key.notify();						
				}
			} else if ( msg instanceof AbortEvent) {								
				synchronized (m_key) {
					isAbort = true;
					isDone = true;
					m_key.notify();						
				}				
			}			
		}
	}
	
}
