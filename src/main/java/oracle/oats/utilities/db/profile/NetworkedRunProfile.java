package oracle.oats.utilities.db.profile;

import java.util.concurrent.atomic.AtomicInteger;

import oracle.oats.utilities.db.IDatabaseSystem;
import oracle.oats.utilities.db.JavaDbSystem;
import oracle.oats.utilities.db.exceptions.AbstractDbException;

import org.apache.log4j.Logger;

/**
 * Class used to create an IRunProfile instance
 * for a run executing with embedded local access and
 * an enabled network database service.
 */
public class NetworkedRunProfile implements IRunProfile
{
	private static final Logger m_logger = Logger.getLogger(NetworkedRunProfile.class.getName());	

		/**
		 * Numbers the shutdown threads so each has its own name; shared by all instances.
		 */
		private static final AtomicInteger count = new AtomicInteger(1);
	
		private IDatabaseSystem m_dbSystem;
		private final String dbname;

		private final String host;
		private final int port;
		private String sessionGuid;

		/**
		 * Embedded URL: the network service is started on host and port, but this process connects
		 * locally.
		 */
		private static final String DB_URL_FORMAT = "jdbc:derby:%1$s";
		
		/**
		 * Creates a NetworkedRunProfile.
		 * 
		 * @param dbname The database name.
		 * @param host The host for the database.
		 * @param port The port for the database.
		 */
		public NetworkedRunProfile(String dbname, String host, int port)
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
			m_dbSystem = new JavaDbSystem(this);
			// The network service starts before the local connection; a failure here means connect
			// is never tried.
			m_dbSystem.startNetworkService(host, port);
			m_dbSystem.connect(formatDbUrl(dbname));
		}
		
		/**
		 * Stops the Results Database.
		 */
		@Override
		public void stop() throws AbstractDbException
		{

			try
			{
				m_dbSystem.disconnect();
			}
			finally
			{
				// Runs even when disconnect throws, so the database and network service are shut
				// down either way.
				m_dbSystem.shutdownDatabase();
				// Called after the database shutdown; it acts only while the system still reports
				// itself connected.
				ensureNetworkServiceTerminated();
			}
			
			m_logger.debug("Database shutting down.");
		}
		
		/**
		 * Errors are logged and swallowed so the stop sequence is never broken by this call.
		 */
		public void ensureNetworkServiceTerminated() {
			try {
				if(m_dbSystem.isConnected()) {
					m_dbSystem.ensureNetworkServiceShutdown();
					m_logger.debug("Successfully terminated network service. Database remains connected locally.");
				}
			} catch (Exception e) {
				m_logger.debug("Error termintating network service: ", e);
			}			
			m_logger.debug("Results Database network service shutting down.");
		}
		
		/**
		 * Returns at once; the shutdown runs on its own thread and its errors are only logged,
		 * never passed back to the caller.
		 */
		public void terminateNetworkService() {
			// Shuts the network service down on a separate thread.
			Thread shutdownThread = new Thread("Derby-Shutdown-Thread-"+count.getAndIncrement()) {
				@Override
				public void run()
				{
					try {
						// Checks the connection when the thread runs, which can be later than the
						// call that started it.
						if(m_dbSystem.isConnected()) {
							m_dbSystem.shutdownNetworkService();
							m_logger.debug("Successfully terminated network service. Database remains connected locally.");
						}
					} catch (Exception e) {
						m_logger.debug("Error termintating network service: ", e);
					}			
					m_logger.debug("Results Database network service shutting down.");
				}
			};
			
			shutdownThread.start();			
			m_logger.debug("Results Database network service shutting down.");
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
		 * Returns the network service port.
		 * 
		 *  @return The configured network service port.
		 */
		@Override
		public int getPortNumber()
		{
			
			// Unlike the other profiles, this one reports the real port the network service
			// listens on.
			return port;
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
			// Always true: this profile always asks for the database to be created.
			return true;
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
