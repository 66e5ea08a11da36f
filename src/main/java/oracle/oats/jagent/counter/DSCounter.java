package oracle.oats.jagent.counter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A collection of multiple values aggregated according to the aggregation type under a certain interval.
 * Keeps a pool of DSCValue objects to avoid unnecessary object creation.
 *
 */
public class DSCounter implements ICounter {

    // Pool of reusable values
	protected DSCValue m_freeList;
    private Map<String,DSCType> m_htAllCounters = new HashMap<String,DSCType>();
    // Generate serial 2nd level ID. resetCounters() resets this
    private final AtomicInteger nextTypeID = new AtomicInteger(1);
    // List of recently update counters
    protected DSCType m_activeList = null;
    protected final int counterID;
	private static final AtomicInteger nextCounterID = new AtomicInteger(1);
    protected final boolean m_isGlobal;

    protected final CounterTap counterTap;
    
    /**
     * Instantiates a new DSCounter.
     *
     * @param isGlobal whether this is the global counter
     * @param counterTap caller-provided depot for collecting counter data
     */
    public DSCounter(boolean isGlobal, CounterTap counterTap) {
        this.m_isGlobal = isGlobal;
        if (isGlobal) {
        	// ID 0 is reserved for the global counter. Local counters get process-wide increasing
        	// IDs.
        	this.counterID = 0;
        } else {
            this.counterID = nextCounterID.getAndIncrement();	//track agent instance IDs
        }
        this.counterTap = counterTap;
    }

    /**
     * Reset all counters, value pools and type IDs.
     */
    public synchronized void resetCounters() {
        // Types already handed out stay linked to this context but are no longer reachable by key.
        // Type IDs restart at 1.
        m_htAllCounters.clear();
        nextTypeID.set(1);
        m_freeList=null;	//List of value objects
        m_activeList=null;
    }

    private int getNextID() {
    	return nextTypeID.getAndIncrement();
    }

    /**
     * Reuses a pooled node when one exists, otherwise allocates a new one. The returned node's
     * m_next is always null.
     */
    protected synchronized DSCValue GetValue(double value,int weight,long end_ticks, DSCounter context)
    {
        DSCValue tmp;
        tmp = m_freeList;
        if (tmp == null) {
            tmp = new DSCValue(value,weight,end_ticks,context);
        }
        else {
            m_freeList = tmp.m_next;
            tmp.m_next =  null;
            tmp.init(value, weight,end_ticks,context);
        }
        return tmp;
    }

    protected synchronized DSCType GetType(String key) {
        return m_htAllCounters.get(key);
    }

    protected synchronized DSCType GetType(DSCType existingType) {
    	// The delta is converted back to milliseconds from the already rounded seconds, so the
    	// target type rounds it again.
    	return GetType(existingType.m_sessionName, existingType.m_profileName, existingType.m_timerName, existingType.m_counterName, existingType.m_aggType, existingType.m_aggMS, existingType.m_agentServerTimeDelta*1000L, existingType.m_niceName);
    }

    /**
     * Returns the DSC type for this session, profile, counter timer and aggregation type
     *
     * @param sessionName the session name
     * @param profileName the profile name
     * @param timerName the timer name
     * @param counterName the counter name
     * @param aggType the aggregation type
     * @param aggMS agg interval, in milliseconds
     * @param agentServerTimeDeltaMS delta between Agent server and RTE server time, in milliseconds.  Agent quantizes this to the next interval
     * @param niceName Friendly name for counter, often set by user on RTE
     * @return the type
     */
    public synchronized DSCType GetType(String sessionName, String profileName, String timerName, String counterName,
    									int aggType, int aggMS, long agentServerTimeDeltaMS, String niceName)
    {
        DSCType type = null;
		String key = DSCType.GetKey(sessionName,profileName,counterName,timerName,aggType);
        type = m_htAllCounters.get(key);

        if(type==null)
        {
            DSCType nuTypeSeed = new DSCType( this.getNextID(), key, aggType, aggMS, this, sessionName, profileName, timerName, counterName, agentServerTimeDeltaMS, niceName);
            // The method is synchronized, so put finds no earlier entry and the new seed is always
            // the one returned.
            type = m_htAllCounters.put(key, nuTypeSeed);
            type = type == null ? nuTypeSeed : type; //First put

            // Declared to the tap only once per key, while this counter's lock is held.
            counterTap.declareCounter(type);
        }

        return type;
    }


    /**
     * Merge all the active lists of counters into the the target ActiveList and cleanup related values.
     *
     * @param toDsc the to dsc
     */
    public synchronized void mergeTo(DSCounter toDsc)
    {
        // Each type is merged and marked inactive so that aggregate re-links it on its next value.
        // The list is then dropped whole.
        for(DSCType tmp=m_activeList;tmp!=null;tmp=tmp.m_next){
            tmp.merge(toDsc);
            tmp.m_isActive=false;
        }
        //Now all the local data counters are free for reuse.
        m_activeList=null;
    }

    /**
     * Populate the report, which contains announcements and values, and cleanup related active lists.
     *
     * @param counterAnnouncements A list to contain counter announcements
     * @param counterValues A list to contain counter values
     */
    public synchronized void prepareCounterReports(List<CounterDefinition> counterAnnouncements, List<CounterValueRecord> counterValues) {
        // Types with no new values are still visited while they stay on the active list. This
        // method never clears the list.
        for(DSCType tmp=m_activeList;tmp!=null;tmp=tmp.m_next)	{
            if (tmp.isNew()) {
            	// Create a new CounterDefinition for each new DSCType
                counterAnnouncements.add(tmp.prepareAnnouncementReport());
                tmp.setIsNew(false);
            }
            DSCType.prepareValueReports(tmp,counterValues); //reports in seconds
        }
    }

    public String toString() {
    	return new StringBuilder("DSCounter[")
    				.append(this.hashCode())
    				.append("]")
    				.toString();
    }

}//End DSCounter
