package oracle.oats.scripting.modules.basic.api.internal.transform;

/**
 * A part of a value, from start (inclusive) to end (exclusive), to be replaced by the given text;
 * replacements sort by their start offset, then by their end.
 */
public class Replacement implements Comparable<Replacement> {

	private final int m_start;
	private final int m_end;
	private final String m_replacement;

	public Replacement(int start, int end, String replacement) {
		m_start = start;
		m_end = end;
		m_replacement = replacement;
	}

	public int getStart() {
		return m_start;
	}

	public int getEnd() {
		return m_end;
	}

	public String getReplacement() {
		return m_replacement;
	}

	public int compareTo(Replacement o) {
		return m_start != o.m_start ? (m_start < o.m_start ? -1 : 1) : (m_end < o.m_end ? -1 : (m_end == o.m_end ? 0 : 1));
	}
}
