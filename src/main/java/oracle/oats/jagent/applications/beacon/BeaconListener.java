/*
 * Receives agent events for one run and turns step and transaction results into timing objects.
 * Step ends, iteration ends and transaction ends each add a StepTimingObject to one shared model.
 * At a transaction end, the model is built bottom-up into a root, which is printed and handed to
 * the entry point. When the run finishes, the entry point is marked finished and the threads
 * waiting on it are woken under its monitor. Most other callbacks do nothing.
 */
package oracle.oats.jagent.applications.beacon;

import java.util.Map;

import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.util.workpool.Master;

import org.apache.log4j.Logger;

/**
 * The listener implementation to collect results.
 * 
 */
public class BeaconListener implements IJavaAgentEventListener{

	private static Logger g_logger = Logger.getLogger(BeaconListener.class.getName());
	private BcnJWGEntryPoint m_bcnEntryPoint = null; 
	/**
	 * One model per listener, filled by every step, iteration and transaction callback over the
	 * whole run; nothing here clears it.
	 */
	private StepTimingObjectModel objectModel = null; 
	public BeaconListener(BcnJWGEntryPoint bcnEntryPoint) {
		m_bcnEntryPoint = bcnEntryPoint;
		objectModel = new StepTimingObjectModel();
	}
	

	public void onFailOneTransaction(IScriptResult scriptResult) {
		g_logger.debug("onFailOneTransction");
	}

	/**
	 * Called at the end of the run; this is what releases any thread waiting on the entry point.
	 */
	public void onFinished(long lastTimeFinish) {
		g_logger.debug("On Finished");
		wakeUpEntryPoint();
	}

	public void onHitsEnd(INavResult navResult) {
	}

	public void onInitialize(AbstractJavaAgent vu, Master threadPool, AgentInfoVUser infor, IDBManagers dbManagers, AbstractController controller) {
	}

	public void onIterationBegin(IScriptResult iterationResult) {
		
	}
	public void onIterationEnd(IScriptResult iterationResult) {
		g_logger.info("onInterationEnd: " + iterationResult.toString());
		// An iteration adds one object built from all of its step results.
		StepTimingObject curTimingObj = new StepTimingObject(iterationResult.getStepResults());
		objectModel.put(curTimingObj);
	}

	public void onMergeCounterData(ICounter mergeTo) {
	}

	public void onNewDatabankValues(Map dbTable) {
	}

	public void onPageEnd(IPageResult pageResult) {
		g_logger.info("page end:" + pageResult.getPageTitle());
	}

	public void onPrepareForNewIteration() {
	}

	public void onRCCRestart() {
	}

	public void onRCCSatisfiedSync() {
	}

	public void onRCCSetReport(boolean bReport) {
	}

	public void onRCCAddRunSettings(AgentRunSettings newRunSettings) {
	}

	public void onRCCStopVUser(boolean soft) {
	}

	public void onStart() {
	}

	public void onStartScript() {
	}

	public void onTransactionEnd(IScriptResult scriptResult) {
		StepTimingObject curTimingObj = new StepTimingObject(scriptResult.getStepResults());
		objectModel.put(curTimingObj);
		// Each transaction end rebuilds the root from everything added so far and passes that new
		// root to the entry point.
		StepTimingObject root = objectModel.buttomUpModel();
		g_logger.debug("*********");
		g_logger.debug("On transaction end.");
		root.print();
		g_logger.debug("*********");
		m_bcnEntryPoint.setTimingObject(root);
	}

	public void onStepEnd(IStepResult stepResult) {
		StepTimingObject curTimingObj = new StepTimingObject(stepResult);
		objectModel.put(curTimingObj);
		g_logger.info("onStepEnd: Result Type = " + stepResult.getStepType() + ", " + stepResult.toString());

		// Steps with errors also get their error string, logged at debug level only.
		if(stepResult.hasError()) {
			g_logger.debug("onStepEnd: Result Type = " + stepResult.getStepType() + ", " + stepResult.toString());
			g_logger.debug("onStepEnd: Error = " + stepResult.getErrorString());
		}
	}

	/**
	 * notifyAll is legal only while holding the entry point's monitor. finishedRunning is called
	 * inside the same block, so a thread woken from wait on the entry point sees the finished
	 * state.
	 */
	private void wakeUpEntryPoint() {
		synchronized (m_bcnEntryPoint) {
			m_bcnEntryPoint.finishedRunning();
			m_bcnEntryPoint.notifyAll();
		}
	}

	public void onBeginStep(IStepResult step) {
		g_logger.info("onStepEnd: Result Type = " + step.getStepType() + ", " + step.toString());
		
	}

}
