/*
 * Hands out databank records, one alias at a time, to receivers that ask for them, on a worker
 * thread that runs `run`. Callers queue a receiver with `fetchRecordAsync`. The worker pairs
 * queued records with queued receivers in FIFO order, and asks the `ExternalDBRecordFetcher` for
 * more when receivers outnumber records. That fetcher pushes records back through `receiveRecord`
 * and reports exhaustion through `noMoreRecords`. All per-alias state is changed under `m_lock`,
 * and each change signals `m_recipientsOrRecordsReady` so the worker makes another pass.
 * `fetchRecordSync` wraps the asynchronous path in a blocking wait with a timeout.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.agent.AgentTopicWrapper;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.utilities.VariantList;

import org.apache.log4j.Logger;

public class DBRecordFetcher implements Runnable, IDBRecordReceiver {
	private static Logger logger = Logger.getLogger(DBRecordFetcher.class.getName());
	
	/**
	 * The lock is fair and reentrant, so `run` can call `receiveRecord` while it already holds the
	 * lock.
	 */
	private ReentrantLock m_lock = new ReentrantLock(true);
	private Condition m_recipientsOrRecordsReady = m_lock.newCondition();
	
	// Pending records and waiting recipients of one databank alias
	private class DBState {
		
		public DBState(String dbAlias) {
			this.dbAlias = dbAlias;
			this.records = Collections.synchronizedList(new ArrayList<DBResult>());
			this.recipients = Collections.synchronizedList(new ArrayList<IDBRecordReceiver>());
			this.noMoreRecords = false;
			this.reason = null;			
		}
		
		public String dbAlias;
		public List<DBResult> records;
		public List<IDBRecordReceiver> recipients;
		public boolean noMoreRecords;
		public DatabankException reason;
	}
	/**
	 * Entries are created lazily by `getState` and never removed, so the worker keeps visiting
	 * every alias that has ever been requested.
	 */
	private Map<String, DBState> m_stateMap = new HashMap<String, DBState>();
	
	private DBState getState(String dbAlias) {
		synchronized (m_stateMap) {
			if (m_stateMap.containsKey(dbAlias))
				return m_stateMap.get(dbAlias);
			
			DBState s = new DBState(dbAlias);
			m_stateMap.put(dbAlias, s);
			return s;
		}
	}
	
	private List<DBResult> getRecordMap(String dbAlias) {
		return getState(dbAlias).records;
	}
	
	private final ExternalDBRecordFetcher m_externalFetcher;
		
	public DBRecordFetcher(
		int callbackId,
		DBUsage[] scriptDBUsage,
		AgentTopicWrapper agentTopicWrapper)
	{
		m_externalFetcher =
			new ExternalDBRecordFetcher(
				this,
				callbackId,
				scriptDBUsage,
				agentTopicWrapper);
		
	}

	/**
	 * Called only from `run` while holding `m_lock`. It returns true only when every alias is
	 * exhausted, fully handed out, and has no one waiting.
	 */
	private boolean allDatabanksFinished() {
		for (DBState s: m_stateMap.values()) {
			if (s.noMoreRecords == false || !s.records.isEmpty() || !s.recipients.isEmpty())
				return false;
		}
		return true;
	}
	public void run() {
		while(true) {
			try {
				m_lock.lock();
				String dbAlias = null;
				boolean isDBExceptionHappened = false;
				for (DBState s : m_stateMap.values()) {
					dbAlias = s.dbAlias;
					// After this loop at least one of the two queues is empty, so
					// `replenishRecords` fetches only when records have run out while receivers
					// are still waiting.
					while(!s.records.isEmpty() && !s.recipients.isEmpty()) {
						DBResult record = s.records.remove(0);
						IDBRecordReceiver recipient = s.recipients.remove(0);
						recipient.receiveRecord(record, dbAlias);
					}
					if (s.noMoreRecords && s.records.isEmpty()) {
						logger.info(dbAlias + ": All databank records distributed");
						// Tell every remaining recipient that the databank is exhausted
						while (s.recipients.size() > 0) {
							
							IDBRecordReceiver recipient = s.recipients.get(0);
							s.recipients.remove(0);
							
							DBResult result = new DBResult();
							result.setIsStopping(s.reason);
							recipient.receiveRecord(result, dbAlias);
						}
						if (allDatabanksFinished()) {
							logger.info("All databanks have distributed all records");
							// This is the only normal exit of the worker thread; the `finally`
							// block still releases the lock.
							return;
						}
					}
					
					if (!s.noMoreRecords) {
						try {
							replenishRecords(dbAlias);
						} catch (DatabankException e) {
							DBResult r = new DBResult();
							r.setIsStopping(e);
							// The failure becomes a stopping record in the queue, which a later
							// pass gives to the next waiting receiver.
							receiveRecord(r, dbAlias);
							isDBExceptionHappened = true;
						}
					}
				}

				try {
					// After a fetch failure the worker skips the wait and loops again straight
					// away, so the queued stopping record is handed out without needing a signal.
					if (!isDBExceptionHappened) {
						logger.debug(dbAlias + ": await");
						m_recipientsOrRecordsReady.await();
					}
					
				} catch (InterruptedException e) {
					// The `finally` block unlocks before the loop locks again, so an interrupt
					// simply starts a new pass.
					continue;
				}
			} catch(Exception e) {
				logger.warn("died with exception",e);
			} finally {
				m_lock.unlock();
			}
		}
	}
	
	/**
	 * An alias that is already exhausted and drained is answered at once on the caller's thread.
	 * Otherwise the receiver is queued and the worker is woken.
	 */
	public void fetchRecordAsync(IDBRecordReceiver receiver, String dbAlias) {
		try {
			m_lock.lock();
			DBState s = getState(dbAlias);
			if (s.noMoreRecords && s.records.isEmpty()) {
				DBResult result = new DBResult();
				result.setIsStopping(s.reason );
				receiver.receiveRecord(result, dbAlias);
				return;
			}
			s.recipients.add(receiver);
			m_recipientsOrRecordsReady.signalAll();

		} finally {
			m_lock.unlock();
		}
	}
	
	/**
	 * Returns true only if the receiver was still queued, meaning it had not been served yet.
	 */
	private boolean removeRecipient(IDBRecordReceiver receiver, String dbAlias) {
		m_lock.lock();
		try {
			return getState(dbAlias).recipients.remove(receiver);
		} finally {
			m_lock.unlock();
		}
	}

	private void replenishRecords(String dbAlias) throws DatabankException
	{
		DBState s = getState(dbAlias);
		List<DBResult> records = s.records;
		if (logger.isDebugEnabled())
			logger.debug(dbAlias + ": replenish records, total recs=" + records.size());
		if (records.size() < s.recipients.size()) {
			logger.debug(dbAlias + ": call fetchRecordAsync");
			m_externalFetcher.fetchRecordAsync(dbAlias);
		}
		
	}

	/**
	 * Fed once per record by `ExternalDBRecordFetcher`, and by `run` itself when a fetch fails.
	 */
	public void receiveRecord(DBResult record, String dbAlias) {
		List<DBResult> records = getRecordMap(dbAlias);
		try {
			if (logger.isDebugEnabled())
				logger.debug(dbAlias + ": receiveRecord " + record.toString());
			m_lock.lock();
			records.add(record);
			logger.debug("signalAll");
			m_recipientsOrRecordsReady.signalAll();
		} finally {
			m_lock.unlock();
		}
		
	}

	/**
	 * Records that are already queued are still handed out first; only after that do waiting
	 * receivers get stopping results carrying this reason.
	 */
	public void noMoreRecords(String dbAlias, DatabankException reason)
	{
		logger.debug(dbAlias + ": noMoreRecords", reason);
		try {
			m_lock.lock();
			DBState s = getState(dbAlias);
			s.noMoreRecords = true;
			s.reason = reason;
			m_recipientsOrRecordsReady.signalAll();
		} finally {
			m_lock.unlock();
		}
	}
	
	/**
	 * Blocks the calling thread until a record, an end-of-data result, or a timeout arrives.
	 */
	public DBResult fetchRecordSync(int retrieveTimeout, String dbAlias) throws DatabankException {
		SynchronousRecordReceiver receiver = new DBRecordFetcher.SynchronousRecordReceiver(this, dbAlias, retrieveTimeout);
		return receiver.getNextRecord();		
	}
	
	private class SynchronousRecordReceiver implements IDBRecordReceiver 
	{
		/**
		 * An upper limit in milliseconds on the whole wait, however many `retrieveTimeout` slices
		 * it takes.
		 */
		private final static long ABSOLUTE_TIMEOUT = 150000;
		private final DBRecordFetcher m_fetcher;
		private final int m_retrieveTimeoutMs;
		private DBResult m_receivedRecord;
		private ReentrantLock m_lock = new ReentrantLock();
		private Condition m_recordReady = m_lock.newCondition();
		private boolean m_noMoreRecords = false;
		private DatabankException m_noMoreRecordsReason = null;
		private String m_dbAlias;

		public SynchronousRecordReceiver(DBRecordFetcher fetcher, String dbAlias, int retrieveTimeoutMs) {
			m_fetcher = fetcher;
			m_dbAlias = dbAlias;
			m_retrieveTimeoutMs = retrieveTimeoutMs;
		}
		
		public DBResult getNextRecord() throws DatabankException {
			m_lock.lock();
			try {
				m_fetcher.fetchRecordAsync(this, m_dbAlias);
				long totalWaitedTime = 0;
				long startTime = System.currentTimeMillis();
				// Waits in slices of `m_retrieveTimeoutMs`. For example, with 5000 ms slices and a
				// record arriving at 12000 ms, the loop wakes at 5000 and 10000 and then ends on
				// the signal.
				while (!m_noMoreRecords && m_receivedRecord == null && (System.currentTimeMillis() - startTime) < ABSOLUTE_TIMEOUT) {
					try {
						m_recordReady.await(m_retrieveTimeoutMs, TimeUnit.MILLISECONDS);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
					totalWaitedTime = System.currentTimeMillis() - startTime;
				}
				// This receiver's lock is released before `removeRecipient`. The worker calls
				// `receiveRecord` while holding the fetcher lock and then takes this lock, so
				// taking the two locks in the opposite order could deadlock.
				if (m_receivedRecord == null && !m_noMoreRecords) {
					m_lock.unlock();
					try {
						m_fetcher.removeRecipient(this, m_dbAlias);
					} finally {
						m_lock.lock();
					}
				}
				
				// With a 5000 ms slice, a record that arrives at 7000 ms still triggers this
				// warning.
				if (totalWaitedTime > m_retrieveTimeoutMs)
					logger.warn(m_dbAlias + ": Synchronous wait timed out for a record from databank at " + totalWaitedTime + "ms");				
				
				// A stopping result from the fetcher is non-null, so it is returned rather than
				// thrown. Only a null record or a timeout reaches these throws.
				if (m_receivedRecord == null)
					if (m_noMoreRecords)
						throw m_noMoreRecordsReason;
					else
						throw new DatabankException(9);
				return m_receivedRecord;			
			} finally {
				m_lock.unlock();
			}
		}

		public void receiveRecord(DBResult record, String dbAlias) {
			// Stored before taking the lock; the waiter reads it after it wakes from `await` under
			// the same lock.
			m_receivedRecord = record;
			if(null==record){
				logger.debug(dbAlias + ": syncFetcher received null record");
				m_noMoreRecords = true;
				m_noMoreRecordsReason =
					new DatabankException(0, new NullPointerException("received record was null"));
			}
			try {
				if (logger.isDebugEnabled())
					logger.debug(dbAlias + ": syncFetcher received record " + record);
				m_lock.lock();
				m_recordReady.signalAll();

			} finally {
				m_lock.unlock();
			}
		}
		public String getDbAlias(){
			return m_dbAlias;
		}
	}
	
	/**
	 * Forwards the agent's fetch response unchanged to the external fetcher, which turns it into
	 * `receiveRecord` and `noMoreRecords` calls back on this object.
	 */
	public boolean GenVarsFetchCallback(
			boolean isEOFReached,
			boolean isAllUniqueRecordsSent,
			int lastRecBeforeEOF,
			int lastUniqueRec,
			int numFetched,
			int[] recs,
			VariantList listdata,
			String dbAlias){
	
		return m_externalFetcher.GenVarsFetchCallback(
				isEOFReached,
				isAllUniqueRecordsSent,
				lastRecBeforeEOF,
				lastUniqueRec,
				numFetched,
				recs,
				listdata,
				dbAlias);
	}

}
