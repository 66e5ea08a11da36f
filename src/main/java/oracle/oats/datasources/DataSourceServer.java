/*
 * Holds one eagerly created DataCollectorManager behind a singleton.
 */
package oracle.oats.datasources;

public class DataSourceServer {
	private static final DataSourceServer SINGLETON = new DataSourceServer();

	private Exception initializationException;
	private DataCollectorManager m_dcManager;

	public static DataSourceServer getInstance() throws Exception {
		if (SINGLETON.initializationException != null) {
			throw SINGLETON.initializationException;
		}

		return SINGLETON;
	}

	/**
	 * Stores a construction failure instead of throwing, so class loading succeeds; getInstance
	 * rethrows it on every call.
	 */
	private DataSourceServer() {
		try {
			m_dcManager = new DataCollectorManager();
		} catch (Exception e) {
			initializationException = e;
		}
	}

	public DataCollectorManager getDCManager() {
		return m_dcManager;
	}
}
