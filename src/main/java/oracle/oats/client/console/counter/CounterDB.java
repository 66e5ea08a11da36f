/*
 * Keeps the counter tuple sets for one session in memory, keyed by the joined tuple string, and
 * routes incoming counter values into them. The constructor registers the virtual-user count tuple
 * first and keeps its counter. Every later addValue and fillMissingTimestamp passes that counter
 * down, so other tuples can link their samples to a VU count. reapValues discards old values and
 * records its cutoff; addValue then drops any value older than that cutoff and advances the newest
 * timestamp seen, which a configured preserve interval uses to compute the next cutoff.
 * SecondaryKeyDB maps caller-chosen keys onto the same tuple set objects and shares this
 * database's timestamps and VU counter.
 */
package oracle.oats.client.console.counter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.services.SettingsManager.ISettingsManager;
import oracle.oats.services.SettingsManager.SettingsManager;
import oracle.oats.utilities.TimeStatistic;
import oracle.oats.utilities.TimeStatisticObject;

import org.apache.log4j.Logger;

public class CounterDB implements
        ICounterDB
{
    /**
     * Fourth tuple component of the VU count tuple built in the constructor; CounterTuple
     * recognises that tuple by this exact string in position three.
     */
    public static final String LC_VUSERS = "Number of VUs";
    /**
     * CounterTuple.isErrVUNumTuple matches this string in the fourth tuple component, with the
     * first three components empty.
     */
    public static final String LC_ERR_VUSERS = "VUs with Errors";
    private transient Logger m_log;
    /**
     * A concurrent map, so reapValues, fillMissingTimestamp and findAlienCTS can iterate it
     * without holding the database lock while other threads add tuple sets.
     */
    private Map<Object, CounterTupleSet> m_tuplesets;
    /**
     * Stays null if the constructor fails to create it; it is handed to every tuple set on each
     * addValue.
     */
    private Counter m_vu_counter;
    /**
     * Gives callers their own key space over the parent's tuple sets: each secondary key points at
     * the same CounterTupleSet object the parent stores, so values added here show up in the
     * parent's reap and dump.
     */
    private class SecondaryKeyDB implements ICounterDB
    {
        private final CounterDB m_db;
        /**
         * Sorted by key so dumpAsString lists entries in key order; keys must be mutually
         * comparable, because a TreeMap compares them on put.
         */
        private final Map<Object, Object> m_secondary_db;
        private TimeStatisticObject m_secondaryStatistic;
        public SecondaryKeyDB(
                CounterDB db)
        {
            m_db = db;
            m_secondary_db = Collections.synchronizedMap(new TreeMap<Object, Object>());
            // The random UUID keeps the statistic name distinct when several secondary databases
            // exist for the same session, so closing one removes only its own statistic.
            m_secondaryStatistic = TimeStatistic.getTimeStatisticObject(m_db.getSessionName() + ".SecondaryKeyDB." +
                    UUID.randomUUID(), true);
        }
        
        public void close()
        {
            TimeStatistic.removeTimeStatisticObject(m_secondaryStatistic.getName());
            if (m_log.isInfoEnabled())
            {
                m_log.info(m_secondaryStatistic.toString());
            }
        }
        
        public String dumpAsString()
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("<AllCounters>\r\n");
            // Copies the keys to an array first, so the loop does not iterate the synchronized map
            // while other threads change it.
            Object[] keys = m_secondary_db.keySet().toArray();
            for ( int i = 0; i < keys.length; ++i )
            {
                Object key = keys[i];
                CounterTupleSet value = (CounterTupleSet)m_secondary_db.get(key);
                if (value != null)
                {
                    buffer.append(value.dumpAsString(2));
                }
            }
            buffer.append("</AllCounters>\r\n");
            return buffer.toString();
        }
        
        public synchronized Object addTupleSet(
                String[] tuple)
        {
            
            // The parent assigns the joined tuple string as key, and that string is also returned,
            // so here the secondary key equals the parent key.
            Object dbKey = m_db.addTupleSet(tuple);
            Object ctupleset = m_db.m_tuplesets.get(dbKey);
            m_secondary_db.put(dbKey, ctupleset);
            return dbKey;
        }
        
        public synchronized Object addTupleSet(
                Object key,
                String[] tuple)
        {
            Object dbKey = m_db.addTupleSet(tuple);
            
            if (m_log.isDebugEnabled())
            {
                String tstr = CounterTuple.makeTupleString(tuple);
                if (tstr.indexOf(CounterDB.LC_VUSERS) >= 0)
                {
                    m_log.debug("secondary db: Adding VU tuple with key: " + key);
                }
            }
            
            // The parent's map is keyed by the tuple string, so looking up dbKey fetches the
            // shared tuple set, which is then stored under the caller's own key.
            m_secondary_db.put(key, m_db.m_tuplesets.get(dbKey));
            return key;
        }
        
        public synchronized Counter addCounter(
                Object key,
                Aggregator agg) throws CounterNotFoundException
        {
            // Only keys registered through this secondary database are accepted, even if the
            // parent already holds the tuple.
            if (!m_secondary_db.containsKey(key))
            {
                throw new CounterNotFoundException(this, key);
            }
            CounterTupleSet ctupleset = (CounterTupleSet)m_secondary_db.get(key);
            return ctupleset.addCounter(agg);
        }
        
        /**
         * Reaping runs on the parent, which covers every shared tuple set and moves the parent's
         * reap cutoff that addValue here checks.
         */
        public int reapValues(
                long timestamp)
        {
            return m_db.reapValues(timestamp);
        }
        
        public void addValue(
                Object key,
                ICounterValue value,
                ICounterValueUpdateNotify notifier) throws Exception
        {
            Logger log = Logger.getLogger("CounterProcess");
            if (log.isDebugEnabled())
            {
                log.debug("HAHAHA\r\n" + "Recv " + key + " " + value);
            }
            if (!m_secondary_db.containsKey(key))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("HAHAHA\r\n" + "### key missing ###");
                }
                
                throw new CounterNotFoundException(this, key, "### key missing ### "
                        + key);
            }
            // Locks the parent, just as the parent's addValue locks itself, so the late-value
            // check sees a consistent reap cutoff on both paths.
            synchronized (m_db)
            {
                if (value.getTimestamp() < m_db.m_lastReapedTimestamp)
                {
                if (log.isDebugEnabled())
                {
                    log.debug("HAHAHA\r\n" + "LATE ARRIVING COUNTER VALUE DROPPED" 
                            + " " + "lastreap=" + m_db.m_lastReapedTimestamp);
                }
                m_log.info("%%%% LATE ARRIVING COUNTER VALUE DROPPED: " + value
                        + " last reapTime: " + m_db.m_lastReapedTimestamp);
                return;
            }
            }
            // Advances the parent's newest timestamp, which a preserve interval in reapValues uses
            // to compute the cutoff.
            m_db.updateLastTimestamp(value.getTimestamp());

            if (log.isDebugEnabled())
            {
                log.debug("HAHAHA\r\n" + "Before" + dumpAsString());
            }

            CounterTupleSet ctupleset = (CounterTupleSet)m_secondary_db.get(key);
            ctupleset.addValue(value, notifier, m_db.m_vu_counter);
            m_secondaryStatistic.insert();
            if (log.isDebugEnabled())
            {
                
                log.debug("HAHAHA\r\n" + "After" + dumpAsString());
            }
        }
        
        
        /**
         * Counts secondary keys; two keys that share one tuple set each count once.
         */
        public int getTunpleSetCount()
        {
            return m_secondary_db.size();
        }
        
        /**
         * A tuple set reachable through two secondary keys is summed twice.
         */
        public int getTunpleCount()
        {
            int size = 0;
            Set entries = m_secondary_db.entrySet();
            for(Object entry : entries)
            {
                size += ((CounterTupleSet) ((Map.Entry )entry).getValue()).size();
            }
            return size;
        }
    }
    
    /**
     * Newest value timestamp accepted so far; it only grows, through updateLastTimestamp.
     */
    private volatile long m_lastTimestamp = 0L;
    /**
     * Cutoff of the last reap; addValue drops any value whose timestamp is below it.
     */
    private volatile long m_lastReapedTimestamp = 0L;
    private TimeStatisticObject m_statistic = null;
    
    private String m_sessionName;
    
    /**
     * constructor
     */
    public CounterDB(
            String sessionName)
    {
        m_log = Logger.getLogger("counter." + this.getClass().getName());
        m_sessionName = sessionName;
        // The statistic is registered under the session name, so close must remove it by that same
        // name.
        m_statistic = TimeStatistic.getTimeStatisticObject(m_sessionName + ".CounterDB", true);
        m_tuplesets = new ConcurrentHashMap<Object, CounterTupleSet>();
        // Add the vu count counter
        String[] vu_counter =
        {
            "", "", "", LC_VUSERS, CounterTuple.CTR_SHELL_STRING, ""
        };
        // The VU tuple is registered before any other, so its key is the tuple string built from
        // these six components.
        Object vu_key = addTupleSet(vu_counter);
        try
        {
            // Aggregator.UNKNOWN is used only as a map key for this single VU counter.
            m_vu_counter = addCounter(vu_key, Aggregator.UNKNOWN);
        }
        catch (Exception e)
        {
            m_log.error("BUGCHECK: unable to instantiate VU Counter", e);
        }
    }
    
    public String getSessionName()
    {
        return m_sessionName;
    }
    
    /**
     * Each call creates a new secondary database with an empty key map and its own statistic.
     */
    public ICounterDB getSecondaryDB()
    {
        return new SecondaryKeyDB(this);
    }
    
    /**
     * add a new CounterTuple to the CounterDB
     * 
     * @param tuple String array containing the tuple components
     * @return the TupleKey to be used in future counter calls
     */
    public Object addTupleSet(
            String[] tuple)
    {
        // Identical tuple arrays give identical keys, so a repeated call returns the existing set
        // instead of creating a new one.
        String key = CounterTuple.makeTupleString(tuple);
        return addTupleSet(key, tuple);
    }
    
    public synchronized Object addTupleSet(
            Object key,
            String[] tuple)
    {
        if (m_log.isDebugEnabled())
        {
            m_log.debug("addTupleSet: " + CounterTuple.makeTupleString(tuple));
        }
        // The method is synchronized, so the contains check and the put happen together and a
        // second call with the same key reuses the first tuple set.
        if (!m_tuplesets.containsKey(key))
        {
            if (m_log.isDebugEnabled())
            {
                String tstr = CounterTuple.makeTupleString(tuple);
                if (tstr.indexOf(CounterDB.LC_VUSERS) >= 0)
                {
                    m_log.debug("main db: Adding VU tuple with key: " + key);
                }
            }
            TreeMap<Object, CounterTuple> aliens = new TreeMap<Object, CounterTuple>();
            boolean fWildcard = true;
            // A tuple that is not a wildcard collects every stored wildcard tuple it matches; a
            // wildcard tuple gets an empty alien map and is matched only by tuples added after it.
            if (!CounterTupleSet.determineWildcard(tuple))
            {
                fWildcard = false;
                aliens = findAlienCTS(tuple);
            }
            CounterTupleSet cts = new CounterTupleSet(tuple, fWildcard, aliens);
            m_tuplesets.put(key, cts);
            m_statistic.insert(m_tuplesets.size());
        }
        else
        {
            if (m_log.isDebugEnabled())
            {
                String tstr = CounterTuple.makeTupleString(tuple);
                if (tstr.indexOf(CounterDB.LC_VUSERS) >= 0)
                {
                    m_log.debug("main db: Referencing VU tuple with key: " + key);
                }
            }
        }
        return key;
    }
    
    /**
     * finds all the wildcard CTS whose tuple matches the given tuple names.
     */
    private TreeMap<Object, CounterTuple> findAlienCTS(
            String tupleNames[])
    {
        TreeMap<Object, CounterTuple> aliens = new TreeMap<Object, CounterTuple>();
        Set keys = m_tuplesets.keySet();
        for (Iterator ii = keys.iterator(); ii.hasNext();)
        {
            Object key = ii.next();
            CounterTupleSet cts = m_tuplesets.get(key);
            if (cts.getWildcard())
            {
                // Wildcard keys are split back into their components, which needs keys that are
                // tuple strings.
                String list[] = CounterTuple.split((String)key);
                if (matchWildcard(list, tupleNames))
                {
                    aliens.put(key, cts.getCounterTuple());

                }
            }
        }
        return aliens;
    }
    
    /**
     * Compares position by position over the wildcard's components; "*" matches any value. For
     * example, ["*","b"] matches ["a","b"] but not ["a","c"].
     */
    private boolean matchWildcard(
            String list[],
            String tupleNames[])
    {
        for (int ii = 0; ii < list.length; ii++)
        {
            if (!(list[ii].equals(tupleNames[ii])) && !("*".equals(list[ii])))
            {
                return false;
            }

        }
        return true;
    }
    
    public void fillMissingTimestamp(
            long timestamp,
            ICounterValueUpdateNotify notifier) throws Exception
    {
        Set keys = m_tuplesets.keySet();
        for (Iterator ii = keys.iterator(); ii.hasNext();)
        {
            Object key = ii.next();
            CounterTupleSet cts = m_tuplesets.get(key);
            // The VU tuple itself is skipped; every other tuple set gets the VU count at this
            // timestamp, which may be null.
            if (!cts.isVUNumCTS())
            {
                cts.fillMissingTimestamp(m_vu_counter.getValue(timestamp), timestamp, notifier);
            }
        }
    }
    
    /**
     * Adds a Counter to a CounterTuple The platform will update this counter with any future values matching this
     * tuple. The Counter definition is accessed via this handle.
     * 
     * @param key The tuple key
     * @param agg the aggregator of the counter
     * @return the counter
     * @throws CounterNotFoundException
     */
    public Counter addCounter(
            Object key,
            Aggregator agg) throws CounterNotFoundException
    {
        CounterTupleSet tupleset;
        // Throws only when the key has no tuple set; a second call with the same aggregator
        // returns the counter already made.
        if ((tupleset = m_tuplesets.get(key)) == null)
        {
            throw new CounterNotFoundException(this, key);
        }
        tupleset = m_tuplesets.get(key);
        return tupleset.addCounter(agg);
    }
    
    /**
     * reap values less than the provided time
     */
    public int reapValues(
            long timestamp)
    {
        // if the property exists, it overrides the passed timstamp
    	m_log.debug("reap cutoff ts=" + timestamp);
        // The settings manager is looked up over JNDI on every reap.
        ISettingsManager settings = getPrilafenSettingsManager();
        int nPreserveInterval = -1;       // but only if property exists
        if ( settings != null )
        	nPreserveInterval = settings.lookupInt("oracle.session.reaperPreserveInterval", -1);
        if (nPreserveInterval != -1 )
        {
        	// Keeps the last interval before the newest value. For example, newest 1000 and
        	// interval 60 give cutoff 940, whatever timestamp the caller passed.
        	timestamp = m_lastTimestamp - nPreserveInterval;
        	if ( m_log.isDebugEnabled() )
        	{
        		m_log.debug("reap using property: most recent ts=" + m_lastTimestamp);
        		m_log.debug("reap adjusted for interval of " + nPreserveInterval + " sec: " + timestamp);
        	}
        }
        Iterator iter = m_tuplesets.values().iterator();
        int count = 0;
        while (iter.hasNext())
        {
            CounterTupleSet tupleset = (CounterTupleSet)iter.next();
            count += tupleset.reapValues(timestamp);
        }
        // Recorded after all tuple sets are reaped; from now on addValue and
        // SecondaryKeyDB.addValue reject values older than this cutoff.
        m_lastReapedTimestamp = timestamp;
        return count;
    }
    
    /**
     * Keeps track of the most recent timestamp seen.
     */
    private synchronized void updateLastTimestamp(
            long value)
    {
        // Synchronized so two concurrent updates cannot lose the larger value; volatile alone
        // would not make the read and write one step.
        m_lastTimestamp = Math.max(m_lastTimestamp, value);
    }
    
    /**
     * Records a new counter value for the provided tuplekey or throws a CounterNotFoundException
     * 
     * @param key The key for the CounterTuple
     * @param value The Value add to the Counter.
     */
    public void addValue(
            Object key,
            ICounterValue value,
            ICounterValueUpdateNotify notifier) throws Exception
    {
        
        // Unknown keys fail before the reap check, so a missing tuple is reported even for a late
        // value.
        if (!m_tuplesets.containsKey(key))
        {
            throw new CounterNotFoundException(this, key, "?????? counter db does not have the given key: " + key);
        }

        synchronized (this)
        {
            // A value older than the last reap cutoff is logged and ignored, because the time
            // slots it belongs to have already been reaped.
            if (value.getTimestamp() < m_lastReapedTimestamp)
            {
                m_log.info("%%% LATE COUNTER VALUE DROPPED: " + value + " reapTime=" + m_lastReapedTimestamp);
                return;
            }
        }
        updateLastTimestamp(value.getTimestamp());
        CounterTupleSet tupleset = m_tuplesets.get(key);
        if (m_log.isDebugEnabled())
        {
            m_log.debug("addValue: " + tupleset + " adds " + value);
        }
        tupleset.addValue(value, notifier, m_vu_counter);
    }
    
    public Counter getVUCounter()
    {
        return m_vu_counter;
    }
    
    public void close()
    {
        TimeStatistic.removeTimeStatisticObject(m_statistic.getName());
        if (m_log.isInfoEnabled())
        {
            m_log.info(m_statistic.toString());
        }
    }
    
    /**
     * Includes the VU tuple set created by the constructor, so a new database reports one.
     */
    public int getTunpleSetCount()
    {
        return m_tuplesets.size();
    }
    
    public int getTunpleCount()
    {
        int size = 0;
        Set entries = m_tuplesets.entrySet();
        for(Object entry : entries)
        {
            size += ((CounterTupleSet) ((Map.Entry )entry).getValue()).size();
        }
        return size;
    }
    
    /**
     * Fetches the shared settings bean by its JNDI name; reapValues treats a null result as no
     * preserve interval configured.
     */
    private ISettingsManager getPrilafenSettingsManager()
    {
        return (ISettingsManager)JndiLookup.lookupEJB(
                "oracle_oats_common_SettingsManager",
                SettingsManager.OatsSettingsManagerRemote.class);
    }
}
