package oracle.oats.scripting.modules.basic.api;

import java.io.Serializable;

/**
 * A warning attached to a step result; two warnings with the same message are equal.
 */
public class Warning implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_message;

	public Warning(String message) {
		m_message = message;
	}

	public String getMessage() {
		return m_message;
	}

	public String getDescription() {
		return m_message;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Warning)) {
			return false;
		}
		String other = ((Warning) o).m_message;
		return m_message == null ? other == null : m_message.equals(other);
	}

	@Override
	public int hashCode() {
		return m_message == null ? 0 : m_message.hashCode();
	}

	@Override
	public String toString() {
		return m_message;
	}
}
