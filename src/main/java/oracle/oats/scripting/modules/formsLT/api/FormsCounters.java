/*
 * Reports load-test counters after each Forms hit: one hit, kilobytes received from the change in
 * the playback's cumulative byte counter, and, for resource steps when resources count as timers,
 * per-resource timing averages. When EUM is on, EUM start stamps found on step results are cached
 * against a step result. A later hit whose playback EUM data has a matching stamp reports server
 * and DB time under timers named after that cached step. The last byte count, the last step result
 * and the stamp cache persist between calls, so results depend on calling endFormsHitReport once
 * per hit, in order.
 */
package oracle.oats.scripting.modules.formsLT.api;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.Counters;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IVUserProvider;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.NavigateResult;
import oracle.oats.scripting.modules.basic.api.internal.counters.BasicReportUtil;
import oracle.oats.scripting.modules.basic.api.internal.counters.LoadTestCountersReporter;
import oracle.oats.scripting.modules.formsLT.api.internal.i18n.Messages;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.EUMData;
import oracle.oats.utilities.CounterSegment;

import org.apache.log4j.Logger;

/**
 * This class hold the operations and the constants required to report counters
 */
public class FormsCounters
{
	public final static String LC_BYTES_RECEIVED = "Kb Rcvd/sec";
	public final static String LC_HITS = "Hits/sec";
	public final static String LC_EUM_SERVERTIME = "EUM Forms Server Time (sec)";
	public final static String LC_EUM_DBTIME = "EUM Forms DB Time (sec)";

	// these strings are used to create EUM timers 
	final public static String ID_EUM_SERVERTIME = "EUM_Forms_Server_Time";
	final public static String ID_EUM_DBTIME = "EUM_Forms_DB_Time";
	
	/**
	 * The reporter is fetched from the current virtual user on every call and is never cached, so
	 * counters always go to whichever user is current.
	 */
	private final IVUserProvider m_vuProvider; 
	private static final Logger m_logger = Logger.getLogger(FormsCounters.class);
	/**
	 * Resource step from the previous EUM-enabled call; a new EUM stamp is attributed to it, or to
	 * the current step when it is still null.
	 */
	private StepResult m_lastResult;
	
	// Maps EUM record start times to the step results they belong to, for later reporting
	private Map<String,StepResult> m_cachedEUMResults = new HashMap<String,StepResult>();
	private OracleFormsPlayback m_ofp;
	
	/**
	 * Playback's cumulative received-byte count at the previous call; it starts at 0, so the first
	 * call reports every byte received up to then.
	 */
	private long m_lastBytesCount=0;
	
	public FormsCounters(IVUserProvider vuProvider, OracleFormsPlayback oft)
	{
		m_vuProvider = vuProvider;
		m_ofp = oft;
	}
	
	private LoadTestCountersReporter getCounterReporter()
	{
		return m_vuProvider.getCurrentVUSer().getCountersReporter(); 
	}
	
	public void endFormsHitReport(StepResult stepResult)
	{
		getCounterReporter().report("", null, LC_HITS, Counters.AggType.Sum, 1.0D);
		
		// Example: previous count 5000 and playback now reports 7500, giving bytesRead 2500,
		// reported as 2.5 on the Kb counter; a zero or negative change skips the byte counters and
		// the afterAction event.
		long lastCount = m_lastBytesCount;
		m_lastBytesCount = m_ofp.getReceviedBytesCount();
		
		long bytesRead = m_lastBytesCount-lastCount;
		if (bytesRead > 0)
		{
			// Divides by 1000, not 1024, to get kilobytes.
			getCounterReporter().report("", null, LC_BYTES_RECEIVED, Counters.AggType.Sum, ((double)bytesRead) / 1000);
			getCounterReporter().increaseByteCounts(bytesRead);
			
			// report the byte count to the playback layer through an afterAction event carrying a NavigateResult
			NavigateResult result = new NavigateResult();
			result.setDownloadedContentLength(bytesRead);			
			m_vuProvider.getCurrentVUSer().onEvent(new IteratingVUserEvent(m_vuProvider.getCurrentVUSer(), IteratingVUserEvent.EventType.afterAction,new Object[]{result}));
		}
	    
		// The hit count rises on every call, even when no bytes arrived.
		getCounterReporter().increaseHitCounts();
		
		if (getCounterReporter().isTreatResourcesAsTimers() && (StepResult.ResultType.ResourceResult.equals(stepResult.getResultType())))
		{
			
			TimerInfo ti = getTimerInfo(stepResult);
			
			String niceName = stepResult.getStepName();
			
			
			// Example: start 1000 and finish 3500 give 2.5 sec, and 6.25 goes to the squared
			// average; download time is scaled the same way.
			double elapsedTime = (stepResult.getFinishTime() - stepResult.getStartTime()) / 1000D;
			double downloadTime = stepResult.getDownloadTime() / 1000D;
			getCounterReporter().report(ti.getName(), ti.getId(), "Avg Performance (sec)", Counters.AggType.Average, elapsedTime, niceName);
			
			getCounterReporter().report(ti.getName(), ti.getId(), "Avg Squared Performance", Counters.AggType.Average, elapsedTime * elapsedTime, niceName);
			getCounterReporter().report(ti.getName(), ti.getId(), "Avg Server Time (sec)", Counters.AggType.Average, downloadTime, niceName);
			
			if(Messages.FormsService_ConnectServer.equals(stepResult.getStepName()))
			{
				// new connection to server, discard all previous EUM data
				m_cachedEUMResults.clear();
			}
			
			if(m_ofp.isEUMenabled())
			{
				// Requires the attached data to implement INameValueData, or the cast throws
				// ClassCastException.
				INameValueData nvd = (INameValueData)stepResult.getAttachedData();
				
				
				Object eumTime = nvd.get(FormsAttachedData.EUM_START);
				if (eumTime != null)
				{
					// add the EUM start time to the cached map
					StepResult sr = (m_lastResult == null)?stepResult:m_lastResult;
					m_cachedEUMResults.put(String.valueOf(eumTime), sr);
				}
					
				
				// Finds the first playback EUM record whose key matches a cached stamp; its times
				// are written into the current step's data but reported under timers of the cached
				// target step.
				Map<String,EUMData> map = m_ofp.getEUMData();
				for (Map.Entry<String, EUMData> eum: map.entrySet())
				{

					if(m_cachedEUMResults.containsKey(eum.getKey()))
					{
												
						EUMData data = eum.getValue();
						
						nvd.put(FormsAttachedData.SERVER_TIME,data.getServerTime());
						nvd.put(FormsAttachedData.DB_TIME, data.getDBTime());
						
						
						StepResult targetStepResult = m_cachedEUMResults.get(eum.getKey());
						TimerInfo tiTarget = getTimerInfo(targetStepResult);
						
						// Timer name adds "." and a counter segment, while the id appends
						// ID_EUM_SERVERTIME with no separator, e.g. id "P.5" becomes
						// "P.5EUM_Forms_Server_Time".
						String timerName_EUM_ServerTime = tiTarget.getName() + "." + new CounterSegment(null,ID_EUM_SERVERTIME).toCounterString();
						String timerId_EUM_ServerTime = tiTarget.getId() + ID_EUM_SERVERTIME;
						// EUM times are divided by 1000 like the other "(sec)" values, but the
						// current step's name goes with them as the nice name.
						Double dEUMServerTime = data.getServerTime()/1000d;
						
						getCounterReporter().report(timerName_EUM_ServerTime, timerId_EUM_ServerTime, "Avg Performance (sec)", Counters.AggType.Average, dEUMServerTime, niceName);
						
						String timerName_EUM_DBTime = tiTarget.getName() + "." + new CounterSegment(null,ID_EUM_DBTIME).toCounterString();
						String timerId_EUM_DBTime = tiTarget.getId() + ID_EUM_DBTIME;
						Double dEUMDBTime = data.getDBTime()/1000d;
						getCounterReporter().report(timerName_EUM_DBTime, timerId_EUM_DBTime, "Avg Performance (sec)", Counters.AggType.Average, dEUMDBTime, niceName);
						
						// The match leaves both the cache and the playback's map; the break that
						// follows stops iterating right after map.remove, so the changed map is
						// never iterated again, and only one EUM record is reported per call.
						m_cachedEUMResults.remove(eum.getKey());
						map.remove(eum.getKey());						
						
						
						if(m_logger.isDebugEnabled())
						{
							m_logger.debug(targetStepResult.getStepName()+" : server="+dEUMServerTime+" db="+dEUMDBTime);
						}
						
						break;
					}						
				}
				
				// Updated only on EUM-enabled resource-timer calls, so other hits never become the
				// target of a later stamp.
				m_lastResult = stepResult;
				
			}// over EUM 
			
		
		} 
		
	}

	
	
	/**
	 * Example: recId 0, step name "a/b/res" and parent recId 7 give id "P.7.res" and name "P."
	 * plus the counter string of "res"; with no '/' lastIndexOf is -1 and the whole name is used.
	 * A non-zero recId gives id "P.recId" and a segment from the full step name.
	 */
	private TimerInfo getTimerInfo(StepResult stepResult)
	{
		String timerId = null;
		String resourceName = null;
		
		String parentTimerName = BasicReportUtil.createTimerName(stepResult.getParent());
		
		// build resource timer id
		if (stepResult.getRecId() != 0)
		{
			timerId = parentTimerName + '.' + Integer.toString(stepResult.getRecId());
		}
		else
		{
			int index = stepResult.getStepName().lastIndexOf("/");
			resourceName = stepResult.getStepName().substring(index+1);
			timerId = parentTimerName + '.' + Integer.toString(stepResult.getParent().getRecId()) + "." + resourceName;
		}
	
		CounterSegment resourceCounter = null;
		if (stepResult.getRecId() == 0)
		{
			resourceCounter = new CounterSegment(null, resourceName);			
		}
		else
		{
			resourceCounter = new CounterSegment(null, stepResult.getStepName());
		}
		
		String timerName = parentTimerName + "." + resourceCounter.toCounterString();
		return new TimerInfo(timerId, timerName);
	}
	
	/**
	 * Passes the finished test's step result straight to the current reporter.
	 */
	public void endTestReport(StepResult stepResult)
	{
		getCounterReporter().endTestResport(stepResult);
	}

	private static class TimerInfo
	{
		private String mId;
		private String mName;
		
		public TimerInfo(String id, String name)
		{
			mId = id;
			mName = name;
		}
		
		public String getId()
		{
			return mId;
		}
		public String getName()
		{
			return mName;
		}		
	}
}
