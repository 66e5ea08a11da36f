package oracle.oats.utilities;

import java.io.Serializable;

/** A named value, kept as text. */
public class Property implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String m_name;
	private final String m_value;

	public Property(String name, String value) {
		m_name = name;
		m_value = value;
	}

	public Property(String name, int value) {
		this(name, Integer.toString(value));
	}

	public String getName() {
		return m_name;
	}

	public String getValue() {
		return m_value;
	}

	public String toString() {
		return m_name + "=" + m_value;
	}
}
