/*
 * Runs another script package inline from a parent virtual user, either as a child script over a
 * number of iterations or by calling one named function from it. Each entry point builds a
 * CounterSegment-named StepResult, links it into the parent's step tree, brackets the work with
 * onMethodEnter and onMethodExit, and restores step state in a finally block. Errors from the
 * initialize, run and finish sections are caught and held until the sections are done.
 * processResultAfterRun then turns them into a PASS, WARN or FAIL result stored as the parent's
 * last result. The child VU's iterationResult and stepResult fields are shared state, swapped and
 * restored around every call.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.databank.DatabankStopUserException;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IScript;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IterationResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.ScriptMarkerResult;
import oracle.oats.scripting.modules.basic.api.ScriptSection;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.Warning;
import oracle.oats.scripting.modules.basic.api.annotations.APIElementType;
import oracle.oats.scripting.modules.basic.api.annotations.AttachedDataService;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ChildScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.CircularRunScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.DatabankVariableRuntimeException;
import oracle.oats.scripting.modules.basic.api.exceptions.FunctionException;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptCreationException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.utilities.CounterSegment;

/**
 * This class represents a separate script that
 * can be run inline by another script.
 *
 */
@AttachedDataService(name="callScript")
public class CallableScript extends CallableAsset implements IScript{

	/**
	 * Variable key set in the child VU's LOCAL scope only while one pass of run(int) executes; the
	 * finally block of that pass removes it.
	 */
	static final String INTERNAL_ITERATION_COUNT_KEY = "internal." + CallableScript.class.getName() + ".ITERATION_COUNT";

	/**
	 * Joined with the 1-based pass number, so the third pass stores " - Iteration 3".
	 */
	static final String ITERATION_DESCRIPTION = " - Iteration ";

	/**
	 * Used in step names, in result summaries ("Run " + alias) and, with a trailing dot, as the
	 * prefix of called function names.
	 */
	private String m_alias;
	/**
	 * Library class name loaded by createLibraryWrapper; null or empty means this script has no
	 * library.
	 */
	private String m_libClass;

	/**
	 * Creates an instance of CallableScript 
	 * 
	 * @param parentVUser The <code>IteratingVUser</code> of this CallableScript.
	 * @param alias The unique description of this CallableScript. 
	 * @param scriptPackage The <code>ScriptPackage</code> that corresponds to this CallableScript.
	 */
	public CallableScript(IteratingVUser parentVUser, String alias, ScriptPackage scriptPackage){
		super(parentVUser, scriptPackage);
		m_alias = alias;
		// Read once here; expectedLibClass and createLibraryWrapper both use this copy.
		m_libClass = scriptPackage.getLibClass();
	}

	String getLibClass(){
		return m_libClass;
	}

	/**
	 * The function's step is added to the parent's current step, so it shows in the parent's tree
	 * rather than the child's.
	 */
	@Override
	@APIElementType(element="oracle.oats.scripting.modules.basic.modelElements.step.CallScriptFunctionElement")
	public Object callFunction(String functionName, Object... parms) throws AbstractScriptException {

		// With alias "login" and function "submit", the step and call name become "login.submit".
		String alias = m_alias + ".";

		CounterSegment cs = new CounterSegment("Call Function", alias + functionName);
		StepResult newStep = new StepResult(cs.toString());
		newStep.setStartTime(System.currentTimeMillis());
		newStep.setResultType(StepResult.ResultType.CallableResult);
		// Saved because the next lines point the child at the parent's results; restored in the
		// finally block.
		IterationResult savedIterRes = m_vuser.iterationResult;

		// Use the parent user's iteration and step results.
		m_vuser.iterationResult = ((IteratingVUser) m_vuser.getParentUser()).iterationResult;
		m_vuser.stepResult = ((IteratingVUser) m_vuser.getParentUser()).stepResult;

		// The step is added under the parent's current step before stepResult is switched to it on
		// the next lines, so it becomes that step's child.
		m_vuser.stepResult.addStep(newStep);
		m_vuser.getIteratingAgent().IJavaAgent_OnBeginStep(new StepResultHelper(newStep));

		// From here on, steps the function creates nest under newStep.
		m_vuser.stepResult = newStep;

		parms = transformArguments(parms);

		try{
			onMethodEnter();
			// The callee's return value is handed back unchanged; the parent's last result is
			// copied only when the call returns normally.
			Object result = CallableFunction.callFunction(alias, functionName, parms, newStep, m_vuser);
			// Propagate the last result to the parent user.
			((IteratingVUser) m_vuser.getParentUser()).setLastResult(m_vuser.getLastResult());
			return result;
		}catch(FunctionException e){
			m_vuser.logSectionError(e);
			throw e;
		}
		finally{
			// Ends any still-open steps between the current step and newStep, then newStep itself,
			// so none stay open even after an exception.
			finishStepsInTree(newStep);
			m_vuser.endStep(newStep);

			// Only iterationResult is restored here; stepResult is left as the ending of steps set
			// it.
			m_vuser.iterationResult = savedIterRes;
			onMethodExit();
		}
	}

	/**
	 * Transforms string arguments using the parent user's variables.
	 * 
	 * @param parms - The function parameters passed into callFunction()
	 * @return transformed function parameters
	 * @throws AbstractScriptException 
	 */
	protected Object[] transformArguments(Object[] parms)
			throws AbstractScriptException {

		// Null arguments become an empty array so the callee always gets an array.
		if(parms == null){
			return new Object[0];
		}

		// Without a parent VU there are no variables to transform against, so the array is
		// returned as passed.
		IteratingVUser parentUser = (IteratingVUser) m_vuser.getParentUser();
		if(parentUser == null){
			return parms;
		}

		// Builds a new array, so the caller's array is not modified; non-String values are copied
		// by reference.
		Object[] transformedParms = new Object[parms.length];
		for(int i = 0; i < parms.length; i++){
			if(parms[i] instanceof String){
				try{
					Object transformedValue = TransformsUtil.transform(parentUser, (String)parms[i], parentUser.variables, 
																			parentUser.settings.getUseRecordedValue(),
																			parentUser.settings.getIsUsingDatabank());
					transformedParms[i] = transformedValue; 
				}catch(AbstractScriptException e){
					// On a transform error the parent handles it and the original untransformed
					// array is returned, dropping any elements already transformed.
					parentUser.handleException(e);					
					return parms;
				}
			}else{
				transformedParms[i]= parms[i]; 
			}
		}

		return transformedParms;
	}

	
	/**
	 * Runs the chosen sections once per iteration. With count 3 and all sections enabled, if run
	 * throws in iteration 1, finish still runs in that iteration, and the loop then stops before
	 * iteration 2.
	 */
	@Override
	@Deprecated
	@APIElementType(element="oracle.oats.scripting.modules.basic.modelElements.step.RunScriptElement")
	public void run(int iterationCount, boolean runInitialize,
			boolean runRun, boolean runFinish) throws AbstractScriptException {
		// A circular run records an error step on the parent and runs no section.
		if(m_circular){
			handleCircularRun();
			return;
		}
		CounterSegment cs = new CounterSegment("Run Child Script", m_alias);
		StepResult newStep = new StepResult(cs.toString());
		newStep.setResultType(StepResult.ResultType.CallableResult);
		// Called before the count check, so newStep is already attached to the parent even when
		// nothing runs.
		refreshStepResult(newStep);
		IResult result = new Result();
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();

		// A count of zero or less reports PASS and returns before onMethodEnter, so the
		// try/finally with afterRun is never entered.
		if(iterationCount < 1){
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, buildSummary(m_alias));
			((IteratingVUser) m_vuser.getParentUser() ).setLastResult(result);
			return;
		}

		onMethodEnter();

		// The iteration result copy made by refreshStepResult; each section resets stepResult to
		// it so every section starts under the same step.
		StepResult savedAssetResult = m_vuser.stepResult;
		boolean childScriptError = false;

		try {
			DatabankVariableRuntimeException ibe = null;
			Exception initException = null;
			Exception runException = null;
			Exception finishException = null;

			// Both stop conditions are checked at the top of the loop, so the current iteration
			// still finishes its remaining sections.
			for(int count =0; count < iterationCount; count++){

				if(childScriptError || ibe != null){
					break;
				}
				if(runInitialize){
					try {
						m_vuser.stepResult = savedAssetResult;
						m_vuser.initialize();
					} catch(DatabankVariableRuntimeException e){
						// A databank exception whose cause is DatabankStopUserException means the
						// data ran out; it is kept apart and not counted as a child error.
						if(checkEndofDataBank(e)){
							ibe = e;
						}else{
							childScriptError = true;
							initException = e;
						}
					} catch(Exception e){
						childScriptError = true;
						initException = e;	
					}
				}

				// Run is skipped when initialize failed or data ran out in this iteration, while
				// finish below has no such check.
				if(runRun && initException == null && ibe == null){
					try {
						m_vuser.stepResult = savedAssetResult;
						m_vuser.insertScriptRun();
					} 
					catch(DatabankVariableRuntimeException e){
						if(checkEndofDataBank(e)){
							ibe = e;
						}else{
							childScriptError = true;
							runException = e;
						}
					} catch(Exception e){
						childScriptError = true;
						runException = e;	
					}
				}

				if(runFinish){
					try {
						m_vuser.stepResult = savedAssetResult;
						m_vuser.finish();
					} catch(DatabankVariableRuntimeException e){
						if(checkEndofDataBank(e)){
							ibe = e;
						}else{
							childScriptError = true;
							finishException = e;
						}
					} catch(Exception e){
						childScriptError = true;
						finishException = e;	
					}
				}

			}
			// Results are recorded before the end-of-data exception is rethrown, so the parent
			// still gets a last result.
			processResultAfterRun(newStep, startTime, data, childScriptError, initException, runException, finishException);
			if(ibe != null){
				throw ibe;
			}
		}finally{
			afterRun(newStep, childScriptError);
		}

	}


	/**
	 * Initialize and finish run once each around iterationCount passes of the run section.
	 */
	@Override
	@APIElementType(element="oracle.oats.scripting.modules.basic.modelElements.step.IterateRunScriptElement")
	public void run(int iterationCount) throws AbstractScriptException {
		if(m_circular){
			handleCircularRun();
			return;
		}
		CounterSegment cs = new CounterSegment("Run Child Script", m_alias);
		StepResult newStep = new StepResult(cs.toString());
		newStep.setResultType(StepResult.ResultType.CallableResult);
		refreshStepResult(newStep);
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();

		if(iterationCount < 1){
			//nothing to run; report a pass for this step
			IResult result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, buildSummary(m_alias));
			((IteratingVUser)m_vuser.getParentUser() ).setLastResult(result);
			return;
		}

		onMethodEnter();

		StepResult savedAssetResult = m_vuser.stepResult;
		boolean childScriptError = false;
		// True unless the child script's settings stop the VU on error.
		boolean childContinueOnError = m_vuser.getScript().getSettings().getIsOnErrorStopVU() ? false : true;

		try {

			DatabankVariableRuntimeException ibe = null;
			Exception initException = null;
			Exception runException = null;
			Exception finishException = null;
			
			// An initialize failure or end of data skips every run pass, but finish below still
			// runs.
			try {
				m_vuser.initialize();
			} catch(DatabankVariableRuntimeException e){
				if(checkEndofDataBank(e)){
					ibe = e;
				}else{
					childScriptError = true;
					initException = e;
				}
			} catch(Exception e){
				childScriptError = true;
				initException = e;	
			}

			if(initException != null || ibe != null){
				//skip the run and go to finish
			}else{
				
				int count = iterationCount;
				int iterationMarker = 0;
				
				// With count 3 the passes carry markers 1, 2 and 3 and the loop ends when count
				// reaches 0. A run error stops it only when the VU stops on error; otherwise later
				// passes run and runException keeps the latest error.
				do{
					//stop after a run error when the settings stop the VU on error
					if(runException != null && !childContinueOnError){
						break;
					}
									
					count--;
					iterationMarker++;
					
					m_vuser.getVariables().set(CallableScript.INTERNAL_ITERATION_COUNT_KEY, 
							CallableScript.ITERATION_DESCRIPTION + iterationMarker, 
							Variables.Scope.LOCAL);
					
					try
					{
						m_vuser.stepResult = savedAssetResult;
						m_vuser.insertScriptRun();
					}
					catch(DatabankVariableRuntimeException e){
						if(checkEndofDataBank(e)){
							ibe = e;
						}else{
							childScriptError = true;
							runException = e;
						}
					}
					catch(Exception e){
						childScriptError = true;
						runException = e;	
					} finally {
						// Removed after each pass, whether it failed or not, so the marker never
						// outlives its pass.
						m_vuser.getVariables().remove(CallableScript.INTERNAL_ITERATION_COUNT_KEY, Variables.Scope.LOCAL);
					}
				}while(count > 0 && ibe == null);
			}

			// Finish always runs once, even after an initialize failure or end of data.
			try {
				m_vuser.stepResult = savedAssetResult;
				m_vuser.finish();
			} catch(DatabankVariableRuntimeException e){
				if(checkEndofDataBank(e)){
					ibe = e;
				}else{
					childScriptError = true;
					finishException = e;
				}
			} catch(Exception e){
				childScriptError = true;
				finishException = e;	
			}

			processResultAfterRun(newStep, startTime, data, childScriptError, initException, runException, finishException);
			if(ibe != null){
				throw ibe;
			}
		}finally{
			afterRun(newStep, childScriptError);
		}
	}

	/**
	 * Copies warnings first, then ends the open child steps, then has the parent end newStep, and
	 * leaves the method last.
	 */
	private void afterRun(StepResult newStep, boolean childScriptError) throws AbstractScriptException{
		checkWarnings(childScriptError, m_vuser.iterationResult, newStep);
		finishStepsInTree(m_vuser.iterationResult);
		((IteratingVUser)m_vuser.getParentUser()).endStep(newStep);
		onMethodExit();
	}

	/**
	 * Without a caught error, inspects newStep's first child, which is the iteration result copy
	 * attached by refreshStepResult.
	 */
	private void processResultAfterRun(StepResult newStep, long startTime, AttachedData data, boolean childScriptError, Exception initException, Exception runException, Exception finishException) throws AbstractScriptException{
		if(!childScriptError){//steps ran and finished successfully
			boolean reportFailure = false;
			boolean reportWarn = false;
			// If that child is a ScriptResult, a recorded error is reported as a failure without
			// throwing; failing that, warnings give WARN; any other case gives PASS.
			if(newStep.getSteps() != null && newStep.getSteps().length > 0){
				StepResult firstChildStep = newStep.getSteps()[0];
				if(firstChildStep.getResultType() == StepResult.ResultType.ScriptResult){
					if(firstChildStep.getError() != null){
						reportFailure = true;
					}
					if(firstChildStep.getWarnings() != null){
						reportWarn = true;
					}
				}

			}
			if(reportFailure){
				handleChildScriptException(false, newStep.getSteps()[0].getError(), ScriptSection.Unspecified, startTime, data, newStep);
			}else if(reportWarn){
				IResult result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, null, data, buildSummary(m_alias));
				((IteratingVUser)m_vuser.getParentUser() ).setLastResult(result);
			}else{
				IResult result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, buildSummary(m_alias));
				((IteratingVUser)m_vuser.getParentUser() ).setLastResult(result);
			}
		}else{//error on child/callable script
			// Initialize and run errors are each reported, but a Fail action throws from the first
			// call, so the run error is then not reported. A finish error is reported only when
			// neither initialize nor run failed.
			if(initException != null || runException != null){//Init or Run, or both threw
				if(initException != null){
					handleChildScriptException(true, initException, ScriptSection.Initialize, startTime, data, newStep);
				}
				if(runException != null){
					handleChildScriptException(true, runException, ScriptSection.Run, startTime, data, newStep);
				}
			}else{//Finish threw but init/run did not
				if(finishException != null){
					handleChildScriptException(true, finishException, ScriptSection.Finish, startTime, data, newStep);	
				}
			}

		}
	}

	/**
	 * Fills the result data and wraps the error in a ChildScriptException named after the alias,
	 * keeping the original stack trace. It stores a FAIL result on the parent and ends the child's
	 * steps. The recovery action then decides how the error is marked.
	 */
	private void handleChildScriptException(boolean doThrow, Exception e, ScriptSection section, long startTime,  AttachedData data, StepResult newStep) throws AbstractScriptException{

		if (e instanceof IRecoverableException){
			data.set("result.rootCause.errorCode", ((IRecoverableException)e).getErrorRecoveryId().getValue());
		}else{
			data.set("result.rootCause.errorCode", e.getClass().getName());
		}


		// Prefers the cause's message, so a wrapped error shows its inner reason.
		String error = null;
		if (e.getCause() != null)
		{
			error = e.getCause().getLocalizedMessage();
		}
		else
		{	
			error=e.getLocalizedMessage();
		}
		data.set("result.rootCause.error", error);
		data.set("result.rootCause.errorCode", e.getClass().getName());
		
		AbstractScriptException ex = new ChildScriptException(m_alias, error);
		ex.setInnerScriptException(true);
		ex.setStackTrace(e.getStackTrace());
        IResult result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, ex, data, buildSummary(m_alias));
        
        ((IteratingVUser)m_vuser.getParentUser()).setLastResult(result);
        
		// Closes the child's open steps and its iteration result before the recovery action is
		// applied.
		finishStepsInTree(m_vuser.iterationResult);
		m_vuser.getIteratingAgent().endStep(m_vuser.iterationResult);
		
        
		// May pause before returning the action configured for this exception.
		ErrorRecoveryAction action = m_vuser.getErrorRecoveryActionAfterPause(ex);


		// These actions mark both newStep and its parent as failed. Only Fail with doThrow set
		// throws; report-and-continue returns normally.
		if(action == ErrorRecoveryAction.Reporterrorandcontinue || action == ErrorRecoveryAction.ReportErrorAndContinue || action == ErrorRecoveryAction.Fail){

			newStep.setError(ex);
			newStep.setIsErrorFromChildren(true);
			newStep.getParent().setError(ex);
			newStep.getParent().setIsErrorFromChildren(true);
			if(action == ErrorRecoveryAction.Fail && doThrow){
				throw ex;
			}
		}else if(action == ErrorRecoveryAction.Ignore){
			newStep.setIgnoredError(ex);
		}else if(action == ErrorRecoveryAction.Warn){
			newStep.getParent().addWarning(getAbstractScriptException(e, section).getLocalizedMessage());
			newStep.addWarning(getAbstractScriptException(e, section).getLocalizedMessage());

		}
	}


	/**
	 * Walks up from the current step through parents, ending each unfinished one, and stops at the
	 * step whose GUID matches finishTo without ending it. If finishTo is not an ancestor, every
	 * unfinished step up to the root is ended.
	 */
	protected void finishStepsInTree(StepResult finishTo) throws AbstractScriptException{
		StepResult current = m_vuser.stepResult;
		while(current != null && !current.equalByGUID(finishTo)){
			if(current.getFinishTime() == 0){
				m_vuser.endStep(current);
			}
			current = current.getParent();
		}
	}

	/**
	 * The error step is added to the parent's current step, which is marked with the same error,
	 * and the parent then handles a CircularRunScriptException. Without a parent nothing is
	 * recorded.
	 */
	private void handleCircularRun() throws AbstractScriptException{
		CounterSegment cs = new CounterSegment("Run Child Script", m_alias);
		StepResult newStep = new StepResult(cs.toString());
		newStep.setResultType(StepResult.ResultType.CallableResult);
		newStep.setError("Cannot run parent script from child script");
		IteratingVUser parent = (IteratingVUser)m_vuser.getParentUser();
		if(parent != null){
			newStep.setStartTime(System.currentTimeMillis());
			parent.stepResult.addStep(newStep);
			parent.stepResult.setError(newStep.getErrorString());

			m_vuser.getIteratingAgent().IJavaAgent_OnBeginStep(new StepResultHelper(newStep));

			parent.handleException(new CircularRunScriptException());
			return;
		}
	}

	//Replaces the VU's iteration result with a copy of its ScriptMarkerResult for this run,
	//adds newStep to the parent's current step and attaches the copy under newStep.
	private void refreshStepResult(StepResult newStep) {
		// The cast needs the child's iterationResult to be a ScriptMarkerResult; each run gets a
		// fresh copy so results from earlier runs are not mixed in.
		m_vuser.iterationResult = ((ScriptMarkerResult) m_vuser.iterationResult).copyOfScriptMarkerResult();
		m_vuser.iterationResult.setStepName(m_alias);
		m_vuser.iterationResult.setStartTime(System.currentTimeMillis());
		m_vuser.stepResult = m_vuser.iterationResult;

		newStep.setStartTime(System.currentTimeMillis());
		((IteratingVUser)m_vuser.getParentUser()).stepResult.addStep(newStep);
		((IteratingVUser)m_vuser.getParentUser()).getIteratingAgent().IJavaAgent_OnBeginStep(new StepResultHelper(newStep));
		
		newStep.addStep(m_vuser.iterationResult);


		m_vuser.getIteratingAgent().IJavaAgent_OnBeginStep(new StepResultHelper(m_vuser.stepResult));
	}



	/**
	 * Passes script exceptions through as they are and wraps any other exception, tagged with the
	 * section when one is given.
	 */
	private AbstractScriptException getAbstractScriptException(Exception e, ScriptSection section){
		AbstractScriptException ase = null;
		if(e instanceof AbstractScriptException){
			ase = (AbstractScriptException) e;
		}else{
			if(section == null){
				ase = ScriptException.createGeneralScriptException(e);
			}else{
				ase = ScriptException.createGeneralScriptException(section, e);
			}

		}
		return ase;
	}

	/**
	 * For alias "login" this gives "Run login".
	 */
	private String buildSummary(String name) {
		return "Run " + name;
	}

	public String getAlias(){
		return m_alias;
	}

	/**
	 * Copies each warning from the child's iteration result to newStep, and also to newStep's
	 * parent when it is a CallableResult with a parent. Nothing is copied when the child-script
	 * error setting is Ignore.
	 */
	private void checkWarnings(boolean childScriptError, StepResult assetResult, StepResult transactionResult) throws AbstractScriptException{
		ErrorRecoveryAction onChildError = m_vuser.settings.getErrorRecovery(ChildScriptException.ERR_CHILD_SCRIPT_EXCEPTION);
		if(assetResult.getWarnings() != null && assetResult.getWarnings().length > 0){
				Warning[] warnings = assetResult.getWarnings();
				for(Warning warn : warnings){
					if(onChildError != ErrorRecoveryAction.Ignore){
						transactionResult.addWarning(warn);
						if(StepResult.ResultType.CallableResult.equals(transactionResult.getResultType()) && transactionResult.getParent() != null){
							transactionResult.getParent().addWarning(warn);
						}
					}
				}
			

		}


	}


	/**
	 * True only when the cause is a DatabankStopUserException.
	 */
	private boolean checkEndofDataBank(DatabankVariableRuntimeException ibe) {
		
		Throwable t = ibe.getCause();
		if(t != null && t instanceof DatabankStopUserException){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Compares the value passed in with m_libClass of this CallableScript
	 * @param libClass - the library class name to compare with
	 * @return true if the argument being passed in matches m_libClass of this CallableScript,
	 * 		    false otherwise
	 */
	public boolean expectedLibClass(String libClass) {
		// A missing or empty library class never matches, not even a null argument.
		if(m_libClass == null || m_libClass.length() == 0)
			return false;
		return m_libClass.equals(libClass);
	}

	/**
	 * Create a new library wrapper for this script's library class
	 * @return the library wrapper object or null if this script has no library wrapper
	 * @throws ScriptCreationException if it not possible to create an instance of the wrapper library
	 */
	public FuncLibraryWrapper createLibraryWrapper() throws ScriptCreationException {
		
		if(m_libClass == null || m_libClass.length() == 0)
			return null;

		FuncLibraryWrapper fwrapper = null;
		Class<?> funcWrapperCls = null;
		// The class is loaded through the package's agent class loader; ThreadDeath is rethrown as
		// is, and any other failure is wrapped with the run item's controller ID.
		try {
			funcWrapperCls = m_package.getAgentClassLoader().loadClass(m_libClass);
		} catch ( Throwable e ) {
			if ( e instanceof ThreadDeath )
				throw (ThreadDeath) e;

			throw ScriptCreationException.createFailedToCreateLibraryInstance(m_package.getRunItem().IRunItem_getControllerID(), e);
		}

		try {
			// Needs a public no-argument constructor. init then binds the wrapper to this script;
			// a failed cast or init is wrapped the same way.
			fwrapper = (FuncLibraryWrapper)funcWrapperCls.newInstance();
			fwrapper.init(this);
		} catch(Exception e) {
			throw ScriptCreationException.createFailedToCreateLibraryInstance(m_package.getRunItem().IRunItem_getControllerID(), e);
		}

		return fwrapper;
	}
}
