/*
 * Collects a virtual user's performance counters into a DSCounter, which mergeCounterData copies
 * into another counter under the same lock that guards updates. onInitialize creates the session
 * and profile DSCType counters, registers this object with the agent and resets the per-run
 * tallies. After that, page-end and iteration-end callbacks route into the IJavaCounter report
 * methods. Hit and page reports add rate samples and tally pages, hits and bytes for the current
 * iteration. The iteration report turns those tallies into per-transaction figures, timings and
 * failure counts, then clears them. Per-name ResourceCounters are created lazily and cached, and
 * REPORT_COUNTERS set to false makes initDSCTypes and the report methods return early.
 */
package oracle.oats.jagent.counter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.agent.report.StatusPollReport;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.RawDataCounterTap;
import oracle.oats.jagent.ReportSender;
import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.tester.script.TimerTest;
import oracle.oats.util.workpool.Master;
import oracle.oats.warning.Warning;

import org.apache.log4j.Logger;

public class VUserCounter implements IJavaCounter, ICounter,
    IJavaAgentEventListener {

  /**
   * Overwritten in the constructor from the REPORT_COUNTERS property.
   */
  private boolean m_reportCounters = true;

  /**
   * Owns every DSCType created through initDSCTypes, GetDSCType and the per-error counters;
   * mergeCounterData copies its data out.
   */
  public final DSCounter m_DSC = new DSCounter(false,
      RawDataCounterTap.SINGLETON);

  /**
   * These stay null until initDSCTypes runs with reporting enabled; the report methods use them
   * only after checking m_reportCounters.
   */
  public DSCType m_DSCFailedVusers, m_DSCProfileFailedVusers, m_DSCBytes,
      m_DSCPages, m_DSCGets, m_DSCRuns, m_DSCFailedRuns,
      m_DSCWininetFailedRuns, m_DSCInternetFailedRuns, m_DSCUserFailedRuns,
      m_DSCEtimeAvg, m_DSCEtimeMin, m_DSCEtimeMax, m_DSCEtimeAvgSQ,
      m_DSCDLTimeAvg, m_DSCDLTimeMin, m_DSCDLTimeMax, m_DSCPagesRun,
      m_DSCGetsRun, m_DSCBytesRunAvg, m_DSCBytesRunMin, m_DSCBytesRunMax;

  /**
   * Per-iteration tallies, in pages, hits and bytes, summed by the hit and page reports and
   * cleared by the iteration report.
   */
  private int m_pagesRun, m_hitsRun, m_bytesRun;

  // Current session name.
  private String m_sessionName;

  private String m_profileName; // Current profile name
  /**
   * Aggregation interval in milliseconds, e.g. aggSecs 5 gives 5000; it stays 0 until initDSCTypes
   * sets it.
   */
  private int m_aggMS;

  private AgentRunSettings m_runSettings;

  /**
   * Passed to every GetType call along with m_aggMS.
   */
  private long m_agentServerTimeDelta;
  /**
   * Shared cache for page, resource and timer-test counters, keyed by name; all access happens
   * under m_mergeLock.
   */
  private Map<String, ResourceCounter> m_pageCounters = new HashMap<String, ResourceCounter>();

  /**
   * End of the last aggregation interval in which a failed virtual user was counted; it limits
   * that count to one per interval.
   */
  private long m_lastUpdatedInterval;

  private Logger m_logger = LoggerHelper.getLogger(VUserCounter.class.getName());

  /**
   * Serialises counter updates against merges of m_DSC into another counter.
   */
  private final ReentrantLock m_mergeLock = new ReentrantLock();

  // Reference to java Wrapping VU
  private AbstractJavaAgent m_vu;

  // Polled status;

  private StatusPollReport m_statusPollReport;

  public VUserCounter(AgentRunSettings runSettings) {
    m_runSettings = runSettings;
    // parseBoolean accepts "true" in any case, so a missing property gives true and any other text
    // gives false.
    m_reportCounters = Boolean.parseBoolean(runSettings.getProperty("REPORT_COUNTERS",
        "True"));
  }

  /**
   * The target must be a DSCounter, otherwise the cast throws ClassCastException.
   */
  public void mergeCounterData(ICounter target) {
    m_mergeLock.lock();
    try {
      m_DSC.mergeTo((DSCounter) target);
    } finally {
      m_mergeLock.unlock();
    }
  }

  public void initDSCTypes(long agentServerTimeDelta, String sessionName, String profileName, int aggSecs) {
    m_mergeLock.lock();
    try {

	  // Returning here leaves every DSCType field null; the finally block still releases the lock.
	  if (!m_reportCounters)
		  return; // No counters to report.

      m_agentServerTimeDelta = agentServerTimeDelta;
      m_sessionName = sessionName;
      m_profileName = profileName;
      m_aggMS = aggSecs * 1000;

      // An empty profile name makes this a session-wide counter, while the next one is per
      // profile.
      m_DSCFailedVusers = m_DSC.GetType(m_sessionName, "", "",
          "VUs with Errors", 2, m_aggMS, agentServerTimeDelta,
          "");

      m_DSCProfileFailedVusers = m_DSC.GetType(m_sessionName,
          m_profileName, "", "VUs with Errors", 2, m_aggMS,
          agentServerTimeDelta, "");

      m_DSCBytes = m_DSC.GetType(m_sessionName, m_profileName,
          "", "Kb Rcvd/sec", 1, m_aggMS,
          agentServerTimeDelta, "");

      m_DSCPages = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Pages Rcvd/sec", 1,
          m_aggMS, agentServerTimeDelta, "");

      m_DSCGets = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Hits/sec", 1, m_aggMS,
          agentServerTimeDelta, "");

      m_DSCRuns = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Trans/sec", 1, m_aggMS,
          agentServerTimeDelta, "");

      m_DSCFailedRuns = m_DSC.GetType(m_sessionName, m_profileName,
          "", "Trans Failed/sec", 1, m_aggMS,
          agentServerTimeDelta, "");

      m_DSCWininetFailedRuns = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Trans Failed (WinInet)/sec",
          1, m_aggMS, agentServerTimeDelta, "");

      m_DSCInternetFailedRuns = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Trans Failed (Internet)/sec",
          1, m_aggMS, agentServerTimeDelta, "");

      m_DSCUserFailedRuns = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Trans Failed (User Test)/sec",
          1, m_aggMS, agentServerTimeDelta, "");

      m_DSCEtimeAvg = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Avg Performance (sec)", 3,
          m_aggMS, agentServerTimeDelta, "");

      m_DSCEtimeAvgSQ = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Avg Squared Performance",
          3, m_aggMS, agentServerTimeDelta, "");

      m_DSCEtimeMin = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Fastest Performance (sec)", 4,
          m_aggMS, agentServerTimeDelta, "");

      m_DSCEtimeMax = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Slowest Performance (sec)", 5,
          m_aggMS, agentServerTimeDelta, "");

      m_DSCDLTimeAvg = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Avg Server Time (sec)", 3,
          m_aggMS, agentServerTimeDelta, "");

      m_DSCDLTimeMin = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Min Server Time (sec)", 4,
          m_aggMS, agentServerTimeDelta, "");

      m_DSCDLTimeMax = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Max Server Time (sec)", 5,
          m_aggMS, agentServerTimeDelta, "");

      m_DSCPagesRun = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Avg Pages/Trans", 3, m_aggMS,
          agentServerTimeDelta, "");

      m_DSCGetsRun = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Avg Hits/Trans", 3, m_aggMS,
          agentServerTimeDelta, "");

      m_DSCBytesRunAvg = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Avg Kb/Trans", 3, m_aggMS,
          agentServerTimeDelta, "");

      m_DSCBytesRunMin = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Min Kb/Trans", 4,
          m_aggMS, agentServerTimeDelta, "");

      m_DSCBytesRunMax = m_DSC.GetType(m_sessionName,
          m_profileName, "", "Max Kb/Trans", 5, m_aggMS,
          agentServerTimeDelta, "");

      final long tix = System.currentTimeMillis();

      // Init DSCaverage values to 0
      m_DSCFailedVusers.update(0, tix);
      m_DSCProfileFailedVusers.update(0, tix);

    } finally {
      m_mergeLock.unlock();
    }
  }

  /**
   * Writes to the global counters from ReportSender rather than m_DSC, so these values do not pass
   * through mergeCounterData; it takes no lock.
   */
  public void incrementCounterValue(
      String sessionName, String profileName,
      String counterName, String timerName, double delta,
      long timestamp, String niceName) {

    DSCType counterDef = null;
    counterDef = ReportSender.getGlobalDSCounters().GetType(sessionName,
        profileName, counterName, timerName, 2, m_aggMS,
        m_agentServerTimeDelta, niceName);
	
    counterDef.update(delta, timestamp);
  }

  @Override
  public void IJavaCounter_StartReport() {
	
	if (!m_reportCounters) return;
    // Runs once from onInitialize; after that, the iteration report clears the tallies.
    m_pagesRun = 0;
    m_hitsRun = 0;
    m_bytesRun = 0;
  }

  @Override
  public void IJavaCounter_EndOfHitReport(INavResult iNavResult) {
    m_mergeLock.lock();
    try {

	  if (!m_reportCounters) return;

      // The last-byte time is the sample timestamp, and the current time replaces it when the
      // result gives none.
      long tix = iNavResult.getLastByteReceivedTime();
      if (tix <= 0) {
        if (m_logger.isDebugEnabled()) {
          m_logger.debug("EndOfHitReport: tix <=0)");
        }
        tix = System.currentTimeMillis();
      }

      if (m_logger.isDebugEnabled()) {
        m_logger.debug(new StringBuilder()
        .append("EndOfHitReport: m_DSCGets.update(1.0D, ").append(tix)
        .append(") h=").append(iNavResult.hashCode()).toString());
      }

      // The hit is counted before the cache check, so cached hits add to Hits/sec but not to bytes
      // or the per-run hit tally.
      m_DSCGets.update(1, tix);

      if (iNavResult.getIsComeFromCache()) {
        return;
      }

      final long bytes = iNavResult.getTotalDownloadedBytes();

      m_hitsRun++;
      m_bytesRun += bytes;

      m_DSCBytes.update(bytes / 1000.0, tix);

      // Resource counters are keyed "profile.navName", e.g. profile P1 and nav Login give
      // P1.Login.
      if (m_runSettings.isTreatResourcesAsTimers()) {
        ResourceCounter hitCounter = getResourceCounter(new StringBuilder().append(
              m_profileName).append(".").append(
              iNavResult.getNavName()).toString());

        if (hitCounter != null) {
          // A hit counts as failed when it carries a navigation failure.
          hitCounter.updateCounter(tix,
              iNavResult.getTotalTime(),
              iNavResult.getTotalDownloadMillis(),
              iNavResult.getTotalDownloadedBytes(),
              iNavResult.getNavFailure() != null,
              iNavResult.getTotalWarnings());
        }
      }
    }
    finally {
      m_mergeLock.unlock();
    }
  }

  @Override
  public void IJavaCounter_EndOfPageReport(IPageResult iPageResult) {
    m_mergeLock.lock();
    try {

      if (!m_reportCounters) return;

      // The page end time is used with no fallback; a non-positive value still feeds Pages
      // Rcvd/sec, but ResourceCounter ignores it.
      final long tix = iPageResult.getEndTime();
      m_pagesRun++;

      m_DSCPages.update(1, tix);

      // Process page timer line
      if (iPageResult.getPageTimerTestResult() != null) {
        // Keyed by the linked test's name alone, so it shares the cache with page and resource
        // counters of the same name.
        ResourceCounter serverResponseTestCounter = getServerResponseTestCounter(
            iPageResult.getPageTimerTestResult()
            .getLinkedTest().getName());

        boolean serverResponseTestFailed = !iPageResult.getPageTimerTestResult()
            .isPassed();

        TimerTest timerTest = (TimerTest) iPageResult.getPageTimerTestResult()
            .getLinkedTest();

        if (serverResponseTestCounter != null) {
          // Elapsed time is passed as both elapsed and download time, so Avg Server Time equals
          // Avg Performance for this counter.
          serverResponseTestCounter.updateCounter(
              tix, timerTest.getElapsedTime(),
              timerTest.getElapsedTime(), // Download time is included
              iPageResult.getTotalDownloadedBytes(),
              serverResponseTestFailed, iPageResult.getTotalWarnings());
        }
      }

      // Page counters are keyed "scriptName.pageTitle" and are also kept when only resources are
      // treated as timers.
      if (m_runSettings.isTreatPageAsTimers()
          || m_runSettings.isTreatResourcesAsTimers()) {

        ResourceCounter pageCounter = getResourceCounter(new StringBuilder().append(
            iPageResult.getScriptName()).append(".")
            .append(iPageResult.getPageTitle())
            .toString());

        if (pageCounter != null) {
          pageCounter.updateCounter(tix, iPageResult.getTotalTime(),
              iPageResult.getDownloadTime(),
              iPageResult.getTotalDownloadedBytes(),
              iPageResult.getPageFailed(),
              iPageResult.getTotalWarnings());
        }

      }
    }
    finally {
      m_mergeLock.unlock();
    }
  }

  /**
   * Returns null only for a null name; otherwise it returns the cached counter or creates and
   * caches one under the current session and profile.
   */
  private ResourceCounter getResourceCounter(String sResourceTimerName) {

    if (sResourceTimerName == null) {
      return null;
    }

    ResourceCounter pageCounter = m_pageCounters.get(sResourceTimerName);

    if (pageCounter == null) {
      pageCounter = new ResourceCounter(this, 
          m_sessionName, m_profileName, sResourceTimerName);

      m_pageCounters.put(sResourceTimerName, pageCounter);
    }

    return pageCounter;
  }

  private ResourceCounter getServerResponseTestCounter(String sServerResponseTestName) {
    ResourceCounter srtCounter = getResourceCounter(sServerResponseTestName);

    if (srtCounter == null) {
      return null;
    }

    // Set on every lookup and never cleared, so any counter sharing this name also reports times
    // for failed samples.
    srtCounter.setReportTimesIfFailed(true);
    return srtCounter;
  }

  @Override
  public void IJavaCounter_EndOfRunReport(IScriptResult iterationResult) {

    if (!m_reportCounters) return;

    if (m_logger.isDebugEnabled()) {
      m_logger.debug(new StringBuilder()
          .append("EndOfRunReport ")
          .append(iterationResult).toString());
    }

    // These values are read before the lock is taken; only the counter updates below are guarded.
    final long lastRunStart = iterationResult.getLastTimeStart();
    final long lastRunFinish = iterationResult.getLastTimeFinish();
    final long lastRunServerDownloadTime = iterationResult.getLastDownloadTime();

    String errorLocation = iterationResult.getLastErrorString();

    final long totalWarnings = iterationResult.getTotalWarnings();

    // If failed due to Warning
    if (totalWarnings > 0 && errorLocation == null) {
      errorLocation = ExceptionUtilities.getErrorDescription(
          (Warning) iterationResult.getWarnings().get(iterationResult.getWarnings().size() - 1));
    }

    // Returning here skips the tally reset below, so this iteration's pages, hits and bytes carry
    // into the next report.
    if (lastRunStart == 0) {
      m_logger.error("IJavaCounter_EndOfRunReport() provided invalid lastTimeStart value of 0");
      return; // It's broken, don't report.
    }

    m_mergeLock.lock();
    try {
      m_DSCRuns.updateSpan(1, lastRunStart, lastRunFinish);

      if (errorLocation == null) {
        // For example, start 1000 and finish 3500 give 2.5 seconds, recorded only for iterations
        // without an error.
        final double etime = (lastRunFinish - lastRunStart) / 1000.0;
        m_DSCEtimeAvg.update(etime, lastRunFinish);
        m_DSCEtimeMin.update(etime, lastRunFinish);
        m_DSCEtimeMax.update(etime, lastRunFinish);
        m_DSCEtimeAvgSQ.update(etime * etime, lastRunFinish);
      }

      // The tallies become per-transaction figures and are then zeroed for the next iteration.
      m_DSCPagesRun.update(m_pagesRun, lastRunFinish);
      m_DSCGetsRun.update(m_hitsRun, lastRunFinish);

      m_pagesRun = 0;
      m_hitsRun = 0;

      // For example, 250000 bytes in the run are recorded as 250.0.
      final double dbytes = m_bytesRun / 1000.0;
      m_DSCBytesRunAvg.update(dbytes, lastRunFinish);
      m_DSCBytesRunMin.update(dbytes, lastRunFinish);
      m_DSCBytesRunMax.update(dbytes, lastRunFinish);

      m_bytesRun = 0;

      if (errorLocation == null) {
        final double serverDownloadTime = lastRunServerDownloadTime / 1000.0;
        m_DSCDLTimeAvg.update(serverDownloadTime, lastRunFinish);
        m_DSCDLTimeMin.update(serverDownloadTime, lastRunFinish);
        m_DSCDLTimeMax.update(serverDownloadTime, lastRunFinish);
      }

      if (errorLocation != null) {
        // Only the first failure whose finish falls in a new aggregation interval adds 1, so two
        // failures in one interval count once.
        if (m_DSCFailedVusers.getEndInterval(lastRunFinish) != m_lastUpdatedInterval) {
          m_lastUpdatedInterval = m_DSCFailedVusers.getEndInterval(lastRunFinish);
          m_DSCFailedVusers.update(1, lastRunFinish);
          m_DSCProfileFailedVusers.update(1, lastRunFinish);
        }
      } else {
        // A successful iteration records 0 so the failed-user counters still get a sample.
        m_DSCFailedVusers.update(0, lastRunFinish);
        m_DSCProfileFailedVusers.update(0, lastRunFinish);
      }

      if (errorLocation != null) {
        // Errors starting with "Test Error 8" carry no further detail,
        // so no per-error counter is incremented for them.
        if (!errorLocation.startsWith("Test Error 8")) {
          // The counter is named by the error text itself and is created on first use.
          DSCType tmp = m_DSC.GetType(m_sessionName, m_profileName, "",
              errorLocation, 1, m_aggMS, m_agentServerTimeDelta, "");
          tmp.update(1, lastRunFinish);
        }

        m_DSCFailedRuns.updateSpan(1, lastRunStart, lastRunFinish);

        // A substring match, so any error text containing this phrase also counts as a user-test
        // failure.
        if (errorLocation.indexOf("Test Error 14, Failed Text Matching Test") >= 0) {
          m_DSCUserFailedRuns.update(1, lastRunFinish);
        }
      } else {
        m_DSCFailedRuns.updateSpan(0, lastRunStart, lastRunFinish);
      }
    }
    finally {
      m_mergeLock.unlock();
    }
  }

  /**
   * Records only a failed or non-failed transaction span; unlike the iteration report, it does not
   * touch Trans/sec or the timings.
   */
  private void IJavaCounter_FailOneTransaction(IScriptResult scriptResult) {
    final long lastRunStart = scriptResult.getLastTimeStart();
    final long lastRunFinish = scriptResult.getLastTimeFinish();

    m_mergeLock.lock();
    try {
      if (!m_reportCounters) return;

      if (scriptResult.getLastError() != null) {
        m_DSCFailedRuns.updateSpan(1, lastRunStart, lastRunFinish);
      }
      else {
        m_DSCFailedRuns.updateSpan(0, lastRunStart, lastRunFinish);
      }
    }
    finally {
      m_mergeLock.unlock();
    }
  }

  /**
   * Does nothing; onFinished calls it inside a catch-all.
   */
  @Override
  public void IJavaCounter_FinalReport(long lTimeFinish) {
  }

  /**
   * To be used by anyone interested to report custom counters 
   * 
   * @param sessionName the counter's session; if unknown, it can be set to m_sessionName
   * @param profileName what this counter refers to, a page for example. Can be control sheet
   * @param timerName the description for an HTTP request
   * @param counterName the actual counter name
   * @param aggType aggregation type
   * @param niceName nice name is for more verbose description
   * 
   * @return the counter
   */
  public DSCType GetDSCType(
      String sessionName,
      String profileName,
      String timerName,
      String counterName,
      int aggType,
      String niceName) {

    // Uses the interval and time delta set by initDSCTypes, which are 0 if it has not run.
    return m_DSC.GetType(sessionName, profileName, timerName, counterName,
        aggType, m_aggMS, m_agentServerTimeDelta, niceName);
  }

  @Override
  public void onInitialize(AbstractJavaAgent vu, Master threadPool, 
      AgentInfoVUser infor, IDBManagers dbManagers, AbstractController controller) {

    // The controller's time minus the agent's time, in milliseconds, which becomes
    // m_agentServerTimeDelta.
    final long controllerTimeMinusAgentTimeMS = infor.getAgentServerTimeDelta();

    initDSCTypes(controllerTimeMinusAgentTimeMS, infor.getSession().getSessionName(), 
        infor.getProfileName(), infor.getSession().getAggLevel());

    m_vu = vu;

    // Reference to this reporter 
    m_vu.IJavaAgent_SetCounterManager(this);
    // Poll status of current VUser
    m_statusPollReport = m_vu.IJavaAgent_GetStatusPollReport();

    // Start this counter avoids starting each runs
    IJavaCounter_StartReport();
  }

  @Override
  public void onMergeCounterData(ICounter mergeTo) {
    // Merging is skipped until onInitialize has stored the poll report, and also while its state
    // is 0.
    if (m_statusPollReport == null) {
      return;
    }

    if (m_statusPollReport.getState() != 0) {
      mergeCounterData(mergeTo);
    }
  }

  @Override
  public void onIterationBegin(IScriptResult iterationResult) {
  }

  @Override
  public void onIterationEnd(IScriptResult iterationResult) {
    // Iteration end drives all per-run counter reporting.
    IJavaCounter_EndOfRunReport(iterationResult);
  }

  @Override
  public void onTransactionEnd(IScriptResult scriptResult) {
  }

  @Override
  public void onBeginStep(IStepResult stepResult) {
  }

  @Override
  public void onStepEnd(IStepResult stepResult) {
  }

  @Override
  public void onPageEnd(IPageResult pageResult) {
    IJavaCounter_EndOfPageReport(pageResult);
  }

  /**
   * Hit reports are not driven from this callback.
   */
  @Override
  public void onHitsEnd(INavResult iNavResult) {
    // Not handled for now
  }

  @Override
  public void onNewDatabankValues(Map dbTable) {
  }

  @Override
  public void onPrepareForNewIteration() {
  }

  @Override
  public void onStartScript() {
  }

  @Override
  public void onRCCRestart() {
  }

  @Override
  public void onRCCSatisfiedSync() {
  }

  @Override
  public void onRCCSetReport(boolean bReport) {
  }

  @Override
  public void onRCCAddRunSettings(AgentRunSettings newRunSettings) {
  }

  @Override
  public void onRCCStopVUser(boolean bSoftStop) {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onFailOneTransaction(IScriptResult scriptResult) {
    // Any Throwable is logged without its details and is not rethrown, so the listener caller
    // carries on.
    try {
      IJavaCounter_FailOneTransaction(scriptResult);
    } catch (Throwable t) {
      m_logger.error(new StringBuilder().append(
        "Failed to trigger onFailOneTransaction on listener ")
        .append(getClass().getName()).toString());
    }
  }

  @Override
  public void onFinished(long lTimeFinish) {
    try {
      IJavaCounter_FinalReport(lTimeFinish);
    } catch (Throwable t) {
      m_logger.error(new StringBuilder().append(
      "Failed to trigger onFinished on listener ")
      .append(getClass().getName()).toString());
    }
  }

  /**
   * These accessors read the run settings live, with no caching.
   */
  public boolean isTreatTestsAsTimers() {
    return m_runSettings.isTreatTestsAsTimers();
  }

  public boolean isTreatResourcesAsTimers() {
    return m_runSettings.isTreatResourcesAsTimers();
  }

  public boolean isTreatPageAsTimers() {
    return m_runSettings.isTreatPageAsTimers();
  }
}
