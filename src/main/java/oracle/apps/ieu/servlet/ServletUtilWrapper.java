package oracle.apps.ieu.servlet;

import java.io.File;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.AOLJAccess;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.dbAccess.DBConnection;
import oracle.apps.ieu.util.dbAccess.Timeout;
import oracle.apps.ieu.util.server.ServerUtilHolder;

/**
 * This ServletUtilWrapper class is the singleton class that hands out and
 * takes back database connections. It also provides the trace object.
 */

public class ServletUtilWrapper implements DBConnectionSelector {
	/**
	 * Revision String
	 * <p>
	 * This String contains the version of the source file that was compiled.
	 */
	public static final String RCS_ID = "$Header: ServletUtilWrapper.java 115.10.11510.1 2004/11/09 16:35:05 builduser ship $";

	/**
	 * Flag to indicate whether the Revision String has been recorded.
	 * <p>
	 * The VersionInfo registry records the revision/version string for this
	 * class.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
			RCS_ID, "oracle.apps.ieu.servlet");

	/**
	 * object for synchronizing singleton creation.
	 */
	protected static final Object s_instanceSync = new Object();

	/**
	 * singleton instance of ServletUtilWrapper.
	 */
	protected static ServletUtilWrapper s_instance = null;
	protected DBStatusChecker m_dbStatusChecker;

	/**
	 * dbc file name.
	 */
	protected String m_dbcFile = System.getProperty("JTFDBCFILE");

	/**
	 * trace object.
	 */
	protected static Trace s_trace = null;

	/**
	 * DBAccess object that manages the connection pool.
	 */
	protected DBAccess m_dbAccess;

	/**
	 * default number of connections to allocate.
	 */
	protected static int s_numConnections = 1;

	/**
	 * flag indicating whether the DBAccess object has been initialized.
	 */
	protected boolean m_isInitialized = false;

	/**
	 * flag indicating whether database access should be set up.
	 */
	protected boolean m_initDB = false;

	/** get singleton instance of this object.
	 */
	public static ServletUtilWrapper getInstance() {
		return getInstance(ServletUtilConfig.NUM_DB_CONNECTIONS, false);
	}

	/** get singleton instance of this object.
	 */
	public static ServletUtilWrapper getInstance(boolean initDB) {
		return getInstance(ServletUtilConfig.NUM_DB_CONNECTIONS, initDB);
	}

	/** get singleton instance of this object.
	 */
	public static ServletUtilWrapper getInstance(int numConnections, boolean initDB) {
		synchronized (s_instanceSync) {
			if (s_instance == null) {
				s_instance = new ServletUtilWrapper(numConnections, initDB);
			}
		}
		return s_instance;
	}

	/** get a database connection.
	 * 
	 * @exception Exception
	 * @return database Connection object
	 */
	public Connection getConnection() throws Exception {
		// Make one JTF call to get a database connection
		Connection connection = JTFDBSession.getConnection();

		s_trace.write(15,"ServletUtilWrapper<getConnection> returning " + connection);
		return connection;
	}

	/** release database connection.
	 * 
	 * @exception Exception
	 * @param connection
	 *          database Connection object
	 */
	public void releaseConnection(Connection connection) throws Exception {
		s_trace.write(15,"ServletUtilWrapper<releaseConnection> releasing " + connection);
		JTFDBSession.releaseConnection(connection);
	}

	/** request database connection and perform operations.
	 * 
	 * @return database connection object
	 */
	public DBConnection getDBConnection() {
		if (m_initDB && !ServletUtilConfig.USE_JTF) {
			if (m_dbAccess == null) {
				throw new IllegalStateException("ServletUtilWrapper.Accessing DBAccess w/o initilization");
			}
			return m_dbAccess.getDBConnection();
		}
		return null;
	}

	/** request database connection and perform operations.
	 * 
	 * @return database connection object
	 */
	public DBConnection getDBConnection(int mode) {
		if (m_initDB && !ServletUtilConfig.USE_JTF) {
			if (m_dbAccess == null) {
				throw new IllegalStateException("ServletUtilWrapper.Accessing DBAccess w/o initilization");
			}
			return m_dbAccess.getDBConnection(mode);
		}
		return null;
	}

	/** request database connection and perform operations.
	 * 
	 * @return database connection object
	 */
	public DBConnection getDBConnection(DBConnection originalDBConnection) {
		if (m_initDB && !ServletUtilConfig.USE_JTF) {
			if (m_dbAccess == null) {
				throw new IllegalStateException("ServletUtilWrapper.Accessing DBAccess w/o initilization");
			}
			return m_dbAccess.getDBConnection(10, originalDBConnection);
		}
		return null;
	}

	public void resetConnection() {
		if (m_initDB && !ServletUtilConfig.USE_JTF) {
			if (m_dbStatusChecker != null) {
				m_dbStatusChecker.notifyThread();
				return;
			}
			m_dbAccess.resetConnection();
		}

	}

	/** get the trace object.
	 * 
	 * @return trace object
	 */
	public static Trace getTrace() {
		return s_trace;
	}

	public void finalize() {
		s_trace.write(15,"ServletUtilWrapper<finalize> entering");
		if (m_initDB && !ServletUtilConfig.USE_JTF) {
			m_dbStatusChecker.immediateFlush();
			m_dbAccess.flush();
		}
		s_trace.write(15,"ServletUtilWrapper<finalize> leaving");
		s_trace.flush();
	}

	/** Constructor
	 *
	 */
	protected ServletUtilWrapper(int numConnections, boolean initDB) {
		Properties props = new Properties();
		props.put("overwrite", "");
		ServerUtilHolder.setProperties(props);

		if ((numConnections <= 0) || (numConnections > 20)) {
			// use default number
		} else {
			s_numConnections = numConnections;
		}

		s_trace = UtilityFunctions.getTrace();
		s_trace.setOutFlag(256, null);
		s_trace.setLvl(ServletUtilConfig.TRACE_LEVEL, null);
		m_initDB = initDB;

		if ((initDB) && (!ServletUtilConfig.USE_JTF)) {
			m_dbAccess = new AOLJAccess(new File(m_dbcFile), s_numConnections);

			try {
				m_dbAccess.initialize();
				m_isInitialized = true;
			} catch (Exception e) {
				s_trace.printStackTrace(e);
			}
			s_trace.write(15,"ServletUtilWrapper<init> Creating Database status checker");
			m_dbStatusChecker = new DBStatusChecker(this);
			Thread t = new Thread(m_dbStatusChecker);
			t.setDaemon(true);
			t.start();
		}
		s_trace.write(15,"ServletUtilWrapper<init> leaving");
	}

	static class DBStatusChecker extends Timeout {
		private ServletUtilWrapper wrapper;
		DBStatusChecker(ServletUtilWrapper wrapper) {
			super(300000L);
			this.wrapper = wrapper;
		}

		public boolean action() {
			DBConnection dbconnection = null;
			Connection connection = null;
			Statement stmt = null;
			boolean isAlive = true;
			try {
				dbconnection = wrapper.m_dbAccess.getDBConnection();
				connection = dbconnection.getConnection();
				stmt = connection.createStatement();
				stmt.executeQuery("SELECT 1 FROM DUAL");
				s_trace.write(15,"DBStatusChecker Database Alive!!!");
				this.notifyThread();
			}
			catch (Exception e) {
				s_trace.write(2,"DBStatusChecker !!!!!!!!Caught DB Exception!!!!");
				if (isAlive) {
					s_trace.write(2,"DBStatusChecker !!!Resetting DB Connections!!!!");
					wrapper.m_dbAccess.resetConnection();
					isAlive = false;
				}
			}
			finally {
				try {
					stmt.close();
				} catch (Exception e) {
					;
				}
				try {
					dbconnection.releaseConnection();
				} catch (Exception e) {
					;
				}
			}
			return (isAlive) ? false : true;
		}
	}
}
