package oracle.oats.client.console.counter;

import java.io.Serializable;
import java.util.Arrays;

/** A counter announcement that a data collector sends before its values; it names the counter by a string id. */
public class CounterDefinition implements ICounterDefinition, Serializable {
	private static final long serialVersionUID = 1L;
	private final String m_idString;
	private final String m_name;
	private final String[] m_tuple;
	private final String m_aggregation;
	private final String m_description;
	private final int m_interval;

	public CounterDefinition(String idString, String name, String[] tuple, String aggregation, String description,
			int interval) {
		m_idString = idString;
		m_name = name;
		m_tuple = tuple;
		m_aggregation = aggregation;
		m_description = description;
		m_interval = interval;
	}

	/** A definition whose tuple is given part by part. */
	public CounterDefinition(String idString, String name, String tuple1, String tuple2, String tuple3, String tuple4,
			String aggregation, String description, int interval) {
		this(idString, name, new String[] { tuple1, tuple2, tuple3, tuple4 }, aggregation, description, interval);
	}

	public int getID() {
		return -1;
	}

	public String getIdString() {
		return m_idString;
	}

	public String getName() {
		return m_name;
	}

	public String[] getTuple() {
		return m_tuple;
	}

	public String getAggregation() {
		return m_aggregation;
	}

	public String getDescription() {
		return m_description;
	}

	public int getInterval() {
		return m_interval;
	}

	public int getSource() {
		return 0;
	}

	public String toString() {
		return "<CounterDefinition id=\"" + m_idString + "\" name=\"" + m_name + "\" tuple=\"" + Arrays.toString(m_tuple)
				+ "\" agg=\"" + m_aggregation + "\" interval=\"" + m_interval + "\"/>";
	}
}
