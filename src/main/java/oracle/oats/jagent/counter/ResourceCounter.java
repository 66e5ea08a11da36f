/*
 * Accumulates timing statistics for one named timer, resource or test. Each statistic is a DSCType
 * that a VUserCounter hands out at construction: bytes, elapsed time and its square, server
 * download time, runs and failed runs. updateCounter converts milliseconds to seconds and bytes to
 * kilobytes, and drops any sample whose timestamp is not positive. Timing statistics skip failed
 * samples unless setReportTimesIfFailed(true) was called.
 */
package oracle.oats.jagent.counter;

import oracle.oats.agent.report.LoggerHelper;

import org.apache.log4j.Logger;

public class ResourceCounter implements ICounter {

  private static final Logger s_logger =
    LoggerHelper.getLogger(ResourceCounter.class.getName());

  private DSCType m_DSCBytes, m_DSCElapsed, m_DSCDownload, m_DSCElapsedSQ;
  private DSCType m_DSCRuns, m_DSCFailedRuns;

  private boolean m_reportTimesIfFailed; // For Test, report ET even if failed.

  public ResourceCounter(
      VUserCounter vuCounter, String sessionName, 
      String profileName, String timerName) {
    m_DSCElapsed = vuCounter.GetDSCType(sessionName, profileName, timerName,
                              "Avg Performance (sec)", 3, "");

    m_DSCElapsedSQ = vuCounter.GetDSCType(sessionName, profileName, timerName,
                             "Avg Squared Performance", 3, "");

    m_DSCBytes = vuCounter.GetDSCType(sessionName, profileName, timerName,
                                 "Avg Kb/Trans", 3, "");

    m_DSCRuns = vuCounter.GetDSCType(sessionName, profileName, timerName,
                                 "Trans/sec", 1, "");

    m_DSCFailedRuns = vuCounter.GetDSCType(sessionName, profileName, timerName,
                                 "Trans Failed/sec", 1, "");

    m_DSCDownload = vuCounter.GetDSCType(sessionName, profileName, timerName,
                                  "Avg Server Time (sec)", 3, "");
  }

  /**
   * Same as the six-argument form, with a warning count of zero.
   */
  public void updateCounter(long ticks, long elapsedTime, long downloadTime,
      long bytes, boolean failed) {
    updateCounter(ticks, elapsedTime, downloadTime, bytes, failed, 0);
  }

  public void setReportTimesIfFailed(boolean reportTimesIfFailed) {
    m_reportTimesIfFailed = reportTimesIfFailed;
  }

  public boolean getReportTimesIfFailed() {
    return m_reportTimesIfFailed;
  }

  public void updateCounter(long ticks, long elapsedTime, long downloadTime,
      // Warnings are not taken into account.
      long totalBytes, boolean failed, int totalWarnings) {

    // A non-positive timestamp means there is no usable time, so nothing is recorded, not even the
    // run count.
    if (ticks <= 0) {
      if (s_logger.isDebugEnabled()) {
        s_logger.debug(new StringBuilder()
          .append("Counter not reported, t=").append(elapsedTime)
          .append(", b=").append(totalBytes).toString());
      }
      return;
    }

    // Bytes are counted for failed samples too, e.g. 4500 bytes are recorded as 4.5.
    m_DSCBytes.update(totalBytes / 1000.0, ticks);

    final double etime = elapsedTime / 1000.0;

    // Failed samples add timings only when the flag is set, e.g. elapsedTime 2500 with failed true
    // records 2.5 only if m_reportTimesIfFailed is true.
    if (m_reportTimesIfFailed || !failed) {
      m_DSCElapsed.update(etime, ticks);
      // The square is kept beside the average so both the mean and the mean of squares of elapsed
      // seconds accumulate.
      m_DSCElapsedSQ.update(etime * etime, ticks);
      m_DSCDownload.update(downloadTime / 1000.0, ticks);
    }

    // Every sample counts as one run, whether or not it failed.
    m_DSCRuns.update(1, ticks);

    if (failed) {
      m_DSCFailedRuns.update(1, ticks);
    }
  }
}
