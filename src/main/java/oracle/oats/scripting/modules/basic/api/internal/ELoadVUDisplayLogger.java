package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.agent.report.StatusPollReport;
import oracle.oats.common.vulogging.report.BytesReportQueueManager;
import oracle.oats.pro.IVUDisplayLogger;
import oracle.oats.pro.VULoggingData;
import oracle.oats.scripting.modules.basic.api.ScriptSection;

/**
 * {@link IVUDisplayLogger IVUDisplayLogger} that provides the 
 * expected functionality for an ELoad test.
 * 
 *
 */
public class ELoadVUDisplayLogger implements IVUDisplayLogger {

	private final StatusPollReport m_statusPollReport;
	private final IteratingAgent m_agent;
	
	public ELoadVUDisplayLogger(IteratingAgent agent) {
		m_agent = agent;
		m_statusPollReport = agent.IJavaAgent_GetStatusPollReport();
	}

	@Override
	public void log(VULoggingData vuLoggingData) {

		//current state of controller
		vuLoggingData.setState(m_statusPollReport.getState());
		
		//Script Name.
		vuLoggingData.setScriptName(getScriptName());
		
		//Run Number
		vuLoggingData.setRunNumber(getRunNumber());
		
		//Current Time
		vuLoggingData.setControllerRelativeTime(getControllerTime());

		// The filled record is queued on the global report queue rather than sent directly.
		BytesReportQueueManager.getGlobalInstance().offerReport(vuLoggingData);
	}
	
	/**
	 * @return Script Name
	 * 
	 * Obtains the Script Name from the run item's script package.
	 */
	private String getScriptName() {
		//Script Name.
		return m_agent.getRunItem().IRunItem_getScriptPackage().getScriptInfo().getName();
	}
	
	/**
	 * @return Current Run Number
	 * 
	 * If the currently executing section is the Finish section, 
	 * then the run number is the finish run.
	 * Otherwise, the iteration number is incremented by 1. 
	 */
	private int getRunNumber() {
		// During Finish the iteration counter is reported as is; in other sections it is raised by
		// 1, so the first iteration, counter 0, is reported as run 1.
		if (m_agent.getScriptSection() == ScriptSection.Finish) {
			return m_agent.IJavaAgent_GetIterationNum();
		} else {
			return m_agent.IJavaAgent_GetIterationNum() + 1;
		}
	}
	
	/**
	 * @return Current time
	 * 
	 * Obtains the current time from the host controller.
	 */
	private long getControllerTime() {
		return m_agent.getController().getControllerTime();
	}
}
