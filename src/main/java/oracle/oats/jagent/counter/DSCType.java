package oracle.oats.jagent.counter;

import static oracle.oats.jagent.counter.CounterConstant.LC_TYPE_CUML;
import static oracle.oats.jagent.counter.CounterConstant.LC_TYPE_CURR_FORGETFUL;
import static oracle.oats.jagent.counter.CounterConstant.LC_TYPE_CURR_PERSISTENT;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.oats.agent.report.LoggerHelper;

import org.apache.log4j.Logger;

/**
 * The Class DSCType.
 */
public class DSCType {

	private final static Logger g_counterLogger = LoggerHelper.getCounterLogger(); //log4j.Logger
	/**
	 * Shared across all DSCounters, so global type IDs stay unique within the process and are
	 * never reset by resetCounters.
	 */
	private final static AtomicInteger globalTypeIDCounter = new AtomicInteger(1);
	private final DSCounter m_context;
	private final int m_ID;
	private final int m_globalTypeID;
	/** Metric aggregation method */
	protected final int m_aggType;
	/** Metric aggregation method name */
	private final String m_aggTypeString;
    /** Interval measurement period in milliseconds for this metric */
    protected final int m_aggMS;
    private DSCValue m_values; //linked list of values, newest first
    public DSCType m_next;
    public boolean m_isNew;
    public boolean m_isActive;
    private long m_endTick;
    private DSCType m_mergeTo;

    /** Session name for this counter */
    protected final String m_sessionName;
	/** Profile name for this counter */
	protected final String m_profileName;
	/** Timer name for this counter */
	protected final String m_timerName;
	/** Counter name for this counter */
	protected final String m_counterName;
	/** Display Name, typically set by user */
	protected final String m_niceName;
	/** Difference between Agent server time and RTE server time, in seconds.  Accounts for the interval quantization in the second */
	protected final long m_agentServerTimeDelta;

    public int getId() {
        return m_ID;
    }

    public boolean getGlobal() {
		return m_context.m_isGlobal;
	}

	/**
	 * Returns a global identifier for this CounterType.
	 * @return the ID identifier
	 */
	public int getGlobalTypeId() {
		return m_globalTypeID;
	}

	/**
	 * Returns the source id.
	 * @return the source id
	 */
	public int getSourceId() {
		return m_context.counterID;
	}

	public int getAggretationType() {
		return m_aggType;
	}

	public String getAggregationTypeName() {
		return m_aggTypeString;
	}

	public String getSessionName() {
		return m_sessionName;
	}

	public String getProfileName() {
		return m_profileName;
	}

	public String getTimerName() {
		return m_timerName;
	}

	public String getCounterName() {
		return m_counterName;
	}

    public String getNiceName() {
		return m_niceName;
	}
    /**
     * Gets the time delta between this running process and the RTE server.  In seconds, and rounded up to an agg interval.
     * @return the interval tick difference, in seconds
     */
    public long getAgentServerTimeDelta() {
    	return m_agentServerTimeDelta;
    }

	//AggType is LC_TYPE*, aggMS is in milliseconds
	/**
	 * Instantiates a new DSC type.
	 *
	 * @param ID the ID
	 * @param key the key
	 * @param type the type
	 * @param ms the ms
	 * @param context the DSC Counter context
	 * @param sessionName the session name
	 * @param profileName the profile name
	 * @param timerName the timer name
	 * @param counterName the counter name
	 * @param controllerTimeMinusAgentTimeMS Controller time (RTE) minus Agent time, in milliseconds.  Will be rounded up to nearest agg interval
	 * @param niceName Nice name of counter, usually set by user of the RTE
	 */
	public DSCType(int ID, String key, int type, int ms, DSCounter context,
    		String sessionName, String profileName, String timerName, String counterName, long controllerTimeMinusAgentTimeMS,
    		String niceName) {
        m_ID = ID;
        m_globalTypeID = globalTypeIDCounter.getAndIncrement();
        m_aggType = type;
        // An aggregation type outside 0..6 throws ArrayIndexOutOfBoundsException here, before the
        // type is linked anywhere.
        m_aggTypeString = CounterConstant.LC_TYPE_STRING[type];
        m_aggMS = ms;
        m_context = context;
        m_next = null;
        m_values = null;
        m_endTick = 0;
        m_sessionName = sessionName;
    	m_profileName = profileName;
    	m_timerName = timerName;
    	m_counterName = counterName;
    	m_niceName = niceName;
        m_isNew = true;
        m_isActive = true;

        long agentServerTimeDelta = 0; //If this is negative, then server earlier in time than client

        // Integer division, so an interval below 1000 ms disables the time-delta rounding below.
        int aggSeconds = m_aggMS/1000;
        long positiveControllerTimeMinusAgentTimeSeconds = Math.abs(controllerTimeMinusAgentTimeMS/1000);
        // Rounds the magnitude up to the next multiple of the interval, even when it is already a
        // multiple. For example, with a 5 s interval, 12 s becomes 15 and 10 s becomes 15.
        if( (aggSeconds != 0) && (positiveControllerTimeMinusAgentTimeSeconds != 0) ) {
        	//Turn the number of seconds to round up to the nearest aggSeconds, 5 seconds for example
        	agentServerTimeDelta = positiveControllerTimeMinusAgentTimeSeconds -
        			(positiveControllerTimeMinusAgentTimeSeconds % aggSeconds) +
        			aggSeconds;
        }
        // The sign is taken from the millisecond value, so a delta between -999 and -1 ms still
        // rounds to 0 here.
        if( controllerTimeMinusAgentTimeMS < 0 ) {
        	agentServerTimeDelta = -1 * agentServerTimeDelta;  //Server is actually earlier in time here
        }
        m_agentServerTimeDelta = agentServerTimeDelta;

        // A new type is active at once, so it is announced at the next report even before any
        // value is posted.
        synchronized (m_context) {
            m_next = m_context.m_activeList;
            m_context.m_activeList = this;
        }
    }

    /**
     * There is no separator between timerName and aggType. The caller passes counterName and
     * timerName in swapped order, but only key equality matters.
     */
    public static String GetKey(String sessionName, String profileName, String timerName, String counterName, int aggType) {
    	StringBuilder bfr = new StringBuilder();
    	bfr.append(sessionName)
    	   .append("$")
    	   .append(profileName)
    	   .append("$")
    	   .append(counterName)
    	   .append("$")
    	   .append(timerName)
    	   .append(aggType);
    	return bfr.toString();
    }

    /**
     * Return the end-interval (reporting boundary) for this tick time
     *
     * @param curTime the time in milliseconds
     * @return the interval of reporting in milliseconds
     */
    public synchronized long getEndInterval(long curTime) {
    	if (m_aggMS == 0) {
    		return curTime;
    	}
    	// The result is always strictly after curTime. For example, with m_aggMS 5000, 12000 maps
    	// to 15000 and 10000 also maps to 15000.
    	return  (curTime - curTime % m_aggMS + m_aggMS);
    }


    /** Updates this data counter with this value, at the provided tick.  Interpolation not used.
     * Updates are ignored if the aggregation interval is zero.  .*/
    public void update(double value, long ticks) {
    	// The tap sees every value, including those from counters with a zero interval, which are
    	// not aggregated.
    	m_context.counterTap.postCounterValue(this, value, ticks);
    	if (m_aggMS == 0) {
    		return;
    	}
    	long end_ticks = ticks - (ticks % m_aggMS) + m_aggMS;
        this.aggregate(value,1,end_ticks) ;
    }

    /**
     * Updates a data counter with this value and interpolates the value, if counter is summed as cumulative,  from the start
     * tick to the end tick. if IS_TYPE_CUML.
     * @param value the value
     * @param startTicks the start ticks
     * @param endTicks the end ticks
     */
    public void updateSpan(double value, long startTicks, long endTicks) {
    	if (m_aggMS == 0) {
    		return;
    	}

        // Only cumulative counters are spread over time. Other types, and empty or reversed spans,
        // count the value once at endTicks.
        if(m_aggType!= LC_TYPE_CUML || startTicks>=endTicks) {
            this.update(value,endTicks);
            return;
        }

        long endInterval = getEndInterval(endTicks) ;
        // The whole span lies within a single interval.
        if (endInterval- m_aggMS<=startTicks) {
            this.aggregate(value,1,endInterval);
            return;
        }

        // Each share is the value times the interval's overlap with the span, divided by the span
        // length. For example, a value of 10 over 2000..12000 with 5000 ms intervals gives 3, 5
        // and 2 at 5000, 10000 and 15000.
        double total_ticks = (double) (endTicks-startTicks);

        //add the value for time span between the start of the last interval and endTicks
        this.aggregate(value*(endTicks-(endInterval-m_aggMS))/total_ticks,1,endInterval);

        //distribute the spanning values over the full intervals
        while((endInterval-=m_aggMS) - m_aggMS > startTicks) {
            this.aggregate(value*m_aggMS/total_ticks,1,endInterval);
        }

        //add the value for time span between startTicks and the end of the first interval
        this.aggregate(value*(endInterval-startTicks)/total_ticks,1,endInterval);

    }

	/**
	 * Lock order is context, then this type. merge takes toDsc first, so all callers must keep
	 * that order to avoid deadlock.
	 */
	private void aggregate(double value, int weight,long end_ticks) {
		synchronized(m_context) {
			synchronized(this) {
				//m_isActive indicates whether this type needs to be added to the active list again.
		        if( !m_isActive) {
		            m_isActive = true;
		            m_next = m_context.m_activeList;
		            m_context.m_activeList = this;
		        }

		        // The first value sets the start of interval switching one interval before the
		        // first bucket end.
		        if((m_endTick == 0) &&((m_aggType == LC_TYPE_CURR_PERSISTENT) || (m_aggType == LC_TYPE_CURR_FORGETFUL))) {
		        	m_endTick =  end_ticks - m_aggMS;
		        }

				DSCValue tmp = m_values;
				DSCValue prev = null;
				// Skip values of later intervals; the list is ordered newest first
				for (; tmp != null && tmp.m_lTime>end_ticks;) {
					prev = tmp;
					tmp = tmp.m_next;
				}

				// Keeps the list sorted by end tick, newest first, with at most one node per tick.
				// An existing node is combined according to the aggregation type.
				if (tmp == null || tmp.m_lTime != end_ticks) {
					DSCValue nuvalue = m_context.GetValue(value, weight, end_ticks, m_context);
					nuvalue.m_next = tmp;
					if (prev != null) {
						prev.m_next = nuvalue;
					}
					else {
						m_values = nuvalue;
					}
				}
				else {
					tmp.aggregate(value,weight,m_aggType);
				}
			}
		}
	}

    /**
     * Merge.
     *
     * @param toDsc the dsc to merge the data counter
     */
    public void merge(DSCounter toDsc) {
    	synchronized(toDsc) {
			synchronized(this.m_context) {
				synchronized (this) {
					if(m_mergeTo == null) {
						m_mergeTo = toDsc.GetType(this);
					}

					DSCValue next = null;
					DSCValue src = m_values;
					while(src != null) {
						next = src;
						src = next.m_next;
						m_mergeTo.aggregate(next.m_dValue,next.m_iWeight, next.m_lTime);
						next.m_next = m_context.m_freeList;
						m_context.m_freeList = next;
					}
					m_values = null;
				}
			}
		}
    }

    /**
     * Checks if is new.
     *
     * @return true, if is new
     */
    public synchronized boolean isNew() {
        return m_isNew;
    }

    /**
     * Sets the checks if is new.
     *
     * @param b the new checks if is new
     */
    public synchronized void setIsNew(boolean b) {
        m_isNew = b;
    }

	/**
	 * Prepare counter value reports to a list of reports. This will also set the synchronized lock for this counter.
	 *
	 * @param type the DSCounter type
	 * @param reports the list of reports to be populated
	 */
	public static void prepareValueReports(DSCType type, List<CounterValueRecord> reports) {
		synchronized (type.m_context) {
			synchronized (type) {
				long curTime = System.currentTimeMillis();
				DSCValue dsv = type.m_values;
				DSCValue prev = null, next;
				double curValue = 0;
				type.m_values = null;

				//LC_TYPE_CURR_PERSISTENT is special, move this to else part
				if (type.m_aggType != LC_TYPE_CURR_PERSISTENT) {
					//The easy path
					while (dsv != null) {
						dsv.appendCounterValueRecord(type.m_ID, reports, type.m_agentServerTimeDelta);
						prev = dsv;
						dsv = dsv.m_next;
						prev.free();
					}
					if (g_counterLogger != null && g_counterLogger.isDebugEnabled() && reports.size() > 0) {
						g_counterLogger.debug("prepareValueReports reports.size=" + reports.size());
					}
					return;
				}
				
				// Special case is LC_TYPE_CURR_PERSISTENT, where we must perform interval switching
				if (type.m_endTick == 0) {
					if (dsv != null) {
						g_counterLogger.warn("Failed to report LC_TYPE_CURR_PERSISTENT counter, ID=" + type.m_ID);
					}
					return;
				}

				// The newest value, re-posted below so that it carries into the next interval
				if (dsv != null) {
					curValue = dsv.m_dValue;
				}

				//Reverse the list, m_endTick will then be in time order
				while (dsv != null) {
					next = dsv.m_next;
					dsv.m_next = prev;
					prev = dsv;
					dsv = next;
				}
				//Send a value for every interval from the last interval switch to the current time
				dsv = prev;
				double lastReportedValue = curValue;
				// Sends one record per elapsed interval. An interval with no bucket repeats the
				// value reported for the previous interval.
				while (type.m_endTick <= curTime) {
					if (dsv != null && dsv.m_lTime <= type.m_endTick) {
						while(dsv!= null && dsv.m_lTime <= type.m_endTick) {
							lastReportedValue = dsv.m_dValue;
							prev = dsv;
							dsv=prev.m_next;
							prev.m_next = type.m_context.m_freeList;
							type.m_context.m_freeList = prev;
						}
					}
					// This node comes from the pool and is never freed back to it.
					DSCValue tmp=type.m_context.GetValue(lastReportedValue, 1, type.m_endTick, type.m_context);
					tmp.appendCounterValueRecord(type.m_ID,reports, type.m_agentServerTimeDelta);
					if (g_counterLogger.isDebugEnabled()) {
						g_counterLogger.debug("  <DSC id=" + type.m_ID + " cuml=\"" + lastReportedValue + "\" />");
					}
					type.m_endTick+=type.m_aggMS;
				}
				// Re-posts the newest value so it carries into the next interval. It also reaches
				// the tap again.
				type.update(curValue, curTime);
			}
		}
    }

	/**
	 * Prepare an announcement report for this counter.
	 *
	 * @return the newly created counter definition
	 */
	public synchronized CounterDefinition prepareAnnouncementReport() {
		// The interval is reported in seconds. The session name is omitted and the profile goes
		// into tuple1.
		CounterDefinition annoucement = new CounterDefinition(m_ID, "", m_profileName, m_timerName, m_counterName, m_niceName, m_aggTypeString, (m_aggMS / 1000));
		return annoucement;
    }

	public String toString() {
		return	new StringBuilder("DSCType[")
				   .append(m_sessionName)
				   .append(",")
				   .append(m_profileName)
				   .append(",")
				   .append(m_timerName)
				   .append(",")
				   .append(m_counterName)
				   .append(",")
				   .append(m_endTick)
				   .append("]").toString();
	}

}//End DSCType
