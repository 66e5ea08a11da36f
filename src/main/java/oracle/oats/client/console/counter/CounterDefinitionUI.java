package oracle.oats.client.console.counter;

import java.io.Serializable;

/**
 * A counter as a report or chart shows it: its id, the session it belongs to, its tuple
 * (machine, counter, object, instance), its description and how it is shown (label, secondary
 * axis, visible). Without a label of its own the counter is labelled by its tuple.
 */
public class CounterDefinitionUI implements Serializable {
	private static final long serialVersionUID = 1L;
	/** Public: a report query swaps in the id the counter has in another session. */
	public int m_id;
	private final String m_name;
	private final String[] m_tuple;
	private final String m_description;
	private final boolean m_secondary;
	private final String m_label;
	private final boolean m_visible;

	public CounterDefinitionUI(int id, String name, String[] tuple, String description) {
		this(id, name, tuple, description, false, null, true);
	}

	/** A counter of no named session, from the parts of its tuple. */
	public CounterDefinitionUI(int id, String machine, String counter, String object, String instance, String description) {
		this(id, null, new String[] { machine, counter, object, instance }, description);
	}

	public CounterDefinitionUI(int id, String name, String[] tuple, String description, boolean secondary,
			String label, boolean visible) {
		m_id = id;
		m_name = name;
		m_tuple = tuple;
		m_description = description;
		m_secondary = secondary;
		m_label = label;
		m_visible = visible;
	}

	public int getId() {
		return m_id;
	}

	/** The name of the session the counter belongs to. */
	public String getName() {
		return m_name;
	}

	public String[] getTuple() {
		return m_tuple;
	}

	public String getDescription() {
		return m_description;
	}

	public boolean isSecondary() {
		return m_secondary;
	}

	public boolean getVisible() {
		return m_visible;
	}

	public boolean isDefaultLabel() {
		return m_label == null || m_label.length() == 0;
	}

	/** The label given to the counter, else its tuple parts after the machine joined by ':'. */
	public String getLabel() {
		if (!isDefaultLabel())
			return m_label;
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < m_tuple.length; i++) {
			if (m_tuple[i] == null || m_tuple[i].length() == 0)
				continue;
			if (sb.length() > 0)
				sb.append(':');
			sb.append(m_tuple[i]);
		}
		return sb.toString();
	}

	public String toString() {
		return "<CounterDefinitionUI id=\"" + m_id + "\" session=\"" + m_name + "\" label=\"" + getLabel() + "\"/>";
	}
}
