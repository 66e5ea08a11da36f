package oracle.oats.utilities.db.profile;

import oracle.oats.utilities.db.IDatabaseSystem;
import oracle.oats.utilities.db.JavaDbSystem;
import oracle.oats.utilities.db.exceptions.AbstractDbException;

/**
 * Class used to create an IRunProfile instance
 * for a run executing with client-side access.
 */
public class ClientRunProfile implements IRunProfile 
{

		private IDatabaseSystem m_dbSystem;
		private final String dbname;
		private final String host;
		private final int port;
		private String sessionGuid;

		private static final String DB_URL_FORMAT = "jdbc:derby://%1$s:%2$d/%3$s";
		
		/**
		 * Creates a ClientRunProfile.
		 * 
		 * @param dbname The database name.
		 * @param host The host for the database.
		 * @param port The port for the database.
		 */
		public ClientRunProfile(String dbname, String host, int port)
		{
			this.dbname = dbname;
			this.host = host;
			this.port = port;
		}

		/**
		 * Starts the Results Database.
		 */
		@Override
		public void start() throws AbstractDbException 
		{
			// A new database system is built on each start, so one from an earlier start is
			// replaced, not reused.
			m_dbSystem = new JavaDbSystem(this);
			m_dbSystem.connect(formatDbUrl(host, port, dbname));
		}
		
		/**
		 * Stops the Results Database.
		 */
		@Override
		public void stop() throws AbstractDbException
		{
			// Only valid after start; before it the database system is null and this throws
			// NullPointerException.
			m_dbSystem.disconnect();
		}

		/**
		 * Returns an IDatabaseSystem instance for
		 * the the run with Results Database access.
		 * 
		 * @return An IDatabaseSystem instance for
		 * the run with Results Database access.
		 */
		@Override
		public IDatabaseSystem getDatabaseSystem() 
		{
			// Null until start has been called.
			return m_dbSystem;
		}
		
		/**
		 * Sets the GUID for the run.
		 * 
		 * @param sessionGuid The input GUID for
		 * the run
		 */
		@Override
		public void setSessionGuid(String sessionGuid) 
		{
			this.sessionGuid = sessionGuid;
		}

		/**
		 * Returns the GUID for the run.
		 * 
		 *  @return The GUID for the run.
		 */
		@Override
		public String getSessionGuid() 
		{
			return sessionGuid;
		}
		
		/**
		 * Returns the server port.
		 * 
		 *  @return Always -1; this profile runs no server.
		 */
		@Override
		public int getPortNumber()
		{
			
			// This profile connects to a remote server and runs none itself, so it has no port of
			// its own.
			return -1;
		}
		
		/**
		 * Returns the database name.
		 * 
		 * @return The database name.
		 */
		@Override
		public String getDbname() 
		{
			return dbname;
		}
		
		/**
		 * Returns the driver name.
		 * 
		 * @return The driver name.
		 */
		@Override
		public String getDriver()
		{
			return "org.apache.derby.jdbc.ClientDriver";
		}
		
		/**
		 * Indicates whether the database needs to be 
		 * created.
		 * 
		 * @return Whether the database needs to be created.
		 */
		@Override
		public boolean createDb()
		{
			 
			 // A client never creates the database; it must already exist on the server.
			 return false;
		}
		
		/**
		 * Formats the Results Database URL.
		 * 
		 * @param host The database host.
		 * @param port The database port.
		 * @param dbname The database name.
		 * @return A formatted URL for Results Database access.
		 */
		private static String formatDbUrl(String host, int port, String dbname)
		{
			return String.format(DB_URL_FORMAT, host, port, dbname);
		}
}
