/*
 * Records raw counter data per test session into an embedded Derby database so it can be sent
 * later in bulk. The singleton receives counter declarations and samples through the CounterTap
 * methods, keeps those that shouldCapture accepts, and routes each one by its session name to a
 * RawDataSessionInfo. That object owns one database under the agent's rawdata folder, with a
 * definitions table and a values table. offloadCounters reads both tables back and passes them to
 * an IReportSenderRaw in batches, definitions first. A session must be registered before its data
 * is recorded, and offloaded before it is unregistered, because unregistering deletes its database
 * folder.
 */
package oracle.oats.jagent;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.core.SettingsConstants;
import oracle.oats.jagent.counter.CounterDefinition;
import oracle.oats.jagent.counter.CounterTap;
import oracle.oats.jagent.counter.CounterValueRecord;
import oracle.oats.jagent.counter.DSCType;
import oracle.oats.jagent.counter.DSCounter;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.StringUtils;

import org.apache.log4j.Logger;

public class RawDataCounterTap implements CounterTap
{
	/**
	 * Runs the tap end to end on one session: register, declare one counter, post four samples,
	 * offload with a check through logger.assertLog for one definition and four values, then
	 * unregister, which deletes the folder. Whether the samples are stored depends on
	 * shouldCapture accepting the DSCType built here.
	 */
	public static void main(String[] args)
	{
		final RawDataCounterTap tap = RawDataCounterTap.SINGLETON;
		tap.registerSession("Foo", "Session1");

		DSCounter counter = new DSCounter(false, tap);
		DSCType ftype = new DSCType(99, null, 2, 2500, counter, "Session1", "Profile1", "Timer1", "Counter1", 0L, "NiceName1");

		tap.declareCounter(ftype);
		tap.postCounterValue(ftype, 100, 50);
		tap.postCounterValue(ftype, 105, 100);
		tap.postCounterValue(ftype, 155, 150);
		tap.postCounterValue(ftype, 135, 200);

		tap.offloadCounters("Session1", new IReportSenderRaw()
		{
			@Override
			public void sendCounterValuesRaw(String sessionName, CounterDefinition[] counterDefs,
					CounterValueRecord[] values)
			{
				logger.assertLog(counterDefs.length == 1 && values.length == 4,
						"Counter values/definitions not present");
			}
		});

		tap.unregisterSession("Session1");
	}

	/**
	 * Holds one session's Derby database and its two reusable insert statements. It implements
	 * CounterTap so the outer tap can forward calls to it unchanged.
	 */
	static class RawDataSessionInfo implements CounterTap
	{
		// <OATS_AGENT_DIR>/rawdata
		private static final String RAW_DATA_DIR = SettingsConstants.OATS_AGENT_DIR.replace("\\", "/") + "/"
				+ "rawdata";
		/**
		 * CREATE TABLE fails on a database that already has these tables, so setup relies on the
		 * start-time suffix of the directory name to give each session a new database.
		 */
		private static final String INIT_COUNTERDEF = "CREATE TABLE counterDefinitions \n" + "(\n"
				+ "counterID INT,\n" + "profileName varchar(255),\n" + "timerName varchar(255),\n"
				+ "counterName varchar(255),\n" + "niceName varchar(255),\n" + "aggregationTypeName varchar(255),\n"
				+ "controllerTimeDelta BIGINT,\n" + "vuid BIGINT\n" + ")";
		private static final String INIT_COUNTERVALUE = "CREATE TABLE counterValues \n" + "(\n" + "counterID INT,\n"
				+ "counterVal DOUBLE,\n" + "counterTicks BIGINT\n" + ")";
		private static final String INSERT_COUNTERDEF = "INSERT INTO counterDefinitions (counterID, profileName, timerName, counterName, niceName, aggregationTypeName, controllerTimeDelta, vuid) VALUES (?,?,?,?,?,?,?,?)";
		private static final String INSERT_COUNTERVALUE = "INSERT INTO counterValues (counterID, counterVal, counterTicks) VALUES(?, ?, ?)";
		/**
		 * Here counterName comes before profileName, unlike the insert order; offloadCounters
		 * reads the columns in this select order.
		 */
		private static final String SELECT_COUNTERDEF = "SELECT counterID, counterName, profileName, timerName, niceName, aggregationTypeName, controllerTimeDelta, vuid FROM counterDefinitions";
		private static final String SELECT_COUNTERVALUE = "SELECT counterID, counterVal, counterTicks FROM counterValues";

		/**
		 * closed is set once, by close, and exception holds any setup failure. Either one makes
		 * declareCounter and postCounterValue return without writing.
		 */
		private final AtomicBoolean closed = new AtomicBoolean(false);
		private final AtomicReference<Exception> exception = new AtomicReference<Exception>(null);

		private final String controllerID;
		private final String sessionName;

		/**
		 * Each lock guards one shared PreparedStatement, whose parameters are set one by one and
		 * then executed. Two threads using the same statement at once could mix their parameters.
		 * Separate locks let definitions and values be written independently.
		 */
		private ReentrantLock counterDefLock = new ReentrantLock();
		private ReentrantLock counterValueLock = new ReentrantLock();
        private PreparedStatement insertCounterVal = null;
        private PreparedStatement insertCounterDef = null;
		private final Connection connection;
		private final String sessionDataDirectoryName;

		/**
		 * Stores raw data about counters to disk for asynchronous upload
		 * @param controllerID Agent ID - to prevent name conflicts
		 * @param sessionName Uses session name to pick up sessions that core
		 *        crashed
		 */
		public RawDataSessionInfo(String controllerID, String sessionName)
		{
			Date startTime = new Date();
			String fixedSessionName = StringUtils.createLegalFilename(sessionName);
			// Builds RAW_DATA_DIR/controllerID/session/start time. %2$c reuses the '/' argument,
			// and %5$t formats the start time as year-month-day, 'T', then hour-minute-second
			// joined by hyphens. For controller Foo and session Session1 the path is
			// .../rawdata/Foo/Session1/ followed by that timestamp.
			String sessionDataDirectoryName = String.format("%s%c%s%2$c%s%2$c%5$tFT%5$tH-%5$tM-%5$tS", RAW_DATA_DIR, '/',
					controllerID, fixedSessionName, startTime);

			Connection connection = null;
			
			if (logger.isDebugEnabled())
			{
				logger.debug("Raw data will be persisted");
			}
			try
			{
				StringBuilder connectionString = new StringBuilder();
				// create=true makes Derby create the database in that directory if none exists.
				connectionString.append("jdbc:derby:").append(sessionDataDirectoryName).append(";create=true");
				connection = DriverManager.getConnection(connectionString.toString());
				PreparedStatement ps = connection.prepareStatement(INIT_COUNTERDEF);
				ps.execute();
				ps.close();

				ps = connection.prepareStatement(INIT_COUNTERVALUE);
				ps.execute();
				ps.close();

				insertCounterDef = connection.prepareStatement(INSERT_COUNTERDEF);
				insertCounterVal = connection.prepareStatement(INSERT_COUNTERVALUE);
			}
			catch (SQLException e)
			{
				// On failure the connection or the insert statements stay null, and later calls on
				// this session are skipped instead of recording.
				logger.error("Error connecting to database " + sessionDataDirectoryName, e);
				this.exception.set(e);
			}

			// connection is final and must be assigned exactly once, so it is copied here from the
			// local, which stays null if getConnection threw.
			this.connection = connection;

			this.controllerID = controllerID;
			this.sessionName = sessionName;
			this.sessionDataDirectoryName = sessionDataDirectoryName;
		}

		public void close(boolean flush)
		{
			// compareAndSet lets only the first call close the statements and delete the folder;
			// later calls do nothing.
			if (this.closed.compareAndSet(false, true))
			{
				try
				{
					if (insertCounterDef != null)
					{
						insertCounterDef.close();
					}
					if (insertCounterVal != null)
					{
						insertCounterVal.close();
					}
					if (this.connection != null)
					{
						this.connection.close();
					}
				}
				catch (SQLException e)
				{
					logger.error("Error closing database", e);
				}

				try
				{
					StringBuilder connectionString = new StringBuilder();
					connectionString.append("jdbc:derby:").append(sessionDataDirectoryName).append(";shutdown=true");
					// A Derby URL carrying shutdown=true shuts down that one database, which
					// releases its files before the folder is deleted.
					DriverManager.getConnection(connectionString.toString());
				}
				catch (SQLException e)
				{
					// expected, but we cannot tell by the error code so we
					// ignore
				}

				// Deleting the folder discards every recorded row, so offloadCounters has to run
				// before this session is closed.
				FileUtility.deleteFolder(new File(this.sessionDataDirectoryName));
			}
		}

		@Override
		public void declareCounter(DSCType ftype)
		{
			// When setup failed, insertCounterDef may be null, which is why this check comes
			// first.
			if (this.closed.get() || this.exception.get() != null)
			{
				return;
			}

			this.counterDefLock.lock();
			try
			{
				// Parameter indexes run from 1 to 8 in the column order of INSERT_COUNTERDEF; the
				// counter's source ID goes into the vuid column.
				int i = 1;
                this.insertCounterDef.setInt (i++, ftype.getGlobalTypeId());
                this.insertCounterDef.setString(i++, ftype.getProfileName());
                this.insertCounterDef.setString(i++, ftype.getTimerName());
                this.insertCounterDef.setString(i++, ftype.getCounterName());
                this.insertCounterDef.setString(i++, ftype.getNiceName());
                this.insertCounterDef.setString(i++, ftype.getAggregationTypeName());
                this.insertCounterDef.setLong  (i++, ftype.getAgentServerTimeDelta());
                this.insertCounterDef.setLong  (i++, ftype.getSourceId());
                this.insertCounterDef.execute();
			}
			catch (SQLException e)
			{
				// A failed insert is logged and dropped, and the session keeps recording.
				logger.error("Error declaring counter " + ftype.toString(), e);
			}
			finally
			{
				this.counterDefLock.unlock();
			}

		}

		@Override
		public void postCounterValue(DSCType ftype, double value, long ticks)
		{
			if (this.closed.get() || this.exception.get() != null)
			{
				return;
			}

			this.counterValueLock.lock();
			try
			{
				// Each call writes one row keyed by the counter's global type ID, which
				// offloadCounters later pairs with the matching definition row.
				int i = 1;
				this.insertCounterVal.setInt(i++, ftype.getGlobalTypeId());
				this.insertCounterVal.setDouble(i++, value);
				this.insertCounterVal.setLong(i++, ticks);
				this.insertCounterVal.execute();
			}
			catch (SQLException e)
			{
				logger.error("Error posting counter value " + ftype.toString(), e);
			}
			finally
			{
				this.counterValueLock.unlock();
			}

		}

		@Override
		public String toString()
		{
			return "RawDataSessionInfo [controllerID=" + controllerID + ", sessionName=" + sessionName + "]";
		}

		/**
		 * Sends the definitions table and then the values table to the callback, in batches of up
		 * to MAX_COUNTERS_PER_REQUEST records. Each call to sendCounterValuesRaw carries either
		 * definitions with an empty value array or values with an empty definition array. If
		 * reading the definitions fails, the error is logged and the value query still runs. Rows
		 * are never deleted here, so a second call sends everything again.
		 */
		public void offloadCounters(IReportSenderRaw callback)
		{
			// A session whose database could not be set up has nothing to offload.
			if (this.exception.get() != null)
			{
				return;
			}
			List<CounterDefinition> counterDefs = new ArrayList<CounterDefinition>();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try
			{
				ps = this.connection.prepareStatement(SELECT_COUNTERDEF);
				
				// execute returns true when the first result is a result set. getMoreResults at
				// the end of the loop moves to the next result and ends the loop when no result
				// set is left.
				boolean hasResults = ps.execute();
				while (hasResults)
				{
					rs = ps.getResultSet();
					try
					{
						while (rs.next())
						{
							int i = 1;
	                        int counterID = rs.getInt(i++);
	                        String counterName = rs.getString(i++);
	                        String profileName = rs.getString(i++);
	                        String timerName = rs.getString(i++);
	                        String niceName = rs.getString(i++);
	                        String aggregationTypeName = rs.getString(i++);
	                        long controllerTimeDelta = rs.getLong(i++);
	                        long vuid = rs.getLong(i++);
	                        
	                        // IDs and names are rewritten for the raw copy: counter 99 named
	                        // Counter1 with vuid 0 becomes ID 100099 named "Counter1 (Raw, VU=0)".
	                        CounterDefinition counterDef = new CounterDefinition(this.toRawCounterID(counterID), "", this.toRawCounterName(counterName, vuid), profileName, timerName, 
	                        												 niceName, aggregationTypeName, controllerTimeDelta);
	                        counterDefs.add(counterDef);
							// With the limit at 65536, 70000 definitions go out as one batch of
							// 65536 here and 4464 in the send after the loop.
							if (counterDefs.size() >= MAX_COUNTERS_PER_REQUEST)
							{
								if (logger.isDebugEnabled())
								{
									logger.debug("Sending raw counterDefs: count=" + counterDefs.size());
								}
								// Flush the definitions before sending any raw
								// values
								callback.sendCounterValuesRaw(this.sessionName,
										counterDefs.toArray(new CounterDefinition[counterDefs.size()]),
										new CounterValueRecord[0]);
								counterDefs.clear();
							}
						}
						// Sends whatever remains from this result set; an empty table sends
						// nothing.
						if (counterDefs.size() > 0)
						{
							if (logger.isDebugEnabled())
							{
								logger.debug("Sending raw counterDefs: count=" + counterDefs.size());
							}
							// Flush the definitions before sending any raw
							// values
							callback.sendCounterValuesRaw(this.sessionName,
									counterDefs.toArray(new CounterDefinition[counterDefs.size()]),
									new CounterValueRecord[0]);
							counterDefs.clear();
						}
					}
					finally
					{
						if (rs != null)
						{
							rs.close();
						}
					}
					
					hasResults = ps.getMoreResults();
				}
			}
			catch (SQLException e)
			{
				logger.error("Error reporting counter definitions", e);
			}
			finally
			{
				if (ps != null)
				{
					try
					{
						ps.close();
					}
					catch (SQLException e)
					{
						e.printStackTrace();
					}
				}
			}
			
			// This runs after the definition batches, so on a normal run every definition reaches
			// the callback before any value that refers to it.
			List<CounterValueRecord> counterValues = new ArrayList<CounterValueRecord>();
			try
			{
				ps = this.connection.prepareStatement(SELECT_COUNTERVALUE);
				boolean hasResults = ps.execute();

				while (hasResults)
				{
					rs = ps.getResultSet();
					try
					{
						while (rs.next())
						{
	                        int i = 1;
	                        int id = rs.getInt(i++);
	                        double value = rs.getDouble(i++);
	                        long ticks = rs.getLong(i++);
							// Uses the same +100000 ID as the definitions, so raw values match raw
							// definitions; the last argument is 1 for every row.
							CounterValueRecord counterValue = new CounterValueRecord(this.toRawCounterID(id), ticks, value, 1);

							counterValues.add(counterValue);

							if (counterValues.size() >= MAX_COUNTERS_PER_REQUEST)
							{
								if (logger.isDebugEnabled())
								{
									logger.debug("Sending raw values: count=" + counterValues.size());
								}
								callback.sendCounterValuesRaw(this.sessionName, new CounterDefinition[0],
										counterValues.toArray(new CounterValueRecord[counterValues.size()]));
								counterValues.clear();
							}
						}
						if (counterValues.size() > 0)
						{
							if (logger.isDebugEnabled())
							{
								logger.debug("Sending raw values: count=" + counterValues.size());
							}
							callback.sendCounterValuesRaw(this.sessionName, new CounterDefinition[0],
									counterValues.toArray(new CounterValueRecord[counterValues.size()]));
							counterValues.clear();
						}
					}
					finally
					{
						if (rs != null)
						{
							rs.close();
						}
					}
					hasResults = ps.getMoreResults();
				}
				if (logger.isDebugEnabled())
				{
					logger.debug("Raw Data send complete: " + this.sessionName);
				}
			}
			catch (SQLException e)
			{
				logger.error("Error reporting counter values", e);
			}
			finally
			{
				if (rs != null)
				{
					try
					{
						rs.close();
					}
					catch (SQLException e)
					{
						e.printStackTrace();
					}
				}
				if (ps != null)
				{
					try
					{
						ps.close();
					}
					catch (SQLException e)
					{
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * Appends the virtual-user ID, so the same counter name recorded for different VUs yields
		 * distinct raw names.
		 */
		private String toRawCounterName(String counterName, long vuid)
		{
			return counterName + " (Raw, VU=" + vuid + ")";
		}

		/**
		 * Used for both definitions and values, so the two stay matched after the offset.
		 */
		private int toRawCounterID(int counterID)
		{
			return counterID + 100000;
		}
	}

	private static final Logger logger = Logger.getLogger(RawDataCounterTap.class);
	public static final RawDataCounterTap SINGLETON = new RawDataCounterTap();
	/**
	 * Maps each session name to its open session. declareCounter, postCounterValue and
	 * offloadCounters read the map without sessionsLock. registerSession and unregisterSession
	 * hold the lock so that check-then-put and remove-then-close each run as one step.
	 */
	private final ConcurrentMap<String, RawDataSessionInfo> sessions = new ConcurrentHashMap<String, RawDataSessionInfo>();
	private final ReentrantLock sessionsLock = new ReentrantLock();
	/**
	 * Upper bound on definitions or values in one callback call.
	 */
	private static int MAX_COUNTERS_PER_REQUEST = 65536;
    
    
    // the JDBC driver name and database URL prefix
    private static final String EMBEDDED_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
    private static final String DERBY_PROTOCOL = "jdbc:derby:";


	/**
	 * Loads the embedded Derby driver class so DriverManager can resolve jdbc:derby: URLs. A
	 * failure is printed rather than thrown, so the singleton is still created.
	 */
	private RawDataCounterTap()
	{
        // load the JDBC driver
        try 
        {
            Class c = Class.forName(EMBEDDED_DRIVER);
            c.newInstance();
        } 
        catch (InstantiationException e) 
        {
            e.printStackTrace();
        } 
        catch (IllegalAccessException e) 
        {
            e.printStackTrace();
        } 
        catch (ClassNotFoundException e) 
        {
            e.printStackTrace();
        }
	}

	@Override
	public void declareCounter(DSCType ftype)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Declaring raw counter: " + ftype.toString());
		}

		// Counters that are filtered out, counters with no session name, and counters of
		// unregistered sessions are all dropped without an error.
		if (!this.shouldCapture(ftype))
		{
			return;
		}
		if (ftype.getSessionName() != null)
		{
			RawDataSessionInfo sessionInfo = this.sessions.get(ftype.getSessionName());
			if (sessionInfo != null)
			{
				sessionInfo.declareCounter(ftype);
			}
		}
	}

	@Override
	public void postCounterValue(DSCType ftype, double value, long ticks)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Posting counter value: " + ftype.toString() + ", value=" + value + ", ticks=" + ticks);
		}
		if (!this.shouldCapture(ftype))
		{
			return;
		}
		if (ftype.getSessionName() != null)
		{
			RawDataSessionInfo sessionInfo = this.sessions.get(ftype.getSessionName());
			if (sessionInfo != null)
			{
				sessionInfo.postCounterValue(ftype, value, ticks);
			}
		}

	}

	public void registerSession(String controllerID, String sessionName)
	{
		this.sessionsLock.lock();
		try
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Registering session " + sessionName + " for raw-data dump");
			}
			// Registering the same name again keeps the first session and its database, and the
			// new controllerID is ignored.
			if (!this.sessions.containsKey(sessionName))
			{
				RawDataSessionInfo sessionInfo = new RawDataSessionInfo(controllerID, sessionName);
				this.sessions.put(sessionName, sessionInfo);
			}
		}
		finally
		{
			this.sessionsLock.unlock();
		}
	}

	public void unregisterSession(String sessionName)
	{
		this.sessionsLock.lock();
		try
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Unregistering session " + sessionName + " for raw-data dump");
			}
			if (sessionName != null)
			{
				// Removing before closing means later calls for this name find no session; closing
				// also deletes the session's recorded data.
				RawDataSessionInfo sessionInfo = this.sessions.remove(sessionName);
				if (sessionInfo != null)
				{
					sessionInfo.close(true);
				}
			}
		}
		finally
		{
			this.sessionsLock.unlock();
		}
	}

	/**
	 * Determines if DSCType should be captured.
	 * 
	 * @param ftype
	 * @return If the counter type should be captured
	 */
	private boolean shouldCapture(DSCType ftype)
	{
		// Global counters are never captured.
		if (ftype.getGlobal())
		{
			return false;
		}
		// Aggregation types 1, 2 and 3 are captured unless the timer is named "Avg Squared
		// Performance". That case falls through to default and returns false, as every other type
		// does.
		switch (ftype.getAggretationType())
		{
		case 1:
		case 2:
		case 3:
			if (!"Avg Squared Performance".equals(ftype.getTimerName()))
			{
				return true;
			}
		default:
			return false;
		}

	}

	public void offloadCounters(String sessionName, IReportSenderRaw callback)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("Offloading counters for session: " + sessionName);
		}
		// A null or unknown session name sends nothing, yet completion is still logged.
		if (sessionName != null)
		{
			RawDataSessionInfo sessionInfo = this.sessions.get(sessionName);
			if (sessionInfo != null)
			{
				sessionInfo.offloadCounters(callback);
			}
		}
		logger.debug("Offload complete.");
	}
}
