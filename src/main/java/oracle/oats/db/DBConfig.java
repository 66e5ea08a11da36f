package oracle.oats.db;

import java.io.Serializable;

/** A named database configuration of the server: the name and how the database is reached. */
public class DBConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String m_name;
	private final IDBConnectInfo m_connectInfo;

	public DBConfig(String name, IDBConnectInfo connectInfo) {
		m_name = name;
		m_connectInfo = connectInfo;
	}

	public String toString() {
		return "<DBConfig name=\"" + m_name + "\" connect=\"" + m_connectInfo + "\"/>";
	}
}
