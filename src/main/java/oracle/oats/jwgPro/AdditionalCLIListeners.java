/*
 * Supplies a do-nothing implementation of the IJavaAgentEventListener2 callbacks: each override
 * has an empty body, so an instance ignores any event it receives and keeps no state. The
 * constructor is private and discards its vuID, and the static factory returns null for every
 * vuID, so callers of getAdditionalCLIListeners receive no listener object from this class.
 */
package oracle.oats.jwgPro;

import java.util.Map;

import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener2;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.jagent.results.IThinkTimeResult;
import oracle.oats.util.workpool.Master;

public class AdditionalCLIListeners implements IJavaAgentEventListener2 {

	/**
	 * Private, so instances can only be created from inside this class; the vuID argument is not
	 * stored anywhere.
	 */
	private AdditionalCLIListeners(int vuID) {
	}
	
	/**
	 * Returns null whatever vuID is passed, so a caller must check for null before registering or
	 * invoking the result.
	 */
	public static IJavaAgentEventListener2 getAdditionalCLIListeners (int vuID){
		return null;
	}

	@Override
	public void onBeforeInitialize (Object retainedObject){
		
	}

	@Override
	public void onAbort (){
		
	}
	
	@Override
	public void onBeginStep (IStepResult stepResult){
		
	}

	@Override
	public void onFailOneTransaction (IScriptResult scriptResult){
		
	}

	@Override
	public void onFinished (long lastTimeFinish){
		
	}

	@Override
	public void onHitsEnd (INavResult navResult){
		
	}

	/**
	 * Receives the VU, thread pool, agent data, databank managers and controller but keeps no
	 * reference to any of them.
	 */
	@Override
	public void onInitialize (AbstractJavaAgent vu, Master threadPool,
			AgentInfoVUser infor, IDBManagers dbManagers, AbstractController controller){
		
	}

	@Override
	public void onIterationBegin (IScriptResult iterationResult){
		
	}

	@Override
	public void onIterationEnd (IScriptResult iterationResult){
		
	}

	@Override
	public void onMergeCounterData (ICounter mergeTo){
		
	}

	@Override
	public void onNewDatabankValues (Map dbTable){
		
	}

	@Override
	public void onPageEnd (IPageResult pageResult){
		
	}

	@Override
	public void onPrepareForNewIteration (){
		
	}

	@Override
	public void onRCCAddRunSettings (AgentRunSettings newRunSettings){
		
	}

	@Override
	public void onRCCRestart (){
		
	}

	@Override
	public void onRCCSatisfiedSync (){
		
	}

	@Override
	public void onRCCSetReport (boolean report){
		
	}

	@Override
	public void onRCCStopVUser (boolean soft){
		
	}

	@Override
	public void onStart (){
		
	}

	@Override
	public void onStartScript (){
		
	}

	@Override
	public void onStepEnd (IStepResult stepResult){
		
	}

	@Override
	public void onTransactionEnd (IScriptResult scriptResult){
		
	}

	@Override
	public void onAfterGC (){
		
	}

	@Override
	public void onAfterInitialize (){
		
	}

	@Override
	public void onAfterThinkTime (){
		
	}

	@Override
	public void onBeforeFinish (){
		
	}

	@Override
	public void onBeforeThinkTime (){
		
	}

	/**
	 * The think-time result is ignored, as are the arguments of all the callbacks above.
	 */
	@Override
	public void onThinking (IThinkTimeResult thinkTimeResult){
		
	}
	
}
