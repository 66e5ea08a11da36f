package oracle.oats.utilities;

/**
 * Counts the inserts into a store since its creation, with the largest size the store reached,
 * and reports them with the insert rate.
 */
public class TimeStatisticObject {
	private final String m_name;
	private final long m_start = System.currentTimeMillis();
	private long m_count;
	private long m_maxSize;

	public TimeStatisticObject(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public synchronized void insert() {
		m_count++;
	}

	/** Counts an insert that brought the store to the given size. */
	public synchronized void insert(long size) {
		m_count++;
		if (size > m_maxSize)
			m_maxSize = size;
	}

	public synchronized String toString() {
		long elapsed = Math.max(1, System.currentTimeMillis() - m_start);
		return m_name + ": " + m_count + " inserts in " + elapsed + " ms (" + (m_count * 1000.0 / elapsed)
				+ "/s), max size " + m_maxSize;
	}
}
