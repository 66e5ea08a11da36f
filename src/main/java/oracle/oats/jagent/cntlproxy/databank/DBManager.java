/*
 * Coordinates databank access for one script by pairing blocking calls with asynchronous
 * callbacks. IDBManager_Initialize builds one DBUsage per alias, publishes a lookup request and
 * waits on m_initializeFinished. GenVarsLookupCallback configures each usage and requests its
 * variables. GenVarsGetManyCallback marks usages inited and, once enough callbacks have succeeded,
 * starts a DBRecordFetcher thread. Both callbacks signal the condition so the waiting initializer
 * rechecks IDBManager_IsInitDone, which rethrows any error a callback stored on a usage. Record
 * and count reads then block on the fetcher or on the count map until the matching callback
 * arrives or a timeout passes.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.jms.JMSException;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.jagent.IDBManager;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IDBResult;
import oracle.oats.utilities.VariantList;

import org.apache.log4j.Logger;

public class DBManager implements IDBManager {

	/**
	 * Upper bound on the rows a databank may request at once; GenVarsLookupCallback rejects any
	 * larger value, so 99999 passes and 100000 fails.
	 */
	private static final int MAX_BUFFER_SIZE = 99999;
	/**
	 * Default millisecond limit for record and count retrieval; record fetching waits up to half
	 * of it, 30000 ms, for the fetcher to exist.
	 */
	public static final int RETRIEVE_TIMEOUT = 60000;
	/**
	 * Default millisecond limit for initialization; the constructor may replace both limits.
	 */
	public static final int INITIALIZE_TIMEOUT = 30000;
	private int m_retrieveTimeout = RETRIEVE_TIMEOUT;
	private int m_initTimeout = INITIALIZE_TIMEOUT;
	/**
	 * True while one call is inside the initialization body, so concurrent callers wait on the
	 * condition instead of rebuilding m_databanks.
	 */
	private boolean m_initializing = false;

	private DBUsage[] m_databanks;
	/**
	 * Counts successful GenVarsGetManyCallback calls since the last initialization; the fetcher
	 * starts when it equals m_databanks.length.
	 */
	private int m_dbUsageInitNumber = 0;
	/**
	 * Record count per alias; -1 means no answer yet, and it is set during initialization and
	 * before each count request.
	 */
	private Map<String, Integer> m_dbRecordCount = new HashMap<String, Integer>();
	private final Logger logger;
	private final String m_itemName;
	private final DBManagers m_dbManagers;
	
	/**
	 * Fair lock guarding initialization; callbacks take it only briefly to signal
	 * m_initializeFinished, and await releases it while the initializer waits.
	 */
	private final ReentrantLock m_initializeLock = new ReentrantLock(true);
	private final Condition m_initializeFinished = m_initializeLock
			.newCondition();
	/**
	 * GenVarsGetCountCallback updates the map without signalling m_recordCount, so the count wait
	 * relies on its 100 ms timeout to re-read the map.
	 */
	private ReentrantLock m_getCountlock = new ReentrantLock();
	private Condition m_recordCount = m_getCountlock.newCondition();
	private DBRecordFetcher m_dbRecordFetcher;
	/**
	 * When set, attached as an error to each usage during GenVarsLookupCallback, which makes
	 * IDBManager_IsInitDone throw it.
	 */
	private Exception m_dbError;

	public void setDBError(Exception dbError) {
		m_dbError = dbError;
	}
	
	public DBManager(IDBManagers dbManagers, String scriptName) {
		// The system property oracle.override.timeouts raises both limits to 24*60*60*1000 =
		// 86,400,000 ms, one day.
		if (Boolean.getBoolean("oracle.override.timeouts")){
			m_retrieveTimeout = 24*60*60*1000;
			m_initTimeout = 24*60*60*1000;
		}
		m_dbManagers = (DBManagers) dbManagers;
		m_itemName = scriptName;
		// The logger name includes the hash code and script name so output from separate managers
		// stays apart.
		logger = LoggerHelper.getLogger(DBManager.class.getName() + "."
				+ hashCode() + "." + scriptName);
	}

	/**
	 * Resolves a null or empty alias to the first configured databank's alias; other values return
	 * unchanged and unchecked. With no databanks configured, a blank alias throws.
	 */
	public String getDbAlias(String dbAlias) throws DatabankException {

		if (dbAlias == null || "".equals(dbAlias)) {
			if (m_databanks == null || m_databanks.length == 0) {
				throw DatabankException.createNoDatabanksConfiguredException("");
			} else {
				dbAlias = m_databanks[0].getDbAlias();
			}
		}
		return dbAlias;
	}

	/**
	 * Matches aliases case-insensitively and throws when none match, so it never returns null.
	 */
	private DBUsage getDBUsage(String dbAlias) throws DatabankException {
		dbAlias = getDbAlias(dbAlias);
		for (DBUsage u : m_databanks) {
			if (u.getDbAlias().equalsIgnoreCase(dbAlias))
				return u;
		}

		throw DatabankException.createDatabanksAliasNotFoundException(dbAlias);

	}

	/**
	 * Blocks until every usage is inited, a stored error surfaces, or m_initTimeout passes. An
	 * empty or null alias array throws before the lock is taken.
	 */
	public void IDBManager_Initialize(String[] dbVars, String[] dbAlias)
			throws DatabankException {
		logger.debug("IDBManager_Initialize");
		if (dbAlias == null || dbAlias.length < 1) 
			throw new DatabankException(5);
		
			long startTime = System.currentTimeMillis();
			try {
				m_initializeLock.lock();
				// Another thread is mid-initialization, so this call waits for that thread's
				// callbacks rather than starting a second lookup; each await returns early on
				// signalAll, and the loop bounds the total wait.
				if (m_initializing) {
					// wait for pending invocation to finish and return.
					logger.debug("Waiting for pending databank initialization to complete");
					long startTime2 = System.currentTimeMillis();
					while (System.currentTimeMillis() - startTime2 < m_initTimeout) {
						if (IDBManager_IsInitDone())
							return;
						try {
							m_initializeFinished.await(m_initTimeout,
									TimeUnit.MILLISECONDS);
						} catch (InterruptedException e) {
							// Ignore signal
						}
					}
					logger.error("Waited longer than " + m_initTimeout
							+ "ms to initialize databank");
					throw new DatabankException(10);
				}

				// if already initialized, return
				if (m_databanks != null && isAllUsagesInited()) {
					logger.debug("Databank already initialized");
					return;
				}

				try {
					m_initializing = true;
					// Reset before the new usages exist, so only callbacks from this round bring
					// the count up to the new array length.
					m_dbUsageInitNumber = 0;
					// init DBUsage objects.
					m_databanks = new DBUsage[dbAlias.length];
					for (int i = 0; i < m_databanks.length; i++) {
						logger.debug(String.format("Initializing databank. Usage: "
								+ "[scriptName=%s;alias=%s]",
								m_itemName, dbAlias[i]));
						m_databanks[i] = new DBUsage(m_itemName, dbVars,
								dbAlias[i]);
						// -1 marks the count as unknown; GenVarsGetCountCallback only updates
						// aliases entered here.
						m_dbRecordCount.put(dbAlias[i], -1);
					}

					// check whether defer-initialization has been done before
					// real "sync-to-async" method starts.

					if (IDBManager_IsInitDone())
						return;

					try {
						// request the lookup and check the status later.
						int callbackId = getEloadCallbackId();
						// The callback id is the script-name hash, the same key DBManagers uses to
						// find this manager, so the reply can be routed to GenVarsLookupCallback
						// here.
						logger.debug("<SendGenVarsLookup " + "callbackid=\""+ callbackId +"\" name=\"" + m_itemName + "\" " + "/>");
						m_dbManagers.IDBManagers_GetStatusPublisher().sendGenVarsLookup(callbackId,
								m_itemName);
					} catch (JMSException e) {
						logger.error("Failed to initialize databank", e);
						throw new DatabankException(12, e);
					}

					// Each await releases the lock so callbacks can signal; every wake rechecks
					// state, and a stored usage error ends the wait by being thrown from
					// IDBManager_IsInitDone.
					long startTime2 = System.currentTimeMillis();
					while (System.currentTimeMillis() - startTime2 < m_initTimeout) {
						// check if databank initialized success
						if (IDBManager_IsInitDone())
							return;
						else {
							// if still not yet initialized, continue to wait
							// some time for remote operation to get data.
							try {
								m_initializeFinished.await(m_initTimeout,
										TimeUnit.MILLISECONDS);
							} catch (InterruptedException e) {
								// Restores the interrupt flag and leaves the loop, so the caller
								// receives the timeout exception below.
								Thread.currentThread().interrupt();
								break;
							}

						}
					}

				} finally {
					// Cleared even on failure, so later callers attempt initialization themselves
					// instead of waiting on a finished round.
					m_initializing = false;
				}
			} finally {
				m_initializeLock.unlock();
				// Warns past half the limit: with the default 30000 ms, any call over 15000 ms,
				// including time spent waiting for the lock.
				if (System.currentTimeMillis() - startTime > m_initTimeout / 2){
					logger.warn("Took " + (System.currentTimeMillis() - startTime) + " to initialize databank");
				}
			}

			// Reached only when the wait loop ended without completion, through timeout or
			// interrupt.
			logger.error("Waited longer than " + m_initTimeout
					+ "ms to initialize databank");
			throw new DatabankException(10);
	}

	public int getEloadCallbackId() {
		return m_itemName.hashCode();
	}

	/**
	 * Handles the lookup reply. List items 0, 1 and 2 hold keyed-value counts, rows at once and
	 * duf modes: int arrays indexed like m_databanks when several databanks exist, or single ints
	 * when there is one.
	 */
	public boolean GenVarsLookupCallback(String keys,
			VariantList list) {
		if (m_databanks == null) {
			logger
					.error("GenVarsLookupCallback: no pending databank lookup work!");
			return false;
		}

		int index = 0;

		try {
			int[] numOfKeyedValue;
			if (m_databanks.length > 1) {
				numOfKeyedValue = list.getIntArray(0);
			} else {
				numOfKeyedValue = new int[1];
				numOfKeyedValue[0] = list.getInteger(0);
			}

			// numOfKeyedValue is only checked for being non-empty.
			if (numOfKeyedValue.length <= 0) {
				throw new DatabankException(1);
			}

			int[] numOfRowsAtOnce;
			if (m_databanks.length > 1) {
				numOfRowsAtOnce = list.getIntArray(1);
			} else {
				numOfRowsAtOnce = new int[1];
				numOfRowsAtOnce[0] = list.getInteger(1);
			}

			int[] dufMode;
			if (m_databanks.length > 1) {
				dufMode = list.getIntArray(2);
			} else {
				dufMode = new int[1];
				dufMode[0] = list.getInteger(2);
			}
			// set / check each row.
			if (numOfRowsAtOnce.length <= 0) {
				throw new DatabankException(1);
			}
			// Every requested row count must be at most MAX_BUFFER_SIZE before any usage is
			// touched.
			for (int i = 0; i < numOfRowsAtOnce.length; i++) {
				if (numOfRowsAtOnce[i] > MAX_BUFFER_SIZE) {
					throw new DatabankException(8);
				}
			}

			// request the variables of each databank.
			for (index = 0; index < m_databanks.length; index++) {
				// index lives outside the loop so the catch blocks know which usage failed; a
				// failure before this loop is charged to usage 0. Arrays shorter than m_databanks
				// fail here and land in the Throwable handler.
				DBUsage u = m_databanks[index];
				u.setDBUsageInfor(keys, numOfRowsAtOnce[index],
						dufMode[index], false);

				// log rendered message.
				if (logger.isDebugEnabled()) {
					StringBuilder buf = new StringBuilder();
					buf.append("<GenVarsLookCallback ");
					buf.append("keys=\"").append(keys).append("\" ");
					buf.append("numOfRowsAtOnce=\"").append(numOfRowsAtOnce[index])
							.append("\" ");
					buf.append("dufMode").append("=\"").append(
							DBUsage.getDufString(dufMode[index]))
							.append("\" ");
					buf.append("var=\"");
					for (String s : u.getAllDBVars()) {
						buf.append(s).append(',');
					}
					buf.append("\" />");
					logger.debug(buf.toString());
						
					buf.setLength(0);
					buf.append("<SendGenVarGetMany ");
					buf.append("callback=\"").append(getEloadCallbackId()).append("\" ");
					buf.append("key=\"").append(keys).append("\" ");
					buf.append("dbVars=\"").append(m_databanks[0].getAllDBVars().toString()).append("\" />");
					logger.debug(buf.toString());
				}
				// A pending error set through setDBError is attached before the request goes out,
				// so the next IDBManager_IsInitDone check throws it.
				if(m_dbError !=null)
					m_databanks[index].SetError(new DatabankException(m_dbError.getLocalizedMessage()));
				// One GenVarGetMany request goes out per alias; each answer arrives as
				// GenVarsGetManyCallback.
				m_dbManagers.IDBManagers_GetStatusPublisher()
						.sendGenVarGetMany(getEloadCallbackId(), keys, u.getDbAlias());
			}
		} catch (DatabankException de) {
			de.printStackTrace();
			logger.error("Exception in GenVarsLookupCallback", de);

			// Marking the failed usage inited with an error makes IDBManager_IsInitDone throw it,
			// so the waiting initializer stops instead of timing out.
			m_databanks[index].SetError(de);
			m_databanks[index].setInited(); // set inited to let go on the
											// progress for other usages.
			return false;
		} catch (Throwable e) {
			logger.error("Exception in GenVarsLookupCallback", e);
			m_databanks[index].SetError(new DatabankException(
					0,
					"Exception in GenVarsLookupCallback", e));
			m_databanks[index].setInited();
			return false;
		} finally {
			try{
				m_initializeLock.lock();
				// Wakes the initializer on every outcome so it rechecks state immediately.
				m_initializeFinished.signalAll();
			} finally {
				m_initializeLock.unlock();
			}
		}

		return true;
	}

	/**
	 * Records one databank's mapped variables and marks it inited; an unknown alias throws inside
	 * getDBUsage and returns false without marking any usage.
	 */
	public boolean GenVarsGetManyCallback(String[] expr, boolean[] mapper,
			boolean[] hidden, String[] mappedVars, String dbAlias) {
		DBUsage u = null;
		try {

			if (m_databanks == null) {
				logger
						.error("GenVarsGetManyCallback: no pending databank work!");
				return false;
			}

			if (logger.isDebugEnabled()) {
				StringBuilder buf = new StringBuilder();
				buf.append("<GenVarsGetManyCallback ");
				if (mappedVars != null) {
					buf.append("expr=\"");
					for (int i = 0; i < mappedVars.length; i++) {
						buf.append(mappedVars[i]).append(',');
					}
					buf.append("\" ");
				}
				buf.append("/>");
				logger.debug(buf.toString());
			}

			u = getDBUsage(dbAlias);

			if (u != null) {
				// Counts callbacks, not distinct aliases; with two databanks, the second
				// successful call starts the fetcher.
				m_dbUsageInitNumber++;
				u.setDBVarInfor(mappedVars);
				u.setInited();

			}

			// once every databank has answered, start the record fetcher
			if (m_dbUsageInitNumber == m_databanks.length) {
				logger.debug("GenVarsGetManyCallback: Databank fully initialized");

				m_dbRecordFetcher = new DBRecordFetcher(getEloadCallbackId(),
						m_databanks, m_dbManagers.IDBManagers_GetStatusPublisher());
				// The fetcher runs on its own thread, named after the script, and handles later
				// record fetching for all usages.
				Thread t = new Thread(m_dbRecordFetcher);
				t.setName("DatabankFetcher_" + m_itemName);
				t.start();
			}

		} catch (Exception e) {
			logger.error("Exception in GenVarsGetManyCallback: " + dbAlias, e);
			if (m_databanks != null && u != null) {
				u.SetError(new DatabankException(
						0,
						"Exception in GenVarsGetManyCallback: "
								+ u.getDbAlias(), e));
				u.setInited();
			}
			return false;
		} finally {
			try{
				m_initializeLock.lock();
				m_initializeFinished.signalAll();
			} finally {
				m_initializeLock.unlock();
			}
		}

		return true;
	}

	/**
	 * Routes fetched rows to the fetcher; until GenVarsGetManyCallback has started it, data is
	 * refused with false.
	 */
	public boolean GenVarsFetchCallback(boolean isEOFReached,
			boolean isAllUniqueRecordsSent, int lastRecBeforeEOF, int lastUniqueRec, int numFetched, int[] recs,
			VariantList listdata, String dbAlias) {
		if (m_dbRecordFetcher != null) {
			return m_dbRecordFetcher.GenVarsFetchCallback(isEOFReached, isAllUniqueRecordsSent,
					lastRecBeforeEOF, lastUniqueRec, numFetched, recs, listdata, dbAlias);
		}
		return false;
	}

	/**
	 * Only aliases already in the map are updated, and the key must match exactly, including case.
	 */
	public void GenVarsGetCountCallback(int count, String dbAlias) {
		if (m_dbRecordCount.containsKey(dbAlias))
			m_dbRecordCount.put(dbAlias, count);

	}

	/**
	 * Checks the first configured databank.
	 */
	public boolean IDBManager_IsOnce() throws DatabankException {
		if (!IDBManager_IsInitDone()) { // throw DatabankException of other
										// initialization error.
			throw new DatabankException(5);
		}

		String alias = getDbAlias(null);
		return IDBManager_IsOnce(alias);
	}

	/**
	 * Returns false while any slot is empty or not inited, but throws the first stored error it
	 * finds; this is how callback failures end the initializer's wait.
	 */
	public boolean IDBManager_IsInitDone() throws DatabankException {
		if (m_databanks == null)
			return false;

		for (DBUsage u : m_databanks) {
			if (u == null)
				return false;
			if (u.getError() != null) {
				throw u.getError();
			}
			if (!u.isInited())
				return false;
		}
		return true;
	}

	/**
	 * True when any usage still reports needed variables.
	 */
	public boolean IDBManager_IsAnyDatabankNeeded() throws DatabankException {
		// check if all databanks have finished initialization.
		if (!IDBManager_IsInitDone())
			throw new DatabankException(5);

		for (DBUsage u : m_databanks) {
			if (u.isAnyDBVarsNeeded()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Requires completed initialization and some needed databank, then polls every 100 ms for the
	 * fetcher for up to half of m_retrieveTimeout (30000 ms by default) before throwing; the fetch
	 * itself gets the full limit.
	 */
	public IDBResult IDBManager_GetDatabankRecord(String dbAlias) throws DatabankException {
		long startTime = System.currentTimeMillis();
		DatabankException e;
		dbAlias = getDbAlias(dbAlias);
		try {
			logger.debug(dbAlias + ": IDBManager_GetDatabankInformationRequest()");
			if (!IDBManager_IsAnyDatabankNeeded()) {
				throw new DatabankException(
						6);
			}

			while (m_dbRecordFetcher == null) {
				if (System.currentTimeMillis() - startTime < m_retrieveTimeout/2) {
					logger.debug("waiting for dbRecordFetcher created.");
					try {
						synchronized (this) {
							this.wait(100);
						}
					} catch (InterruptedException e1) {

					}
				} else {
					throw new DatabankException(
							11);
				}
			}
			IDBResult dbresult = m_dbRecordFetcher
					.fetchRecordSync(m_retrieveTimeout, dbAlias);
			// A reason for stopping in the result is thrown rather than returned.
			e = dbresult.IDBResult_GetReasonForStopping();
			if (e != null) {
				throw e;
			} else {
				return dbresult;
			}
		} finally {
			if (System.currentTimeMillis() - startTime > m_retrieveTimeout/2){
				logger.warn(dbAlias + ": Took " + (System.currentTimeMillis() - startTime) + " to retrieve databank record");
			}			
		}

	}

	/**
	 * A duf mode of 1 makes this true; IDBManager_IsOnce(String) applies the same test.
	 */
	public boolean IDBManager_IsAnyDatabankNeeded(String dbAlias)
			throws DatabankException {
		dbAlias = getDbAlias(dbAlias);

		if (!IDBManager_IsInitDone(dbAlias))
			throw new DatabankException(5);

		DBUsage u = getDBUsage(dbAlias);

		if (u == null) {
			return false;
		} else if (u.getDufMode() == 1) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Unlike the no-argument form, this only rethrows the usage's stored error and otherwise
	 * reports true without checking isInited; an unknown alias throws from getDBUsage.
	 */
	public boolean IDBManager_IsInitDone(String dbAlias)
			throws DatabankException {
		if (m_databanks == null)
			return false;
		dbAlias = getDbAlias(dbAlias);

		DBUsage u = getDBUsage(dbAlias);
		if (u == null)
			return true;
		if (u.getError() != null) {
			throw u.getError();
		}
		return true;
	}

	public boolean IDBManager_IsOnce(String dbAlias) throws DatabankException {
		if (!IDBManager_IsInitDone(dbAlias))
			throw new DatabankException(5);
		dbAlias = getDbAlias(dbAlias);

		DBUsage u = getDBUsage(dbAlias);
		if (u == null)
			return true;
		if (u.getDufMode() == 1) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Unlike IDBManager_IsInitDone, this returns false on a stored error instead of throwing, so
	 * initialization rebuilds the usages after a failed round.
	 */
	private boolean isAllUsagesInited() {
		for (DBUsage u : m_databanks) {
			if (u == null || !u.isInited() || u.getError() != null)
				return false;
		}
		return true;
	}

	public String toString() {
		return "DBManager." + this.hashCode();
	}

	/**
	 * Rejects a blank alias outright, then normalises it to the usage's stored spelling, the key
	 * entered in m_dbRecordCount during initialization.
	 */
	public int IDBManager_GetRecordCount(String dbAlias)
			throws DatabankException {
		logger.debug("IDBManager_GetRecordCount");
		if (dbAlias == null || dbAlias.length() <= 0) {
			throw new DatabankException(5);
		}
		dbAlias = getDbAlias(dbAlias);
		DBUsage u = getDBUsage(dbAlias);
		dbAlias = u.getDbAlias();
		// Resetting to -1 first keeps a stale count from ending the wait.
		m_dbRecordCount.put(dbAlias, -1);

		try {
			int callbackId = getEloadCallbackId();
			logger.debug("<SendGenVarsGetCount " + "callbackid=\"" + callbackId + "\" name=\""
					+ m_itemName + "\" " + "/>");
			m_dbManagers.IDBManagers_GetStatusPublisher().sendGenVarGetCount(
					callbackId, u.getKey(), dbAlias);
		} catch (JMSException e) {
			logger.error("Failed to get databank record count", e);
			throw new DatabankException(4, e);
		}
		
		long totalWaitedTime = 0;
		long startTime = System.currentTimeMillis();
		m_getCountlock.lock();
		try {
			// Loops until the callback replaces -1 or m_retrieveTimeout passes; an interrupt just
			// retries.
			while (m_dbRecordCount.get(dbAlias) == -1) {

				if ((System.currentTimeMillis() - startTime) < m_retrieveTimeout) {
					// wait for the record count callback
					try {
						m_recordCount.await(100L,
								TimeUnit.MILLISECONDS);
					} catch (InterruptedException e) {
						continue;
					}
					totalWaitedTime = (System.currentTimeMillis() - startTime);
				} else {
					break;
				}

			}
			if(totalWaitedTime > m_retrieveTimeout){
				logger.warn(dbAlias + ": Synchronous wait timed out for record count from databank at " + totalWaitedTime + "ms");
			}
		} finally {
			m_getCountlock.unlock();
			// The warning threshold is half of m_initTimeout, 15000 ms by default.
			if (System.currentTimeMillis() - startTime > m_initTimeout/2){
				logger.warn("Took " + (System.currentTimeMillis() - startTime) + " to get databank record count");
			}			
		}

		// Integer.MAX_VALUE from the callback is reported as its own error; a count still at -1
		// means no answer arrived in time.
		if (m_dbRecordCount.get(dbAlias) == Integer.MAX_VALUE) {
			throw new DatabankException(18);
		} else if (m_dbRecordCount.get(dbAlias) == -1) {
			throw new DatabankException(4);
		}

		return m_dbRecordCount.get(dbAlias);
	}

};
