/*
 * Turns finished HTTP step results into load-test counters for the current virtual user.
 * endHitReport reads the response data attached to a step, reports hits and kilobytes received,
 * raises an afterAction event when content was downloaded, and, when resources are treated as
 * timers, reports per-resource transaction and timing counters. The other end methods pass
 * straight through to the counters reporter. That reporter is taken once at construction, while
 * the virtual user for events is looked up from the provider on every call.
 */
package oracle.oats.scripting.modules.http.api;

import oracle.oats.scripting.modules.basic.api.Counters;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IVUserProvider;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.IterationResult;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.NavigateResult;
import oracle.oats.scripting.modules.basic.api.internal.counters.BasicReportUtil;
import oracle.oats.scripting.modules.basic.api.internal.counters.LoadTestCountersReporter;
import oracle.oats.scripting.modules.http.api.internal.ReportUtil;
import oracle.oats.utilities.CounterSegment;

public class HttpCounters {
 
  public static final String LC_BYTES_RECEIVED = "Kb Rcvd/sec";
  public static final String LC_HITS = "Hits/sec";
  public static final String LC_DNS_LOOKUP = "DNS Lookup Time (sec)";
  public static final String LC_CONNECT_TIME = "Connect Time (sec)";
  public static final String LC_WRITE_REQUEST = "Write Request Time (sec)";
  public static final String LC_READ_RESPONSE = "Read Response Time (sec)";
  public static final String LC_TIME_TO_FIRST_BYTE = "Time to First Byte (sec)";
  
  private final LoadTestCountersReporter m_countersReporter;
  private final IVUserProvider m_vuProvider;
  
  /**
   * New instances should use {@link HttpCounters#HttpCounters(IVUserProvider)} instead
   * @param vu
   */
  @Deprecated
  public HttpCounters(final IteratingVUser vu) {
    // Wraps the fixed user in a provider whose setter ignores changes, so getCurrentVUSer always
    // returns that same user.
    this (new IVUserProvider() {
      @Override
      public IteratingVUser getCurrentVUSer() {
        return vu;
      }

      public void setCurrentVUser(IteratingVUser vu) {
        // no op
      }
    });
  }
  
  /**
   * Instantiates new HttpCounter Helper object 
   * @param vuProvider IVUser provider
   */
  public HttpCounters(IVUserProvider vuProvider) 
  {
    m_vuProvider = vuProvider;
    // The provider and its current user must be non-null here; a provider that later switches
    // users keeps reporting through this first reporter.
    m_countersReporter = m_vuProvider.getCurrentVUSer().getCountersReporter();
  }
  
  public void endHitReport(StepResult stepResult) {
    final INameValueData r = ReportUtil.getResponseAttachedData(stepResult);
    // Without attached response data nothing is recorded, not even the afterAction event.
    if (r == null) {
      return;
    }
    NavigateResult navResult = new NavigateResult();
    // Boolean.TRUE.equals treats a missing flag as not cached.
    if (Boolean.TRUE.equals(r.get("IS_FROM_CACHE"))) {
      // A cached response adds hits and bytes only for code 304; the code must be present, and any
      // other cached response records nothing.
      if(r.get("RESPONSE_CODE").equals(304)) { // only record 304 responses
        m_countersReporter.report("", null, LC_HITS, Counters.AggType.Sum, 1.0);
  
        // Reports and Navigate Result fields 
        long bytes = 0; 
        if (r.get("RESPONSE_HEADERS") != null) {
           // Bytes for a 304 are the length of the header text, e.g. 250 characters gives 250 /
           // 1000. = 0.25 Kb.
           bytes = r.get("RESPONSE_HEADERS").toString().length();
        }
          if (bytes >= 0) {
            m_countersReporter.report("", null, LC_BYTES_RECEIVED, Counters.AggType.Sum, (bytes / 1000.));
            m_countersReporter.increaseByteCounts(bytes);
            navResult.setDownloadedContentLength(bytes);
          }
          m_countersReporter.increaseHitCounts();
      }
    } else {
      m_countersReporter.report("", null, LC_HITS, Counters.AggType.Sum, 1.0);
      
      // Reports and Navigate Result field 
      long bytes = (Long)r.get("DOWNLOADED_CONTENT_LENGTH"); 
        // The length must be present as a Long; a negative length skips the byte counters but the
        // hit is still counted.
        if (bytes >= 0) {
          m_countersReporter.report("", null, LC_BYTES_RECEIVED, Counters.AggType.Sum, bytes / 1000.);
          m_countersReporter.increaseByteCounts(bytes);
          navResult.setDownloadedContentLength(bytes);
        }
        m_countersReporter.increaseHitCounts();
    }
    
    // Only a positive downloaded length raises the event, so zero-length responses do not notify
    // the user's listeners.
    if (navResult.getDownloadedContentLength() > 0)
    {
       m_vuProvider.getCurrentVUSer().onEvent(new IteratingVUserEvent(m_vuProvider.getCurrentVUSer(), IteratingVUserEvent.EventType.afterAction, new Object[] {navResult}));
    }
        
    if(m_countersReporter.isTreatResourcesAsTimers() && StepResult.ResultType.ResourceResult.equals(stepResult.getResultType())) {
      String timerId = null;
      String resourceName = null;
      String timerName = BasicReportUtil.createTimerName(stepResult.getParent());
      
      // Example with parent timer name T: a recorded resource with id 7 gets id T.7; an unrecorded
      // step named /img/logo.png under a parent with id 3 gets T.3.logo.png.
      if(stepResult.getRecId() != 0) {
        timerId = timerName + '.' + Integer.toString(stepResult.getRecId());
      } else {
        // With no slash, lastIndexOf gives -1 and the whole step name is kept.
        int index = stepResult.getStepName().lastIndexOf("/");
        resourceName = stepResult.getStepName().substring(index + 1);
        timerId = timerName + '.' + Integer.toString(stepResult.getParent().getRecId()) + "." + resourceName;
      }
      CounterSegment resourceCounter = null;
      // The counter segment uses the trimmed resource name for unrecorded steps and the step's
      // counter name otherwise, and is appended to the timer name.
      if(stepResult.getRecId()==0) {
        resourceCounter = new CounterSegment(null, resourceName);
      } else {
        resourceCounter = new CounterSegment(null,stepResult.getStepNameForCounter());
      }
      timerName = timerName + "." + resourceCounter.toCounterString();
      
      String niceName = stepResult.getStepName();
          
      m_countersReporter.report(timerName, timerId, "Trans/sec", Counters.AggType.Sum, 1.0, niceName);
      
      if(stepResult.hasError()) {
        m_countersReporter.report(timerName, timerId, "Trans Failed/sec", Counters.AggType.Sum, 1.0, niceName);
      }
      if(stepResult.getWarnings() != null && stepResult.getWarnings().length > 0) {      
        m_countersReporter.report(timerName, timerId, "Trans Warning/sec", Counters.AggType.Sum, 1.0, niceName);  
      }
      
      // All seven timings must be present as Long values, since unboxing a missing one throws;
      // each negative value skips only its own counter.
      long dnsLookupTime = (Long)r.get("DNS_LOOKUP_MILLIS");
      long connectTime = (Long)r.get("CONNECTION_MILLIS");
      long writeRequestTime = (Long)r.get("WRITE_REQUEST_TIME");
      long readResponseTime = (Long)r.get("READ_RESPONSE_TIME");
      long firstByteTime = (Long)r.get("TIME_TO_FIRST_BYTE");
      long elapsedTime = (Long)r.get("TOTAL_TIME");
      long downloadTime = (Long)r.get("TOTAL_DOWNLOADED_MILLIS");
      
      if (elapsedTime >= 0) {
        m_countersReporter.report(timerName, timerId, "Avg Performance (sec)", Counters.AggType.Average, elapsedTime/1000., niceName);
        // The squared value stays in milliseconds, e.g. 1500 ms reports 1.5 sec above and 2250000
        // here.
        m_countersReporter.report(timerName, timerId, "Avg Squared Performance", Counters.AggType.Average, elapsedTime*elapsedTime, niceName);
      }
      
      if (downloadTime >= 0) {
        m_countersReporter.report(timerName, timerId, "Avg Server Time (sec)", Counters.AggType.Average, downloadTime/1000., niceName);
      }
      
      if (dnsLookupTime >= 0) {
        m_countersReporter.report(timerName, timerId, LC_DNS_LOOKUP, Counters.AggType.Average, dnsLookupTime/1000., niceName);
      }
      
      if (connectTime >= 0) {
        m_countersReporter.report(timerName, timerId, LC_CONNECT_TIME, Counters.AggType.Average, connectTime/1000., niceName);
      }
      
      if (writeRequestTime >= 0) {
        m_countersReporter.report(timerName, timerId, LC_WRITE_REQUEST, Counters.AggType.Average, writeRequestTime/1000., niceName);
      }
      
      if (readResponseTime >= 0) {
        m_countersReporter.report(timerName, timerId, LC_READ_RESPONSE, Counters.AggType.Average, readResponseTime/1000., niceName);
      }
      
      if (firstByteTime >= 0) {
        m_countersReporter.report(timerName, timerId, LC_TIME_TO_FIRST_BYTE, Counters.AggType.Average, firstByteTime/1000., niceName);
      }
    }
  } 
  
  /**
   * End server response time test report.
   * @param stepResult Step result
   * @param response Response 
   */
  public void endServerRespTestReport(StepResult stepResult,Response response) {
    // Only the step result is handed to the reporter.
    m_countersReporter.endServerRespTestReport(stepResult);
  }
 
  /**
   * End test report
   * @param stepResult Step result
   */
  public void endTestReport(StepResult stepResult) 
  {
    m_countersReporter.endTestResport(stepResult);
  }
  
  /**
   * Page, test and transaction endings are all summarised by the shared reporter.
   */
  public void endPageReport(StepResult stepResult) {
    m_countersReporter.endPageReport(stepResult);
  }
  

  public void endTransactionReport(IterationResult result) {
    m_countersReporter.endTransactionReport(result);
  }
}
