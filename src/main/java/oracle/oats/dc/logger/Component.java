package oracle.oats.dc.logger;

/**
 * A logging component: a dotted name placed in the LogStream hierarchy, with its description.
 */
public final class Component {
	private final String m_name;
	private final String m_description;
	private LogStream m_stream;

	public Component(String name, String description) {
		m_name = name;
		m_description = description;
	}

	public String getName() {
		return m_name;
	}

	public String getDescription() {
		return m_description;
	}

	/** The stream of this component, allocated in the hierarchy on first use. */
	public synchronized LogStream getStream() {
		if (m_stream == null)
			m_stream = LogStream.allocate(m_name, m_description);
		return m_stream;
	}

	public String toString() {
		return m_name;
	}
}
