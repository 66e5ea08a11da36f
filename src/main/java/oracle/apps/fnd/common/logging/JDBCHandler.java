/*
 * Writes log records to the database through PL/SQL calls, either one statement per record or in
 * batches. publish(LogRecord) adds the record to a per-thread list and then drains that list, with
 * the event manager's writing flag held. Long messages are first split into pieces of at most 4000
 * characters. In mode SYNCH each record is written at once; in the other modes records are moved
 * to an in-memory queue, where a full queue is copied, cleared and handed to an AsyncWriterThread.
 * bulkWrite sends a batch as parallel SQL collections in one call, and flush() drains both queues
 * on the calling thread.
 */
package oracle.apps.fnd.common.logging;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

class JDBCHandler extends Handler
{
  public static final String RCS_ID=
    "$Header: JDBCHandler.java 120.1 2006/02/17 11:28:53 jdoe noship $";
  private static final String _self = JDBCHandler.class.getName();
  /**
   * Registers the header string with VersionInfo under the package name, found by cutting the
   * class name at its last dot: oracle.apps.fnd.common.logging.JDBCHandler gives
   * oracle.apps.fnd.common.logging.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  /**
   * Statement text taken from the event manager once, at construction; writeImmediateToDatabase
   * prepares it for every single-record write.
   */
  private String      mSQLString; 
  /**
   * Maps each publishing Thread to its Vector of records not yet written. bufferLogRecord adds
   * entries and publish removes one once its list is empty, so a thread whose list never empties
   * keeps its entry.
   */
  private Hashtable       mThreadLogRecordsBuffer = new Hashtable(); 

  /**
   * Five out values (a number, a date, then three numbers) that writeBufferedToDatabase copies
   * into the record through setDBInfo.
   */
  private static final String SQL_XTIER_SEQUENCING = 
    "begin fnd_log_repository.get_bulk_context_pvt(:1, :2, :3, :4, :5); end;";
  /**
   * The function result is bound to :1, and bulkWrite binds :2 to :18 in that order.
   */
  private static final String SQL_BULK_INSERT =
   "begin :1:=fnd_log_repository.bulk_insert_pvt(:2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17, :18); end;";
  // shared queue used outside the xtier sequenced mode
  private static Vector       mStaticAsynchLogQ = new Vector();
  // per-handler queue used in xtier sequenced mode
  private Vector              mAsynchLogQ       = new Vector();
  /**
   * The queue is chosen by the mode at call time, so a mode change between calls routes later
   * records and flushes to the other queue.
   */
  private Vector   getAsyncQ() {
    return mEventManager.getMode() == ASYNCH_XTIER_SEQUENCED
     ? mAsynchLogQ 
     : mStaticAsynchLogQ;
  }

  /**
   * Compared with mEventManager.getMode(); publish treats any value other than SYNCH (0) as
   * asynchronous.
   */
  public static final int     SYNCH                    = 0;
  public static final int     ASYNCH                   = 1;
  public static final int     ASYNCH_XTIER_SEQUENCED   = 2;

  JDBCHandler(EventManager eventManager) {
    super(eventManager, 10);
    mSQLString = mEventManager.getSQLString();
  }

  /**
   * Accepts every record; this handler does no level filtering of its own.
   */
  boolean isLoggable(LogRecord logRecord) {
    return true;
  }

  /**
   * Returns false only when an exception was caught and reported. A call that skipped writing
   * because a write was already under way still returns true.
   */
  boolean publish(LogRecord logRecord) {
    boolean rc = true;
    Connection connection = null;
    boolean writingSet = false;
    try {
      // buffer entry records into a list of log records per thread
      bufferLogRecord(logRecord); 
 
      // Guard against re-entry: if a write is already under way, the record stays buffered for
      // this thread and is written on a later publish. The flag is cleared in the finally block
      // whenever this call set it.
      if(!((DebugEventManager)mEventManager).ifNotWritingSet(true)) {
        return rc;
      }
      writingSet = true;
  
      // With no connection, the records stay buffered for this thread and are tried again on its
      // next publish.
      connection = mEventManager.getLogConnection();
      if(connection != null) {
        // all the log records for this thread are cached in the vector below
        Thread t = Thread.currentThread();
        Vector mPendingRecs = (Vector) mThreadLogRecordsBuffer.get(t);
        // Splitting happens before the mode branch, so both the immediate and the buffered path
        // see messages of at most 4000 characters.
        splitMessages(mPendingRecs);
        int stmtsToWrite = mPendingRecs != null ? mPendingRecs.size() : 0;
        if(stmtsToWrite > 0) {
          if(mEventManager.getMode() != 0) {
            // asynch modes
            writeBufferedToDatabase(connection, mPendingRecs);
          } else {
            writeImmediateToDatabase(connection, mPendingRecs);
          }
          // Both write paths remove records as they go, so an empty list here means every record
          // was written or queued.
          if(mPendingRecs.size() == 0) {
            // remove empty vector for this thread
            mThreadLogRecordsBuffer.remove(t);
          }
        }
      }
    } catch(Exception ex) {
      // The thread's remaining records are not cleared, so they are retried on the next publish
      // from this thread.
      reportException(null, ex);
      rc = false;
    } finally {
      if(connection != null) {
        mEventManager.releaseLogConnection(connection);
      }
      if(writingSet) {
        ((DebugEventManager)mEventManager).ifNotWritingSet(false);
      }
    }
    return rc;
  }

  /**
   * Writes records from the front of the list, one prepared call each, and removes a record only
   * after its execute succeeds. An exception ends the loop and leaves the failed record and all
   * later ones in the list. Statement parameters are filled by mEventManager.setJDBCWriteParams.
   */
  private void writeImmediateToDatabase(Connection connection, Vector mPendingRecs)
    throws SQLException
  {
    // loop down calling each rec
    CallableStatement cs = null;
    Object mObj = null;
    LogRecord mLogRec;
    while( (mLogRec = (LogRecord) mPendingRecs.firstElement() ) != null) {
      try
      {
        // A fresh statement is prepared for each record and closed in finally, so none stays open
        // across iterations.
        cs = connection.prepareCall(mSQLString);
        cs = mEventManager.setJDBCWriteParams(cs, mLogRec);
        cs.execute();
        mPendingRecs.removeElementAt(0); //remove first element
        if (mPendingRecs.size()==0) {
          break;
        }
      }
      catch( Throwable t)
      {
        throw t;
      }
      finally
      {
        if (cs != null)
        {
          try {
            cs.close();
          } catch(SQLException se) { }
        }
      }
    } 
  }
  // asynch xtier seq and/or asynch static write mode 
  private void writeBufferedToDatabase(Connection connection, Vector mPendingRecs)  
    throws SQLException
  {
    // loop down calling each rec
    OracleCallableStatement ocs = null;
    Object mObj = null;
    if (mPendingRecs==null) {
      return;
    }
    // Drains the list in order. Records at level EventManagerUtil.EXCEPTION or above are written
    // at once. The rest move to the queue from getAsyncQ; in ASYNCH_XTIER_SEQUENCED mode each of
    // these first gets database context from SQL_XTIER_SEQUENCING.
    LogRecord mLogRec;
    for(int i = 0; i < mPendingRecs.size(); i++) {
      mLogRec = (LogRecord) mPendingRecs.elementAt(i);
      // high severity messages are logged synchronously
      if(mLogRec.getLevel() >= EventManagerUtil.EXCEPTION) {
        Vector mTmpQ = new Vector(1);
        mTmpQ.addElement(mLogRec);
        writeImmediateToDatabase(connection, mTmpQ);
        mPendingRecs.removeElementAt(i);
        // i-- cancels the loop increment after a removal, so the element that shifted into index i
        // is not skipped: removing index 0 moves the old index 1 to 0, and i returns to 0.
        i--;
      } else {
        if(mEventManager.getMode() == ASYNCH_XTIER_SEQUENCED) {
          try
          {
            // Context is fetched with its own statement per record, so each queued record carries
            // values taken when it was moved to the queue.
            ocs = (OracleCallableStatement) 
              connection.prepareCall(SQL_XTIER_SEQUENCING);
            ocs.registerOutParameter(1, Types.INTEGER);
            ocs.registerOutParameter(2, Types.DATE);
            ocs.registerOutParameter(3, Types.INTEGER);
            ocs.registerOutParameter(4, Types.INTEGER);
            ocs.registerOutParameter(5, Types.INTEGER);
            ocs.execute(); 
            // set on log record object to be inserted later
            ((DebugLogRecord)mLogRec).setDBInfo(
                                        ocs.getLong(1),  
                                        ocs.getDATE(2),
                                        ocs.getLong(3),
                                        ocs.getLong(4),
                                        ocs.getLong(5)
                                        );
          } 
          finally
          {
            if(ocs != null)
            {
              try {
                ocs.close();
              } catch(SQLException se) { }
            }
          }
        }
        mPendingRecs.removeElementAt(i); 

        getAsyncQ().addElement(mLogRec);
        i--;
      } 
    }
  
    // Once the queue reaches the manager's queue size it goes to a background writer; below that,
    // records wait for a later call, flush() or finalize.
    if(getAsyncQ().size() >= mEventManager.getQSize()) {
      flushToDB(getAsyncQ(), true); 
    }
  }

  /**
   * Splits in place so that no message exceeds 4000 characters. The original record keeps the
   * first piece, and clones holding the later pieces are inserted right after it. For a
   * 9000-character message numRecs is 2: slot 0 keeps characters 0–4000, slot 1 inserts 4000–8000,
   * and strLen ends at 1000, so one more clone gets 8000 onward. An 8000-character message yields
   * exactly two pieces. pos is moved past each insert, so pieces are not examined again.
   */
  private static void splitMessages(Vector mPendingRecs) {
    if(mPendingRecs == null) {
      return;
    }
    int pos;
    final int width = 4000;
 
    // synchronize in case two threads access the same queue
    synchronized(mPendingRecs) {
      for(pos = 0; pos < mPendingRecs.size(); pos++) {
        DebugLogRecord logRec = (DebugLogRecord) mPendingRecs.elementAt(pos);
        String msg =logRec.getMessage();
        int strLen = msg.length();
        if(strLen > width) {
          int numRecs = msg.length()/width;
          int lowerIndex = 0;
          int upperIndex = width;
          for(int slot = 0; slot < numRecs; slot++) {
            if(slot == 0) {
              logRec.setMessage(msg.substring(lowerIndex, upperIndex)); 
            } else {
              DebugLogRecord insertRec = (DebugLogRecord)logRec.clone();
              insertRec.setMessage(msg.substring(lowerIndex, upperIndex));
              mPendingRecs.insertElementAt(insertRec, ++pos);
            }
            strLen -= width; 
            lowerIndex = upperIndex;
            upperIndex += width; 
          }
          if(strLen > 0) {
            DebugLogRecord insertRec = (DebugLogRecord)logRec.clone();
            insertRec.setMessage(msg.substring(lowerIndex));
            mPendingRecs.insertElementAt(insertRec, ++pos);
          }
        }
      }
    }
  }

  /**
   * Splits and bulk-writes a given batch on the calling thread. It is synchronized on the handler,
   * so one handler never runs two such batches at once. It returns true whatever bulkWrite
   * reports, because bulkWrite passes failures to reportException.
   */
  synchronized boolean publish(Vector mPendingRecs) {
    splitMessages(mPendingRecs);
    flushToDB(mPendingRecs, false);
    return true; 
  }

  /**
   * Empties the per-handler queue and the shared queue and returns the sum of what each flush
   * returns.
   */
  private int flushToDB(boolean writeSynch) { 
    int noRecs = 0;
    if(mAsynchLogQ.size() > 0) {
      noRecs += flushToDB(mAsynchLogQ, writeSynch);
    }
    if(mStaticAsynchLogQ.size() > 0) {
      noRecs += flushToDB(mStaticAsynchLogQ, writeSynch);
    }
    return noRecs;
  }
 
  private int flushToDB(Vector mVector, boolean writeSynch) {
    Object mObj = null;
    if(mVector == null || mVector.size() == 0) {
      return 0;
    }
    // synchronize log q
    Vector mLogVec;
    // Copying and then clearing under the queue's lock lets other threads keep adding to the live
    // queue while the copy is written, and no record ends up in both.
    synchronized(mVector) {
      mLogVec = (Vector) mVector.clone();
      mVector.removeAllElements();
    }
    if(writeSynch) { 
      // The copy goes to a background writer, and 0 is returned because no count is known yet.
      AsyncWriterThread mWriterThread = 
        new AsyncWriterThread(this, mLogVec);
      mWriterThread.start();
      return 0;
    } else {
      return bulkWrite(mLogVec); 
    }
  } 

  /**
   * Returns the SQL_BULK_INSERT result on success, 0 for an empty batch, and -1 when no connection
   * is obtained or a SQLException occurs. Failures are reported together with the whole batch, and
   * the extra log connection is released in finally.
   */
  private int bulkWrite(Vector mPendingRecs) {
    int rc = -1;
    if(mPendingRecs == null || mPendingRecs.size() == 0) {
      return 0;
    }

    final int numRecs = mPendingRecs.size();
    OracleCallableStatement ocs = null;
    Connection connection = null;
 
    try {
      connection = mEventManager.getExtraLogConnection();
      if(connection == null) {
        reportException(mPendingRecs, new Exception(
        "fnd.common.logging.JDBCHandler failed to get Connection"));
        return rc; 
      }
      // Each descriptor names the database collection type its column array is built from;
      // createDescriptor throws if the type is not found, and that case is reported below.
      ArrayDescriptor mAppNameArr = ArrayDescriptor.createDescriptor("FND_TABLE_OF_VARCHAR2_255",connection);
      ArrayDescriptor mNumberArr = ArrayDescriptor.createDescriptor("FND_TABLE_OF_NUMBER",connection);
      ArrayDescriptor mVarArr4000 = ArrayDescriptor.createDescriptor("FND_TABLE_OF_VARCHAR2_4000",connection);
      ArrayDescriptor mDateArr = ArrayDescriptor.createDescriptor("FND_TABLE_OF_DATE",connection);
      ArrayDescriptor mVarArr1 = ArrayDescriptor.createDescriptor("FND_TABLE_OF_VARCHAR2_1",connection);
      ArrayDescriptor mVarArr120 = ArrayDescriptor.createDescriptor("FND_TABLE_OF_VARCHAR2_120",connection);

      Object[] col1 = new Object[numRecs]; // user_id
      Object[] col2 = new Object[numRecs]; // log_level
      Object[] col3 = new Object[numRecs]; // sessionid
      Object[] col0 = new Object[numRecs]; // module
      Object[] col4 = new Object[numRecs]; // encoded
      Object[] col5 = new Object[numRecs]; // message
      Object[] col6 = new Object[numRecs]; // thread id
      Object[] col7 = new Object[numRecs]; // datetime
      Object[] col8 = new Object[numRecs]; // db sequence number
      Object[] col12 = new Object[numRecs]; // db audit session id
      Object[] col13 = new Object[numRecs]; // db instance
      Object[] col14 = new Object[numRecs]; // db txn id
      Object mValue = null; 
      
      ocs = (OracleCallableStatement) connection.prepareCall(SQL_BULK_INSERT);
      for(int x = 0; x < numRecs; x++) {
        DebugLogRecord drec = (DebugLogRecord)mPendingRecs.elementAt(x);
        col0[x] = drec.getModule();
        col2[x] = new Integer(drec.getLevel());
        col5[x] = drec.getMessage();
        col3[x] = new Integer(drec.getSessionId());
        col4[x] = drec.getEncoded() ? "Y" : "N";
        col6[x] = drec.getThreadId();
        col1[x] = new Integer(drec.getUserId());
        // Database context fields are filled only when a positive sequence was stored; otherwise
        // nulls are sent, so every collection still holds one entry per record.
        if(drec.getDbSequence() > 0) {
          col8[x] = new Long(drec.getDbSequence());
          col7[x] = drec.getDbTimeStamp();
          col12[x] = new Long(drec.getDbAudsid());
          col13[x] = new Long(drec.getDbInstance());
          col14[x] = new Long(drec.getTxnId());
        } else {
          col8[x] = null;
          col7[x] = null;
          col12[x] = null;
          col13[x] = null;
          col14[x] = null;
        }
      }

      try {
        ARRAY cola0 = new ARRAY(mAppNameArr, connection, col0);
        ARRAY cola2 = new ARRAY(mNumberArr, connection, col2);
        ARRAY cola5 = new ARRAY(mVarArr4000, connection, col5);
        ARRAY cola3 = new ARRAY(mNumberArr, connection, col3);
        ARRAY cola1 = new ARRAY(mNumberArr, connection, col1);
        ARRAY cola7 = new ARRAY(mDateArr, connection, col7);
        ARRAY cola8 = new ARRAY(mNumberArr, connection, col8);
        ARRAY cola4 = new ARRAY(mVarArr1, connection, col4);
        ARRAY cola6 = new ARRAY(mVarArr120, connection, col6);

        ARRAY cola12 = new ARRAY(mNumberArr, connection, col12);
        ARRAY cola13 = new ARRAY(mNumberArr, connection, col13);
        ARRAY cola14 = new ARRAY(mNumberArr, connection, col14);

        // register out parm for array call
        ocs.registerOutParameter(1, Types.INTEGER);

        // set arrays by index and values
        ocs.setARRAY(2, cola0); 
        // Bind positions must follow the parameter order of SQL_BULK_INSERT, not the numbering of
        // the column arrays: col2 (level) goes to 3 and col5 (message) to 4.
        ocs.setARRAY(3, cola2); 
        ocs.setARRAY(4, cola5); 
        ocs.setARRAY(5, cola3); 
        ocs.setARRAY(6, cola1); 
        ocs.setARRAY(7, cola7); 
        ocs.setARRAY(8, cola8); 
        ocs.setARRAY(9, cola4); 

        ocs.setString(10,EventManagerUtil.NODE);
        ocs.setString(11,EventManagerUtil.NODE_IP_ADDRESS);
        // Position 12 is always sent as null.
        ocs.setString(12, null);
        ocs.setString(13, EventManagerUtil.JVM_ID);

        ocs.setARRAY(14, cola6); 

        ocs.setARRAY(15, cola12); 
        ocs.setARRAY(16, cola13); 
        ocs.setARRAY(17, cola14); 

        // Passes the batch size alongside the arrays.
        ocs.setInt(18, numRecs); 
 
        ocs.execute();
        rc = ocs.getInt(1);

      } 
      catch(SQLException f)
      {
        reportException(mPendingRecs, f);
        rc = -1;
      }
    } 
    catch(SQLException e) {
      reportException(mPendingRecs, e);
      rc = -1;
    } 
    finally {
      if (ocs != null) {
        try {
          ocs.close();
        } catch(SQLException se) { }
      }
      if (connection != null) {
        mEventManager.releaseExtraLogConnection(connection);
      }
    }
    return rc;
  }

  /**
   * Writes both queues on the calling thread instead of through a background writer.
   */
  void flush() {
    flushToDB(false);
  }

  void close() {
  }

  /**
   * A thread's first record creates its list with capacity 100, which grows by 50 at a time.
   */
  private void bufferLogRecord(LogRecord mLogRec) {
    Thread t = Thread.currentThread();
    Vector mPendingRecs = (Vector) mThreadLogRecordsBuffer.get(t);
    if(mPendingRecs == null)
    {
      mPendingRecs = new Vector(100, 50);
      mThreadLogRecordsBuffer.put(t, mPendingRecs);
    }
 
    mPendingRecs.addElement(mLogRec);
  }
  
  /**
   * Flushes only the queue chosen by the current mode, through a background writer.
   */
  protected void finalize() {
    flushToDB(getAsyncQ(), true); 
  }
 
 
  /**
   * recs is null for failures in publish(LogRecord) and is the affected batch for failures in
   * bulkWrite.
   */
  private void reportException(Vector recs, Exception ex) {
    mEventManager.handlerException(recs, ex);
  }
}
