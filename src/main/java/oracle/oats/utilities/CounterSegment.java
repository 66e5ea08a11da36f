package oracle.oats.utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of a counter (timer) name: the script section it is in, if any, and its description.
 * A counter statement joins parts with '.', a part is "section:description" or "description",
 * and '\', '.' and ':' inside names are escaped with a backslash.
 */
public class CounterSegment {

	private final String m_section;
	private final String m_description;

	public CounterSegment(String section, String description) {
		m_section = section;
		m_description = description;
	}

	public String getSection() {
		return m_section;
	}

	public String getDescription() {
		return m_description;
	}

	/** @return the name with its separators escaped, fit to be one part of a counter statement */
	public static String toCounterString(String name) {
		if (name == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '\\' || c == '.' || c == ':') {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/** The segment as one part of a counter statement (the same text as toString). */
	public String toCounterString() {
		return toString();
	}

	@Override
	public String toString() {
		return m_section == null ? toCounterString(m_description)
				: toCounterString(m_section) + ":" + toCounterString(m_description);
	}

	public static String toCounterStatement(List<CounterSegment> segments) {
		StringBuilder sb = new StringBuilder();
		for (CounterSegment s : segments) {
			if (sb.length() > 0) {
				sb.append('.');
			}
			sb.append(s);
		}
		return sb.toString();
	}

	/** @return the parts of the statement; an empty list for null or empty text */
	public static List<CounterSegment> decodeCounterStatement(String statement) {
		List<CounterSegment> segments = new ArrayList<CounterSegment>();
		if (statement == null || statement.length() == 0) {
			return segments;
		}
		StringBuilder part = new StringBuilder();
		String section = null;
		for (int i = 0; i < statement.length(); i++) {
			char c = statement.charAt(i);
			if (c == '\\' && i + 1 < statement.length()) {
				part.append(statement.charAt(++i));
			} else if (c == ':' && section == null) {
				section = part.toString();
				part.setLength(0);
			} else if (c == '.') {
				segments.add(new CounterSegment(section, part.toString()));
				section = null;
				part.setLength(0);
			} else {
				part.append(c);
			}
		}
		segments.add(new CounterSegment(section, part.toString()));
		return segments;
	}
}
