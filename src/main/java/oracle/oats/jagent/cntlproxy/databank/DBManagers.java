/*
 * Process-wide registry of DBManager instances, keyed by the decimal string of the script name's
 * hash, plus one status publisher that every instance shares because both fields are static.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.agent.AgentTopicWrapper;
import oracle.oats.jagent.IDBManager;
import oracle.oats.jagent.IDBManagers;

public class DBManagers implements IDBManagers {
	//
	// Static environmental configuration
	//
	private static Map<String, IDBManager> g_dbManagers = new HashMap<String, IDBManager>();
	private static AgentTopicWrapper g_statusPublisher;

	/**
	 * Creates a manager on first request under the map's lock; two script names with the same hash
	 * share one manager.
	 */
	public IDBManager IDBManagers_GetDBManager(String scriptName) {
		synchronized (g_dbManagers) {
			IDBManager dbm = g_dbManagers.get(String.valueOf(scriptName
					.hashCode()));
			if (dbm == null) {
				dbm = new DBManager(this, scriptName);
				g_dbManagers
						.put(String.valueOf(scriptName.hashCode()), dbm);
			}
			return dbm;
		}
	}

	/**
	 * Looks up by the same hash DBManager sends as its callback id, so replies can be routed back;
	 * returns null if none exists.
	 */
	public IDBManager IDBManagers_GetExistingDBManager(int itemNameHashCode) {
		synchronized (g_dbManagers) {
			IDBManager dbm = g_dbManagers.get(String.valueOf(itemNameHashCode));
			return dbm;
		}
	}

	public void IDBManagers_ResetDBManagers() {
		// Clears the map under its lock, so managers created earlier are no longer found.
		synchronized (g_dbManagers) {
			g_dbManagers.clear();
		}
	}

	/**
	 * Static field, so setting it through any instance changes the publisher for every manager.
	 */
	public void IDBManagers_SetStatusPublisher(AgentTopicWrapper statusPublisher) {
		g_statusPublisher = statusPublisher;

	}

	public AgentTopicWrapper IDBManagers_GetStatusPublisher() {
		return g_statusPublisher;
	}

}
