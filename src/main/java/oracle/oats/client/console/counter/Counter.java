package oracle.oats.client.console.counter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Counter holds the counter values for a given counter. In this context, a counter is
 * defined as a unique combination of scg.name.wtname(ctrname)/vuID@type. This unique combination
 * is specified withe CounterTuple. Each individual measurement is recorded with a
 * CounterValue, keyed by the timestamp of the measurement. The Counter class also handles
 * the aggregation of the counter values. This is handled by the Aggregator given
 * to the constructor.
 *
 */
public class Counter  implements Serializable {
	
	private static final long serialVersionUID = 1L;   
	
	private final String m_toString;
    private final CounterTuple m_tuple;
    private final Aggregator 	m_agg;
    /**
     * Transient and recreated by the constructor and on deserialization, so a deserialized
     * Counter starts with an empty map.
     */
    private transient SortedMap<Long, CounterValue>	m_values;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        m_values = new TreeMap<Long, CounterValue>();
    }

    public Counter(CounterTuple tuple, Aggregator agg) {
        m_values = new TreeMap<Long, CounterValue>();
        m_tuple = tuple;
        m_agg = agg;

        StringBuilder toStrBuf = new StringBuilder(512);
        toStrBuf.append(m_tuple.toString());
        // A private-use character acts as the separator so explode can split the tuple from the
        // aggregator name.
        toStrBuf.append('\ue1e1');
        toStrBuf.append(m_agg);
        m_toString = toStrBuf.toString();
        toStrBuf = null;

		// Checked only after m_agg was used to build the string; a null aggregator is still
		// rejected here, before the object can be used.
		if(agg == null)
			throw new IllegalArgumentException("must specify aggregator");
    }

    /**
     * Returns the string representation of the current counter.
     *
     * @return the string representation of the counter.
     */
    public String toString() {
        return m_toString;
    }

    /**
     * Returns an array of strings - separating the scgName, wtName, ctrName, vuID, and type
     *
     * @return the array of values.
     */
    public String[] explode() {
        // Splits on the same separator written by the constructor; there are only as many parts as
        // the tuple's string contains that character, plus the aggregator name.
        return m_toString.split("\ue1e1");
    }

    public synchronized String dumpAsString(int padlen) {
		StringBuilder buf = new StringBuilder();
		Object[] keys = m_values.keySet().toArray();
		int i = 0, j = 0;
		for(i = 0; i < padlen; i++)
			buf.append(' ');
		buf.append("<Counter id=");
		buf.append(m_toString);
		buf.append(">\r\n");
		for(j = 0; j < keys.length; j++) {
			Object key = keys[j];
			CounterValue value = m_values.get(key);
			for(i = 0; i < padlen+2; i++)
				buf.append(' ');
			buf.append("<values ts=");
			buf.append(key);
			buf.append(">\r\n");
			buf.append(value.dumpAsString(padlen+2));
		}
		for(i = 0; i < padlen; i++)
			buf.append(' ');
		buf.append("</Counter>\r\n");
		return buf.toString();
	}

    public CounterTuple getTuple() {
        return m_tuple;
    }

	/**
	 * Returns the type of the counter. The method is really a convenience.
	 * method. The type of the counter is actually controlled by the
	 * aggregator.
	 *
	 * @return type of the counter.
	 */
	public int getType() {
		return m_agg.getType();
	}

	public int getValCount() {
		return m_values.size();
	}

	/**
	 * Returns the first timestamp of data within this counter with the requested consolidation. If
	 * there is no data within the request consolidation, 0 is returned.
	 *
	 * @return the first timestamp.
	 */
	public long getFirstTS() {
		return m_tuple.getFirstTS();
	}

	/**
	 * Returns the last timestamp of data within this counter with the requested consolidation. If
	 * there is no data within the request consolidation, 0 is returned.
	 *
	 * @return the last timestamp.
	 */
	public long getLastTS() {
		return m_tuple.getLastTS();
	}

	/**
	 * Add values to the counter with no weight and no update notification.
	 *
	 * @param timestamp the timestamp value to be added.
	 * @param value the value that will be added to the counter.
	 */
	public void addValue(long timestamp, double value){ 
			// Any exception from the aggregator or notifier is silently discarded here.
			try {
				addValue(timestamp, value, 1, null);
			} catch (Exception e) {}
	}

	/**
	 * Add values to the counter with a weight and no update notification
	 *
	 * @param timestamp the timestamp value to be added.
	 * @param value the value that will be added the counter. If a value already exists
	 *  in that timestamp, it will be recalculated using the aggergator to be
	 *  used.
	 * @param weight the weight of the value to be added.
	 */
	public void addValue(long timestamp, double value, int weight) throws Exception {
		addValue(timestamp, value, weight, null);
	}

	/**
	 * Add values to the counter with no weight and a notification interface.
	 *
	 * @param timestamp the timestamp value to be added.
	 * @param value the value that will be added the counter.
     * @param ctrreader the counter value notification manager if for registration.
     * 
	 */
	public void addValue(long timestamp, double value, ICounterValueUpdateNotify ctrreader) throws Exception{
		addValue(timestamp, value, 1, ctrreader);
	}
	
	/**
	 * Add the timestamp, value and weight of a counter value with a notification interface.
	 *
	 * @param icv the counter value to be added.
     * @param ctrreader the counter value notification manager if for registration.
     * 
	 */
	public void addValue(ICounterValue icv, ICounterValueUpdateNotify ctrreader) throws Exception{
		long timestamp = icv.getTimestamp();
		double value = icv.getValue();
		int weight = icv.getWeight();
		
		addValue(timestamp, value, weight, ctrreader);
	}
	
	/**
	 * Add values to the counter with a weight and a notification interface.
	 *
	 * @param numOfVus the value whose timestamp is used as the consolidated timestamp, or null.
	 * @param timestamp the timestamp value to be added.
	 * @param value the value that will be added the counter.
	 * @param weight the weight of the value to be added.
     * @param ctrreader the counter value notification manager if for registration.
     * 
	 */
	public ICounterValue addValue(ICounterValue numOfVus, long timestamp, double value, int weight, ICounterValueUpdateNotify ctrreader) throws Exception{
		if(numOfVus == null){
			return addValue(timestamp, value, weight, ctrreader);
		}else{
			CounterValue v = new CounterValue(timestamp, value, weight);
			return addValue(numOfVus, v, ctrreader);
		}
	}
	
	/**
	 * Two-phase locking: the map is guarded by this counter, each value by itself, so updates at
	 * different timestamps do not block each other.
	 */
	public ICounterValue addValue(long timestamp, double value, int weight, ICounterValueUpdateNotify ctrreader) throws Exception {
		// Look up or create the value under the counter lock, then
		// aggregate under the value's own lock.
		Long ts = new Long(timestamp);
		CounterValue cv;

		synchronized(this) {
			cv = m_values.get(ts);
			if(cv == null) {
				// A new value already holds the first sample, so the aggregator is not called for
				// it.
				cv = m_agg.createNewValue(timestamp, value, weight, ctrreader);
				m_values.put(ts, cv);				
				if (ctrreader != null) {
	                ctrreader.newValue(cv);
				}
				// Only error VU-count tuples ask the notifier to fill timestamps skipped before
				// this one.
				if (ctrreader != null && m_tuple.isErrVUNumTuple())
                    ctrreader.fillMissingTimestamp(ts);

				return cv;
			}
		}
		synchronized(cv) {
			m_agg.addValue(cv, value, weight, ctrreader);
		}
		return cv;
	}
	
	 
	 //Add value and value object under numvus if numvus is different from value's timestamp
	 /*for example:
	  *   ts=2000:    cv(numvus(ts=1000), val) exist, need to find that cv
	  *   But numvus.getTimestamp is not to put the val, but used as consolidated timestamp. 
	   */
	 public ICounterValue addValue(ICounterValue numvus, ICounterValue val, ICounterValueUpdateNotify ctrreader) throws Exception{
		 // Look up or create the value under the counter lock, then
		 // aggregate under the value's own lock.
		 Long ts = new Long(val.getTimestamp());
		 // Values are filed under numvus's timestamp, not val's, so samples from different times
		 // consolidate into one entry.
		 if(numvus != null)
	         ts = new Long(numvus.getTimestamp());
			CounterValue cv;
			synchronized(this) {
				cv = m_values.get(ts);
				if(cv == null) {
					cv= m_agg.createNewValue(numvus, val.getValue(), val.getWeight(), ctrreader);
					m_values.put(ts, cv);
					if (ctrreader != null) {
		                ctrreader.newValue(cv);
					}
					
					if (ctrreader != null && m_tuple.isErrVUNumTuple())
                        ctrreader.fillMissingTimestamp(ts);

					return cv;
				}
			}
			synchronized(cv) {
				m_agg.addValue(cv, val.getValue(), val.getWeight(), ctrreader);
			}
			return cv;
		}

	/**
	 * Returns the CounterValue object, associated with the given timestamp. This may be
	 * null it there is no value associated with the given timestamp.
	 *
	 * @param timestamp the specified timestamp.
	 * @return the resultant counter value.
	 */
	public synchronized ICounterValue getValue(long timestamp) {
		return m_values.get(new Long(timestamp));
	}

	/**
	 * Returns true if the timestamp is not in the counter and false otherwise.
	 *
	 * @param timestamp the timestamp to be used to check.
	 * @return true if timestamp isn't in the counter and false otherwise.
	 */
	public synchronized boolean isNewTS(long timestamp) {
		// Reads the map under the counter lock.
		Long ts = new Long(timestamp);
		return !m_values.containsKey(ts);
	}

	public synchronized int reapValues(long cutoffTimestamp) {
		Iterator iter = m_values.keySet().iterator();
		int count = 0;
		while(iter.hasNext()) {
			Long ts = (Long)iter.next();
			// Strictly older than the cutoff is removed; a value exactly at the cutoff is kept.
			// Returns how many were removed.
			if(ts < cutoffTimestamp) {
				count++;
				iter.remove();
			}
		}
		return count;
	}
}
