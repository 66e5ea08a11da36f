/*
 * Extends the generic log record with database details. The constructor tags each instance with
 * the debug record type, setDBInfo stores the sequence, timestamp, audsid, instance and
 * transaction id in one call, and the getters return them.
 */
package oracle.apps.fnd.common.logging;

import oracle.apps.fnd.common.VersionInfo;
import oracle.sql.DATE;

/**
 * @see LogRecord
 *
 * Provides generic log record attributes.
 */
public class DebugLogRecord extends LogRecord
{
  public static final String RCS_ID=
    "$Header: DebugLogRecord.java 120.0 2005/05/07 09:30:18 builduser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  /**
   * These five values stay zero or null until setDBInfo is called.
   */
  private long mDbSequence = 0;
  private DATE mDbTime = null;
  private long mDbAudsid = 0;
  private long mDbInstance = 0;
  private long mTxnId  = 0;

  public DebugLogRecord()
  {
    // Every instance gets EventManagerUtil.DEBUG_LOGRECORD (21) at creation.
    mType = EventManagerUtil.DEBUG_LOGRECORD;
  }


  /* Sets the values for each column of table. */

  public void setDBInfo(long sequence, DATE timestamp, long audsid, long instance, long txnId)
  {
    mDbSequence = sequence;
    mDbTime    = timestamp;
    mDbAudsid   = audsid;
    mDbInstance = instance;
    mTxnId = txnId;
  }


  public long getDbSequence()
  {
      return mDbSequence;
  }

  public DATE getDbTimeStamp()
  {
      return mDbTime;
  }

  public long getDbAudsid()
  {
      return mDbAudsid;
  }

  public long getDbInstance()
  {
      return mDbInstance;
  }

  public long getTxnId()
  {
      return mTxnId;
  }

}
