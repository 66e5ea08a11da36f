package oracle.oats.utilities.db.profile;

import oracle.oats.utilities.db.IDatabaseSystem;
import oracle.oats.utilities.db.JavaDbSystem;
import oracle.oats.utilities.db.exceptions.AbstractDbException;

/**
 * Class used to create an IRunProfile instance
 * for a run executing with embedded access
 * to the Results Database.
 */
public class EmbeddedRunProfile implements IRunProfile 
{

		private IDatabaseSystem m_dbSystem;
		private final String dbname;

		private String sessionGuid;
		private final boolean createDb;

		/**
		 * Embedded URL holds only the name, for example jdbc:derby:results; there is no host or
		 * port.
		 */
		private static final String DB_URL_FORMAT = "jdbc:derby:%1$s";

		/**
		 * Creates an EmbeddedRunProfile.
		 * 
		 * @param dbname The database name.
		 * @param createDb Whether the database should be created.
		 */
		public EmbeddedRunProfile(String dbname, boolean createDb)
		{
			this.dbname = dbname;
			this.createDb = createDb;
		}

		/**
		 * Starts the Results Database.
		 */
		@Override
		public void start() throws AbstractDbException
		{
			m_dbSystem = new JavaDbSystem(this);
			m_dbSystem.connect(formatDbUrl(dbname));
		}
		
		/**
		 * Stops the Results Database.
		 */
		@Override
		public void stop() throws AbstractDbException
		{
			// Shutdown runs in finally so the embedded database is closed even when disconnect
			// fails.
			try
			{
				m_dbSystem.disconnect();
			}
			finally
			{
				// If both calls throw, this exception replaces the one from disconnect.
				m_dbSystem.shutdownDatabase();
			}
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
			 return "org.apache.derby.jdbc.EmbeddedDriver";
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
			// Set at construction; this profile alone lets the caller choose whether to create the
			// database.
			return createDb;
		}
		
		/**
		 * Formats the Results Database URL.
		 * 
		 * @param dbname The database name.
		 * @return A formatted URL for Results Database access.
		 */
		private static String formatDbUrl(String dbname)
		{
			return String.format(DB_URL_FORMAT, dbname);
		}
}
