package oracle.oats.client.console.counter;

import java.io.Serializable;

/**
 * A counter value as the agents and data collectors send it to the server: the counter's id, the
 * number of VUs, the timestamp in seconds, the value and its weight.
 */
public class CounterValueRecord implements ICounterValue, Serializable {
	private static final long serialVersionUID = 1L;
	private final String m_id;
	private final int m_vuCount;
	private final long m_timestamp;
	private final double m_value;
	private final int m_weight;

	/** A value of weight 1. */
	public CounterValueRecord(String id, int vuCount, long timestamp, double value) {
		this(id, vuCount, timestamp, value, 1);
	}

	/** A value of a counter with a numeric id, with no VU count. */
	public CounterValueRecord(int id, long timestamp, double value, int weight) {
		this(Integer.toString(id), 0, timestamp, value, weight);
	}

	private CounterValueRecord(String id, int vuCount, long timestamp, double value, int weight) {
		m_id = id;
		m_vuCount = vuCount;
		m_timestamp = timestamp;
		m_value = value;
		m_weight = weight;
	}

	public long getTimestamp() {
		return m_timestamp;
	}

	public int getVUsers() {
		return m_vuCount;
	}

	public double getValue() {
		return m_value;
	}

	public int getWeight() {
		return m_weight;
	}

	public String toString() {
		return "<CounterValueRecord id=\"" + m_id + "\" vus=\"" + m_vuCount + "\" ts=\"" + m_timestamp + "\" value=\""
				+ m_value + "\" weight=\"" + m_weight + "\"/>";
	}
}
