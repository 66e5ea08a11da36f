package oracle.oats.db;

import java.util.Properties;

/** How a database is reached: its type, connect string and connection properties. */
public interface IDBConnectInfo {
	DBType getType();

	String getConnectString();

	Properties getConnectionProperties();

	String getAccount();

	String getPW();
}
