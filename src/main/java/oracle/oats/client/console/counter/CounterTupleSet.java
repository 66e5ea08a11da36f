/*
 * Holds one CounterTuple, built from a 5- or 6-element name array, and registers it under its
 * tuple string in a TreeMap shared with other sets. The constructor checks the array, builds the
 * tuple, gives wildcard sets a SUM counter and stores the tuple in the shared map. addValue,
 * dumpAsString and size work over every tuple in that shared map, while the other methods touch
 * only this set's own tuple.
 */
package oracle.oats.client.console.counter;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class CounterTupleSet
{
    /**
     * The caller's array is stored as given, not copied.
     */
    private final String[]                          m_strNames;                         // all tuple names
    private CounterTuple                            m_ct;                               // counter tuple object
    /**
     * This map is shared with the caller, and this set's own tuple is only one of its entries.
     */
    private TreeMap<Object, CounterTuple>           m_ctAll;                            // all counter tuple objects for all counters
    private boolean                                 m_fWildcard;                        // is a wildcard counter

    /**
     * Constructor
     * 
     * @param fWildcard
     *            If this is a wildcard counter.
     * @param names
     *            The names of this counter tuple
     * @param aliens
     *            All the counter tuples
     */
    public CounterTupleSet(String[] names, boolean fWildcard, TreeMap<Object, CounterTuple> aliens)
    {
        // A null array throws NullPointerException here; any other length, such as 4 or 7, throws
        // IllegalArgumentException.
        if(names.length != 5 && names.length != 6) {
            throw new IllegalArgumentException("CounterTuple must have 5 or 6 elements: "+CounterTuple.makeTupleString(names));
        }

        m_strNames = names;
        m_fWildcard = fWildcard;
        m_ctAll = aliens;

        // The debug message is built only when debug logging is enabled for the "counter." +
        // class-name logger.
        Logger log = Logger.getLogger("counter." + getClass().getName());
        if(log.isDebugEnabled()) {
            log.debug("Creating tupleset for " + CounterTuple.makeTupleString(m_strNames));
        }
        m_ct = new CounterTuple(CounterTuple.makeTupleString(m_strNames));

        // Wildcard sets get a SUM counter at creation, so it exists before any caller adds
        // counters.
        if(m_fWildcard) {
            m_ct.addCounter(Aggregator.SUM); // for wildcard counter, automatically add a sum aggregator
        }

        // Putting under an existing tuple string replaces the tuple already stored there.
        m_ctAll.put(CounterTuple.makeTupleString(names), m_ct);
    }


    public boolean getWildcard()
    {
        return m_fWildcard;
    }

    public CounterTuple getCounterTuple()
    {
        return m_ct;
    }

    @Override
    public String toString()
    {
        return m_ct.toString();
    }

    public String dumpAsString(int padlen)
    {
        StringBuilder buffer = new StringBuilder();
        for(int i=0; i<padlen; i++)
        {
            buffer.append(' ');
        }
        buffer.append("<CounterTupleSet tuple=");
        buffer.append(m_ct);
        buffer.append(">\r\n");

        // Keys are copied to an array first; the String cast throws ClassCastException if the
        // shared map holds a key of another type.
        Object[] keys = m_ctAll.keySet().toArray();
        for(int i=0; i<keys.length; i++)
        {
            String key = (String) keys[i];
            CounterTuple value = m_ctAll.get(key);
            buffer.append(value.dumpAsString(padlen+2));
        }
        for(int i=0; i<padlen; i++)
        {
            buffer.append(' ');
        }
        buffer.append("</CounterTupleSet>\r\n");
        return buffer.toString();
    }

    /**
     * Returns true if at least one of the tupleNames elements is a wildcard ("*").
     * 
     * @param tupleNames
     *            The tuplenames
     * @return If there is a wildcard in this CounterTupleSet
     */
    public static boolean determineWildcard(String[] tupleNames)
    {
        // Only an element exactly equal to "*" counts, so "a*" does not; null elements are skipped
        // because equals is called on the literal.
        for(int i=0; i<tupleNames.length; i++) {
            if("*".equals(tupleNames[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * This locks only this set, and the counter is added to this set's own tuple.
     */
    public synchronized Counter addCounter(Aggregator agg)
    {
        return m_ct.addCounter(agg);
    }

    public synchronized int reapValues(long cutoffTimestamp)
    {
        return m_ct.reapValues(cutoffTimestamp);
    }

    /**
     * Each tuple in the shared map aggregates the value, in key order; an exception from one tuple
     * stops the rest, and this method takes no lock.
     */
    public void addValue(ICounterValue val, ICounterValueUpdateNotify ctrreader, Counter vu_counter) throws Exception
    {
        Set keys = m_ctAll.keySet();
        Iterator itr = keys.iterator();
        while(itr.hasNext()) {
            Object key = itr.next();
            CounterTuple ct = m_ctAll.get(key);
            ct.doAggregation(val, ctrreader, vu_counter);
        }
    }

    public boolean isVUNumCTS()
    {
        return m_ct.isErrVUNumTuple();
    }

    public void fillMissingTimestamp(ICounterValue numOfVUs, long timestamp, ICounterValueUpdateNotify notifier) throws Exception
    {
        m_ct.fillMissingTimestamp(numOfVUs, timestamp, notifier);
    }

    /**
     * This counts the tuples in the shared map, not the counters in this set.
     */
    public int size()
    {
        return m_ctAll.size();
    }
}
