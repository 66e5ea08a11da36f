package oracle.oats.client.console.counter;

/**
 * Thrown when a counter store holds no tuple set for a key.
 */
public class CounterNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;
	private final transient ICounterDB m_db;
	private final Object m_key;

	public CounterNotFoundException(ICounterDB db, Object key) {
		this(db, key, "No counter for key " + key);
	}

	public CounterNotFoundException(ICounterDB db, Object key, String message) {
		super(message);
		m_db = db;
		m_key = key;
	}

	public ICounterDB getCounterDB() {
		return m_db;
	}

	public Object getKey() {
		return m_key;
	}
}
