package oracle.oats.dc.logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A log type: a name, a description and its bit in the low group of the type flags.
 */
public final class Type {
	private static final List<Type> s_types = new ArrayList<Type>();

	private final String m_name;
	private final String m_description;
	private final int m_bits;

	public Type(String name, String description, int bits) {
		m_name = name;
		m_description = description;
		m_bits = bits;
		synchronized (s_types) {
			s_types.add(this);
		}
	}

	public int getBits() {
		return m_bits;
	}

	public String getName() {
		return m_name;
	}

	public String getDescription() {
		return m_description;
	}

	/**
	 * Returns the type whose bit is set in the flags, in any of their 4-bit groups; the most severe
	 * (lowest bit) wins. Null where none is set.
	 */
	public static Type forFlags(int typeFlags) {
		int low = 0;
		for (int f = typeFlags; f != 0; f >>>= 4)
			low |= f & 0xF;
		Type found = null;
		synchronized (s_types) {
			for (Type t : s_types)
				if ((low & t.m_bits) != 0 && (found == null || t.m_bits < found.m_bits))
					found = t;
		}
		return found;
	}

	public String toString() {
		return m_name;
	}
}
