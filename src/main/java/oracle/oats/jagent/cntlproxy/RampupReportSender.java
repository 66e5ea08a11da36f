/*
 * Listens to agent events only to send a single rampup report through ReportSender. onInitialize
 * must run first to store the agent and its vuser info; until then m_vuserInfor is null and
 * nothing is sent. After each iteration, and once more on finish, it calls sendRampupReport with
 * the rampup value, the agent's current iteration number and a flag that is false at iteration end
 * and true at finish. It stops calling once a send returns true. Every other callback is empty.
 */
package oracle.oats.jagent.cntlproxy;

import java.util.Map;

import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.ReportSender;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.util.workpool.Master;

public class RampupReportSender implements IJavaAgentEventListener {

	private AgentInfoVUser m_vuserInfor;
	private AbstractJavaAgent m_vu;
	/**
	 * Latches once a send returns true. A false return leaves it clear, so the next iteration end
	 * or the finish retries.
	 */
	private boolean m_rampupsent;
	
	public void onBeginStep(IStepResult stepResult) {

	}

	public void onFailOneTransaction(IScriptResult scriptResult) {

	}

	public void onFinished(long lastTimeTaskFinish) {
		if(!m_rampupsent && m_vuserInfor!=null ){
			m_rampupsent= ReportSender.sendRampupReport(m_vuserInfor.getRampup(), true, m_vu.IJavaAgent_GetIterationNum());
		}
	}

	public void onHitsEnd(INavResult navResult) {

	}

	public void onInitialize( AbstractJavaAgent vu,
			Master threadPool,
			AgentInfoVUser infor,
			IDBManagers dbMgrs,
			AbstractController controller) {
			m_vu = vu;
			m_vuserInfor=infor;
	}

	public void onIterationBegin(IScriptResult iterationResult) {
	}

	public void onIterationEnd(IScriptResult iterationResult) {
		if(!m_rampupsent && m_vuserInfor!=null ){
			m_rampupsent= ReportSender.sendRampupReport(m_vuserInfor.getRampup(), false, m_vu.IJavaAgent_GetIterationNum());
		}
	}

	public void onMergeCounterData(ICounter mergeTo) {

	}

	public void onNewDatabankValues(Map dbTable) {

	}

	public void onPageEnd(IPageResult pageResult) {

	}

	public void onPrepareForNewIteration() {

	}

	public void onRCCAddRunSettings(AgentRunSettings newRunSettings) {

	}

	public void onRCCRestart() {

	}

	public void onRCCSatisfiedSync() {

	}

	public void onRCCSetReport(boolean bReport) {

	}

	public void onRCCStopVUser(boolean soft) {
		
	}

	public void onStart() {

	}

	public void onStartScript() {

	}

	public void onStepEnd(IStepResult stepResult) {

	}

	public void onTransactionEnd(IScriptResult scriptResult) {

	}

}
