package oracle.oats.client.console.counter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Provide a set of aggregators for consolidating counter values. The aggregator
 * records the base values and comes up with a new "accumulated" value which is what
 * would get displayed in the UI. The program can either use the static "singletons"
 * or the static int "enumeration" values to compare against.
 * If necessary, the aggregator supports methods
 * to return the corresponding standard aggregator object.
 */
public abstract class Aggregator implements Serializable{
	
	/**
	 * Type codes passed to getAggregator(int); AGG_MAX is 4 and AGG_MIN is 3 even though MAX is
	 * declared before MIN.
	 */
	public static final int AGG_UNK = 0;
	public static final int AGG_SUM = 1;
    public static final int AGG_AVE = 2;
    public static final int AGG_MIN = 3;
    public static final int AGG_MAX = 4;
    public static final int AGG_NODATA = 5;
	public static final int AGG_LAST = 6;

	/**
	 * Transient: after deserialization readResolve swaps in the registered instance, whose logger
	 * and description are set.
	 */
	protected transient Logger 	m_log;
	private int             m_which;
	private transient String       m_desc;

	/**
	 * Registration is keyed by both code and description; a later aggregator with the same key
	 * replaces the earlier one.
	 */
	private static void registerAgg(Aggregator agg, int which, String desc) {
		synchronized(s_which_map) {
			s_which_map.put(new Integer(which), agg);
		}
		synchronized(s_desc_map) {
			s_desc_map.put(desc, agg);
		}
		return;
	}
	private static Aggregator lookupAgg(int which) {
		synchronized(s_which_map) {
			return s_which_map.get(new Integer(which));
		}
	}
	private static Aggregator lookupAgg(String desc) {
		synchronized(s_desc_map) {
			return s_desc_map.get(desc);
		}
	}
	public static Aggregator getAggregator(int type) {
		return lookupAgg(type);
	}

	public static Aggregator getAggregator(String type) {
		return lookupAgg(type);
	}

	protected Aggregator(int which, String desc) {
		m_which = which;
		m_desc = desc;
		m_log = Logger.getLogger("counter.oracle.oats.Aggregator."+m_desc+"."+m_which);
		// Registering from the constructor means every subclass instance, not only the standard
		// ones, enters the lookup tables.
		registerAgg(this, which, desc);
		return;
	}

	public final String toString() {
		return m_desc;
	}

	public final int getType() {
		return m_which;
	}

	public abstract void addValue(CounterValue cv, double value, ICounterValueUpdateNotify ctrreader)
		throws Exception;

	public abstract void addValue(CounterValue cv, double value)
		;

	public abstract void addValue(CounterValue cv, double value, int weight, ICounterValueUpdateNotify ctrreader)
		throws Exception;

	public abstract CounterValue createNewValue(long timestamp, double value, int weight,
			ICounterValueUpdateNotify ctrreader);

	public abstract CounterValue createNewValue(ICounterValue numOfVus, double value, int weight,
			ICounterValueUpdateNotify ctrreader);

	/**
	 * Restores the shared instance for the stored type code so deserialized counters compare by
	 * identity; returns null if the code is not registered.
	 */
	public Object readResolve()
   	{
		return lookupAgg(m_which);
	}

	/**
	 * Must be initialized before the static block below, since the aggregator constructors
	 * register into these maps; moving them after it would leave the maps null during
	 * registration.
	 */
	private static Map<Integer, Aggregator> s_which_map = new HashMap<Integer, Aggregator>(12);
	private static Map<String, Aggregator> s_desc_map = new HashMap<String, Aggregator>(12);

	// Standard aggregators

	public static final Aggregator UNKNOWN;
	public static final Aggregator SUM;
	public static final Aggregator AVERAGE;
	public static final Aggregator MAX;
	public static final Aggregator MIN;
	public static final Aggregator LAST;
	static {
		SUM = new CumulativeAggregator();
		AVERAGE = new AverageAggregator();
		MAX = new MaxAggregator();
		MIN = new MinAggregator();
		UNKNOWN = new CurrentAggregator();
		LAST = new LastAggregator();
	}

}
