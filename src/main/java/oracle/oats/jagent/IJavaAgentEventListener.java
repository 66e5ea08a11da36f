package oracle.oats.jagent;

import java.util.Map;

import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.util.workpool.Master;

public interface IJavaAgentEventListener {

	/**
	 * Called by Java Agent on initialization of each VU.
	 */
	void onInitialize(AbstractJavaAgent vu, oracle.oats.util.workpool.Master threadPool, AgentInfoVUser iAgentInfoVUser, IDBManagers managers, AbstractController controller);
	
	/**
	 * Called by Java Agent on start of each VU.
	 */
	void onStart();

	/**
	 * Called by Java Agent at start of each script execution.
	 */
	void onStartScript();

	/**
	 * Called by Java Agent to notify a change in the DB Table variables.
	 */
	void onNewDatabankValues(Map dbTable);

	/**
	 * Called by Java Agent on end of each transaction.
	 */
	void onTransactionEnd(IScriptResult scriptResult);

	/**
	 * Called by Java Agent to add counter data to listener.
	 */
	void onMergeCounterData(ICounter mergeTo);

	/**
	 * Called by Java Agent at the start of iterations of script but before onStartScript.
	 */
	void onIterationBegin(IScriptResult iterationResult);

	/**
	 * Called by Java Agent at end of each iteration of script, before the new iteration begins. This function is called by the Java Agent only if a script is to be re-run.
	 */
	void onIterationEnd(IScriptResult iterationResult);

	/**
	 * Called by Java Agent when script is complete on a once-through run.
	 */
	void onFinished(long lastTimeFinish);

	
	/**
	 * Called by Java Agent on end of each page (multiple hits).
	 */
	void onPageEnd(IPageResult pageResult);

	/**
	 * Called by Java Agent on end of each hit.
	 */
	void onHitsEnd(INavResult navResult);

	/**
	 * Called by Java Agent when a transaction fails.
	 */
	void onFailOneTransaction(IScriptResult scriptResult);

	/**
	 * Called by the Controller when user enables or disables reporting.
	 */
	void onRCCSetReport(boolean bReport);

	/**
	 * Called by the Controller to hand new run settings to the listener.
	 */
	void onRCCAddRunSettings(AgentRunSettings newRunSettings);

	/**
	 * Called by the Controller when user attempts to stop one or more agents.
	 * The parameter value indicates whether the controller intends to soft or hard stop.
	 */
	void onRCCStopVUser(boolean soft);

	/**
	 * Called by the Controller during the meeting point sync process after all VUsers are satisfied.
	 */
	void onRCCSatisfiedSync();

	/**
	 * Called by the Controller when user attempts to restart an agent at the beginning of its current run stack.
	 */
	void onRCCRestart();

	/**
	 * Called by Java Agent at end of each iteration of script, before the new iteration begins. This function is called by the Java Agent only if a script is to be re-run.
	 * Sometimes it is necessary to add or modify iteration related Counters (startdate, Name etc.) in onIterationEnd. This function just gives an opportunity to add a new Counter
	 * into agent.
	 */
	void onPrepareForNewIteration();
		
	/**
	 * Called by Java Agent on end of test step .
	 */
	void onStepEnd(IStepResult stepResult);
	
	/**
	 * Called by Java Agent on start of test step .
	 */
	void onBeginStep(IStepResult stepResult);
}
