/*
 * Sends one GenVarFetch request at a time per databank alias through `AgentTopicWrapper`, and
 * turns each response into calls on the parent `DBRecordFetcher`. `fetchRecordAsync` sets a
 * pending flag for the alias and sends the request. `GenVarsFetchCallback` takes the reply: it
 * splits fetched values into one `DBResult` per record for `receiveRecord`, or reports the end of
 * data through `noMoreRecords`. The callback always clears the flag in its `finally` block. A send
 * failure clears the flag too, so the next request for that alias can go out.
 */
package oracle.oats.jagent.cntlproxy.databank;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.agent.AgentTopicWrapper;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.utilities.VariantList;

import org.apache.log4j.Logger;

public class ExternalDBRecordFetcher {
	
	private static Logger logger = Logger.getLogger(ExternalDBRecordFetcher.class.getName());

	private DBRecordFetcher m_parentFetcher;
	private int m_callbackID;
	private DBUsage[] m_scriptDBUsage;
	private AgentTopicWrapper m_agentTopicWrapper;
	private ReentrantLock m_lock;
	// Whether a fetch is outstanding for a databank alias
	private class PendingStatus{
		public PendingStatus(String alias){
			dbAlias = alias;
			pendingStatus = false;
		}
		
		public String dbAlias;
		public boolean pendingStatus;
	}
	/**
	 * Holds one entry per `DBUsage` given to the constructor. Aliases are matched ignoring case;
	 * an alias not in the list reads as not pending, and setting it has no effect.
	 */
	private List<PendingStatus> m_pendingFetch;
	
	public ExternalDBRecordFetcher(
		DBRecordFetcher parentFetcher,
		int callbackId,
		DBUsage[] scriptDBUsage,
		AgentTopicWrapper agentTopicWrapper)
	{
		m_lock = new ReentrantLock();
		m_parentFetcher = parentFetcher;
		m_callbackID = callbackId;
		m_scriptDBUsage = scriptDBUsage;
		m_agentTopicWrapper = agentTopicWrapper;
		m_pendingFetch = new ArrayList<PendingStatus>();
		for (DBUsage dbUsage: scriptDBUsage){
			PendingStatus status = new PendingStatus(dbUsage.getDbAlias());
			m_pendingFetch.add(status);
		}
		
	}
	
	/**
	 * This will mark that there's no pending fetch work, and truly consume data
	 * passed from DB
	 */
	public boolean GenVarsFetchCallback(
			boolean isEOFReached,
			boolean isAllUniqueRecordsSent,
			int lastRecBeforeEOF,
			int lastUniqueRec,
			int numFetched,
			int[] recs,
			VariantList listdata,
			String dbAlias)
	{
		DBUsage u = null; 
		try{
			logger.debug( dbAlias + ": GenVarsFetchCallback");
			// A reply that arrives with no request outstanding is ignored, and the method returns
			// false.
			boolean isDBfetchWork =  getPendingStatus(dbAlias);
			if(!isDBfetchWork){
				logger.info(dbAlias + ": GenVarsFetchCallback: no pending database GenVarsFetchCallback work!");
				return false;
			}
			
			 u = getDBUsage(dbAlias);
			DBBuffer result = new DBBuffer(u, -1);
			
			if (logger.isDebugEnabled()) {
				StringBuilder buf = new StringBuilder();
				buf.append(dbAlias + ": <GenVarsFetchCallback ");
				buf.append("isEOFReached=\"").append(isEOFReached).append("\" ");
				buf.append("isAllUniqueRecordsSent=\"").append(isAllUniqueRecordsSent).append("\" ");
				buf.append("lastRecBeforeEOF=\"").append(lastRecBeforeEOF).append("\" ");
				buf.append("lastUniqueRec=\"").append(lastUniqueRec).append("\" ");
				buf.append("numFetched=\"").append(numFetched).append("\" ");
				if (null!=recs) {
					buf.append("recs=\"");
					for (int i = 0; i < recs.length; i++) {
						buf.append(recs[i]).append(',');
					}
					buf.append("\" ");
				};
				logger.debug(buf.toString());
			}
			if (numFetched > 0) {
				// Values arrive flat, with one value per mapped variable per record. For example,
				// 3 mapped variables and 2 fetched records read indices 0 through 5 of `listdata`.
				int numberOfValues = u.getMappedDBVars().length * numFetched;
				String[] datas = new String[numberOfValues];
				for (int i = 0; i < numberOfValues; i++) {
					datas[i] = (String) listdata.getObject(i);
				}
				if (logger.isDebugEnabled()) {
					StringBuilder buf = new StringBuilder();
					buf.append(dbAlias + ": <GenVarsFetchCallbackData ");
					buf.append("datas=\"");
					for (int i = 0; i < datas.length; i++) {
						buf.append(datas[i]).append(',');
					}
					buf.append("\" ");
					buf.append("/>");
					logger.debug(buf.toString());
				}
				result.setDBDatas(isEOFReached,
						isAllUniqueRecordsSent,
						lastRecBeforeEOF,
						lastUniqueRec,
						numFetched,
						recs,
						datas,
						true);
				
				// Builds one `DBResult` per fetched record, all from the shared buffer, and passes
				// each one to the parent in order.
				for (int i = 0; i < numFetched; i++)
				{
					DBResult r = new DBResult(result, true);
					if (logger.isDebugEnabled())
						logger.debug(dbAlias + ": Returning DB record: " + r.toString() + ", isStopping()=" + r.IDBResult_IsStopping());					
					m_parentFetcher.receiveRecord(r, dbAlias);
				}
				
				return true;
			}
			else {
				// An empty reply ends the alias, with the reason chosen by the DUF mode and the
				// end flags. After this branch the method falls through to return true.
				if (isEOFReached && u.getDufMode() == 4) {
					m_parentFetcher.noMoreRecords(u.getDbAlias(), new DatabankException(2));
				} else if (isAllUniqueRecordsSent && u.getDufMode() == 2) {
					m_parentFetcher.noMoreRecords(u.getDbAlias(), new DatabankException(3));
				} else {
					m_parentFetcher.noMoreRecords(u.getDbAlias(), new DatabankException(4));
				}
				
			}
			
		}catch(Exception e){
			// Any failure, including one caused by an alias that has no usage, is logged and
			// returns false. The error is stored on the usage only when one was found.
			DatabankException de =
				new DatabankException(
					0,
					"Exception in GenVarsFetchCallback",
					e);
			logger.error(de);
			if (u != null) {
				u.SetError(de);
			}
			return false;
		}finally{
			// Runs on every path, including the ignored and failed ones, so the alias can be
			// fetched again.
			synchronized(m_pendingFetch){
				setPendingStatus(dbAlias,false);
			}
			logger.debug("m_pendingFetch after get data:" + getPendingStatus(dbAlias));
		}
		return true ;
	}
	
	/**
	 * Linear search ignoring case; returns null when no usage matches.
	 */
	private DBUsage getDBUsage(String dbAlias){
		DBUsage[] usages = m_scriptDBUsage;
		int length = usages.length;
		int i = 0;
		do {
		 if(i >= length)
			 break;
		 DBUsage u = usages[i];
		 if(u.getDbAlias().equalsIgnoreCase(dbAlias))
			return u;
		 i++;
		} while(true);
		return null;
	}
	
	/**
	 * This will work as if mark and dispatch sending GenVarFetch work,
	 * not consume data
	 * @throws DatabankException
	 */
	public void fetchRecordAsync(String dbAlias) throws DatabankException {
		// An unknown alias is rejected before the lock is taken, and nothing is sent.
		DBUsage u = getDBUsage(dbAlias);
		if (u == null)
			throw new DatabankException(15, new Object[] {
					dbAlias
			});
		logger.debug(dbAlias + ": fetchRecordAsync");
		logger.debug("m_pendingFetch:" + m_pendingFetch);
		logger.debug("m_lock:" + m_lock.isLocked());
		
		m_lock.lock();
		try{
			// Under `m_lock`, a repeated request while one is outstanding returns without sending,
			// so at most one GenVarFetch is in flight per alias.
			boolean isDBfetchWork =  getPendingStatus(dbAlias);
			if( isDBfetchWork  )
				return;
			synchronized(m_pendingFetch){
				setPendingStatus(dbAlias,true);
			}
			int[] temp = new int[1];
			logger.debug(dbAlias + ": calling sendGenVarFetch...");
			m_agentTopicWrapper.sendGenVarFetch(
				m_callbackID,
				u.getKey(),
				u.getMappedDBVars(),
				u.getNumOfRows(), 
				new VariantList(),
				temp,
				0,
				0,
				0,
				0,
				dbAlias);
			logger.debug(dbAlias + ": ... called sendGenVarFetch");
		}catch(Exception e){
			// Send failures clear the pending flag, so a later fetchRecordAsync call for this
			// alias can send again.
			synchronized(m_pendingFetch){
				setPendingStatus(dbAlias,false);
			}
			// The error is stored on the usage and rethrown. `DBRecordFetcher.run` catches it and
			// queues a stopping record.
			DatabankException de =
				new DatabankException(
					4,
					"Exception in fetchRecordAsync",
					e);

			logger.error(dbAlias + ": Error sending GenVarFetch", e);
			u.SetError(de);
			throw de;
		}finally{
			m_lock.unlock();
		}

	}
	
	private boolean getPendingStatus(String dbAlias){
		for(PendingStatus itr: m_pendingFetch){
			if(itr.dbAlias.equalsIgnoreCase(dbAlias))
				return itr.pendingStatus;
		}
			
		return false;
			
	}
	
	/**
	 * Every entry that matches is updated, so duplicate aliases change together.
	 */
	private void setPendingStatus(String dbAlias,boolean isEnable){
		for(PendingStatus itr: m_pendingFetch){
			if(itr.dbAlias.equalsIgnoreCase(dbAlias))
				itr.pendingStatus = isEnable;				
		}
			
	}

}
