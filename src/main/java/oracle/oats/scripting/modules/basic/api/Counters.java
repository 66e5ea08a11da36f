package oracle.oats.scripting.modules.basic.api;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.jagent.counter.DSCType;
import oracle.oats.jagent.counter.VUserCounter;

/**
 * Reports counter values to the underlying counter manager, keyed by session, script, timer and counter name.
 * 
 * @oads.internal
 */
public class Counters {
	public enum AggType {
		/**
		 * The order matters: aggregation codes are sent as ordinal + 1, so Sum is 1 and
		 * CurrentPersistent is 6. Reordering or inserting changes the codes.
		 */
		Sum, CurrentForgetful, Average, Minimum, Maximum, CurrentPersistent
	};

	private static final org.apache.log4j.Logger counterLogger = org.apache.log4j.Logger.getLogger(Counters.class);

	public static final int TIMER_NAME_MAX_LENGTH = 255;
	
	private VUserCounter m_counterManager;
	protected String m_sessionName;

	/**
	 * Static and shared by all instances, so the first name seen for a timer ID wins across every
	 * session in the process; entries are never removed.
	 */
	protected static Map<String, String> m_timerIds = new HashMap<String, String>();

	public Counters(VUserCounter counterManager) {
		m_counterManager = counterManager;
	}

	
	public void report(String scriptName, String timerName, String timerId, String counterName, AggType aggType, double value, String niceName)
	{
		// The timer ID mapping is applied before the null-manager check, so the first name is
		// recorded even when nothing is reported.
		timerName = getTimerName(timerName, timerId);
		if(m_counterManager != null)
		{
			// Negative values are logged and dropped here, while the overloads without a nice name
			// report them anyway.
			if(value < 0)
			{
				counterLogger.warn("Counters Report: unexpected negative value for '" + counterName + "' (" +
					timerName + ") with value " + value);
			}
			else
			{
				// The counter manager is read in the same way in every overload; the session name
				// may still be null if setSessionName was never called.
				DSCType counter = m_counterManager.GetDSCType(this.m_sessionName, scriptName, timerName, counterName, aggType.ordinal() + 1, niceName);
				counter.update(value, System.currentTimeMillis());
			}
		}
	}


	/**
	 * Unlike the nice-name overload, this one passes negative values through and sends an empty
	 * nice name.
	 */
	public void report(String scriptName, String timerName, String timerId, String counterName, AggType aggType, double value)
	{
		timerName = getTimerName(timerName, timerId);
		if(m_counterManager != null)
		{
			DSCType counter = m_counterManager.GetDSCType(this.m_sessionName, scriptName, timerName, counterName, aggType.ordinal() + 1, "");
			counter.update(value, System.currentTimeMillis());
		}
	}
	
	/**
	 * Pushes an extended counter value observation onto the counter list.
	 * The aggregation type for this type is {@link AggType#Sum}.
	 * @oads.internal
	 * @param scriptName The script name associated with the counter.
	 * @param timerName The name of the timer associated with the counter.
	 * @param timerId The timer id or null if there is no timer ID.
	 * @param counterName The name of the counter that the value is associated with.
	 * @param value The value observed of type double.
	 * @param startTime A start time for this observation
	 * @param endTime A end time for this observation
	 * @param niceName A nice name associated with the counter.
	 */
	public void report(String scriptName, String timerName, String timerId, String counterName, double value,
			long startTime, long endTime, String niceName)
	{		
		timerName = getTimerName(timerName, timerId);
		if(m_counterManager != null)
		{
			if(value < 0)
			{
				counterLogger.warn("Counters Report: unexpected negative value for '" + counterName + "' (" +
					timerName + ") with value " + value);
			}
			else
			{
				DSCType counter = m_counterManager.GetDSCType(m_sessionName, scriptName, timerName, counterName,
						AggType.Sum.ordinal()+1, niceName);
				// A span update records both timestamps instead of stamping the current time.
				counter.updateSpan(value, startTime, endTime);
			}
		}
	}
	/**
	 * Pushes an extended counter value observation onto the counter list.
	 * The aggregation type for this type is {@link AggType#Sum}.
	 * @oads.internal
	 * @param scriptName The script name associated with the counter.
	 * @param timerName The name of the timer associated with the counter.
	 * @param timerId The timer id or null if there is no timer ID.
	 * @param counterName The name of the counter that the value is associated with.
	 * @param value The value observed of type double.
	 * @param startTime A timestamp marking when the event started.
	 * @param endTime A timestamp marking when the event ended.
	 */
	public void report(String scriptName, String timerName, String timerId, String counterName, double value,
			long startTime, long endTime)
	{		
		timerName = getTimerName(timerName, timerId);
		if(m_counterManager != null)
		{
			DSCType counter = m_counterManager.GetDSCType(m_sessionName, scriptName, timerName, counterName,
					AggType.Sum.ordinal()+1, "");
			counter.updateSpan(value, startTime, endTime);
		}
	}

	/**
	 * The first name registered for a timer ID replaces all later names for that ID, so renamed
	 * timers keep reporting under the original name; a null ID returns the name unchanged.
	 */
	private String getTimerName(String timerName, String timerId) 
	{
		if(timerId != null)
		{
			//Cope for timerName with same timerId.
			synchronized (m_timerIds) 
			{
				if (m_timerIds.containsKey(timerId))
				{
					timerName = m_timerIds.get(timerId);
				}
				else
				{
					m_timerIds.put(timerId, timerName); 
				}
			}
		}
		return timerName;
	}
	
	/**
	 * Sets session name
	 * 
	 * @param sessionName session name
	 * @oads.internal
	 */
	public void setSessionName(String sessionName)
	{
		m_sessionName = sessionName; 		
	}
	
	/**
	 * Returns true if test have to be reported as timers; otherwise false
	 * 
	 * @return true or false
	 * @oads.internal
	 */	
	public boolean isTreatTestsAsTimers()
	{
		// With no counter manager every treat-as-timers query answers false.
		if(m_counterManager != null)
		{
			return m_counterManager.isTreatTestsAsTimers();
		}
		return false;
	}

	/**
	 * Returns true if resources have to be reported as timers; otherwise false
	 * 
	 * @return true or false
	 * @oads.internal
	 */	
	public boolean isTreatResourcesAsTimers()
	{
		if(m_counterManager != null)
		{
			return m_counterManager.isTreatResourcesAsTimers();
		}
		return false;
	}
	
	/**
	 * Returns true if page has to be reported as timers; otherwise false
	 * 
	 * @return true or false
	 * @oads.internal
	 */	
	public boolean isTreatPageAsTimers()
	{
		if(m_counterManager != null)
		{
			return m_counterManager.isTreatPageAsTimers();
		}
		return false;
	}
}
