package oracle.oats.dc.localization;

/**
 * A named source of data collector log messages (see Sources).
 */
public class Source {

	private final String m_name;

	public Source(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public String toString() {
		return m_name;
	}
}
