/*
 * Posts per-step timing and outcome counters to the virtual user's load-test counter reporter,
 * then logs a display record for the step. The constructor captures the reporter and the virtual
 * user. For any non-null step, endHitReport builds a timer id and name from the script name,
 * record ids and step name, and posts counters only for resource steps. It then calls
 * logVUDisplayRecords, which attaches the virtual user's databank entries joined with commas.
 */
package oracle.oats.scripting.modules.utilities.api.sql;

import oracle.oats.scripting.modules.basic.api.Counters;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.VUDisplayMessage;
import oracle.oats.scripting.modules.basic.api.internal.counters.BasicReportUtil;
import oracle.oats.scripting.modules.basic.api.internal.counters.LoadTestCountersReporter;
import oracle.oats.utilities.CounterSegment;

public class SQLCounters
{
  private final LoadTestCountersReporter m_countersReporter;
  private IteratingVUser m_vu;

  public SQLCounters(IteratingVUser vuser)
  {
    m_countersReporter = vuser.getCountersReporter();
    m_vu = vuser;
  }

  public void endHitReport(StepResult stepResult)
  {
    double elapseTime = -1.0D;

    // A null step result posts no counters and logs nothing.
    if (stepResult == null)
      return;
    // Counters are posted only when the reporter treats resources as timers and the step is a
    // resource result; every other step skips straight to logging.
    if ((m_countersReporter.isTreatResourcesAsTimers()) && (StepResult.ResultType.ResourceResult.equals(stepResult.getResultType())))
    {
      String timerId = null;
      // With script name "s" and recId 7 the id is "s.7"; with recId 0 it falls back to the
      // parent's recId and the step name, e.g. parent 3 and step "q" give "s.3.q".
      if (stepResult.getRecId() != 0)
        timerId = new StringBuilder(String.valueOf(m_countersReporter.getScriptName())).append('.').append(Integer.toString(stepResult.getRecId())).toString();
      else {
        timerId = new StringBuilder(String.valueOf(m_countersReporter.getScriptName())).append('.').append(Integer.toString(stepResult.getParent().getRecId())).append(".").append(stepResult.getStepName()).toString();
      }
      String timerName = BasicReportUtil.createTimerName(stepResult.getParent());
      final String niceName = stepResult.getStepName();

      CounterSegment resourceCounter = null;

      resourceCounter = new CounterSegment(null, stepResult.getStepNameForCounter());
      // The name joins the parent-derived timer name and the counter string of a segment built
      // from the step's counter name, with a dot between them.
      timerName = new StringBuilder(String.valueOf(timerName)).append(".").append(resourceCounter.toCounterString()).toString();

      m_countersReporter.report(timerName, timerId, "Trans/sec", Counters.AggType.Sum, 1.0D, niceName);

      // Elapsed seconds from step start to now, e.g. a start 1500 ms ago gives 1.5 and a squared
      // value of 2.25; averaging both the value and its square lets variance be computed as the
      // mean of squares minus the squared mean.
      elapseTime = (System.currentTimeMillis() - stepResult.getStartTime()) / 1000.0D;
      m_countersReporter.report(timerName, timerId, "Avg Performance (sec)", Counters.AggType.Average, elapseTime, niceName);
      m_countersReporter.report(timerName, timerId, "Avg Squared Performance", Counters.AggType.Average, elapseTime * elapseTime, niceName);
      // The download time is taken in milliseconds and divided by 1000 to report seconds.
      m_countersReporter.report(timerName, timerId, "Avg Server Time (sec)", Counters.AggType.Average, stepResult.getDownloadTime() / 1000.0D, niceName);

      m_countersReporter.report(timerName, timerId, "Fastest Performance (sec)", Counters.AggType.Minimum, elapseTime, niceName);
      m_countersReporter.report(timerName, timerId, "Slowest Performance (sec)", Counters.AggType.Maximum, elapseTime, niceName);

      if (stepResult.hasError()) {
        m_countersReporter.report(timerName, timerId, "Trans Failed/sec", Counters.AggType.Sum, 1.0D, niceName);
      }
      // One warning count is added per step, however many warnings the step carries.
      if ((stepResult.getWarnings() != null) && (stepResult.getWarnings().length > 0)) {
        m_countersReporter.report(timerName, timerId, "Trans Warning/sec", Counters.AggType.Sum, 1.0D, niceName);
      }
    }

    logVUDisplayRecords(stepResult);
  }

  public void logVUDisplayRecords(StepResult stepResult)
  {
    if (m_vu != null) {
      // The step name fills the instance name, contents and message alike.
      VUDisplayMessage record = new VUDisplayMessage();
      record.setInstanceName(stepResult.getStepName());
      record.setContents(stepResult.getStepName());
      record.setMessage(stepResult.getStepName());
      record.setDatabankDescription(getDatabankDescription());
      record.setContentMimeType("text/plain");

      m_vu.getVULogging().log(record);
    }
  }

  /**
   * Returns "" without a virtual user; otherwise it joins the databank entries with commas, e.g.
   * ["a","b"] gives "a,b" and an empty array gives "".
   */
  private String getDatabankDescription() {
    if (m_vu == null) {
      return "";
    }

    StringBuilder databankDesc = new StringBuilder();
    for (String data : m_vu.databank.getDatabankDescription()) {
      // The separator is added only once something has been appended, so no comma comes before the
      // first entry.
      databankDesc.append(databankDesc.length() == 0 ? "" : ",");
      databankDesc.append(data);
    }
    return databankDesc.toString();
  }
}
