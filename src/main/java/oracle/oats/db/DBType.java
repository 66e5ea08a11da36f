package oracle.oats.db;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A kind of database, named by its vendor and version string as stored in the connection
 * settings. Each kind is one shared instance.
 */
public final class DBType implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final Map<String, DBType> s_types = new LinkedHashMap<String, DBType>();

	public static final DBType ACCESS_ODBC = new DBType("Access ODBC");
	public static final DBType SQL_SERVER_ODBC = new DBType("SQL Server ODBC");

	private final String m_vendorVersion;

	private DBType(String vendorVersion) {
		m_vendorVersion = vendorVersion;
		s_types.put(vendorVersion, this);
	}

	public String getVendorVersionString() {
		return m_vendorVersion;
	}

	/** Returns the kind named by the string; an unknown name is an InstantiationException. */
	public static DBType getType(String vendorVersion) throws InstantiationException {
		DBType type = s_types.get(vendorVersion);
		if (type == null)
			throw new InstantiationException("Unknown database type: " + vendorVersion);
		return type;
	}

	private Object readResolve() {
		DBType type = s_types.get(m_vendorVersion);
		return type == null ? this : type;
	}

	public String toString() {
		return m_vendorVersion;
	}
}
